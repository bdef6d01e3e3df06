<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/maintaindatabase, ConfigDbController.maintainDatabase (session dmf, set by the row action "maintain" of the db list).
     Model: dmf (DatabaseMaintenanceForm), dblist (HashMap of the other active databases: dbid -> label), webid, ident, currentpage.
     POST /config/configreceivedbmaintain/{ok|cancel}: the handler only reports DBMAINTENANCESTARTED; it does not process the form. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/config/configreceivedbmaintain/ok">
<input type="hidden" name="target" value="<c:out value='${dmf.target}' />">
<table>
<tr><td>Target database</td><td><c:out value="${dmf.target}" /></td></tr>
<tr><td><label for="source">Source database</label></td>
    <td><select id="source" name="source">
<c:forEach var="d" items="${dblist}">
        <option value="<c:out value='${d.key}' />"<c:if test="${d.key eq dmf.source}"> selected</c:if>><c:out value="${d.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="size">Block size</label></td>
    <td><input type="text" id="size" name="size" value="${dmf.size}"></td></tr>
<c:if test="${dmf.canformat}">
<tr><td><label for="format">Format the target</label></td>
    <td><input type="checkbox" id="format" name="format" value="true"<c:if test="${dmf.format}"> checked</c:if>></td></tr>
</c:if>
<input type="hidden" name="_canformat" value="on">
<c:if test="${dmf.canformat}"><input type="hidden" name="canformat" value="true"></c:if>
<tr><td><label for="clear">Clear the target</label></td>
    <td><input type="checkbox" id="clear" name="clear" value="true"<c:if test="${dmf.clear}"> checked</c:if>></td></tr>
<tr><td><label for="config">Copy configuration data</label></td>
    <td><input type="checkbox" id="config" name="config" value="true"<c:if test="${dmf.config}"> checked</c:if>></td></tr>
<tr><td><label for="master">Copy master data</label></td>
    <td><input type="checkbox" id="master" name="master" value="true"<c:if test="${dmf.master}"> checked</c:if>></td></tr>
<tr><td><label for="transaction">Copy transaction data</label></td>
    <td><input type="checkbox" id="transaction" name="transaction" value="true"<c:if test="${dmf.transaction}"> checked</c:if>></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} Start</button>
<button type="submit" formaction="${ctx}/config/configreceivedbmaintain/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
