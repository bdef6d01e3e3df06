<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/rulevariableeditstart. Model: rvef (RuleVariableEditForm), atlist (attribute paths of the rule's pot and ball type),
     webid ([Back]), ident, currentpage, logg. POST /reporter/rulevariableeditinput/{ok|cancel}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/rulevariableeditinput/ok">
<table>
<tr><td><label for="name">Name</label></td>
    <td><input type="text" id="name" name="name" value="<c:out value='${rvef.name}' />"></td></tr>
<tr><td><label for="path">Path</label></td>
    <td><select id="path" name="path">
        <option value=""<c:if test="${empty rvef.path}"> selected</c:if>></option>
<c:forEach var="t" items="${atlist}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq rvef.path}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/rulevariableeditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
