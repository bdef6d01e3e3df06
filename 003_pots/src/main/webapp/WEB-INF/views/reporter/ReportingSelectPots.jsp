<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reportingpot/startselect. Model: repselpots (ReportingPotsSelForm), stlist (store types + ANY),
     pplist (PUREPPOT plugins + DEFAULT), webid ([Back] navi item; reportPots = the pot types this user may report), ident, currentpage.
     POST /reportingpot/doselection -> /reportingpot/startpotlist. Unticked status boxes are not posted (false). --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Pot types you may report: <c:forEach var="t" items="${webid.reportPots}" varStatus="s"><c:out value="${t}" /><c:if test="${not s.last}">, </c:if></c:forEach>
(* and % match any text)</p>
<form method="post" action="${ctx}/reportingpot/doselection">
<table>
<tr><td><label for="storetype">Store type</label></td>
    <td><select id="storetype" name="storetype">
<c:forEach var="t" items="${stlist}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq repselpots.storetype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="pottype">Pot type</label></td>
    <td><input type="text" id="pottype" name="pottype" value="<c:out value='${repselpots.pottype}' />"></td></tr>
<tr><td>Status</td>
    <td><label><input type="checkbox" name="statusactive" value="true"<c:if test="${repselpots.statusactive}"> checked</c:if>> active</label>
        <label><input type="checkbox" name="statuspaused" value="true"<c:if test="${repselpots.statuspaused}"> checked</c:if>> paused</label>
        <label><input type="checkbox" name="statusinactive" value="true"<c:if test="${repselpots.statusinactive}"> checked</c:if>> inactive</label>
        <label><input type="checkbox" name="statusdeleted" value="true"<c:if test="${repselpots.statusdeleted}"> checked</c:if>> deleted</label></td></tr>
<tr><td>Created (yyyy-MM-dd HH:mm:ss)</td>
    <td><input type="text" name="createdfrom" value="<c:out value='${repselpots.createdfrom}' />"> to
        <input type="text" name="createdto" value="<c:out value='${repselpots.createdto}' />"></td></tr>
<tr><td>Modified (yyyy-MM-dd HH:mm:ss)</td>
    <td><input type="text" name="modifiedfrom" value="<c:out value='${repselpots.modifiedfrom}' />"> to
        <input type="text" name="modifiedto" value="<c:out value='${repselpots.modifiedto}' />"></td></tr>
<c:forEach var="i" begin="0" end="4">
<tr><td>Match key / value ${i}</td>
    <td><input type="text" name="matchkey${i}" value="<c:out value='${repselpots["matchkey" += i]}' />">
        <input type="text" name="matchval${i}" value="<c:out value='${repselpots["matchval" += i]}' />"></td></tr>
</c:forEach>
<tr><td>Any match key / value</td>
    <td><input type="text" name="matchkeyany" value="<c:out value='${repselpots.matchkeyany}' />">
        <input type="text" name="matchvalany" value="<c:out value='${repselpots.matchvalany}' />"></td></tr>
<c:forEach var="i" begin="0" end="9">
<tr><td><label for="prop${i}">Property ${i}</label></td>
    <td><input type="text" id="prop${i}" name="prop${i}" value="<c:out value='${repselpots["prop" += i]}' />"></td></tr>
</c:forEach>
<tr><td><label for="propany">Any property</label></td>
    <td><input type="text" id="propany" name="propany" value="<c:out value='${repselpots.propany}' />"></td></tr>
<tr><td>Attribute key / value</td>
    <td><input type="text" name="attrkey" value="<c:out value='${repselpots.attrkey}' />">
        <input type="text" name="attrval" value="<c:out value='${repselpots.attrval}' />"></td></tr>
<tr><td><label for="plugin">Formatting plugin</label></td>
    <td><select id="plugin" name="plugin">
<c:forEach var="p" items="${pplist}">
        <option value="<c:out value='${p.key}' />"<c:if test="${p.key eq repselpots.plugin}"> selected</c:if>><c:out value="${p.value}" /></option>
</c:forEach>
    </select></td></tr>
</table>
<p><button type="submit">${ident.ws.wok} Select</button></p>
</form>
</body>
</html>
