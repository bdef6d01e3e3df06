<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdpteditdeletepreparestart, shown only when the pot type has active pots or links.
     Model: webid, ident, currentpage. Session: ptef (PotTypeEditForm), action ("edit"|"delete").
     Links: /reporter/mdpteditwarningaction/ok (go on) and /reporter/mdpteditwarningaction/cancel. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Pot type <strong><c:out value="${sessionScope.ptef.type}" /></strong> has active pots, or links to ball types or rules.
<c:choose><c:when test="${sessionScope.action eq 'delete'}">Deleting it deletes its links (store types, ball types, rules) too.</c:when>
<c:otherwise>Changing it affects them.</c:otherwise></c:choose></p>
<p><a href="${ctx}/reporter/mdpteditwarningaction/ok">${ident.ws.wok} Continue (<c:out value="${sessionScope.action}" />)</a>
<a href="${ctx}/reporter/mdpteditwarningaction/cancel">${ident.ws.wcancel} Cancel</a></p>
</body>
</html>
