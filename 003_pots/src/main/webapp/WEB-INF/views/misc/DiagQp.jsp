<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/systemdetail/{sysid}/processtype/{proctype} (realm MONITOR). Model: diagqp (DiagProcessor), webid ([Back] navi item),
     ident, currentpage, logg. Per process: GET /diagnostics/processdetail/{processid}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<table>
<tr><td>Processor type</td><td><c:out value="${diagqp.proctype}" /></td></tr>
<tr><td>Status</td><td><c:set var="st" value="${diagqp.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td></tr>
<tr><td>Runner processes</td><td><c:out value="${diagqp.runnerprocesses}" /></td></tr>
<tr><td>Runner threads</td><td><c:out value="${diagqp.runnerthreads}" /></td></tr>
<tr><td>Runner system parameters</td><td><c:out value="${diagqp.runnersysparams}" /></td></tr>
<tr><td>Threads (min / actual / max)</td><td><c:out value="${diagqp.runnerminthreads}" /> / <c:out value="${diagqp.runneractthreads}" /> / <c:out value="${diagqp.runnermaxthreads}" /></td></tr>
</table>
<c:set var="d" value="${diagqp}" /><%@ include file="/WEB-INF/views/misc/msglogs.jspf" %>
<table border="1">
<tr><th>Process</th><th>Status</th><th>Messages and logs</th></tr>
<c:forEach var="p" items="${diagqp.procs}">
<tr><td><a href="${ctx}/diagnostics/processdetail/${ident.tourl(p.processid)}"><c:out value="${p.processid}" /></a></td>
    <td><c:set var="st" value="${p.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td>
    <td><c:forEach var="m" items="${p.messages}"><c:out value="${m}" /><br></c:forEach><c:forEach var="m" items="${p.logs}"><c:out value="${m}" /><br></c:forEach></td></tr>
</c:forEach>
</table>
</body>
</html>
