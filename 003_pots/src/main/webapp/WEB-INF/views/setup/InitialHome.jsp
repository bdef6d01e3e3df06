<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /setup/startinitial. Model: webid, ident, currentpage. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>This system is not configured yet. Choose how to set it up:</p>
<ul>
<li><a href="${ctx}/setup/basicinput/regio">New REGIO system</a></li>
<li><a href="${ctx}/setup/basicinput/bunch">New BUNCH system</a></li>
<li><a href="${ctx}/setup/basicinput/join">Join an existing installation</a> (system already registered as INACTIVE in its database)</li>
</ul>
</body>
</html>
