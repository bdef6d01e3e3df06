<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/restore (realm MISC). Model: aullist (AuditLogSelList, only deletions the user may restore), aulselform (AuditLogSelForm),
     otlist (TreeMap object type -> label), aulchuser (false without the config right: the user is fixed to oneself),
     webid ([Back] to the home page), ident, currentpage, logg.
     Filter: POST /regio/ok/restoreselform. Restore: POST /regio/restore/restoreselform with sellist[i].selected and the keys of each row.
     The first filter is object type "None": choose "All" or a type. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regio/ok/restoreselform">
<table>
<tr><td><label for="objecttype">Object type</label></td>
    <td><select id="objecttype" name="objecttype">
<c:forEach var="t" items="${otlist}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq aulselform.objecttype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="username">User</label></td>
    <td><c:choose><c:when test="${aulchuser}"><input type="text" id="username" name="username" value="<c:out value='${aulselform.username}' />"></c:when>
    <c:otherwise><c:out value="${aulselform.username}" /><input type="hidden" name="username" value="<c:out value='${aulselform.username}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="from">From</label></td>
    <td><input type="text" id="from" name="from" value="<c:out value='${aulselform.from}' />"></td></tr>
<tr><td><label for="to">To</label></td>
    <td><input type="text" id="to" name="to" value="<c:out value='${aulselform.to}' />"></td></tr>
<tr><td><label for="key0">Key 0</label></td>
    <td><input type="text" id="key0" name="key0" value="<c:out value='${aulselform.key0}' />"></td></tr>
<tr><td><label for="key1">Key 1</label></td>
    <td><input type="text" id="key1" name="key1" value="<c:out value='${aulselform.key1}' />"></td></tr>
<tr><td><label for="key2">Key 2</label></td>
    <td><input type="text" id="key2" name="key2" value="<c:out value='${aulselform.key2}' />"></td></tr>
<tr><td><label for="key3">Key 3</label></td>
    <td><input type="text" id="key3" name="key3" value="<c:out value='${aulselform.key3}' />"></td></tr>
<tr><td><label for="key4">Key 4</label></td>
    <td><input type="text" id="key4" name="key4" value="<c:out value='${aulselform.key4}' />"></td></tr>
</table>
<p><button type="submit">${ident.ws.wrefresh} Filter</button></p>
</form>
<form method="post" action="${ctx}/regio/restore/restoreselform">
<table border="1">
<tr><th>Restore</th><th>Deleted at</th><th>Object type</th><th>Deleted by</th><th>Key 0</th><th>Key 1</th><th>Key 2</th><th>Key 3</th><th>Key 4</th></tr>
<c:forEach var="a" items="${aullist.sellist}" varStatus="s">
<tr><td><input type="checkbox" name="sellist[${s.index}].selected" value="true">
        <input type="hidden" name="sellist[${s.index}].objecttype" value="<c:out value='${a.objecttype}' />">
        <input type="hidden" name="sellist[${s.index}].key0" value="<c:out value='${a.key0}' />">
        <input type="hidden" name="sellist[${s.index}].key1" value="<c:out value='${a.key1}' />">
        <input type="hidden" name="sellist[${s.index}].key2" value="<c:out value='${a.key2}' />">
        <input type="hidden" name="sellist[${s.index}].key3" value="<c:out value='${a.key3}' />">
        <input type="hidden" name="sellist[${s.index}].key4" value="<c:out value='${a.key4}' />"></td>
    <td><c:out value="${a.timestamp}" /></td><td><c:out value="${a.objecttype}" /></td><td><c:out value="${a.username}" /></td>
    <td><c:out value="${a.key0}" /></td><td><c:out value="${a.key1}" /></td><td><c:out value="${a.key2}" /></td><td><c:out value="${a.key3}" /></td><td><c:out value="${a.key4}" /></td></tr>
</c:forEach>
</table>
<p><button type="submit">${ident.ws.wundo} Restore the selected</button></p>
</form>
</body>
</html>
