<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/initdatabase, ConfigDbController.initializeDatabaseWarning (session dbid from the row action "initialize").
     Model: cdif (ConfigDbInitForm {dbid, secureid}), webid, ident, currentpage.
     POST /config/configreceivedbinitwarn/{send|ok|cancel}: "send" mails a one-time id (only when ident.dbinitsecure);
     "ok" initialises the database (with dbinitsecure the mailed id must be typed into secureid). --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p><strong>Warning:</strong> initialising drops and recreates every table of database <c:out value="${cdif.dbid}" />
and copies the system and configuration data of the central database into it. All other data in it is lost.</p>
<form method="post" action="${ctx}/config/configreceivedbinitwarn/ok">
<input type="hidden" name="dbid" value="<c:out value='${cdif.dbid}' />">
<c:if test="${ident.dbinitsecure}">
<p>First send the one-time identifier (it goes to the alert recipients of target SYSTEM), then enter it here.</p>
<p><button type="submit" formaction="${ctx}/config/configreceivedbinitwarn/send">${ident.ws.wsend} Send identifier</button></p>
<p><label for="secureid">Identifier</label> <input type="text" id="secureid" name="secureid" size="40"></p>
</c:if>
<p>
<button type="submit">${ident.ws.winitdb} Initialize</button>
<button type="submit" formaction="${ctx}/config/configreceivedbinitwarn/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
