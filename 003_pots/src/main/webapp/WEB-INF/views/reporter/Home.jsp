<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/homepage. Model: webid, ident, currentpage. Log-out is in the page frame. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<ul>
<c:if test="${webid.authReport}"><li><a href="${ctx}/reporterhome/reporting">Reporting</a></li></c:if>
<c:if test="${webid.authMaster}"><li><a href="${ctx}/reporterhome/masterdata">Master Data</a></li></c:if>
<li><a href="${ctx}/regio/restore">Restore Deleted Items</a></li>
<li><a href="${ctx}/misc/about">About</a></li>
</ul>
</body>
</html>
