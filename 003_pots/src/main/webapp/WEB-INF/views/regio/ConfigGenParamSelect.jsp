<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/param on a REGIO, ConfigParamController.configGenParamSelect (a BUNCH goes straight to /config/param/input).
     Model: cgpsf (ConfigGenParamSelectForm {selection, catcherid, storetype}), catchers (map sysid -> label), storetypes (map -> label),
     webid (navi Back), ident, currentpage. POST /config/genparselect/{ok|cancel}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/config/genparselect/ok">
<p><input type="radio" id="selall" name="selection" value="ALL"<c:if test="${cgpsf.selection eq 'ALL' or empty cgpsf.selection}"> checked</c:if>>
<label for="selall">All catchers and store types</label></p>
<p><input type="radio" id="selcatchers" name="selection" value="CATCHERS"<c:if test="${cgpsf.selection eq 'CATCHERS'}"> checked</c:if>>
<label for="selcatchers">All catchers</label></p>
<p><input type="radio" id="selcatcher" name="selection" value="CATCHER"<c:if test="${cgpsf.selection eq 'CATCHER'}"> checked</c:if>>
<label for="selcatcher">Catcher</label>
<select name="catcherid">
<c:forEach var="t" items="${catchers}">
    <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq cgpsf.catcherid}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
</select></p>
<p><input type="radio" id="selstoretypes" name="selection" value="STORETYPES"<c:if test="${cgpsf.selection eq 'STORETYPES'}"> checked</c:if>>
<label for="selstoretypes">All store types</label></p>
<p><input type="radio" id="selstoretype" name="selection" value="STORETYPE"<c:if test="${cgpsf.selection eq 'STORETYPE'}"> checked</c:if>>
<label for="selstoretype">Store type</label>
<select name="storetype">
<c:forEach var="t" items="${storetypes}">
    <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq cgpsf.storetype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
</select></p>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/config/genparselect/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
