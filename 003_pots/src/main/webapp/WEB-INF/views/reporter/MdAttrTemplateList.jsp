<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdatliststart. Model: atlist (ArrayList<AttrTemplateListForm>), atselform (AttrTemplateListSelForm), webid ([Back], [New]),
     ident, currentpage, logg. Filter: POST /reporter/mdatlistselform/ok. Rows: /reporter/mdatlist/{edit|copy|delete}/{id}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdatlistselform/ok">
<label for="id">Template</label> <input type="text" id="id" name="id" value="<c:out value='${atselform.id}' />">
<label for="description">Description</label> <input type="text" id="description" name="description" value="<c:out value='${atselform.description}' />">
<button type="submit">Filter</button>
</form>
<table>
<tr><th>Template</th><th>Description</th><th></th></tr>
<c:forEach var="at" items="${atlist}">
<tr><td><c:out value="${at.id}" /></td><td><c:out value="${at.description}" /></td>
    <td><c:if test="${at.actionedit}"><a href="${ctx}/reporter/mdatlist/edit/${ident.tourl(at.id)}">${ident.ws.wedit} Edit</a></c:if>
        <c:if test="${at.actioncopy}"><a href="${ctx}/reporter/mdatlist/copy/${ident.tourl(at.id)}">${ident.ws.wcopy} Copy</a></c:if>
        <c:if test="${at.actiondelete}"><a href="${ctx}/reporter/mdatlist/delete/${ident.tourl(at.id)}">${ident.ws.wdelete} Delete</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
