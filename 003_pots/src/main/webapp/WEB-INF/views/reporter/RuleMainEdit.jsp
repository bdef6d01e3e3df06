<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/rulemaineditstart. Model: rmef (RuleMainEditForm), rmrts (rule types), rmpts (pot types), rmbts (ball types),
     rmbus (ball usages), ruleplugins (PURULE plugins or NONE), proctypes (Integer -> text), action ("new"|"edit"|"copy"),
     webid ([Back]), ident, currentpage, logg.
     POST /reporter/rulemaineditinput/{ok|cancel|editruledetail}. The rule id can be typed for a new rule or a copy only. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/rulemaineditinput/ok">
<table>
<tr><td><label for="ruleid">Rule ID</label></td>
    <td><c:choose><c:when test="${action eq 'edit'}"><c:out value="${rmef.ruleid}" /><input type="hidden" name="ruleid" value="<c:out value='${rmef.ruleid}' />"></c:when>
    <c:otherwise><input type="text" id="ruleid" name="ruleid" value="<c:out value='${rmef.ruleid}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${rmef.description}' />"></td></tr>
<tr><td><label for="ruletype">Rule type</label></td>
    <td><select id="ruletype" name="ruletype">
<c:forEach var="t" items="${rmrts}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq rmef.ruletype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="pottype">Pot type</label></td>
    <td><select id="pottype" name="pottype">
<c:forEach var="t" items="${rmpts}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq rmef.pottype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="balltype">Ball type</label></td>
    <td><select id="balltype" name="balltype">
<c:forEach var="t" items="${rmbts}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq rmef.balltype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="ballusage">Ball usage</label></td>
    <td><select id="ballusage" name="ballusage">
<c:forEach var="t" items="${rmbus}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq rmef.ballusage}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="proctype">Processing</label></td>
    <td><select id="proctype" name="proctype">
<c:forEach var="t" items="${proctypes}">
        <option value="${t.key}"<c:if test="${t.key eq rmef.proctype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="extclass">Plugin (external rule)</label></td>
    <td><select id="extclass" name="extclass">
        <option value=""<c:if test="${empty rmef.extclass}"> selected</c:if>></option>
<c:forEach var="t" items="${ruleplugins}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq rmef.extclass}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="extmethod">Plugin method</label></td>
    <td><input type="text" id="extmethod" name="extmethod" size="40" value="<c:out value='${rmef.extmethod}' />"></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/rulemaineditinput/editruledetail">${ident.ws.wedit} Rule details</button>
<button type="submit" formaction="${ctx}/reporter/rulemaineditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
