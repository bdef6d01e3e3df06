<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regiohome/monitoring. Model: webid (backurl, no navi items), ident, systype, currentpage, logg.
     Every entry needs realm MONITOR (webid.authMonitor). --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p><a href="<c:out value='${ctx}${webid.backurl}' />">${ident.ws.wback} Back</a></p>
<c:if test="${webid.authMonitor}">
<ul>
<li><a href="${ctx}/diagnostics/system">System Diagnostics</a></li>
<li><a href="${ctx}/diagnostics/database">Database Analysis and Maintenance</a></li>
<li><a href="${ctx}/regio/logflagsstart">System Log Settings</a></li>
<li><a href="${ctx}/regio/logreport/startselect">System Log Entries</a></li>
<li><a href="${ctx}/regio/auditlog">Audit Log</a></li>
</ul>
</c:if>
</body>
</html>
