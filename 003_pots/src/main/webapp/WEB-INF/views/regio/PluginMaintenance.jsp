<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/pluginmaintenance (realm CONFIG_PLG). Model: webid ([Back] navi item), ident, currentpage. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<ul>
<li><a href="${ctx}/regio/pluginliststart">Plugins</a></li>
<li><a href="${ctx}/regio/msgconvliststart">Message Converters</a></li>
</ul>
</body>
</html>
