<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdptliststart. Model: ptlist (ArrayList<PotTypeListForm>), ptselform (PotTypeListSelForm), webid ([Back], [New]),
     ident, currentpage, logg. Filter: POST /reporter/mdptlistselform/ok. Rows: /reporter/mdptlist/{edit|copy|delete}/{id}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdptlistselform/ok">
<label for="type">Pot type</label> <input type="text" id="type" name="type" value="<c:out value='${ptselform.type}' />">
<label for="description">Description</label> <input type="text" id="description" name="description" value="<c:out value='${ptselform.description}' />">
<button type="submit">Filter</button>
</form>
<table>
<tr><th>Pot type</th><th>Description</th><th></th></tr>
<c:forEach var="pt" items="${ptlist}">
<tr><td><c:out value="${pt.type}" /></td><td><c:out value="${pt.description}" /></td>
    <td><c:if test="${pt.actionedit}"><a href="${ctx}/reporter/mdptlist/edit/${ident.tourl(pt.id)}">${ident.ws.wedit} Edit</a></c:if>
        <c:if test="${pt.actioncopy}"><a href="${ctx}/reporter/mdptlist/copy/${ident.tourl(pt.id)}">${ident.ws.wcopy} Copy</a></c:if>
        <c:if test="${pt.actiondelete}"><a href="${ctx}/reporter/mdptlist/delete/${ident.tourl(pt.id)}">${ident.ws.wdelete} Delete</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
