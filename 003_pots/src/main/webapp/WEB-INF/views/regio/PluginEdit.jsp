<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/plugineditstart (realm CONFIG_PLG). Model: plef (PluginEditForm), plusage (TreeMap usage -> label),
     action ("new"|"edit"|"copy"), webid ([Back] navi item), ident, currentpage, logg.
     POST /regio/plugineditinput/ok (check and save) or /regio/plugineditinput/cancel. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regio/plugineditinput/ok">
<table>
<tr><td><label for="pluginid">Plugin ID</label></td>
    <td><c:choose>
<c:when test="${action eq 'edit'}"><c:out value="${plef.pluginid}" /><input type="hidden" name="pluginid" value="<c:out value='${plef.pluginid}' />"></c:when>
<c:otherwise><input type="text" id="pluginid" name="pluginid" value="<c:out value='${plef.pluginid}' />"></c:otherwise>
    </c:choose></td></tr>
<tr><td><label for="fqcn">Class name (fully qualified)</label></td>
    <td><input type="text" id="fqcn" name="fqcn" size="60" value="<c:out value='${plef.fqcn}' />"></td></tr>
<tr><td><label for="jar">Jar file name</label></td>
    <td><input type="text" id="jar" name="jar" size="40" value="<c:out value='${plef.jar}' />"></td></tr>
<tr><td><label for="pluginusage">Usage</label></td>
    <td><select id="pluginusage" name="pluginusage">
<c:forEach var="u" items="${plusage}">
        <option value="<c:out value='${u.key}' />"<c:if test="${u.key eq plef.pluginusage}"> selected</c:if>><c:out value="${u.key}" /> - <c:out value="${u.value}" /></option>
</c:forEach>
    </select></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/regio/plugineditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
