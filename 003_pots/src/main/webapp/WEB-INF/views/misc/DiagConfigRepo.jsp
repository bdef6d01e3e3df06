<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/systemdetail/{sysid}/configrepo/{any} (realm MONITOR). Model: diagcr (DiagConfigRepo), webid ([Back] navi item),
     ident, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Status: <c:set var="st" value="${diagcr.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></p>
<c:if test="${not empty diagcr.messages}"><p>Messages:</p><ul><c:forEach var="m" items="${diagcr.messages}"><li><c:out value="${m}" /></li></c:forEach></ul></c:if>
<table border="1">
<tr><th>Buffer</th><th>Status</th></tr>
<c:forEach var="b" items="${diagcr.lines}">
<tr><td><c:out value="${b.buffer}" /></td><td><c:set var="st" value="${b.status}" /><%@ include file="/WEB-INF/views/misc/lamp.jspf" %></td></tr>
</c:forEach>
</table>
</body>
</html>
