<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regioalert/alerthome. Model: webid (navi: Back -> /user/home), ident, currentpage, logg.
     Links: GET /regioalert/{servers|targets|tgtitems} -> the three lists. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<ul>
<li><a href="${ctx}/regioalert/servers">Alert servers</a></li>
<li><a href="${ctx}/regioalert/targets">Alert targets</a></li>
<li><a href="${ctx}/regioalert/tgtitems">Alert target items</a></li>
</ul>
</body></html>
