<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/param/input, ConfigParamController.configGenParamInput (session cgpif; on a BUNCH /config/param comes straight here).
     Model: cgpif (ConfigGenParamInputForm), webid (navi Back), ident, currentpage.
     POST /config/genparinput/{ok|cancel}; the save checks and writes every field of the shown parts, so all of them are posted.
     Field names: processor prefix + suffix, e.g. messageconverterMinthreads; scheduler intervals ...Repeatsecs. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:set var="suffixes" value="Minthreads,Startthreads,Maxthreads,Sleepmicros,Minqueuelength,Maxqueuelength,KillThreadShutdownMs,KillThreadGraceMs,KillThreadWaitMs,KillThreadMaxTries,RemoveThreadShutdownMs,RemoveThreadGraceMs,RemoveThreadWaitMs,RemoveThreadMaxTries,RandomThreadWaitMs,RandomThreadMaxTries" />
<form method="post" action="${ctx}/config/genparinput/ok">
<c:if test="${cgpif.showcatcherpart}">
<h2>Catcher processors</h2>
<table border="1">
<tr><th>Parameter</th><th>Message converter</th><th>Ball router</th><th>External pot router</th></tr>
<c:forTokens var="s" items="${suffixes}" delims=",">
<tr><td><c:out value="${s}" /></td>
<c:forTokens var="p" items="messageconverter,ballrouter,extpotrouter" delims=",">
<td><input type="text" name="${p}${s}" size="10" value="${cgpif[p.concat(s)]}"></td>
</c:forTokens></tr>
</c:forTokens>
</table>
</c:if>
<c:if test="${cgpif.showstoretypepart}">
<h2>Store processors</h2>
<table border="1">
<tr><th>Parameter</th><th>Pot converter</th><th>Stamper</th><th>Worker</th></tr>
<c:forTokens var="s" items="${suffixes}" delims=",">
<tr><td><c:out value="${s}" /></td>
<c:forTokens var="p" items="potconverter,stamper,worker" delims=",">
<td><input type="text" name="${p}${s}" size="10" value="${cgpif[p.concat(s)]}"></td>
</c:forTokens></tr>
</c:forTokens>
<tr><td>Lockwaittime</td><td></td><td></td><td><input type="text" name="workerLockwaittime" size="10" value="${cgpif.workerLockwaittime}"></td></tr>
</table>
<p><label for="expectedeventRepeatsecs">Expected events: repeat seconds</label>
<input type="text" id="expectedeventRepeatsecs" name="expectedeventRepeatsecs" size="10" value="${cgpif.expectedeventRepeatsecs}"></p>
</c:if>
<h2>Scheduler: repeat seconds</h2>
<table>
<c:forTokens var="w" items="queuewatcher,healthcheck0,healthcheck1,logsaver,sysping" delims=",">
<tr><td><label for="${w}Repeatsecs"><c:out value="${w}" /></label></td>
<td><input type="text" id="${w}Repeatsecs" name="${w}Repeatsecs" size="10" value="${cgpif[w.concat('Repeatsecs')]}"></td></tr>
</c:forTokens>
</table>
<p>
<button type="submit">${ident.ws.wsave} Save</button>
<button type="submit" formaction="${ctx}/config/genparinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
