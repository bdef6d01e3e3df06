<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/rulestepeditstart. Model: rsef (RuleStepEditForm), aclist (action types), webid ([Back]), ident, currentpage, logg.
     POST /reporter/rulestepeditinput/{ok|cancel}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/rulestepeditinput/ok">
<table>
<tr><td><label for="label">Label</label></td>
    <td><input type="text" id="label" name="label" value="<c:out value='${rsef.label}' />"> (the first step is START)</td></tr>
<tr><td><label for="sconstraint">Constraint</label></td>
    <td><input type="text" id="sconstraint" name="sconstraint" size="80" value="<c:out value='${rsef.sconstraint}' />"><br>
        e.g. <code>V1 &gt; 2 [AND] V2 != 0</code>, <code>happened(EVENT)</code>; parts joined with [AND] / [OR], empty = true</td></tr>
<tr><td><label for="actiontype">Action type</label></td>
    <td><select id="actiontype" name="actiontype">
<c:forEach var="t" items="${aclist}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq rsef.actiontype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="saction">Action</label></td>
    <td><input type="text" id="saction" name="saction" size="80" value="<c:out value='${rsef.saction}' />"><br>
        LET: <code>V2 = (V1 + 3) * 2</code> (a variable on the left; numbers are calculated by mXparser), several joined with [AND];<br>
        ALERT / EXTERN: the name of a rule alert / external step; CONFIRMEVENT: the event name</td></tr>
<tr><td><label for="nexttruelabel">Next step if true</label></td>
    <td><input type="text" id="nexttruelabel" name="nexttruelabel" value="<c:out value='${rsef.nexttruelabel}' />"></td></tr>
<tr><td><label for="nextfalselabel">Next step if false</label></td>
    <td><input type="text" id="nextfalselabel" name="nextfalselabel" value="<c:out value='${rsef.nextfalselabel}' />"></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/rulestepeditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
