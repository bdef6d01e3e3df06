<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/systemdetail/{sysid}/misc/{any} (realm MONITOR). Model: diagmx (DiagProcess), webid ([Back] navi item), ident, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Process: <c:out value="${diagmx.processid}" /> <c:set var="st" value="${diagmx.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></p>
<c:set var="d" value="${diagmx}" /><%@ include file="/WEB-INF/views/misc/msglogs.jspf" %>
<table border="1">
<tr><th>Element</th><th>Class</th><th>Value</th><th>Status</th></tr>
<c:forEach var="l" items="${diagmx.lines}">
<tr><td><c:out value="${l.element}" /></td><td><c:out value="${l.jclass}" /></td><td><c:out value="${l.value}" /></td>
    <td><c:set var="st" value="${l.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td></tr>
</c:forEach>
</table>
</body>
</html>
