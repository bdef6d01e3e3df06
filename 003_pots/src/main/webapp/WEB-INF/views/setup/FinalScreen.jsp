<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /setup/finalscreen. Model: bif (SetupBasicInputForm), cs (ConfigSystems), cp (ConfigSysParams), decision, systype,
     webid, ident, currentpage. No navi items; the configured system is entered via /login. Passwords are not shown. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>The initial setup is complete (<c:out value="${decision}" />).</p>
<table>
<tr><td>System ID</td><td><c:out value="${cs.sysid}" /></td></tr>
<tr><td>System name</td><td><c:out value="${cs.sysname}" /></td></tr>
<tr><td>System type</td><td><c:out value="${cs.systype}" /></td></tr>
<tr><td>Status</td><td><c:out value="${cs.sysstatus}" /></td></tr>
<tr><td>Description</td><td><c:out value="${cs.description}" /></td></tr>
<tr><td>Version</td><td><c:out value="${cs.version}" /></td></tr>
<tr><td>URL</td><td><c:out value="${cp.url}" /></td></tr>
<tr><td>Application path</td><td><c:out value="${cp.appname}" /></td></tr>
<tr><td>REST user</td><td><c:out value="${cp.restuser}" /></td></tr>
<tr><td>Database</td><td><c:out value="${bif.dbname}" /> (<c:out value="${bif.dbtype}" />, <c:out value="${bif.dbserver}" />)</td></tr>
</table>
<c:if test="${cs.systype eq 'REGIO' or cs.systype eq 'BUNCH' or cs.systype eq 'REPORTER'}">
<p><a href="<c:out value='${ctx}${webid.loginurl}' />">Log in</a></p>
</c:if>
</body>
</html>
