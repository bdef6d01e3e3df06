<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /misc/about (realm MISC, no login needed). Model: webid ([Back] navi item), ident, currentpage, logg.
     The registration key itself is not shown. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<table>
<tr><td>Version</td><td><c:out value="${ident.displayversion}" /> (<c:out value="${ident.version}" />)</td></tr>
<tr><td>System name</td><td><c:out value="${ident.sysName}" /></td></tr>
<tr><td>System ID</td><td><c:out value="${ident.sysId}" /></td></tr>
<tr><td>System type</td><td><c:out value="${ident.sysType}" /></td></tr>
<c:if test="${not empty ident.storeType}">
<tr><td>Store type</td><td><c:out value="${ident.storeType}" /></td></tr>
</c:if>
</table>
<h2>Registration</h2>
<table>
<tr><td>Domain</td><td><c:out value="${ident.reg.domain}" /></td></tr>
<tr><td>Expiry</td><td><c:out value="${ident.reg.expirytext}" /></td></tr>
<tr><td>Maximum servers</td><td><c:out value="${ident.reg.maxservers}" /></td></tr>
<tr><td>Trial version</td><td>${ident.reg.trialversion ? 'yes' : 'no'}</td></tr>
<tr><td>Status</td><td>
<c:choose>
<c:when test="${ident.reg.invalidkey}">invalid key</c:when>
<c:when test="${ident.reg.expired}">expired</c:when>
<c:when test="${ident.reg.expiredwithingrace}">expired, <c:out value="${ident.reg.daystolock}" /> days until lock</c:when>
<c:otherwise>valid</c:otherwise>
</c:choose>
</td></tr>
</table>
</body>
</html>
