<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/dblist, ConfigDbController.configDbList. Model: dbl (ArrayList<DatabaseListForm>), webid (navi Back, New), ident, currentpage.
     Row links /config/dblist/rowaction/{edit|delete|activate|inactivate|initialize|settocentral|maintain}/{dbid}, one per true flag;
     "maintain" has no flag: ConfigDbController sets the DatabaseMaintenanceForm for /config/maintaindatabase; offered on every row. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:set var="ra" value="${ctx}/config/dblist/rowaction" />
<table border="1">
<tr><th>Database</th><th>Type</th><th>Description</th><th>Status</th><th>Central</th><th>Online</th><th>Catchers</th><th>Store types</th><th>Actions</th></tr>
<c:forEach var="d" items="${dbl}">
<c:set var="id" value="${ident.tourl(d.dbid)}" />
<tr><td><c:out value="${d.dbid}" /></td><td><c:out value="${d.dbtype}" /></td><td><c:out value="${d.description}" /></td>
<td><c:out value="${d.dbstatus}" /></td><td>${d.central ? 'yes' : ''}</td><td>${d.online ? ident.ws.wlampgreen : ident.ws.wlampred}</td>
<td>${d.ncatchers}</td><td>${d.nstoretypes}</td><td>
<c:if test="${d.actionedit}"><a href="${ra}/edit/${id}">${ident.ws.wedit} edit</a></c:if>
<c:if test="${d.actiondelete}"><a href="${ra}/delete/${id}">${ident.ws.wdelete} delete</a></c:if>
<c:if test="${d.actionactivate}"><a href="${ra}/activate/${id}">activate</a></c:if>
<c:if test="${d.actioninactivate}"><a href="${ra}/inactivate/${id}">inactivate</a></c:if>
<c:if test="${d.actioninitialize}"><a href="${ra}/initialize/${id}">${ident.ws.winitdb} initialize</a></c:if>
<c:if test="${d.actionsettocentral}"><a href="${ra}/settocentral/${id}">set to central</a></c:if>
<a href="${ra}/maintain/${id}">maintain</a>
</td></tr>
</c:forEach>
</table>
</body>
</html>
