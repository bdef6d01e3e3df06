<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdpseditstart. Model: psef (PTSTLinkEditForm), pspts (pot type -> label), pssts (store type -> label), action ("new"),
     webid ([Back]), ident, currentpage, logg. POST /reporter/mdpseditinput/{ok|cancel}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdpseditinput/ok">
<table>
<tr><td><label for="pottype">Pot type</label></td>
    <td><select id="pottype" name="pottype"><option value=""></option>
<c:forEach var="t" items="${pspts}"><option value="<c:out value='${t.key}' />"<c:if test="${t.key eq psef.pottype}"> selected</c:if>><c:out value="${t.value}" /></option></c:forEach>
    </select></td></tr>
<tr><td><label for="storetype">Store type</label></td>
    <td><select id="storetype" name="storetype"><option value=""></option>
<c:forEach var="t" items="${pssts}"><option value="<c:out value='${t.key}' />"<c:if test="${t.key eq psef.storetype}"> selected</c:if>><c:out value="${t.value}" /></option></c:forEach>
    </select></td></tr>
</table>
<p><button type="submit" formaction="${ctx}/reporter/mdpseditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/mdpseditinput/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
