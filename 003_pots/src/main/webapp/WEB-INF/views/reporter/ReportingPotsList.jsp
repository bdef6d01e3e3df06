<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reportingpot/startpotlist. Model: repphead (ReportingListHeader: h00..h29, maxcol), repplist (ReportingListItem: c00..c29,
     id, storetype), reppreturn (the [Back] target: /reportingpot/startselect or /reportingball/showdetails), webid, ident, currentpage.
     Row link: /reportingpot/evalpotlist/{enc(storetype)}/{enc(id)} -> /reportingpot/showdetails. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:if test="${empty repplist}"><p>No entries found.</p></c:if>
<table border="1">
<tr><th></th><c:forEach var="i" begin="0" end="${repphead.maxcol - 1}"><th><c:out value='${repphead[(i lt 10 ? "h0" : "h") += i]}' /></th></c:forEach></tr>
<c:forEach var="item" items="${repplist}">
<tr><td><a href="${ctx}/reportingpot/evalpotlist/${ident.tourl(item.storetype)}/${ident.tourl(item.id)}">${ident.ws.wdisplay}</a></td><c:forEach var="i" begin="0" end="${repphead.maxcol - 1}"><td><c:out value='${item[(i lt 10 ? "c0" : "c") += i]}' /></td></c:forEach></tr>
</c:forEach>
</table>
</body>
</html>
