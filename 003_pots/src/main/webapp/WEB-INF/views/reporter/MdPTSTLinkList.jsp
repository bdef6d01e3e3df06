<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdpsliststart. Model: pslist (ArrayList<PTSTLinkListForm>), psselform (PTSTLinkListSelForm), webid ([Back], [New]),
     ident, currentpage, logg. Filter: POST /reporter/mdpslistselform/ok. Rows: /reporter/mdpslist/delete/{pottype}/{storetype}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdpslistselform/ok">
<label for="pottype">Pot type</label> <input type="text" id="pottype" name="pottype" value="<c:out value='${psselform.pottype}' />">
<label for="storetype">Store type</label> <input type="text" id="storetype" name="storetype" value="<c:out value='${psselform.storetype}' />">
<button type="submit">Filter</button>
</form>
<table>
<tr><th>Pot type</th><th>Store type</th><th></th></tr>
<c:forEach var="ps" items="${pslist}">
<tr><td><c:out value="${ps.pottype}" /></td><td><c:out value="${ps.storetype}" /></td>
    <td><c:if test="${ps.actiondelete}"><a href="${ctx}/reporter/mdpslist/delete/${ident.tourl(ps.pottype)}/${ident.tourl(ps.storetype)}">${ident.ws.wdelete} Delete</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
