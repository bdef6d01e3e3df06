<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/dbfixreport (realm MONITOR). Model: dbfixreport (DbFixReport: message, msgseverity, repsl, repll),
     webid ([Back] navi item), ident, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p><c:set var="st" value="${dbfixreport.msgseverity}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %> <c:out value="${dbfixreport.message}" /></p>
<c:if test="${not empty dbfixreport.repsl}">
<h2>Summary</h2>
<table border="1">
<tr><th>Database</th><th>Reference database</th><th>Table</th><th>Differences</th></tr>
<c:forEach var="s" items="${dbfixreport.repsl}">
<tr><td><c:out value="${s.ldbid}" /></td><td><c:out value="${s.rdbid}" /></td><td><c:out value="${s.table}" /></td><td><c:out value="${s.diffcount}" /></td></tr>
</c:forEach>
</table>
</c:if>
<c:if test="${not empty dbfixreport.repll}">
<h2>Details</h2>
<table border="1">
<tr><th>Database</th><th>Reference database</th><th>Table</th><th>Key</th><th>Difference</th></tr>
<c:forEach var="l" items="${dbfixreport.repll}">
<tr><td><c:out value="${l.ldbid}" /></td><td><c:out value="${l.rdbid}" /></td><td><c:out value="${l.table}" /></td>
    <td><c:out value="${l.key0} ${l.key1} ${l.key2} ${l.key3} ${l.key4} ${l.key5} ${l.key6} ${l.key7} ${l.key8} ${l.key9}" /></td>
    <td><c:out value="${l.text}" /></td></tr>
</c:forEach>
</table>
</c:if>
</body>
</html>
