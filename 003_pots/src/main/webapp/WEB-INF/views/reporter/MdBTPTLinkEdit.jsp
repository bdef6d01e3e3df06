<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/mdbpeditstart. Model: bpef (BTPTLinkEditForm), bpbts (ball type -> label), bppts (pot type -> label), action ("new"),
     webid ([Back]), ident, currentpage, logg. POST /reporter/mdbpeditinput/{ok|cancel}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/mdbpeditinput/ok">
<table>
<tr><td><label for="balltype">Ball type</label></td>
    <td><select id="balltype" name="balltype"><option value=""></option>
<c:forEach var="t" items="${bpbts}"><option value="<c:out value='${t.key}' />"<c:if test="${t.key eq bpef.balltype}"> selected</c:if>><c:out value="${t.value}" /></option></c:forEach>
    </select></td></tr>
<tr><td><label for="pottype">Pot type</label></td>
    <td><select id="pottype" name="pottype"><option value=""></option>
<c:forEach var="t" items="${bppts}"><option value="<c:out value='${t.key}' />"<c:if test="${t.key eq bpef.pottype}"> selected</c:if>><c:out value="${t.value}" /></option></c:forEach>
    </select></td></tr>
</table>
<p><button type="submit" formaction="${ctx}/reporter/mdbpeditinput/ok">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/reporter/mdbpeditinput/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
