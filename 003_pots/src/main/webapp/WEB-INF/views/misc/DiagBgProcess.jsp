<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/systemdetail/{sysid}/bgprocess/{any} (realm MONITOR). Model: diagbp (DiagBgProcess), webid ([Back] navi item),
     ident, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Status: <c:set var="st" value="${diagbp.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></p>
<c:set var="d" value="${diagbp}" /><%@ include file="/WEB-INF/views/misc/msglogs.jspf" %>
<table border="1">
<tr><th>Type</th><th>Status</th><th>Service</th><th>Scheduler</th><th>Watcher</th><th>Future</th><th>Expected repeat</th><th>Actual repeat</th><th>Next run</th><th>Logs</th></tr>
<c:forEach var="b" items="${diagbp.bps}">
<tr><td><c:out value="${b.wtype}" /></td><td><c:set var="st" value="${b.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td>
    <td><c:out value="${b.statusService}" /></td><td><c:out value="${b.statusScheduler}" /></td><td><c:out value="${b.statusWatcher}" /></td>
    <td><c:out value="${b.statusFuture}" /></td><td><c:out value="${b.exprepeat}" /></td><td><c:out value="${b.actrepeat}" /></td>
    <td><c:out value="${b.nextrun}" /></td>
    <td><c:forEach var="m" items="${b.logs}"><c:out value="${m}" /><br></c:forEach></td></tr>
</c:forEach>
</table>
</body>
</html>
