<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regiouser/userroleeditstart. Model: usermef (UserEditMainForm), userref (ArrayList<UserEditRoleListForm>),
     useraef (UserEditRoleAddForm), roles (TreeMap rolename -> label), webid ([Back] /regiouser/usereditaddroleinput/getdone), ident, currentpage, logg.
     POST /regiouser/usereditaddroleinput/addrole (add the chosen role, back here) or /done (back to the user).
     Rows: GET /regiouser/usereditdeleteroleinput/{rolename} takes the role away. Saved with the user's OK. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>User: <c:out value="${usermef.username}" /></p>
<table border="1">
<tr><th>Role</th><th>Description</th><th>Actions</th></tr>
<c:forEach var="r" items="${userref}">
<tr><td><c:out value="${r.rolename}" /></td><td><c:out value="${r.description}" /></td>
    <td><c:if test="${r.actiondelete}"><a href="${ctx}/regiouser/usereditdeleteroleinput/${ident.tourl(r.rolename)}" title="Remove">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
<form method="post" action="${ctx}/regiouser/usereditaddroleinput/addrole">
<p><label for="rolename">Role</label>
<select id="rolename" name="rolename">
<c:forEach var="r" items="${roles}">
    <option value="<c:out value='${r.key}' />"<c:if test="${r.key eq useraef.rolename}"> selected</c:if>><c:out value="${r.value}" /></option>
</c:forEach>
</select>
<button type="submit">${ident.ws.wadd} Add</button>
<button type="submit" formaction="${ctx}/regiouser/usereditaddroleinput/done">${ident.ws.wdone} Done</button>
</p>
</form>
</body>
</html>
