<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Response to POST /config/system/addedit/{action} after a new CATCHER, STORE or REPORTER was added.
     Model: bif (SetupBasicInputForm from ConfigSysUtil.fillBif: sysid and the central database's parameters), webid, ident, currentpage.
     The data to type into the new machine's "join" setup. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p>Enter these values in the "join" setup of the new system:</p>
<table border="1">
<tr><td>System ID</td><td><c:out value="${bif.sysid}" /></td></tr>
<tr><td>Database type</td><td><c:out value="${bif.dbtype}" /></td></tr>
<tr><td>Server</td><td><c:out value="${bif.dbserver}" /></td></tr>
<tr><td>Schema</td><td><c:out value="${bif.dbschema}" /></td></tr>
<tr><td>User</td><td><c:out value="${bif.dbuser}" /></td></tr>
<tr><td>Password</td><td><c:out value="${bif.dbpassword}" /></td></tr>
<tr><td>Connection parameters</td><td><c:out value="${bif.dbconnstr}" /></td></tr>
<tr><td>JDBC driver</td><td><c:out value="${bif.dbdriver}" /></td></tr>
<tr><td>JDBC URL prefix</td><td><c:out value="${bif.dbprefix}" /></td></tr>
</table>
</body>
</html>
