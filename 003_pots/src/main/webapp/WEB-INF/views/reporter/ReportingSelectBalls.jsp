<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reportingball/startselect. Model: repselballs (ReportingBallsSelForm), stlist (store types + ANY),
     pblist (PUREPBALL plugins + DEFAULT), webid ([Back] navi item; reportBalls = the ball types this user may report), ident, currentpage.
     POST /reportingball/doselection -> /reportingball/startballlist. Unticked usage boxes are not posted (false). --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Ball types you may report: <c:forEach var="t" items="${webid.reportBalls}" varStatus="s"><c:out value="${t}" /><c:if test="${not s.last}">, </c:if></c:forEach>
(* and % match any text)</p>
<form method="post" action="${ctx}/reportingball/doselection">
<table>
<tr><td><label for="storetype">Store type</label></td>
    <td><select id="storetype" name="storetype">
<c:forEach var="t" items="${stlist}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq repselballs.storetype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="balltype">Ball type</label></td>
    <td><input type="text" id="balltype" name="balltype" value="<c:out value='${repselballs.balltype}' />"></td></tr>
<tr><td>Usage</td>
    <td><label><input type="checkbox" name="usagesingle" value="true"<c:if test="${repselballs.usagesingle}"> checked</c:if>> single</label>
        <label><input type="checkbox" name="usagemulti" value="true"<c:if test="${repselballs.usagemulti}"> checked</c:if>> multi</label>
        <label><input type="checkbox" name="usagecontext" value="true"<c:if test="${repselballs.usagecontext}"> checked</c:if>> context</label>
        <label><input type="checkbox" name="usagesplit" value="true"<c:if test="${repselballs.usagesplit}"> checked</c:if>> split</label>
        <label><input type="checkbox" name="usagewakeup" value="true"<c:if test="${repselballs.usagewakeup}"> checked</c:if>> wake-up</label></td></tr>
<tr><td>Created (yyyy-MM-dd HH:mm:ss)</td>
    <td><input type="text" name="createdfrom" value="<c:out value='${repselballs.createdfrom}' />"> to
        <input type="text" name="createdto" value="<c:out value='${repselballs.createdto}' />"></td></tr>
<tr><td>Event time (yyyy-MM-dd HH:mm:ss)</td>
    <td><input type="text" name="eventtimefrom" value="<c:out value='${repselballs.eventtimefrom}' />"> to
        <input type="text" name="eventtimeto" value="<c:out value='${repselballs.eventtimeto}' />"></td></tr>
<tr><td>Match key / value</td>
    <td><input type="text" name="matchkey" value="<c:out value='${repselballs.matchkey}' />">
        <input type="text" name="matchval" value="<c:out value='${repselballs.matchval}' />"></td></tr>
<c:forEach var="i" begin="0" end="9">
<tr><td><label for="prop${i}">Property ${i}</label></td>
    <td><input type="text" id="prop${i}" name="prop${i}" value="<c:out value='${repselballs["prop" += i]}' />"></td></tr>
</c:forEach>
<tr><td><label for="propany">Any property</label></td>
    <td><input type="text" id="propany" name="propany" value="<c:out value='${repselballs.propany}' />"></td></tr>
<tr><td>Attribute key / value</td>
    <td><input type="text" name="attrkey" value="<c:out value='${repselballs.attrkey}' />">
        <input type="text" name="attrval" value="<c:out value='${repselballs.attrval}' />"></td></tr>
<tr><td><label for="plugin">Formatting plugin</label></td>
    <td><select id="plugin" name="plugin">
<c:forEach var="p" items="${pblist}">
        <option value="<c:out value='${p.key}' />"<c:if test="${p.key eq repselballs.plugin}"> selected</c:if>><c:out value="${p.value}" /></option>
</c:forEach>
    </select></td></tr>
</table>
<p><button type="submit">${ident.ws.wok} Select</button></p>
</form>
</body>
</html>
