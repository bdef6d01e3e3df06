<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdpteditstart. Model: ptef (PotTypeEditForm), action ("new"|"edit"), webid ([Back]), ident, currentpage, logg.
     POST /reporter/mdpteditinput/{ok|cancel|editfixed|editflexi}; editfixed/editflexi open reporter/AttrEdit and come back here. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdpteditinput/ok">
<input type="hidden" name="id" value="<c:out value='${ptef.id}' />">
<table>
<tr><td><label for="type">Pot type</label></td>
    <td><c:choose><c:when test="${action eq 'new'}"><input type="text" id="type" name="type" value="<c:out value='${ptef.type}' />"></c:when>
        <c:otherwise><c:out value="${ptef.type}" /><input type="hidden" name="type" value="<c:out value='${ptef.type}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${ptef.description}' />"></td></tr>
<tr><td><label for="matchkey0">Match key 0</label></td><td><input type="text" id="matchkey0" name="matchkey0" value="<c:out value='${ptef.matchkey0}' />"></td></tr>
<tr><td><label for="matchkey1">Match key 1</label></td><td><input type="text" id="matchkey1" name="matchkey1" value="<c:out value='${ptef.matchkey1}' />"></td></tr>
<tr><td><label for="matchkey2">Match key 2</label></td><td><input type="text" id="matchkey2" name="matchkey2" value="<c:out value='${ptef.matchkey2}' />"></td></tr>
<tr><td><label for="matchkey3">Match key 3</label></td><td><input type="text" id="matchkey3" name="matchkey3" value="<c:out value='${ptef.matchkey3}' />"></td></tr>
<tr><td><label for="matchkey4">Match key 4</label></td><td><input type="text" id="matchkey4" name="matchkey4" value="<c:out value='${ptef.matchkey4}' />"></td></tr>
</table>
<p><button type="submit" formaction="${ctx}/reporter/mdpteditinput/editfixed">Edit fixed attributes</button>
<button type="submit" formaction="${ctx}/reporter/mdpteditinput/editflexi">Edit flexible attributes</button></p>
<p><button type="submit" formaction="${ctx}/reporter/mdpteditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/mdpteditinput/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
