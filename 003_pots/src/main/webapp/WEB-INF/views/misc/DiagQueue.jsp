<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/systemdetail/{sysid}/queues/{any} (realm MONITOR). Model: diagqu (DiagQueue), webid ([Back] navi item),
     ident, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Status: <c:set var="st" value="${diagqu.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %> <c:out value="${diagqu.text}" /></p>
<table border="1">
<tr><th>Queue</th><th>Status</th><th>Length (min / actual / max)</th><th>Gauge value</th><th>min</th><th>low</th><th>optimum</th><th>high</th><th>max</th></tr>
<c:forEach var="q" items="${diagqu.lines}">
<tr><td><c:out value="${q.name}" /></td><td><c:set var="st" value="${q.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td>
    <td><c:out value="${q.minlength}" /> / <c:out value="${q.actlength}" /> / <c:out value="${q.maxlength}" /></td>
    <td><c:out value="${q.gval}" /></td><td><c:out value="${q.gmin}" /></td><td><c:out value="${q.glow}" /></td>
    <td><c:out value="${q.gopt}" /></td><td><c:out value="${q.ghigh}" /></td><td><c:out value="${q.gmax}" /></td></tr>
</c:forEach>
</table>
</body>
</html>
