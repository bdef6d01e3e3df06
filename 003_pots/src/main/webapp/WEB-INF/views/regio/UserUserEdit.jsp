<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regiouser/usereditstart. Model: usermef (UserEditMainForm), userref (ArrayList<UserEditRoleListForm>, shown),
     useraef, roles, action ("new"|"edit"), webid ([Back] /regiouser/usereditmaininput/getcancel), ident, currentpage, logg.
     POST /regiouser/usereditmaininput/ok (check and save), /cancel, or /userroles (keep the entered data, edit the roles).
     checkUser needs the password twice on every save, so the form carries the stored one. changepw defaults to true: _changepw marker. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regiouser/usereditmaininput/ok">
<table>
<tr><td><label for="username">User name</label></td>
    <td><c:choose><c:when test="${action eq 'edit'}"><c:out value="${usermef.username}" /><input type="hidden" name="username" value="<c:out value='${usermef.username}' />"></c:when>
    <c:otherwise><input type="text" id="username" name="username" value="<c:out value='${usermef.username}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="password">Password</label></td>
    <td><input type="password" id="password" name="password" autocomplete="new-password" value="<c:out value='${usermef.password}' />"></td></tr>
<tr><td><label for="password2">Password (repeat)</label></td>
    <td><input type="password" id="password2" name="password2" autocomplete="new-password" value="<c:out value='${usermef.password2}' />"></td></tr>
<tr><td><label for="changepw">Change password at next log-in</label></td>
    <td><input type="checkbox" id="changepw" name="changepw" value="true"<c:if test="${usermef.changepw}"> checked</c:if>><input type="hidden" name="_changepw" value="on"></td></tr>
<tr><td><label for="firstname">First name</label></td>
    <td><input type="text" id="firstname" name="firstname" value="<c:out value='${usermef.firstname}' />"></td></tr>
<tr><td><label for="lastname">Last name</label></td>
    <td><input type="text" id="lastname" name="lastname" value="<c:out value='${usermef.lastname}' />"></td></tr>
</table>
<h2>Roles</h2>
<table border="1">
<tr><th>Role</th><th>Description</th></tr>
<c:forEach var="r" items="${userref}">
<tr><td><c:out value="${r.rolename}" /></td><td><c:out value="${r.description}" /></td></tr>
</c:forEach>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/regiouser/usereditmaininput/userroles">${ident.ws.wedit} Roles</button>
<button type="submit" formaction="${ctx}/regiouser/usereditmaininput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
