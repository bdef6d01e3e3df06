<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regioalert/tgtitemliststart. Model: ati (AlertTgtItem filter: name, itemname, aitype, value; * = wildcard),
     atilist (AlertTgtitemListForm: name, itemname, aitype, value, actionedit, actioncopy, actiondelete),
     webid (navi: Back, New), ident, currentpage, logg.
     Filter: POST /regioalert/alerttgtitemlistselform/ok. Row links: GET /regioalert/tgtitemlist/{edit|copy|delete}/{name}/{itemname}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regioalert/alerttgtitemlistselform/ok">
<p>
<label for="name">Target</label> <input type="text" id="name" name="name" value="<c:out value='${ati.name}' />">
<label for="itemname">Item</label> <input type="text" id="itemname" name="itemname" value="<c:out value='${ati.itemname}' />">
<label for="aitype">Type</label> <input type="text" id="aitype" name="aitype" size="8" value="<c:out value='${ati.aitype}' />">
<label for="value">Value</label> <input type="text" id="value" name="value" value="<c:out value='${ati.value}' />">
<button type="submit" formaction="${ctx}/regioalert/alerttgtitemlistselform/ok">${ident.ws.wrefresh} Select</button>
</p>
</form>
<table border="1">
<tr><th>Target</th><th>Item</th><th>Type</th><th>Value</th><th>Actions</th></tr>
<c:forEach var="i" items="${atilist}">
<tr><td><c:out value="${i.name}" /></td><td><c:out value="${i.itemname}" /></td><td><c:out value="${i.aitype}" /></td><td><c:out value="${i.value}" /></td>
    <td><c:if test="${i.actionedit}"><a href="${ctx}/regioalert/tgtitemlist/edit/${ident.tourl(i.name)}/${ident.tourl(i.itemname)}">${ident.ws.wedit}</a> </c:if>
        <c:if test="${i.actioncopy}"><a href="${ctx}/regioalert/tgtitemlist/copy/${ident.tourl(i.name)}/${ident.tourl(i.itemname)}">${ident.ws.wcopy}</a> </c:if>
        <c:if test="${i.actiondelete}"><a href="${ctx}/regioalert/tgtitemlist/delete/${ident.tourl(i.name)}/${ident.tourl(i.itemname)}">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</body></html>
