<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/rulealerteditstart. Model: raef (RuleAlertEditForm), aslist (severities), webid ([Back]), ident, currentpage, logg.
     POST /reporter/rulealerteditinput/{ok|cancel}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/rulealerteditinput/ok">
<table>
<tr><td><label for="name">Name</label></td>
    <td><input type="text" id="name" name="name" value="<c:out value='${raef.name}' />"></td></tr>
<tr><td><label for="alertseverity">Severity</label></td>
    <td><select id="alertseverity" name="alertseverity">
<c:forEach var="t" items="${aslist}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq raef.alertseverity}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="alerttarget">Target</label></td>
    <td><input type="text" id="alerttarget" name="alerttarget" size="40" value="<c:out value='${raef.alerttarget}' />"></td></tr>
<tr><td><label for="alerttext">Text</label></td>
    <td><input type="text" id="alerttext" name="alerttext" size="80" value="<c:out value='${raef.alerttext}' />"></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/rulealerteditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
