<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporterhome/masterdata. Model: webid ([Back] navi item), ident, systype, currentpage. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<ul>
<c:if test="${webid.authPotType}"><li><a href="${ctx}/reporter/mdptliststart">Pot Types</a></li></c:if>
<c:if test="${webid.authBallType}"><li><a href="${ctx}/reporter/mdbtliststart">Ball Types</a></li></c:if>
<c:if test="${webid.authAttr}"><li><a href="${ctx}/reporter/mdatliststart">Attribute Templates</a></li></c:if>
<c:if test="${webid.authBtptlink}"><li><a href="${ctx}/reporter/mdbpliststart">Ball Type - Pot Type Links</a></li></c:if>
<c:if test="${webid.authPtstlink}"><li><a href="${ctx}/reporter/mdpsliststart">Pot Type - Store Type Links</a></li></c:if>
<c:if test="${webid.authRule}"><li><a href="${ctx}/reporter/rulemainliststart">Rules</a></li></c:if>
<c:if test="${webid.authPotType}"><li><a href="${ctx}/reporter/businessparamliststart">Business Parameters</a></li></c:if>
<c:if test="${webid.authReporter}"><li><a href="${ctx}/reporter/download">Download Master Data</a></li></c:if>
<c:if test="${webid.authReporter}"><li><a href="${ctx}/reporter/uploadselfile">Upload Master Data</a></li></c:if>
</ul>
</body>
</html>
