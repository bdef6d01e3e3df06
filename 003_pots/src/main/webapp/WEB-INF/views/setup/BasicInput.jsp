<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /setup/basicinput/{decision}. Model: bif (SetupBasicInputForm), decision ("join"|"regio"|"bunch"|"ERROR"),
     dbtypes (HashMap value -> label), webid, ident, currentpage.
     POST /setup/receivebasicinput/ok (check and save) or /setup/receivebasicinput/cancel.
     Passwords are not sent back to the browser; retype them after an error. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:choose>
<c:when test="${decision eq 'ERROR'}">
<p><a href="${ctx}/setup/startinitial">Back to the initial setup</a></p>
</c:when>
<c:otherwise>
<form method="post" action="${ctx}/setup/receivebasicinput/ok">
<h2>System</h2>
<table>
<tr><td><label for="sysid">System ID</label></td>
    <td><input type="text" id="sysid" name="sysid" size="40" value="<c:out value='${bif.sysid}' />"></td></tr>
<c:if test="${decision ne 'join'}">
<tr><td><label for="sysname">System name</label></td>
    <td><input type="text" id="sysname" name="sysname" size="40" value="<c:out value='${bif.sysname}' />"></td></tr>
<tr><td><label for="sysdescription">Description</label></td>
    <td><input type="text" id="sysdescription" name="sysdescription" size="60" value="<c:out value='${bif.sysdescription}' />"></td></tr>
<tr><td><label for="regkey">Registration key</label></td>
    <td><input type="text" id="regkey" name="regkey" size="60" value="<c:out value='${bif.regkey}' />"></td></tr>
</c:if>
<tr><td><label for="adminpw1">Admin password</label></td>
    <td><input type="password" id="adminpw1" name="adminpw1" autocomplete="new-password"></td></tr>
<tr><td><label for="adminpw2">Admin password (repeat)</label></td>
    <td><input type="password" id="adminpw2" name="adminpw2" autocomplete="new-password"></td></tr>
<tr><td><label for="restuser">REST user</label></td>
    <td><input type="text" id="restuser" name="restuser" value="<c:out value='${bif.restuser}' />"></td></tr>
<tr><td><label for="restpassword">REST password</label></td>
    <td><input type="password" id="restpassword" name="restpassword" autocomplete="new-password"></td></tr>
</table>
<h2>Database</h2>
<table>
<tr><td><label for="dbtype">Database type</label></td>
    <td><select id="dbtype" name="dbtype">
<c:forEach var="t" items="${dbtypes}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq bif.dbtype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="dbname">Database name (ID)</label></td>
    <td><input type="text" id="dbname" name="dbname" value="<c:out value='${bif.dbname}' />"></td></tr>
<tr><td><label for="dbdescription">Database description</label></td>
    <td><input type="text" id="dbdescription" name="dbdescription" size="60" value="<c:out value='${bif.dbdescription}' />"></td></tr>
<tr><td><label for="dbserver">Server</label></td>
    <td><input type="text" id="dbserver" name="dbserver" size="40" value="<c:out value='${bif.dbserver}' />"></td></tr>
<tr><td><label for="dbschema">Schema</label></td>
    <td><input type="text" id="dbschema" name="dbschema" value="<c:out value='${bif.dbschema}' />"></td></tr>
<tr><td><label for="dbuser">User</label></td>
    <td><input type="text" id="dbuser" name="dbuser" value="<c:out value='${bif.dbuser}' />"></td></tr>
<tr><td><label for="dbpassword">Password</label></td>
    <td><input type="password" id="dbpassword" name="dbpassword" autocomplete="new-password"></td></tr>
<tr><td><label for="dbconnstr">Connection parameters</label></td>
    <td><input type="text" id="dbconnstr" name="dbconnstr" size="60" value="<c:out value='${bif.dbconnstr}' />"></td></tr>
<tr><td><label for="dbdriver">JDBC driver</label></td>
    <td><input type="text" id="dbdriver" name="dbdriver" size="40" value="<c:out value='${bif.dbdriver}' />"> (set from the database type when the type changes)</td></tr>
<tr><td><label for="dbprefix">JDBC URL prefix</label></td>
    <td><input type="text" id="dbprefix" name="dbprefix" size="40" value="<c:out value='${bif.dbprefix}' />"></td></tr>
<c:if test="${decision ne 'join'}">
<tr><td><label for="setupdb">Create the database tables</label></td>
    <td><input type="checkbox" id="setupdb" name="setupdb" value="true"<c:if test="${bif.setupdb}"> checked</c:if>></td></tr>
</c:if>
</table>
<p>
<button type="submit">OK</button>
<button type="submit" formaction="${ctx}/setup/receivebasicinput/cancel">Cancel</button>
</p>
</form>
</c:otherwise>
</c:choose>
</body>
</html>
