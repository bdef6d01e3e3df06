<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/systemdetail/{sysid}/database/{any} (realm MONITOR). Model: diagdbs (DiagDbs: dbs, dbers), webid ([Back] navi item),
     ident, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Status: <c:set var="st" value="${diagdbs.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></p>
<c:set var="d" value="${diagdbs}" /><%@ include file="/WEB-INF/views/misc/msglogs.jspf" %>
<h2>Databases</h2>
<table border="1">
<tr><th>Status</th><th>ID</th><th>Type</th><th>DB status</th><th>Real status</th><th>Usage</th><th>Description</th><th>Config repository</th>
    <th>Linked</th><th>Formatted</th><th>Read</th><th>Write</th><th>Entity repository</th><th>Version</th><th>System version</th>
    <th>Version check</th><th>Compare</th><th>Messages and logs</th></tr>
<c:forEach var="b" items="${diagdbs.dbs}">
<tr><td><c:set var="st" value="${b.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td>
    <td><c:out value="${b.dbid}" /></td><td><c:out value="${b.dbtype}" /></td><td><c:out value="${b.dbstatus}" /></td>
    <td><c:out value="${b.realstatus}" /></td><td><c:out value="${b.dbusage}" /></td><td><c:out value="${b.description}" /></td>
    <td><c:out value="${b.configrepo}" /></td><td><c:out value="${b.linked}" /></td><td><c:out value="${b.formatted}" /></td>
    <td><c:out value="${b.read}" /></td><td><c:out value="${b.write}" /></td><td><c:out value="${b.erok}" /></td>
    <td><c:out value="${b.version}" /></td><td><c:out value="${b.sysversion}" /></td><td><c:out value="${b.compareversion}" /></td>
    <td><c:out value="${b.comparestatus}" /></td>
    <td><c:forEach var="m" items="${b.messages}"><c:out value="${m}" /><br></c:forEach><c:forEach var="m" items="${b.logs}"><c:out value="${m}" /><br></c:forEach></td></tr>
</c:forEach>
</table>
<h2>Entity repositories</h2>
<table border="1">
<tr><th>Status</th><th>Description</th><th>Linked</th><th>Messages and logs</th></tr>
<c:forEach var="b" items="${diagdbs.dbers}">
<tr><td><c:set var="st" value="${b.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td>
    <td><c:out value="${b.description}" /></td><td><c:out value="${b.linked}" /></td>
    <td><c:forEach var="m" items="${b.messages}"><c:out value="${m}" /><br></c:forEach><c:forEach var="m" items="${b.logs}"><c:out value="${m}" /><br></c:forEach></td></tr>
</c:forEach>
</table>
</body>
</html>
