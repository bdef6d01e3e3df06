<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/ruledetailstart. Model: rdform (RuleDetailsEditForm: main, externs, variables, steps, alerts, show* flags),
     webid ([OK] = apply and back to the main edit), ident, currentpage, logg.
     Links: /reporter/ruledetailnavi/{cancel|ocexterns|ocvariables|ocsteps|ocalerts|newextern|newvariable|newstep|newalert},
     rows /reporter/ruledetailrow/{extern|variable|alert|step}/{edit|delete}/{name or label}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Rule <strong><c:out value="${rdform.main.ruleid}" /></strong> <c:out value="${rdform.main.description}" />
 | type <c:out value="${rdform.main.ruletype}" /> | pot type <c:out value="${rdform.main.pottype}" />
 | ball type <c:out value="${rdform.main.balltype}" /> | ball usage <c:out value="${rdform.main.ballusage}" /></p>
<p><a href="${ctx}/reporter/ruledetailnavi/cancel">${ident.ws.wcancel} Cancel</a></p>

<h2><a href="${ctx}/reporter/ruledetailnavi/ocvariables">${rdform.showvariables ? ident.ws.wclose : ident.ws.wopen}</a> Variables</h2>
<c:if test="${rdform.showvariables}">
<p><a href="${ctx}/reporter/ruledetailnavi/newvariable">${ident.ws.wnew} New variable</a></p>
<table border="1">
<tr><th>Name</th><th>Path</th><th>Actions</th></tr>
<c:forEach var="v" items="${rdform.variables}">
<tr><td><c:out value="${v.name}" /></td><td><c:out value="${v.path}" /></td>
    <td><c:if test="${v.actionedit}"><a href="${ctx}/reporter/ruledetailrow/variable/edit/${ident.tourl(v.name)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${v.actiondelete}"><a href="${ctx}/reporter/ruledetailrow/variable/delete/${ident.tourl(v.name)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</c:if>

<h2><a href="${ctx}/reporter/ruledetailnavi/ocsteps">${rdform.showsteps ? ident.ws.wclose : ident.ws.wopen}</a> Steps</h2>
<c:if test="${rdform.showsteps}">
<p><a href="${ctx}/reporter/ruledetailnavi/newstep">${ident.ws.wnew} New step</a> (execution begins at the step labelled START)</p>
<table border="1">
<tr><th>Label</th><th>Constraint</th><th>Action type</th><th>Action</th><th>Next if true</th><th>Next if false</th><th>Actions</th></tr>
<c:forEach var="s" items="${rdform.steps}">
<tr><td><c:out value="${s.label}" /></td><td><c:out value="${s.sconstraint}" /></td><td><c:out value="${s.actiontype}" /></td>
    <td><c:out value="${s.saction}" /></td><td><c:out value="${s.nexttruelabel}" /></td><td><c:out value="${s.nextfalselabel}" /></td>
    <td><c:if test="${s.actionedit}"><a href="${ctx}/reporter/ruledetailrow/step/edit/${ident.tourl(s.label)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${s.actiondelete}"><a href="${ctx}/reporter/ruledetailrow/step/delete/${ident.tourl(s.label)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</c:if>

<h2><a href="${ctx}/reporter/ruledetailnavi/ocexterns">${rdform.showexterns ? ident.ws.wclose : ident.ws.wopen}</a> External steps</h2>
<c:if test="${rdform.showexterns}">
<p><a href="${ctx}/reporter/ruledetailnavi/newextern">${ident.ws.wnew} New external step</a></p>
<table border="1">
<tr><th>Name</th><th>Plugin</th><th>Method</th><th>Text</th><th>Actions</th></tr>
<c:forEach var="e" items="${rdform.externs}">
<tr><td><c:out value="${e.name}" /></td><td><c:out value="${e.extclass}" /></td><td><c:out value="${e.extmethod}" /></td><td><c:out value="${e.exttext}" /></td>
    <td><c:if test="${e.actionedit}"><a href="${ctx}/reporter/ruledetailrow/extern/edit/${ident.tourl(e.name)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${e.actiondelete}"><a href="${ctx}/reporter/ruledetailrow/extern/delete/${ident.tourl(e.name)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</c:if>

<h2><a href="${ctx}/reporter/ruledetailnavi/ocalerts">${rdform.showalerts ? ident.ws.wclose : ident.ws.wopen}</a> Alerts</h2>
<c:if test="${rdform.showalerts}">
<p><a href="${ctx}/reporter/ruledetailnavi/newalert">${ident.ws.wnew} New alert</a></p>
<table border="1">
<tr><th>Name</th><th>Severity</th><th>Target</th><th>Text</th><th>Actions</th></tr>
<c:forEach var="a" items="${rdform.alerts}">
<tr><td><c:out value="${a.name}" /></td><td><c:out value="${a.alertseverity}" /></td><td><c:out value="${a.alerttarget}" /></td><td><c:out value="${a.alerttext}" /></td>
    <td><c:if test="${a.actionedit}"><a href="${ctx}/reporter/ruledetailrow/alert/edit/${ident.tourl(a.name)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${a.actiondelete}"><a href="${ctx}/reporter/ruledetailrow/alert/delete/${ident.tourl(a.name)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</c:if>
</body>
</html>
