<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/dblink/dblist/rowaction/{CATCHER|STORE}/add/dummy/{systemid}, ConfigDbLinkController.rowActionDbList.
     Model: dblist (TreeMap dbid -> label), systype, systemid, dlif (DbLinkInputForm {input}), webid (navi Back), ident, currentpage.
     POST /config/dblink/adddb/{systype}/{systemid} with input = the chosen dbid; cancel: GET /config/dblink/adddb/cancel/cancel. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/config/dblink/adddb/${ident.tourl(systype)}/${ident.tourl(systemid)}">
<p><c:out value="${systype}" /> <c:out value="${systemid}" /></p>
<p><label for="input">Database</label>
<select id="input" name="input">
<c:forEach var="t" items="${dblist}">
    <option value="<c:out value='${t.key}' />"><c:out value="${t.value}" /></option>
</c:forEach>
</select></p>
<p>
<button type="submit">${ident.ws.wok} Link</button>
<a href="${ctx}/config/dblink/adddb/cancel/cancel">${ident.ws.wcancel} Cancel</a>
</p>
</form>
</body>
</html>
