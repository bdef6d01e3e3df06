<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regioalert/serverliststart. Model: aslist (AlertServerListForm: name, astype, description, actionedit, actioncopy, actiondelete),
     webid (navi: Back, New Mail Server, Test = send a test alert to target ALERTTEST), ident, currentpage, logg.
     Row links: GET /regioalert/serverlist/{edit|copy|delete}/{name}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<table border="1">
<tr><th>Name</th><th>Type</th><th>Description</th><th>Actions</th></tr>
<c:forEach var="as" items="${aslist}">
<tr><td><c:out value="${as.name}" /></td><td><c:out value="${as.astype}" /></td><td><c:out value="${as.description}" /></td>
    <td><c:if test="${as.actionedit}"><a href="${ctx}/regioalert/serverlist/edit/${ident.tourl(as.name)}">${ident.ws.wedit}</a> </c:if>
        <c:if test="${as.actioncopy}"><a href="${ctx}/regioalert/serverlist/copy/${ident.tourl(as.name)}">${ident.ws.wcopy}</a> </c:if>
        <c:if test="${as.actiondelete}"><a href="${ctx}/regioalert/serverlist/delete/${ident.tourl(as.name)}">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</body></html>
