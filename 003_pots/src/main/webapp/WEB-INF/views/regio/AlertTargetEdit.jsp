<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regioalert/targeteditstart. Model: at (AlertTarget: name, description), action ("new"|"edit"),
     webid (navi: Back -> /regioalert/targeteditinput/getcancel), ident, currentpage, logg.
     POST /regioalert/targeteditinput/ok (check and save) or /regioalert/targeteditinput/cancel. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regioalert/targeteditinput/ok">
<table>
<tr><td><label for="name">Name</label></td>
    <td><c:choose><c:when test="${action eq 'edit'}"><c:out value="${at.name}" /><input type="hidden" name="name" value="<c:out value='${at.name}' />"></c:when>
    <c:otherwise><input type="text" id="name" name="name" value="<c:out value='${at.name}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${at.description}' />"></td></tr>
</table>
<p>
<button type="submit" formaction="${ctx}/regioalert/targeteditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/regioalert/targeteditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body></html>
