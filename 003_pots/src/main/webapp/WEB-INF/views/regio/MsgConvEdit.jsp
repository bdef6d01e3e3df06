<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/msgconveditstart (realm CONFIG_PLG). Model: mcef (MsgConvEditForm), catchers (TreeMap sysid -> label),
     mcplugins (TreeMap pluginid -> label), action ("new"|"edit"|"copy"), webid ([Back] navi item), ident, currentpage, logg.
     POST /regio/msgconveditinput/ok (check and save) or /regio/msgconveditinput/cancel. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regio/msgconveditinput/ok">
<table>
<tr><td><label for="sysid">Catcher system</label></td>
    <td><select id="sysid" name="sysid">
        <option value=""></option>
<c:forEach var="s" items="${catchers}">
        <option value="<c:out value='${s.key}' />"<c:if test="${s.key eq mcef.sysid}"> selected</c:if>><c:out value="${s.value}" /> (<c:out value="${s.key}" />)</option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="pluginid">Message converter plugin</label></td>
    <td><select id="pluginid" name="pluginid">
        <option value=""></option>
<c:forEach var="p" items="${mcplugins}">
        <option value="<c:out value='${p.key}' />"<c:if test="${p.key eq mcef.pluginid}"> selected</c:if>><c:out value="${p.value}" /></option>
</c:forEach>
    </select></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/regio/msgconveditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
