<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/editdatabase, ConfigDbController.editDatabase. Model: dbf (ConfigDatabaseForm), dbtypes (HashMap value -> label),
     webid (error = connection/duplicate/name error), ident, currentpage (NEWDATABASE|EDITDATABASE).
     POST /config/configreceivedatabase/save (connection test, then save) or /config/configreceivedatabase/cancel.
     Driver and prefix "DEFAULT" are derived from the type. The password is not sent back to the browser; type it again. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/config/configreceivedatabase/save">
<input type="hidden" name="newdb" value="${dbf.newdb}">
<table>
<tr><td><label for="dbname">Database name (ID)</label></td>
    <td><c:choose><c:when test="${dbf.newdb}"><input type="text" id="dbname" name="dbname" value="<c:out value='${dbf.dbname}' />"></c:when>
    <c:otherwise><c:out value="${dbf.dbname}" /><input type="hidden" name="dbname" value="<c:out value='${dbf.dbname}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="dbdescription">Description</label></td>
    <td><input type="text" id="dbdescription" name="dbdescription" size="60" value="<c:out value='${dbf.dbdescription}' />"></td></tr>
<tr><td><label for="dbtype">Database type</label></td>
    <td><select id="dbtype" name="dbtype">
<c:forEach var="t" items="${dbtypes}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq dbf.dbtype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="dbserver">Server</label></td>
    <td><input type="text" id="dbserver" name="dbserver" size="40" value="<c:out value='${dbf.dbserver}' />"></td></tr>
<tr><td><label for="dbschema">Schema</label></td>
    <td><input type="text" id="dbschema" name="dbschema" value="<c:out value='${dbf.dbschema}' />"></td></tr>
<tr><td><label for="dbuser">User</label></td>
    <td><input type="text" id="dbuser" name="dbuser" value="<c:out value='${dbf.dbuser}' />"></td></tr>
<tr><td><label for="dbpassword">Password</label></td>
    <td><input type="password" id="dbpassword" name="dbpassword" autocomplete="new-password"></td></tr>
<tr><td><label for="dbconnstr">Connection parameters</label></td>
    <td><input type="text" id="dbconnstr" name="dbconnstr" size="60" value="<c:out value='${dbf.dbconnstr}' />"></td></tr>
<tr><td><label for="dbdriver">JDBC driver (DEFAULT: from the type)</label></td>
    <td><input type="text" id="dbdriver" name="dbdriver" size="40" value="<c:out value='${dbf.dbdriver}' />"></td></tr>
<tr><td><label for="dbprefix">JDBC URL prefix (DEFAULT: from the type)</label></td>
    <td><input type="text" id="dbprefix" name="dbprefix" size="40" value="<c:out value='${dbf.dbprefix}' />"></td></tr>
<tr><td><label for="alien">Alien database (not formatted by SygrPots)</label></td>
    <td><input type="checkbox" id="alien" name="alien" value="true"<c:if test="${dbf.alien}"> checked</c:if>></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wsave} Save</button>
<button type="submit" formaction="${ctx}/config/configreceivedatabase/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
