<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regioalert/servermaileditstart. Model: asmf (AlertServerMailEditForm), charsets (TreeMap), action ("newmail"|"edit"|"new"),
     webid (navi: Back -> /regioalert/servermaileditinput/getcancel), ident, currentpage, logg.
     POST /regioalert/servermaileditinput/ok (check, save, send the registration-event mail) or /regioalert/servermaileditinput/cancel.
     The mail server speaks SMTPS (SSL on connect) with user and password. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regioalert/servermaileditinput/ok">
<table>
<tr><td><label for="name">Name</label></td>
    <td><c:choose><c:when test="${action eq 'edit'}"><c:out value="${asmf.name}" /><input type="hidden" name="name" value="<c:out value='${asmf.name}' />"></c:when>
    <c:otherwise><input type="text" id="name" name="name" value="<c:out value='${asmf.name}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${asmf.description}' />"></td></tr>
<tr><td><label for="hostname">Host</label></td>
    <td><input type="text" id="hostname" name="hostname" size="40" value="<c:out value='${asmf.hostname}' />"></td></tr>
<tr><td><label for="port">Port (SMTPS)</label></td>
    <td><input type="text" id="port" name="port" value="<c:out value='${asmf.port}' />"></td></tr>
<tr><td><label for="user">User</label></td>
    <td><input type="text" id="user" name="user" value="<c:out value='${asmf.user}' />"></td></tr>
<tr><td><label for="password">Password</label></td>
    <td><input type="password" id="password" name="password" autocomplete="new-password" value="<c:out value='${asmf.password}' />"></td></tr>
<tr><td><label for="sender">Sender</label></td>
    <td><input type="text" id="sender" name="sender" size="40" value="<c:out value='${asmf.sender}' />"></td></tr>
<tr><td><label for="subject">Default subject</label></td>
    <td><input type="text" id="subject" name="subject" size="60" value="<c:out value='${asmf.subject}' />"></td></tr>
<tr><td><label for="charset">Charset</label></td>
    <td><select id="charset" name="charset">
<c:forEach var="cs" items="${charsets}">
        <option value="<c:out value='${cs.key}' />"<c:if test="${cs.key eq asmf.charset or (empty asmf.charset and cs.key eq 'UTF-8')}"> selected</c:if>><c:out value="${cs.value}" /></option>
</c:forEach>
    </select></td></tr>
</table>
<p>
<button type="submit" formaction="${ctx}/regioalert/servermaileditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/regioalert/servermaileditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body></html>
