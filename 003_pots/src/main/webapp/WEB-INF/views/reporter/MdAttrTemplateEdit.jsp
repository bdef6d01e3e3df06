<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdateditstart. Model: atef (AttrTemplateEditForm), action ("new"|"edit"), webid ([Back]), ident, currentpage, logg.
     POST /reporter/mdateditinput/{ok|cancel|editatattr}; editatattr opens reporter/AttrEdit for the template's attributes. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdateditinput/ok">
<table>
<tr><td><label for="id">Template</label></td>
    <td><c:choose><c:when test="${action eq 'new'}"><input type="text" id="id" name="id" value="<c:out value='${atef.id}' />"></c:when>
        <c:otherwise><c:out value="${atef.id}" /><input type="hidden" name="id" value="<c:out value='${atef.id}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="description">Description</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<c:out value='${atef.description}' />"></td></tr>
</table>
<p><button type="submit" formaction="${ctx}/reporter/mdateditinput/editatattr">Edit attributes</button></p>
<p><button type="submit" formaction="${ctx}/reporter/mdateditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/mdateditinput/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
