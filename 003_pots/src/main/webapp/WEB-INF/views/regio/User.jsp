<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /user/home and GET /regiohome/users. Model: webid (backurl, no navi items), ident, systype, currentpage, logg. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p><a href="<c:out value='${ctx}${webid.backurl}' />">${ident.ws.wback} Back</a></p>
<ul>
<c:if test="${webid.authRole}"><li><a href="${ctx}/user/start/role">Roles</a></li></c:if>
<c:if test="${webid.authUser}"><li><a href="${ctx}/user/start/user">Users</a></li></c:if>
<c:if test="${webid.authAlert}"><li><a href="${ctx}/user/start/alert">Alerts</a></li></c:if>
</ul>
</body>
</html>
