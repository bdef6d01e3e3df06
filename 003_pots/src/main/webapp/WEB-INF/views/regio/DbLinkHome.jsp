<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/dblink/home, ConfigDbLinkController.configDbLinkHome (REGIO/BUNCH). Model: webid (navi Back), ident, currentpage. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<ul>
<li><a href="${ctx}/config/dblink/dblist">Databases and their catchers and store types</a></li>
<li><a href="${ctx}/config/dblink/syslist">Catchers and store types and their databases</a></li>
</ul>
</body>
</html>
