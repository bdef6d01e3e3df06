<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdbpliststart. Model: bplist (ArrayList<BTPTLinkListForm>), bpselform (BTPTLinkListSelForm), webid ([Back], [New]),
     ident, currentpage, logg. Filter: POST /reporter/mdbplistselform/ok. Rows: /reporter/mdbplist/delete/{balltype}/{pottype}
     (offered only while no rule links the pair). --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdbplistselform/ok">
<label for="balltype">Ball type</label> <input type="text" id="balltype" name="balltype" value="<c:out value='${bpselform.balltype}' />">
<label for="pottype">Pot type</label> <input type="text" id="pottype" name="pottype" value="<c:out value='${bpselform.pottype}' />">
<button type="submit">Filter</button>
</form>
<table>
<tr><th>Ball type</th><th>Pot type</th><th></th></tr>
<c:forEach var="bp" items="${bplist}">
<tr><td><c:out value="${bp.balltype}" /></td><td><c:out value="${bp.pottype}" /></td>
    <td><c:if test="${bp.actiondelete}"><a href="${ctx}/reporter/mdbplist/delete/${ident.tourl(bp.balltype)}/${ident.tourl(bp.pottype)}">${ident.ws.wdelete} Delete</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
