<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdbteditdeletepreparestart, shown only when the ball type has active pots or links.
     Model: webid, ident, currentpage. Session: btef (BallTypeEditForm), action ("edit"|"delete").
     Links: /reporter/mdbteditwarningaction/ok (go on) and /reporter/mdbteditwarningaction/cancel. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Ball type <strong><c:out value="${sessionScope.btef.type}" /></strong> has active pots, or links to pot types or rules.
<c:choose><c:when test="${sessionScope.action eq 'delete'}">Deleting it deletes its links (pot types, rules) too.</c:when>
<c:otherwise>Changing it affects them.</c:otherwise></c:choose></p>
<p><a href="${ctx}/reporter/mdbteditwarningaction/ok">${ident.ws.wok} Continue (<c:out value="${sessionScope.action}" />)</a>
<a href="${ctx}/reporter/mdbteditwarningaction/cancel">${ident.ws.wcancel} Cancel</a></p>
</body>
</html>
