<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporterhome/reporting. Model: webid ([Back] navi item), ident, systype, currentpage. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<ul>
<c:if test="${webid.authReportPot}"><li><a href="${ctx}/reportinghome/pots">Pots</a></li></c:if>
<c:if test="${webid.authReportBall}"><li><a href="${ctx}/reportinghome/balls">Balls</a></li></c:if>
</ul>
</body>
</html>
