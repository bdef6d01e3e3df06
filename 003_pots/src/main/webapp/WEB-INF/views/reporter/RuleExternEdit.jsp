<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/ruleexterneditstart. Model: reef (RuleExternEditForm), ruleplugins (PURULE plugins or NONE), webid ([Back]),
     ident, currentpage, logg. POST /reporter/ruleexterneditinput/{ok|cancel}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/ruleexterneditinput/ok">
<table>
<tr><td><label for="name">Name</label></td>
    <td><input type="text" id="name" name="name" value="<c:out value='${reef.name}' />"></td></tr>
<tr><td><label for="extclass">Plugin</label></td>
    <td><select id="extclass" name="extclass">
        <option value=""<c:if test="${empty reef.extclass}"> selected</c:if>></option>
<c:forEach var="t" items="${ruleplugins}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq reef.extclass}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="extmethod">Method</label></td>
    <td><input type="text" id="extmethod" name="extmethod" size="40" value="<c:out value='${reef.extmethod}' />"></td></tr>
<tr><td><label for="exttext">Text</label></td>
    <td><input type="text" id="exttext" name="exttext" size="80" value="<c:out value='${reef.exttext}' />"></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/ruleexterneditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
