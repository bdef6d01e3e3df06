<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/logflagsstart (realm MONITOR). Model: wlf (LogFlags, a copy of the flags in force), webid ([Back] navi item),
     ident, currentpage, logg.
     POST /regio/logflagsedit/ok (apply here and send to all systems) or /regio/logflagsedit/cancel; both return to /regiohome/monitoring.
     Every flag is a boolean that defaults to false, so an unticked box needs no marker. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regio/logflagsedit/ok">
<table>
<c:forTokens var="group" delims=";" items="General:loginit,logident,logmin,logconfig,logconfrep,logscheduler,logwatchconf,logwatchrun,logtmp,logrepair,logalert;Web and users:logweb,loguser,logauth,logrest,logrep;Master data and rules:logmdata,logattr,logrulem,logrulex,logplugin;Messages:logimsgsnd,logimsgrcv,logmsgcnvconf,logmsgcnvrun,logmsgcnvdebugc,logmsgcnvdebugr;Ball router:logballrtrconf,logballrtrrun,logballrtrdebugc,logballrtrdebugr;External pot router:logextpotrtrconf,logextpotrtrrun,logextpotrtrdebugc,logextpotrtrdebugr;Pot converter:logpotcvtconf,logpotcvtrun,logpotcvtdebugc,logpotcvtdebugr;Stamper:logstamperconf,logstamperrun,logstamperdebugc,logstamperdebugr,logpotlock;Worker:logworkerconf,logworkerrun,logworkerdebugc,logworkerdebugr;Processors and queues:logprcrunner,logprcrunnerw,logarrunner,logqueueconf,logqueuedb,logqueuedebugpush,logqueuedebugpull,logqueuedebuglock;Databases:logerconf,logerdb,logerdebug,logdbcopy;Stress test:logstest,logstestx">
<c:set var="gname" value="${group.split(':')[0]}" />
<tr><th colspan="2" align="left"><c:out value="${gname}" /></th></tr>
<c:forTokens var="f" delims="," items="${group.split(':')[1]}">
<tr><td><input type="checkbox" id="${f}" name="${f}" value="true"<c:if test="${wlf[f]}"> checked</c:if>></td>
    <td><label for="${f}">${f}</label></td></tr>
</c:forTokens>
</c:forTokens>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/regio/logflagsedit/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
