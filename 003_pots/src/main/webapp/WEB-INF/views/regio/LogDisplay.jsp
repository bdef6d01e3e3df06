<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/logreport/display (realm MONITOR). Model: loglist (ArrayList<SysLogDisplay>), webid ([Back] navi item),
     ident, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p><c:out value="${loglist.size()}" /> entries</p>
<table border="1">
<tr><th>Time</th><th>System</th><th>Severity</th><th>Logger</th><th>Thread</th><th>Class</th><th>Method</th><th>Text</th><th>Details</th></tr>
<c:forEach var="l" items="${loglist}">
<tr><td><c:out value="${l.time}" /></td><td><c:out value="${l.sysname}" /></td><td><c:out value="${l.severity}" /></td>
    <td><c:out value="${l.logger}" /></td><td><c:out value="${l.threadname}" /></td><td><c:out value="${l.classname}" /></td>
    <td><c:out value="${l.method}" /></td><td><c:out value="${l.ltext}" /></td><td><c:out value="${l.vtext}" /></td></tr>
</c:forEach>
</table>
</body>
</html>
