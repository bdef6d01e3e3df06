<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/dblink/dblist, ConfigDbLinkController.configDbLinkDbList. Model: dbllist (DbLinkDbListForm {dbs: db, catchers,
     storetypes, canaddcatcher, canaddstoretype}), webid (navi Back), ident, currentpage.
     Links GET /config/dblink/dblist/rowaction/{CATCHER|STORE}/{add|remove}/{dbid}/{sysid|storetype|dummy}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:set var="ra" value="${ctx}/config/dblink/dblist/rowaction" />
<c:forEach var="s" items="${dbllist.dbs}">
<c:set var="id" value="${ident.tourl(s.db.dbid)}" />
<h2><c:out value="${s.db.dbid}" /> <c:out value="${s.db.dbtype}" /> <c:out value="${s.db.description}" /></h2>
<p>Status <c:out value="${s.db.dbstatus}" />, usage <c:out value="${s.db.dbusage}" /></p>
<table border="1">
<tr><th>Catcher</th><th>ID</th><th>Description</th><th>Status</th><th></th></tr>
<c:forEach var="k" items="${s.catchers}">
<tr><td><c:out value="${k.sysname}" /></td><td><c:out value="${k.sysid}" /></td><td><c:out value="${k.description}" /></td><td><c:out value="${k.status}" /></td>
<td><c:if test="${k.canremove}"><a href="${ra}/CATCHER/remove/${id}/${ident.tourl(k.sysid)}">${ident.ws.wdelete} remove</a></c:if></td></tr>
</c:forEach>
</table>
<c:if test="${s.canaddcatcher}"><p><a href="${ra}/CATCHER/add/${id}/dummy">${ident.ws.wadd} Link a catcher</a></p></c:if>
<table border="1">
<tr><th>Store type</th><th>Description</th><th>Status</th><th></th></tr>
<c:forEach var="t" items="${s.storetypes}">
<tr><td><c:out value="${t.storetype}" /></td><td><c:out value="${t.description}" /></td><td><c:out value="${t.status}" /></td>
<td><c:if test="${t.canremove}"><a href="${ra}/STORE/remove/${id}/${ident.tourl(t.storetype)}">${ident.ws.wdelete} remove</a></c:if></td></tr>
</c:forEach>
</table>
<c:if test="${s.canaddstoretype}"><p><a href="${ra}/STORE/add/${id}/dummy">${ident.ws.wadd} Link a store type</a></p></c:if>
</c:forEach>
</body>
</html>
