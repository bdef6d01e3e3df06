<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/system/new (decision "new": sysedit, systypes, storetypes, activedbs) and
     GET /config/system/rowaction/edit/{systype}/{systemid} (decision "edit": sysedit only; type, store type and database read-only).
     Model also: webid, ident, currentpage. POST /config/system/addedit/ok (save; new/edit comes from session "decision")
     or /config/system/addedit/cancel. CATCHER needs a database, STORE a store type; for STORETYPE the name is the store type. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/config/system/addedit/ok">
<table>
<c:choose>
<c:when test="${decision eq 'new'}">
<tr><td><label for="systype">System type</label></td>
    <td><select id="systype" name="systype">
<c:forEach var="t" items="${systypes}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq sysedit.systype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="sysname">Name (for a store type: the store type)</label></td>
    <td><input type="text" id="sysname" name="sysname" size="40" value="<c:out value='${sysedit.sysname}' />"></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${sysedit.description}' />"></td></tr>
<tr><td><label for="storetype">Store type (STORE)</label></td>
    <td><select id="storetype" name="storetype">
<c:forEach var="t" items="${storetypes}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq sysedit.storetype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="dbid">Database (CATCHER, STORETYPE)</label></td>
    <td><select id="dbid" name="dbid">
<c:forEach var="t" items="${activedbs}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq sysedit.dbid}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
</c:when>
<c:otherwise>
<tr><td>System type</td><td><c:out value="${sysedit.systype}" /><input type="hidden" name="systype" value="<c:out value='${sysedit.systype}' />"></td></tr>
<tr><td>System ID</td><td><c:out value="${sysedit.sysid}" /><input type="hidden" name="sysid" value="<c:out value='${sysedit.sysid}' />"></td></tr>
<tr><td>Store type</td><td><c:out value="${sysedit.storetype}" /><input type="hidden" name="storetype" value="<c:out value='${sysedit.storetype}' />"></td></tr>
<c:choose>
<c:when test="${sysedit.systype eq 'STORETYPE'}">
<input type="hidden" name="sysname" value="<c:out value='${sysedit.sysname}' />">
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${sysedit.description}' />"></td></tr>
</c:when>
<c:otherwise>
<tr><td><label for="sysname">Name</label></td>
    <td><input type="text" id="sysname" name="sysname" size="40" value="<c:out value='${sysedit.sysname}' />"></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${sysedit.description}' />"></td></tr>
<tr><td><label for="url">URL</label></td>
    <td><input type="text" id="url" name="url" size="60" value="<c:out value='${sysedit.url}' />"></td></tr>
<tr><td><label for="appname">Application name</label></td>
    <td><input type="text" id="appname" name="appname" size="40" value="<c:out value='${sysedit.appname}' />"></td></tr>
</c:otherwise>
</c:choose>
</c:otherwise>
</c:choose>
</table>
<p>
<button type="submit">${ident.ws.wsave} Save</button>
<button type="submit" formaction="${ctx}/config/system/addedit/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
