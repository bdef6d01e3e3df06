<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regioalert/targetliststart. Model: at (AlertTarget filter: name, description; * = wildcard), atlist (AlertTargetListForm:
     name, description, actionedit, actioncopy, actiondelete), webid (navi: Back, New), ident, currentpage, logg.
     Filter: POST /regioalert/alerttargetlistselform/ok. Row links: GET /regioalert/targetlist/{edit|copy|delete}/{name}.
     Target SYSTEM receives the technical alerts. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regioalert/alerttargetlistselform/ok">
<p>
<label for="name">Name</label> <input type="text" id="name" name="name" value="<c:out value='${at.name}' />">
<label for="description">Description</label> <input type="text" id="description" name="description" value="<c:out value='${at.description}' />">
<button type="submit" formaction="${ctx}/regioalert/alerttargetlistselform/ok">${ident.ws.wrefresh} Select</button>
</p>
</form>
<table border="1">
<tr><th>Name</th><th>Description</th><th>Actions</th></tr>
<c:forEach var="t" items="${atlist}">
<tr><td><c:out value="${t.name}" /></td><td><c:out value="${t.description}" /></td>
    <td><c:if test="${t.actionedit}"><a href="${ctx}/regioalert/targetlist/edit/${ident.tourl(t.name)}">${ident.ws.wedit}</a> </c:if>
        <c:if test="${t.actioncopy}"><a href="${ctx}/regioalert/targetlist/copy/${ident.tourl(t.name)}">${ident.ws.wcopy}</a> </c:if>
        <c:if test="${t.actiondelete}"><a href="${ctx}/regioalert/targetlist/delete/${ident.tourl(t.name)}">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</body></html>
