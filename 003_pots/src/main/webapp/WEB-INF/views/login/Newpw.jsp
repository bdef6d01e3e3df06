<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /newpw. Model: webid ([Back] navi item to /login), ident, newpwform (LoginChangePasswordForm), currentpage, logg.
     POST /newpw/ok (check and save the new password) or /newpw/cancel (home page). Passwords are not sent back. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/newpw/ok">
<table>
<tr><td><label for="oldpassword">Old password</label></td>
    <td><input type="password" id="oldpassword" name="oldpassword" autocomplete="current-password" autofocus></td></tr>
<tr><td><label for="newpassword">New password</label></td>
    <td><input type="password" id="newpassword" name="newpassword" autocomplete="new-password"></td></tr>
<tr><td><label for="newpassword2">New password (repeat)</label></td>
    <td><input type="password" id="newpassword2" name="newpassword2" autocomplete="new-password"></td></tr>
</table>
<p>
<button type="submit">${ident.ws.wok} OK</button>
<button type="submit" formaction="${ctx}/newpw/cancel">${ident.ws.wcancel} Cancel</button>
</p>
</form>
</body>
</html>
