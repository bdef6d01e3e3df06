<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/rulemainliststart. Model: rmlist (ArrayList<RuleListForm>), rmselform (RuleListSelForm), webid ([Back], [New]),
     ident, currentpage, logg. Filter: POST /reporter/rulemainlistselform/ok ('*' is a wildcard).
     Rows: GET /reporter/rulemainlist/{edit|copy|delete}/{ruleid}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/rulemainlistselform/ok">
<table>
<tr><td><label for="ruleid">Rule ID</label></td>
    <td><input type="text" id="ruleid" name="ruleid" value="<c:out value='${rmselform.ruleid}' />"></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="40" value="<c:out value='${rmselform.description}' />"></td></tr>
<tr><td><label for="pottype">Pot type</label></td>
    <td><input type="text" id="pottype" name="pottype" value="<c:out value='${rmselform.pottype}' />"></td></tr>
<tr><td><label for="balltype">Ball type</label></td>
    <td><input type="text" id="balltype" name="balltype" value="<c:out value='${rmselform.balltype}' />"></td></tr>
</table>
<p><button type="submit">${ident.ws.wrefresh} Search</button></p>
</form>
<table border="1">
<tr><th>Rule ID</th><th>Description</th><th>Pot type</th><th>Ball type</th><th>Actions</th></tr>
<c:forEach var="r" items="${rmlist}">
<tr><td><c:out value="${r.ruleid}" /></td><td><c:out value="${r.description}" /></td>
    <td><c:out value="${r.pottype}" /></td><td><c:out value="${r.balltype}" /></td>
    <td><c:if test="${r.actionedit}"><a href="${ctx}/reporter/rulemainlist/edit/${ident.tourl(r.ruleid)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${r.actioncopy}"><a href="${ctx}/reporter/rulemainlist/copy/${ident.tourl(r.ruleid)}" title="Copy">${ident.ws.wcopy}</a></c:if>
        <c:if test="${r.actiondelete}"><a href="${ctx}/reporter/rulemainlist/delete/${ident.tourl(r.ruleid)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
