<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regiouser/roleeditstart. Model: roleef (RoleEditForm), action ("new"|"edit"),
     webid ([Back] /regiouser/roleeditinput/getcancel), ident, currentpage, logg.
     POST /regiouser/roleeditinput/ok (check and save) or /regiouser/roleeditinput/cancel.
     The patterns are lists of pot/ball type names separated by blanks ("*" matches anything). The role name is fixed when editing. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regiouser/roleeditinput/ok">
<table>
<tr><td><label for="rolename">Role name</label></td>
    <td><c:choose><c:when test="${action eq 'edit'}"><c:out value="${roleef.rolename}" /><input type="hidden" name="rolename" value="<c:out value='${roleef.rolename}' />"></c:when>
    <c:otherwise><input type="text" id="rolename" name="rolename" value="<c:out value='${roleef.rolename}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${roleef.description}' />"></td></tr>
<tr><td><label for="reportpot">Report pots (pot types)</label></td>
    <td><input type="text" id="reportpot" name="reportpot" size="60" value="<c:out value='${roleef.reportpot}' />"></td></tr>
<tr><td><label for="reportball">Report balls (ball types)</label></td>
    <td><input type="text" id="reportball" name="reportball" size="60" value="<c:out value='${roleef.reportball}' />"></td></tr>
<tr><td><label for="sendpot">Send pots (pot types)</label></td>
    <td><input type="text" id="sendpot" name="sendpot" size="60" value="<c:out value='${roleef.sendpot}' />"></td></tr>
<tr><td><label for="sendball">Send balls (ball types)</label></td>
    <td><input type="text" id="sendball" name="sendball" size="60" value="<c:out value='${roleef.sendball}' />"></td></tr>
<tr><td><label for="maintainpt">Maintain pot types</label></td>
    <td><input type="text" id="maintainpt" name="maintainpt" size="60" value="<c:out value='${roleef.maintainpt}' />"></td></tr>
<tr><td><label for="maintainbt">Maintain ball types</label></td>
    <td><input type="text" id="maintainbt" name="maintainbt" size="60" value="<c:out value='${roleef.maintainbt}' />"></td></tr>
<tr><td><label for="pauseresume">Pause and resume</label></td>
    <td><input type="checkbox" id="pauseresume" name="pauseresume" value="true"<c:if test="${roleef.pauseresume}"> checked</c:if>></td></tr>
<tr><td><label for="config">Configuration</label></td>
    <td><input type="checkbox" id="config" name="config" value="true"<c:if test="${roleef.config}"> checked</c:if>></td></tr>
<tr><td><label for="monitor">Monitoring</label></td>
    <td><input type="checkbox" id="monitor" name="monitor" value="true"<c:if test="${roleef.monitor}"> checked</c:if>></td></tr>
<tr><td><label for="user">Users, roles, alerts</label></td>
    <td><input type="checkbox" id="user" name="user" value="true"<c:if test="${roleef.user}"> checked</c:if>></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/regiouser/roleeditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
