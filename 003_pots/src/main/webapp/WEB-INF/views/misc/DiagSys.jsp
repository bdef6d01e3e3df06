<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/systemmaindisplay (realm MONITOR; GET /diagnostics/system runs the diagnostics first).
     Model: diagsys (DiagSystems: systems, reports, logs), webid ([Back], [Refresh] navi items), ident, currentpage, logg.
     Per system: GET /diagnostics/{testsystem|reload|reloadall}/{sysid}; a tested system has a report with the links
     GET /diagnostics/systemdetail/{sysid}/{bgprocess|database|configrepo|misc|queues}/- and .../processtype/{proctype}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<h2>Systems</h2>
<table border="1">
<tr><th>Status</th><th>Name</th><th>ID</th><th>Type</th><th>Store type</th><th>System status</th><th>Ping</th><th>Config repository</th>
    <th>Version</th><th>URL</th><th>Application</th><th>Description</th><th></th></tr>
<c:forEach var="s" items="${diagsys.systems}">
<tr><td><c:set var="st" value="${s.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td>
    <td><c:out value="${s.sysname}" /></td><td><c:out value="${s.sysid}" /></td><td><c:out value="${s.systype}" /></td>
    <td><c:out value="${s.storetype}" /></td><td><c:out value="${s.sysstatus}" /></td>
    <td><c:set var="st" value="${s.ping}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td>
    <td><c:set var="st" value="${s.configrepo}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td>
    <td><c:out value="${s.version}" /></td><td><c:out value="${s.url}" /></td><td><c:out value="${s.appname}" /></td>
    <td><c:out value="${s.description}" /></td>
    <td><a href="${ctx}/diagnostics/testsystem/${ident.tourl(s.sysid)}">${ident.ws.wtest} Test</a>
        <a href="${ctx}/diagnostics/reload/${ident.tourl(s.sysid)}">${ident.ws.wreload} Reload</a>
        <a href="${ctx}/diagnostics/reloadall/${ident.tourl(s.sysid)}">${ident.ws.wreloadall} Reload all</a></td></tr>
</c:forEach>
</table>
<h2>Reports</h2>
<c:if test="${empty diagsys.reports}"><p>No system tested yet: use Test on a system above.</p></c:if>
<c:forEach var="r" items="${diagsys.reports}">
<h3><c:out value="${r.sysname}" /> (<c:out value="${r.sysid}" />) <c:set var="st" value="${r.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></h3>
<p><c:out value="${r.sysdescription}" /></p>
<c:if test="${not empty r.messages}"><p>Messages:</p><ul><c:forEach var="m" items="${r.messages}"><li><c:out value="${m}" /></li></c:forEach></ul></c:if>
<ul>
<c:if test="${r.displaydatabases}"><li><a href="${ctx}/diagnostics/systemdetail/${ident.tourl(r.sysid)}/database/-">Databases</a> <c:set var="st" value="${r.databases.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></li></c:if>
<c:if test="${r.displayconfigrepo}"><li><a href="${ctx}/diagnostics/systemdetail/${ident.tourl(r.sysid)}/configrepo/-">Configuration repository</a> <c:set var="st" value="${r.configrepo.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></li></c:if>
<c:if test="${r.displaybgprocess}"><li><a href="${ctx}/diagnostics/systemdetail/${ident.tourl(r.sysid)}/bgprocess/-">Background processes</a> <c:set var="st" value="${r.bgprocess.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></li></c:if>
<c:if test="${r.displaymisc}"><li><a href="${ctx}/diagnostics/systemdetail/${ident.tourl(r.sysid)}/misc/-">Miscellaneous</a> <c:set var="st" value="${r.misc.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></li></c:if>
<c:if test="${r.displayqueues}"><li><a href="${ctx}/diagnostics/systemdetail/${ident.tourl(r.sysid)}/queues/-">Memory queues</a> <c:set var="st" value="${r.queues.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></li></c:if>
<c:if test="${r.displayprocessors}"><li>Processors <c:set var="st" value="${r.processors.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %>
<ul><c:forEach var="p" items="${r.processors.prcs}">
<li><a href="${ctx}/diagnostics/systemdetail/${ident.tourl(r.sysid)}/processtype/${ident.tourl(p.proctype)}"><c:out value="${p.proctype}" /></a> <c:set var="st" value="${p.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></li>
</c:forEach></ul></li></c:if>
</ul>
</c:forEach>
<c:if test="${not empty diagsys.logs}"><h2>Logs</h2><ul><c:forEach var="m" items="${diagsys.logs}"><li><c:out value="${m}" /></li></c:forEach></ul></c:if>
</body>
</html>
