<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regiouser/userliststart. Model: userlist (ArrayList<UserListForm>), userselform (UserSelForm),
     webid ([Back] /regiouser/userlistnavi/back, [New] /regiouser/userlistnavi/new), ident, currentpage, logg.
     Filter: POST /regiouser/userlistselform/ok ("*" matches anything). Rows: GET /regiouser/userlist/{edit|copy|delete}/{username}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regiouser/userlistselform/ok">
<table>
<tr><td><label for="username">User name</label></td>
    <td><input type="text" id="username" name="username" value="<c:out value='${userselform.username}' />"></td></tr>
<tr><td><label for="firstname">First name</label></td>
    <td><input type="text" id="firstname" name="firstname" value="<c:out value='${userselform.firstname}' />"></td></tr>
<tr><td><label for="lastname">Last name</label></td>
    <td><input type="text" id="lastname" name="lastname" value="<c:out value='${userselform.lastname}' />"></td></tr>
</table>
<p><button type="submit">${ident.ws.wrefresh} Filter</button></p>
</form>
<table border="1">
<tr><th>User name</th><th>First name</th><th>Last name</th><th>Actions</th></tr>
<c:forEach var="u" items="${userlist}">
<tr><td><c:out value="${u.username}" /></td><td><c:out value="${u.firstname}" /></td><td><c:out value="${u.lastname}" /></td>
    <td><c:if test="${u.actionedit}"><a href="${ctx}/regiouser/userlist/edit/${ident.tourl(u.username)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${u.actioncopy}"><a href="${ctx}/regiouser/userlist/copy/${ident.tourl(u.username)}" title="Copy">${ident.ws.wcopy}</a></c:if>
        <c:if test="${u.actiondelete}"><a href="${ctx}/regiouser/userlist/delete/${ident.tourl(u.username)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
