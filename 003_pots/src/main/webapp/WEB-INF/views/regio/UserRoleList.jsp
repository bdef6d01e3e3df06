<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regiouser/roleliststart. Model: rolelist (ArrayList<RoleListForm>), roleselform (RoleSelForm),
     webid ([Back] /regiouser/rolelistnavi/back, [New] /regiouser/rolelistnavi/new), ident, currentpage, logg.
     Filter: POST /regiouser/rolelistselform/ok ("*" matches anything). Rows: GET /regiouser/rolelist/{edit|copy|delete}/{rolename}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regiouser/rolelistselform/ok">
<table>
<tr><td><label for="rolename">Role name</label></td>
    <td><input type="text" id="rolename" name="rolename" value="<c:out value='${roleselform.rolename}' />"></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" value="<c:out value='${roleselform.description}' />"></td></tr>
</table>
<p><button type="submit">${ident.ws.wrefresh} Filter</button></p>
</form>
<table border="1">
<tr><th>Role name</th><th>Description</th><th>Actions</th></tr>
<c:forEach var="r" items="${rolelist}">
<tr><td><c:out value="${r.rolename}" /></td><td><c:out value="${r.description}" /></td>
    <td><c:if test="${r.actionedit}"><a href="${ctx}/regiouser/rolelist/edit/${ident.tourl(r.rolename)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${r.actioncopy}"><a href="${ctx}/regiouser/rolelist/copy/${ident.tourl(r.rolename)}" title="Copy">${ident.ws.wcopy}</a></c:if>
        <c:if test="${r.actiondelete}"><a href="${ctx}/regiouser/rolelist/delete/${ident.tourl(r.rolename)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
