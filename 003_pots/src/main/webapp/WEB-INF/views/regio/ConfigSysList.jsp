<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/system/list (CONFIG_SYS) and /config/system/pauseresume (CONFIG_PRS), ConfigSysListController.configSysList.
     Model: decision ("list"|"pauseresume"), syslist (ConfigSysList: thissystem, catchers, storetypes{storetype, stores}, reporters;
     on a BUNCH only thissystem), systype, webid, ident, currentpage.
     Row links: /config/system/rowaction/{edit|delete|pause|resume}/{systype}/{id}; ConfigSysUtil.deleteSystem takes
     "SYSTEM" for a catcher, store or reporter and "STORETYPE" for a store type. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:set var="ra" value="${ctx}/config/system/rowaction" />
<%-- The controller offers [New] only on a REGIO, and on a BUNCH the list holds only this system; the add form itself works on a BUNCH too. --%>
<c:if test="${decision eq 'list' and systype eq 'BUNCH'}"><p><a href="${ctx}/config/system/new">${ident.ws.wnew} New system</a></p></c:if>
<table border="1">
<tr><th>Type</th><th>Name</th><th>ID</th><th>Description</th><th>Store type</th><th>Status</th><th>Actions</th></tr>
<c:set var="l" value="${syslist.thissystem}" />
<tr><td><c:out value="${systype}" /> (this system)</td><td><c:out value="${l.sysname}" /></td><td><c:out value="${l.sysid}" /></td>
<td><c:out value="${l.description}" /></td><td><c:out value="${l.storetype}" /></td><td><c:out value="${l.sysstatus}" /></td><td>
<c:if test="${decision eq 'list' and l.canedit}"><a href="${ra}/edit/${ident.tourl(systype)}/${ident.tourl(l.sysid)}" title="Edit">${ident.ws.wedit}</a></c:if>
<c:if test="${decision eq 'pauseresume' and l.canpause}"><a href="${ra}/pause/${ident.tourl(systype)}/${ident.tourl(l.sysid)}" title="Pause">${ident.ws.wpause}</a></c:if>
<c:if test="${decision eq 'pauseresume' and l.canresume}"><a href="${ra}/resume/${ident.tourl(systype)}/${ident.tourl(l.sysid)}" title="Resume">${ident.ws.wresume}</a></c:if>
</td></tr>
<c:forEach var="l" items="${syslist.catchers}">
<tr><td>CATCHER</td><td><c:out value="${l.sysname}" /></td><td><c:out value="${l.sysid}" /></td>
<td><c:out value="${l.description}" /></td><td></td><td><c:out value="${l.sysstatus}" /></td><td>
<c:if test="${decision eq 'list' and l.canedit}"><a href="${ra}/edit/CATCHER/${ident.tourl(l.sysid)}" title="Edit">${ident.ws.wedit}</a></c:if>
<c:if test="${decision eq 'list' and l.candelete}"><a href="${ra}/delete/SYSTEM/${ident.tourl(l.sysid)}" title="Delete">${ident.ws.wdelete}</a></c:if>
<c:if test="${decision eq 'pauseresume' and l.canpause}"><a href="${ra}/pause/CATCHER/${ident.tourl(l.sysid)}" title="Pause">${ident.ws.wpause}</a></c:if>
<c:if test="${decision eq 'pauseresume' and l.canresume}"><a href="${ra}/resume/CATCHER/${ident.tourl(l.sysid)}" title="Resume">${ident.ws.wresume}</a></c:if>
</td></tr>
</c:forEach>
<c:forEach var="st" items="${syslist.storetypes}">
<c:set var="l" value="${st.storetype}" />
<tr><td>STORETYPE</td><td><c:out value="${l.storetype}" /></td><td></td>
<td><c:out value="${l.description}" /></td><td><c:out value="${l.storetype}" /></td><td><c:out value="${l.sysstatus}" /></td><td>
<c:if test="${decision eq 'list' and l.canedit}"><a href="${ra}/edit/STORETYPE/${ident.tourl(l.storetype)}" title="Edit">${ident.ws.wedit}</a></c:if>
<c:if test="${decision eq 'list' and l.candelete}"><a href="${ra}/delete/STORETYPE/${ident.tourl(l.storetype)}" title="Delete">${ident.ws.wdelete}</a></c:if>
<c:if test="${decision eq 'pauseresume' and l.canpause}"><a href="${ra}/pause/STORETYPE/${ident.tourl(l.storetype)}" title="Pause">${ident.ws.wpause}</a></c:if>
<c:if test="${decision eq 'pauseresume' and l.canresume}"><a href="${ra}/resume/STORETYPE/${ident.tourl(l.storetype)}" title="Resume">${ident.ws.wresume}</a></c:if>
</td></tr>
<c:forEach var="l" items="${st.stores}">
<tr><td>STORE</td><td><c:out value="${l.sysname}" /></td><td><c:out value="${l.sysid}" /></td>
<td><c:out value="${l.description}" /></td><td><c:out value="${l.storetype}" /></td><td><c:out value="${l.sysstatus}" /></td><td>
<c:if test="${decision eq 'list' and l.canedit}"><a href="${ra}/edit/STORE/${ident.tourl(l.sysid)}" title="Edit">${ident.ws.wedit}</a></c:if>
<c:if test="${decision eq 'list' and l.candelete}"><a href="${ra}/delete/SYSTEM/${ident.tourl(l.sysid)}" title="Delete">${ident.ws.wdelete}</a></c:if>
</td></tr>
</c:forEach>
</c:forEach>
<c:forEach var="l" items="${syslist.reporters}">
<tr><td>REPORTER</td><td><c:out value="${l.sysname}" /></td><td><c:out value="${l.sysid}" /></td>
<td><c:out value="${l.description}" /></td><td></td><td><c:out value="${l.sysstatus}" /></td><td>
<c:if test="${decision eq 'list' and l.canedit}"><a href="${ra}/edit/REPORTER/${ident.tourl(l.sysid)}" title="Edit">${ident.ws.wedit}</a></c:if>
<c:if test="${decision eq 'list' and l.candelete}"><a href="${ra}/delete/SYSTEM/${ident.tourl(l.sysid)}" title="Delete">${ident.ws.wdelete}</a></c:if>
</td></tr>
</c:forEach>
</table>
</body>
</html>
