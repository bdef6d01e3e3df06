<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/logreport/startselect (realm MONITOR). Model: sellogs (SyslogSelForm), snlist (TreeMap system name -> label, "*" = any),
     webid ([Back] navi item), ident, currentpage, logg.
     POST /regio/logreport/show (-> /regio/logreport/display) or /regio/logreport/delete (deletes the matching entries). --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regio/logreport/show">
<table>
<tr><td><label for="sysname">System</label></td>
    <td><select id="sysname" name="sysname">
<c:forEach var="s" items="${snlist}">
        <option value="<c:out value='${s.key}' />"<c:if test="${s.key eq sellogs.sysname}"> selected</c:if>><c:out value="${s.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="logtimefrom">Time from</label></td>
    <td><input type="text" id="logtimefrom" name="logtimefrom" value="<c:out value='${sellogs.logtimefrom}' />"></td></tr>
<tr><td><label for="logtimeto">Time to</label></td>
    <td><input type="text" id="logtimeto" name="logtimeto" value="<c:out value='${sellogs.logtimeto}' />"></td></tr>
<tr><td><label for="logger">Logger</label></td>
    <td><input type="text" id="logger" name="logger" value="<c:out value='${sellogs.logger}' />"></td></tr>
<tr><td><label for="threadname">Thread</label></td>
    <td><input type="text" id="threadname" name="threadname" value="<c:out value='${sellogs.threadname}' />"></td></tr>
<tr><td><label for="ltext">Text</label></td>
    <td><input type="text" id="ltext" name="ltext" size="60" value="<c:out value='${sellogs.ltext}' />"></td></tr>
<tr><td><label for="maxlines">Maximum lines</label></td>
    <td><input type="text" id="maxlines" name="maxlines" value="<c:out value='${sellogs.maxlines}' />"></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wdisplay} Show</button>
<button type="submit" formaction="${ctx}/regio/logreport/delete">${ident.ws.wdelete} Delete the selected entries</button>
</p>
</form>
</body>
</html>
