<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/businessparameditstart. Model: bupef (BusinessParamEditForm), action ("new"|"edit"|"copy"), webid ([Back]), ident,
     currentpage, logg. POST /reporter/businessparameditinput/{ok|cancel}. On "edit" the keys stay as they are. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/businessparameditinput/ok">
<table>
<c:choose>
<c:when test="${action eq 'edit'}">
<tr><td>Application</td><td><c:out value="${bupef.application}" /><input type="hidden" name="application" value="<c:out value='${bupef.application}' />"></td></tr>
<tr><td>Key 0</td><td><c:out value="${bupef.key0}" /><input type="hidden" name="key0" value="<c:out value='${bupef.key0}' />"></td></tr>
<tr><td>Key 1</td><td><c:out value="${bupef.key1}" /><input type="hidden" name="key1" value="<c:out value='${bupef.key1}' />"></td></tr>
<tr><td>Key 2</td><td><c:out value="${bupef.key2}" /><input type="hidden" name="key2" value="<c:out value='${bupef.key2}' />"></td></tr>
</c:when>
<c:otherwise>
<tr><td><label for="application">Application</label></td><td><input type="text" id="application" name="application" size="40" value="<c:out value='${bupef.application}' />"></td></tr>
<tr><td><label for="key0">Key 0</label></td><td><input type="text" id="key0" name="key0" value="<c:out value='${bupef.key0}' />"></td></tr>
<tr><td><label for="key1">Key 1</label></td><td><input type="text" id="key1" name="key1" value="<c:out value='${bupef.key1}' />"></td></tr>
<tr><td><label for="key2">Key 2</label></td><td><input type="text" id="key2" name="key2" value="<c:out value='${bupef.key2}' />"></td></tr>
</c:otherwise>
</c:choose>
<tr><td><label for="value">Value</label></td><td><input type="text" id="value" name="value" size="60" value="<c:out value='${bupef.value}' />"></td></tr>
<tr><td><label for="value2">Value 2</label></td><td><input type="text" id="value2" name="value2" size="60" value="<c:out value='${bupef.value2}' />"></td></tr>
<tr><td><label for="value3">Value 3</label></td><td><input type="text" id="value3" name="value3" size="60" value="<c:out value='${bupef.value3}' />"></td></tr>
<tr><td><label for="value4">Value 4</label></td><td><input type="text" id="value4" name="value4" size="60" value="<c:out value='${bupef.value4}' />"></td></tr>
<tr><td><label for="value5">Value 5</label></td><td><input type="text" id="value5" name="value5" size="60" value="<c:out value='${bupef.value5}' />"></td></tr>
</table>
<p><button type="submit" formaction="${ctx}/reporter/businessparameditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/businessparameditinput/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
