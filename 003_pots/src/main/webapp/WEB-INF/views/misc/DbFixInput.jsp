<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /diagnostics/dbinputform (realm MONITOR; GET /diagnostics/database leads here). Model: dbfixinform (DbFixInputForm),
     dblist (TreeMap dbid -> label), webid ([Back] navi item), ident, currentpage, logg.
     POST /diagnostics/dbforminput/ok (check and run; -> /diagnostics/dbfixreport, or back here with the error)
     or /diagnostics/dbforminput/cancel. updsystem defaults to true, so it is sent with its marker _updsystem. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/diagnostics/dbforminput/ok">
<table>
<tr><td><label for="ldbid">Database</label></td>
    <td><select id="ldbid" name="ldbid">
<c:forEach var="d" items="${dblist}">
        <option value="<c:out value='${d.key}' />"<c:if test="${d.key eq dbfixinform.ldbid}"> selected</c:if>><c:out value="${d.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="rdbid">Reference database</label></td>
    <td><select id="rdbid" name="rdbid">
<c:forEach var="d" items="${dblist}">
        <option value="<c:out value='${d.key}' />"<c:if test="${d.key eq dbfixinform.rdbid}"> selected</c:if>><c:out value="${d.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="fromstring">Modified from</label></td>
    <td><input type="text" id="fromstring" name="fromstring" value="<c:out value='${dbfixinform.fromstring}' />"></td></tr>
<tr><td><label for="tostring">Modified to</label></td>
    <td><input type="text" id="tostring" name="tostring" value="<c:out value='${dbfixinform.tostring}' />"></td></tr>
<tr><td>Method</td>
    <td><label><input type="radio" name="fixmethod" value="R"<c:if test="${dbfixinform.fixmethod eq 'R'}"> checked</c:if>> Report the differences only</label><br>
        <label><input type="radio" name="fixmethod" value="S"<c:if test="${dbfixinform.fixmethod eq 'S'}"> checked</c:if>> Synchronise both (the newer record wins)</label><br>
        <label><input type="radio" name="fixmethod" value="C"<c:if test="${dbfixinform.fixmethod eq 'C'}"> checked</c:if>> Copy the database onto the reference database</label></td></tr>
<tr><td>Tables</td>
    <td><input type="hidden" name="_updsystem" value="on">
        <label><input type="checkbox" name="updsystem" value="true"<c:if test="${dbfixinform.updsystem}"> checked</c:if>> System</label>
        <label><input type="checkbox" name="updconfig" value="true"<c:if test="${dbfixinform.updconfig}"> checked</c:if>> Configuration</label>
        <label><input type="checkbox" name="updmaster" value="true"<c:if test="${dbfixinform.updmaster}"> checked</c:if>> Master data</label>
        <label><input type="checkbox" name="updtrstore" value="true"<c:if test="${dbfixinform.updtrstore}"> checked</c:if>> Store transactions</label>
        <label><input type="checkbox" name="updtrcatcher" value="true"<c:if test="${dbfixinform.updtrcatcher}"> checked</c:if>> Catcher transactions</label>
        <label><input type="checkbox" name="updtmp" value="true"<c:if test="${dbfixinform.updtmp}"> checked</c:if>> Temporary</label></td></tr>
<tr><td><label for="reporting">Report</label></td>
    <td><select id="reporting" name="reporting">
        <option value="N"<c:if test="${dbfixinform.reporting eq 'N'}"> selected</c:if>>None</option>
        <option value="S"<c:if test="${dbfixinform.reporting eq 'S'}"> selected</c:if>>Summary</option>
        <option value="L"<c:if test="${dbfixinform.reporting eq 'L'}"> selected</c:if>>Detailed</option>
    </select></td></tr>
<tr><td><label for="setstatus">Database status afterwards</label></td>
    <td><select id="setstatus" name="setstatus">
        <option value="N"<c:if test="${dbfixinform.setstatus eq 'N'}"> selected</c:if>>No change</option>
        <option value="A"<c:if test="${dbfixinform.setstatus eq 'A'}"> selected</c:if>>Active when successful</option>
        <option value="I"<c:if test="${dbfixinform.setstatus eq 'I'}"> selected</c:if>>Inactive when successful</option>
    </select></td></tr>
<tr><td><label for="execution">Execution</label></td>
    <td><select id="execution" name="execution">
        <option value="F"<c:if test="${dbfixinform.execution eq 'F'}"> selected</c:if>>Foreground (wait for the report)</option>
        <option value="B"<c:if test="${dbfixinform.execution eq 'B'}"> selected</c:if>>Background</option>
    </select></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/diagnostics/dbforminput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
