<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /config/renewreg, AnythingElseController.miscRenewRegistration. Model: regform (RegistrationEditForm {regkey}),
     webid (navi Back), ident (current registration in ident.reg), currentpage, logg.
     POST /config/renewreginput/{ok|cancel}: the key is checked (MasterDataAtUtil.getRegInfo) and saved only when valid. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<h2>Current registration</h2>
<table>
<tr><td>Version</td><td><c:choose><c:when test="${ident.reg.trialversion}">Trial version</c:when><c:otherwise>Registered</c:otherwise></c:choose></td></tr>
<tr><td>Key</td><td><c:out value="${ident.reg.regkey}" /></td></tr>
<tr><td>Expiry</td><td><c:out value="${ident.reg.expirytext}" /></td></tr>
<tr><td>Domain</td><td><c:out value="${ident.reg.domain}" /></td></tr>
<tr><td>Servers</td><td><c:out value="${ident.reg.maxservers}" /></td></tr>
<c:if test="${ident.reg.expired or ident.reg.expiredwithingrace}"><tr><td>Expired</td><td>yes, days to lock: <c:out value="${ident.reg.daystolock}" /></td></tr></c:if>
</table>
<h2>New registration key</h2>
<form method="post" action="${ctx}/config/renewreginput/ok">
<p><label for="regkey">Registration key</label>
<input type="text" id="regkey" name="regkey" size="80" value="<c:out value='${regform.regkey}' />"></p>
<p>
<button type="submit">${ident.ws.wsave} Save</button>
<button type="submit" formaction="${ctx}/config/renewreginput/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
