<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regiohome/configuration. Model: webid (backurl, no navi items), ident, systype, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p><a href="<c:out value='${ctx}${webid.backurl}' />">${ident.ws.wback} Back</a></p>
<ul>
<c:if test="${webid.authConfigDb}"><li><a href="${ctx}/config/dblist">Databases</a></li></c:if>
<c:if test="${webid.authConfigDbl}"><li><a href="${ctx}/config/dblink/home">Database-System Associations</a></li></c:if>
<c:if test="${webid.authConfigPar}"><li><a href="${ctx}/config/param">System Parameters</a></li></c:if>
<c:if test="${webid.authConfigSys}"><li><a href="${ctx}/config/system/list">Systems</a></li></c:if>
<c:if test="${webid.authPauseResume}"><li><a href="${ctx}/config/system/pauseresume">Pause/Resume Systems</a></li></c:if>
<c:if test="${webid.authConfigPlg}"><li><a href="${ctx}/regio/pluginmaintenance">Plugin Maintenance</a></li></c:if>
<c:if test="${webid.authConfigSys}"><li><a href="${ctx}/config/renewreg">Renew Registration</a></li></c:if>
</ul>
</body>
</html>
