<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="pots" tagdir="/WEB-INF/tags" %>
<%-- GET /reportingball/showdetails. Model: repball (ReportingBall: ball, created, eventtime, storetype, master/trans AttrJsp trees
     with their toggle urls, showprop/showmultimatch/showmaster/showtrans), replistballsbyform, webid ([Back] navi item), ident, currentpage.
     Section toggles: /reportingball/detailclicks/{prop|multimatch|master|trans}/x; tree nodes: {masterurl|transurl}/{enc(node.id)};
     pots this ball was stamped on: /reportingball/detailclicks/showpots/x -> /reportingpot/startpotlist. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:set var="ball" value="${repball.ball}" />
<table>
<tr><td>ID</td><td><c:out value="${ball.id}" /></td></tr>
<tr><td>Ball type</td><td><c:out value="${ball.type}" /></td></tr>
<tr><td>Usage</td><td><c:out value="${ball.usage}" /></td></tr>
<tr><td>Match key</td><td><c:out value="${ball.matchkey}" /></td></tr>
<tr><td>Match value</td><td><c:out value="${ball.matchval}" /></td></tr>
<tr><td>Store type</td><td><c:out value="${repball.storetype}" /></td></tr>
<tr><td>Created</td><td><c:out value="${repball.created}" /></td></tr>
<tr><td>Event time</td><td><c:out value="${repball.eventtime}" /></td></tr>
<tr><td>Source system</td><td><c:out value="${ball.sourcesysid}" /></td></tr>
<tr><td>Message ID</td><td><c:out value="${ball.messageid}" /></td></tr>
<tr><td>Flags</td><td><c:out value="${ball.flags}" /></td></tr>
</table>
<p><a href="${ctx}/reportingball/detailclicks/showpots/x">${ident.ws.wdisplay} Pots this ball was stamped on</a></p>

<h2><a href="${ctx}/reportingball/detailclicks/prop/x">${repball.showprop ? ident.ws.wclose : ident.ws.wopen}</a> Properties</h2>
<c:if test="${repball.showprop}">
<table>
<c:forEach var="i" begin="0" end="9">
<tr><td>Property ${i}</td><td><c:out value='${ball["prop" += i]}' /></td></tr>
</c:forEach>
</table>
</c:if>

<h2><a href="${ctx}/reportingball/detailclicks/multimatch/x">${repball.showmultimatch ? ident.ws.wclose : ident.ws.wopen}</a> Multiple matches</h2>
<c:if test="${repball.showmultimatch}">
<table>
<tr><th>Match key</th><th>Match value</th><c:forEach var="i" begin="0" end="9"><th>Property ${i}</th></c:forEach></tr>
<c:forEach var="m" items="${ball.multimatch.mm}">
<tr><td><c:out value="${m.matchkey}" /></td><td><c:out value="${m.matchval}" /></td><c:forEach var="i" begin="0" end="9"><td><c:out value='${m["prop" += i]}' /></td></c:forEach></tr>
</c:forEach>
</table>
</c:if>

<h2><a href="${ctx}/reportingball/detailclicks/master/x">${repball.showmaster ? ident.ws.wclose : ident.ws.wopen}</a> Attributes of the ball type (master)</h2>
<c:if test="${repball.showmaster}"><pots:reptree node="${repball.master}" url="${repball.masterurl}" /></c:if>

<h2><a href="${ctx}/reportingball/detailclicks/trans/x">${repball.showtrans ? ident.ws.wclose : ident.ws.wopen}</a> Attributes of the ball</h2>
<c:if test="${repball.showtrans}"><pots:reptree node="${repball.trans}" url="${repball.transurl}" /></c:if>
</body>
</html>
