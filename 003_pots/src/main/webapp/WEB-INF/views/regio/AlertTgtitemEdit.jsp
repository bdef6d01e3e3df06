<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regioalert/tgtitemeditstart. Model: ati (AlertTgtItem: name = target, itemname, aitype, value), aitypes (TreeMap MAIL, TARGET),
     targets (TreeMap target name -> "name description"), action ("new"|"edit"),
     webid (navi: Back -> /regioalert/tgtitemeditinput/getcancel), ident, currentpage, logg.
     POST /regioalert/tgtitemeditinput/ok (check and save) or /regioalert/tgtitemeditinput/cancel.
     Value: a mail address (MAIL) or the name of another target (TARGET). --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regioalert/tgtitemeditinput/ok">
<table>
<tr><td><label for="name">Target</label></td>
    <td><c:choose><c:when test="${action eq 'edit'}"><c:out value="${ati.name}" /><input type="hidden" name="name" value="<c:out value='${ati.name}' />"></c:when>
    <c:otherwise><select id="name" name="name">
<c:forEach var="t" items="${targets}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq ati.name}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></c:otherwise></c:choose></td></tr>
<tr><td><label for="itemname">Item name</label></td>
    <td><c:choose><c:when test="${action eq 'edit'}"><c:out value="${ati.itemname}" /><input type="hidden" name="itemname" value="<c:out value='${ati.itemname}' />"></c:when>
    <c:otherwise><input type="text" id="itemname" name="itemname" value="<c:out value='${ati.itemname}' />"></c:otherwise></c:choose></td></tr>
<tr><td><label for="aitype">Type</label></td>
    <td><select id="aitype" name="aitype">
<c:forEach var="t" items="${aitypes}">
        <option value="<c:out value='${t.key}' />"<c:if test="${t.key eq ati.aitype}"> selected</c:if>><c:out value="${t.value}" /></option>
</c:forEach>
    </select></td></tr>
<tr><td><label for="value">Value</label></td>
    <td><input type="text" id="value" name="value" size="60" value="<c:out value='${ati.value}' />"></td></tr>
</table>
<p>
<button type="submit" formaction="${ctx}/regioalert/tgtitemeditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/regioalert/tgtitemeditinput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body></html>
