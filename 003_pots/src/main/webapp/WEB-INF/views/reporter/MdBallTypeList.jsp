<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdbtliststart. Model: btlist (ArrayList<BallTypeListForm>), btselform (BallTypeListSelForm), webid ([Back], [New]),
     ident, currentpage, logg. Filter: POST /reporter/mdbtlistselform/ok. Rows: /reporter/mdbtlist/{edit|copy|delete}/{id}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdbtlistselform/ok">
<label for="type">Ball type</label> <input type="text" id="type" name="type" value="<c:out value='${btselform.type}' />">
<label for="description">Description</label> <input type="text" id="description" name="description" value="<c:out value='${btselform.description}' />">
<button type="submit">Filter</button>
</form>
<table>
<tr><th>Ball type</th><th>Description</th><th></th></tr>
<c:forEach var="bt" items="${btlist}">
<tr><td><c:out value="${bt.type}" /></td><td><c:out value="${bt.description}" /></td>
    <td><c:if test="${bt.actionedit}"><a href="${ctx}/reporter/mdbtlist/edit/${ident.tourl(bt.id)}">${ident.ws.wedit} Edit</a></c:if>
        <c:if test="${bt.actioncopy}"><a href="${ctx}/reporter/mdbtlist/copy/${ident.tourl(bt.id)}">${ident.ws.wcopy} Copy</a></c:if>
        <c:if test="${bt.actiondelete}"><a href="${ctx}/reporter/mdbtlist/delete/${ident.tourl(bt.id)}">${ident.ws.wdelete} Delete</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
