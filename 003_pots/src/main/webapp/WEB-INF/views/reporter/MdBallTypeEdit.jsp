<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdbteditstart. Model: btef (BallTypeEditForm), action ("new"|"edit"), webid ([Back]), ident, currentpage, logg.
     POST /reporter/mdbteditinput/{ok|cancel|editbtattr}; editbtattr opens reporter/AttrEdit and comes back here. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdbteditinput/ok">
<input type="hidden" name="id" value="<c:out value='${btef.id}' />">
<table>
<tr><td><label for="type">Ball type</label></td>
    <td><c:choose><c:when test="${action eq 'new'}"><input type="text" id="type" name="type" value="<c:out value='${btef.type}' />"></c:when>
        <c:otherwise><c:out value="${btef.type}" /><input type="hidden" name="type" value="<c:out value='${btef.type}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${btef.description}' />"></td></tr>
<tr><td><label for="matchkey">Match key</label></td><td><input type="text" id="matchkey" name="matchkey" value="<c:out value='${btef.matchkey}' />"></td></tr>
</table>
<p><button type="submit" formaction="${ctx}/reporter/mdbteditinput/editbtattr">Edit attributes</button></p>
<p><button type="submit" formaction="${ctx}/reporter/mdbteditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/mdbteditinput/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
