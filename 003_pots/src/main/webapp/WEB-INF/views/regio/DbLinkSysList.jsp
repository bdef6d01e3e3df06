<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/dblink/syslist, ConfigDbLinkSysController.configDbLinkSysList. Model: syslinklist (DbLinkSysListForm {catchers: catcher, dbs,
     canadddb; storetypes: storetype, dbs, canadddb}), webid (navi Back), ident, currentpage.
     Links GET /config/dblink/dblist/rowaction/{CATCHER|STORE}/{add|remove}/{dbid|dummy}/{sysid|storetype}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:set var="ra" value="${ctx}/config/dblink/dblist/rowaction" />
<h2>Catchers</h2>
<c:forEach var="s" items="${syslinklist.catchers}">
<c:set var="id" value="${ident.tourl(s.catcher.sysid)}" />
<h3><c:out value="${s.catcher.sysname}" /> (<c:out value="${s.catcher.sysid}" />) <c:out value="${s.catcher.status}" /></h3>
<table border="1">
<tr><th>Database</th><th>Type</th><th>Description</th><th>Status</th><th></th></tr>
<c:forEach var="d" items="${s.dbs}">
<tr><td><c:out value="${d.dbid}" /></td><td><c:out value="${d.dbtype}" /></td><td><c:out value="${d.description}" /></td><td><c:out value="${d.dbstatus}" /></td>
<td><c:if test="${d.canremove}"><a href="${ra}/CATCHER/remove/${ident.tourl(d.dbid)}/${id}">${ident.ws.wdelete} remove</a></c:if></td></tr>
</c:forEach>
</table>
<c:if test="${s.canadddb}"><p><a href="${ra}/CATCHER/add/dummy/${id}">${ident.ws.wadd} Link a database</a></p></c:if>
</c:forEach>
<h2>Store types</h2>
<c:forEach var="s" items="${syslinklist.storetypes}">
<c:set var="id" value="${ident.tourl(s.storetype.storetype)}" />
<h3><c:out value="${s.storetype.storetype}" /> <c:out value="${s.storetype.description}" /> <c:out value="${s.storetype.status}" /></h3>
<table border="1">
<tr><th>Database</th><th>Type</th><th>Description</th><th>Status</th><th></th></tr>
<c:forEach var="d" items="${s.dbs}">
<tr><td><c:out value="${d.dbid}" /></td><td><c:out value="${d.dbtype}" /></td><td><c:out value="${d.description}" /></td><td><c:out value="${d.dbstatus}" /></td>
<td><c:if test="${d.canremove}"><a href="${ra}/STORE/remove/${ident.tourl(d.dbid)}/${id}">${ident.ws.wdelete} remove</a></c:if></td></tr>
</c:forEach>
</table>
<c:if test="${s.canadddb}"><p><a href="${ra}/STORE/add/dummy/${id}">${ident.ws.wadd} Link a database</a></p></c:if>
</c:forEach>
</body>
</html>
