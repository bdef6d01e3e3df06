<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="t" tagdir="/WEB-INF/tags" %>
<%-- GET /reporter/attreditstart. Model: ajsp (AttrJsp tree), ajctrl (AttrJspControl), ajform (AttrJspForm), ajtemplates (id -> label),
     info, webid ([OK], [Cancel], [Undo]), ident, currentpage, logg.
     Tree: /reporter/attredittree/{id|ROOT}/{goto|openclose}. Form on the current node (ajctrl.location, "" = root):
     POST /reporter/attreditform/{ok|newsub|newsame|instemp|delete|delsub}. Values are edited only when ajctrl.novalues is false. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<p><c:out value="${ajctrl.objecttype}" /> <strong><c:out value="${ajctrl.objectname}" /></strong>: <c:out value="${ajctrl.attrtype}" /></p>
<c:if test="${not empty info}"><p><c:out value="${info}" /></p></c:if>
<ul><li><a href="${ctx}/reporter/attredittree/ROOT/goto"><c:choose><c:when test="${empty ajctrl.location}"><strong>(root)</strong></c:when><c:otherwise>(root)</c:otherwise></c:choose></a>
<t:attrnode node="${ajsp}" /></li></ul>
<hr>
<form method="post" action="${ctx}/reporter/attreditform/ok">
<c:choose>
<c:when test="${empty ajctrl.location}">
<p>Current node: (root)</p>
</c:when>
<c:otherwise>
<p>Current node: <c:out value="${ajctrl.location}" /></p>
<table>
<tr><td><label for="name">Name</label></td><td><input type="text" id="name" name="name" value="<c:out value='${ajform.name}' />"></td></tr>
<c:if test="${not ajctrl.novalues}">
<tr><td><label for="value">Value</label></td><td><input type="text" id="value" name="value" size="60" value="<c:out value='${ajform.value}' />"></td></tr>
</c:if>
</table>
<p><button type="submit" formaction="${ctx}/reporter/attreditform/ok">${ident.ws.wok} Set</button>
<button type="submit" formaction="${ctx}/reporter/attreditform/newsame">${ident.ws.wadd} New node on this level</button>
<button type="submit" formaction="${ctx}/reporter/attreditform/delete">${ident.ws.wdelete} Delete node</button></p>
</c:otherwise>
</c:choose>
<p><button type="submit" formaction="${ctx}/reporter/attreditform/newsub">${ident.ws.winsertbelow} New sub-node</button>
<button type="submit" formaction="${ctx}/reporter/attreditform/delsub">${ident.ws.wdelete} Delete sub-nodes</button></p>
<c:if test="${not ajform.notemplate}">
<p><label for="template">Template</label> <select id="template" name="template">
<c:forEach var="t" items="${ajtemplates}"><option value="<c:out value='${t.key}' />"><c:out value="${t.value}" /></option></c:forEach>
</select> <button type="submit" formaction="${ctx}/reporter/attreditform/instemp">Insert template</button></p>
</c:if>
</form>
</body>
</html>
