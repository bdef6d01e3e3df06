<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reportingball/startballlist. Model: repbhead (ReportingListHeader: h00..h29, maxcol), repblist (ReportingListItem: c00..c29,
     id, storetype), repbreturn (the [Back] target: /reportingball/startselect or /reportingpot/showdetails), webid, ident, currentpage.
     Row link: /reportingball/evalballlist/{enc(storetype)}/{enc(id)} -> /reportingball/showdetails. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<c:if test="${empty repblist}"><p>No entries found.</p></c:if>
<table border="1">
<tr><th></th><c:forEach var="i" begin="0" end="${repbhead.maxcol - 1}"><th><c:out value='${repbhead[(i lt 10 ? "h0" : "h") += i]}' /></th></c:forEach></tr>
<c:forEach var="item" items="${repblist}">
<tr><td><a href="${ctx}/reportingball/evalballlist/${ident.tourl(item.storetype)}/${ident.tourl(item.id)}">${ident.ws.wdisplay}</a></td><c:forEach var="i" begin="0" end="${repbhead.maxcol - 1}"><td><c:out value='${item[(i lt 10 ? "c0" : "c") += i]}' /></td></c:forEach></tr>
</c:forEach>
</table>
</body>
</html>
