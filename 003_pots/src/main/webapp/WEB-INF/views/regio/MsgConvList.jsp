<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/msgconvliststart (realm CONFIG_PLG). Model: mclist (ArrayList<MsgConvListForm>),
     webid ([Back], [New] navi items), ident, currentpage, logg.
     Rows: GET /regio/msgconvlist/{edit|copy|delete}/{sysid}/{pluginid}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<table border="1">
<tr><th>System ID</th><th>System name</th><th>Status</th><th>Description</th><th>Plugin ID</th><th></th></tr>
<c:forEach var="mc" items="${mclist}">
<tr><td><c:out value="${mc.sysid}" /></td><td><c:out value="${mc.sysname}" /></td><td><c:out value="${mc.sysstatus}" /></td>
    <td><c:out value="${mc.description}" /></td><td><c:out value="${mc.pluginid}" /></td>
    <td><c:if test="${mc.actionedit}"><a href="${ctx}/regio/msgconvlist/edit/${ident.tourl(mc.sysid)}/${ident.tourl(mc.pluginid)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${mc.actioncopy}"><a href="${ctx}/regio/msgconvlist/copy/${ident.tourl(mc.sysid)}/${ident.tourl(mc.pluginid)}" title="Copy">${ident.ws.wcopy}</a></c:if>
        <c:if test="${mc.actiondelete}"><a href="${ctx}/regio/msgconvlist/delete/${ident.tourl(mc.sysid)}/${ident.tourl(mc.pluginid)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
