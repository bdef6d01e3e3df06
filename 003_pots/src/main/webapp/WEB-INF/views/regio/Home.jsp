<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/homepage. Model: webid, ident, currentpage. Log-out is in the page frame. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<ul>
<c:if test="${webid.authHuman}"><li><a href="${ctx}/user/home">Human Interaction</a> (roles, users, alerts)</li></c:if>
<c:if test="${webid.authMonitor}"><li><a href="${ctx}/regiohome/monitoring">System Monitoring</a></li></c:if>
<c:if test="${webid.authConfig or webid.authPauseResume}"><li><a href="${ctx}/regiohome/configuration">Configuration</a></li></c:if>
<li><a href="${ctx}/regio/restore">Restore Deleted Items</a></li>
<li><a href="${ctx}/misc/about">About</a></li>
</ul>
</body>
</html>
