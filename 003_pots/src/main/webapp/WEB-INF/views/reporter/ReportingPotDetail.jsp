<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="pots" tagdir="/WEB-INF/tags" %>
<%-- GET /reportingpot/showdetails. Model: reppot (ReportingPot: pot, created, modified, storetype, master/mcopy/trans AttrJsp trees
     with their toggle urls, showprop/showmatch/showmaster/showmcopy/showtrans), replistpotsbyform, webid ([Back] navi item), ident, currentpage.
     Section toggles: /reportingpot/detailclicks/{prop|match|master|mcopy|trans}/x; tree nodes: {masterurl|mcopyurl|transurl}/{enc(node.id)};
     balls stamped on this pot: /reportingpot/detailclicks/showballs/x -> /reportingball/startballlist. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:set var="pot" value="${reppot.pot}" />
<table>
<tr><td>ID</td><td><c:out value="${pot.id}" /></td></tr>
<tr><td>Pot type</td><td><c:out value="${pot.type}" /></td></tr>
<tr><td>Status</td><td><c:out value="${pot.potstatus}" /></td></tr>
<tr><td>Store type</td><td><c:out value="${reppot.storetype}" /></td></tr>
<tr><td>Created</td><td><c:out value="${reppot.created}" /></td></tr>
<tr><td>Modified</td><td><c:out value="${reppot.modified}" /></td></tr>
<tr><td>Source system</td><td><c:out value="${pot.sourcesysid}" /></td></tr>
<tr><td>Message ID</td><td><c:out value="${pot.messageid}" /></td></tr>
<tr><td>Flags</td><td><c:out value="${pot.flags}" /></td></tr>
</table>
<p><a href="${ctx}/reportingpot/detailclicks/showballs/x">${ident.ws.wdisplay} Balls stamped on this pot</a></p>

<h2><a href="${ctx}/reportingpot/detailclicks/match/x">${reppot.showmatch ? ident.ws.wclose : ident.ws.wopen}</a> Match codes</h2>
<c:if test="${reppot.showmatch}">
<table>
<c:forEach var="i" begin="0" end="4">
<tr><td><c:out value='${pot["matchkey" += i]}' /></td><td><c:out value='${pot["matchval" += i]}' /></td></tr>
</c:forEach>
<c:forEach var="m" items="${pot.extramatches}">
<tr><td><c:out value="${m.matchkey}" /></td><td><c:out value="${m.matchval}" /></td></tr>
</c:forEach>
</table>
</c:if>

<h2><a href="${ctx}/reportingpot/detailclicks/prop/x">${reppot.showprop ? ident.ws.wclose : ident.ws.wopen}</a> Properties</h2>
<c:if test="${reppot.showprop}">
<table>
<c:forEach var="i" begin="0" end="9">
<tr><td>Property ${i}</td><td><c:out value='${pot["prop" += i]}' /></td></tr>
</c:forEach>
</table>
</c:if>

<h2><a href="${ctx}/reportingpot/detailclicks/master/x">${reppot.showmaster ? ident.ws.wclose : ident.ws.wopen}</a> Attributes of the pot type (master)</h2>
<c:if test="${reppot.showmaster}"><pots:reptree node="${reppot.master}" url="${reppot.masterurl}" /></c:if>

<h2><a href="${ctx}/reportingpot/detailclicks/mcopy/x">${reppot.showmcopy ? ident.ws.wclose : ident.ws.wopen}</a> Fixed attributes of the pot (master copy)</h2>
<c:if test="${reppot.showmcopy}"><pots:reptree node="${reppot.mcopy}" url="${reppot.mcopyurl}" /></c:if>

<h2><a href="${ctx}/reportingpot/detailclicks/trans/x">${reppot.showtrans ? ident.ws.wclose : ident.ws.wopen}</a> Flexible attributes of the pot</h2>
<c:if test="${reppot.showtrans}"><pots:reptree node="${reppot.trans}" url="${reppot.transurl}" /></c:if>
</body>
</html>
