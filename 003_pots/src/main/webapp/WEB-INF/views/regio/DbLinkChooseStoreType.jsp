<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/dblink/dblist/rowaction/STORE/add/{dbid}/dummy, ConfigDbLinkController.rowActionDbList.
     Model: storetypelist (map id -> label), dbid, dlif (DbLinkInputForm {input}), webid (navi Back), ident, currentpage.
     POST /config/dblink/addsys/STORE/{dbid} with input = the chosen id; cancel: GET /config/dblink/addsys/cancel/cancel. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/config/dblink/addsys/STORE/${ident.tourl(dbid)}">
<p><label for="input">Store type</label>
<select id="input" name="input">
<c:forEach var="t" items="${storetypelist}">
    <option value="<c:out value='${t.key}' />"><c:out value="${t.value}" /></option>
</c:forEach>
</select></p>
<p>
<button type="submit">${ident.ws.wok} Link</button>
<a href="${ctx}/config/dblink/addsys/cancel/cancel">${ident.ws.wcancel} Cancel</a>
</p>
</form>
</body>
</html>
