<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /regio/pluginliststart (realm CONFIG_PLG). Model: pllist (ArrayList<PluginListForm>), plselform (PluginSelForm),
     webid ([Back], [New] navi items), ident, currentpage, logg.
     Filter: POST /regio/pluginselform/ok. Rows: GET /regio/pluginlist/{edit|copy|delete}/{pluginid}. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/regio/pluginselform/ok">
<table>
<tr><td><label for="pluginid">Plugin ID</label></td>
    <td><input type="text" id="pluginid" name="pluginid" value="<c:out value='${plselform.pluginid}' />"></td></tr>
<tr><td><label for="fqcn">Class name</label></td>
    <td><input type="text" id="fqcn" name="fqcn" size="50" value="<c:out value='${plselform.fqcn}' />"></td></tr>
<tr><td><label for="jar">Jar</label></td>
    <td><input type="text" id="jar" name="jar" size="40" value="<c:out value='${plselform.jar}' />"></td></tr>
</table>
<p><button type="submit">Filter</button></p>
</form>
<table border="1">
<tr><th>Plugin ID</th><th>Class name</th><th>Jar</th><th>Usage</th><th></th></tr>
<c:forEach var="pl" items="${pllist}">
<tr><td><c:out value="${pl.pluginid}" /></td><td><c:out value="${pl.fqcn}" /></td><td><c:out value="${pl.jar}" /></td>
    <td><c:out value="${pl.pluginusage}" /></td>
    <td><c:if test="${pl.actionedit}"><a href="${ctx}/regio/pluginlist/edit/${ident.tourl(pl.pluginid)}" title="Edit">${ident.ws.wedit}</a></c:if>
        <c:if test="${pl.actioncopy}"><a href="${ctx}/regio/pluginlist/copy/${ident.tourl(pl.pluginid)}" title="Copy">${ident.ws.wcopy}</a></c:if>
        <c:if test="${pl.actiondelete}"><a href="${ctx}/regio/pluginlist/delete/${ident.tourl(pl.pluginid)}" title="Delete">${ident.ws.wdelete}</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
