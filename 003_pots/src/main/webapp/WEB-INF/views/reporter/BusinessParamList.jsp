<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/businessparamliststart. Model: buplist (ArrayList<BusinessParamListForm>), bupselform (BusinessParamSelForm),
     webid ([Back], [New] under /regio/businessparamlistnavi/), ident, currentpage, logg. Filter: POST /reporter/businessparamselform/ok.
     Rows: /reporter/businessparamlist/{edit|copy|delete}/{application&key0&key1&key2}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/businessparamselform/ok">
<label for="application">Application</label> <input type="text" id="application" name="application" value="<c:out value='${bupselform.application}' />">
<label for="key0">Key 0</label> <input type="text" id="key0" name="key0" value="<c:out value='${bupselform.key0}' />">
<label for="key1">Key 1</label> <input type="text" id="key1" name="key1" value="<c:out value='${bupselform.key1}' />">
<label for="key2">Key 2</label> <input type="text" id="key2" name="key2" value="<c:out value='${bupselform.key2}' />">
<button type="submit">Filter</button>
</form>
<table>
<tr><th>Application</th><th>Key 0</th><th>Key 1</th><th>Key 2</th><th></th></tr>
<c:forEach var="bp" items="${buplist}">
<c:set var="keys" value="${ident.tourl(bp.application.concat('&').concat(bp.key0).concat('&').concat(bp.key1).concat('&').concat(bp.key2))}" />
<tr><td><c:out value="${bp.application}" /></td><td><c:out value="${bp.key0}" /></td><td><c:out value="${bp.key1}" /></td><td><c:out value="${bp.key2}" /></td>
    <td><c:if test="${bp.actionedit}"><a href="${ctx}/reporter/businessparamlist/edit/${keys}">${ident.ws.wedit} Edit</a></c:if>
        <c:if test="${bp.actioncopy}"><a href="${ctx}/reporter/businessparamlist/copy/${keys}">${ident.ws.wcopy} Copy</a></c:if>
        <c:if test="${bp.actiondelete}"><a href="${ctx}/reporter/businessparamlist/delete/${keys}">${ident.ws.wdelete} Delete</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
