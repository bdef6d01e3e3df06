<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /login. Model: webid (error = previous login error), ident, loginform (LoginForm), currentpage.
     POST /login/ok (log in) or /login/newpw (log in, then change the password). --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/login/ok">
<table>
<tr><td><label for="username">User name</label></td>
    <td><input type="text" id="username" name="username" value="<c:out value='${loginform.username}' />" autofocus></td></tr>
<tr><td><label for="password">Password</label></td>
    <td><input type="password" id="password" name="password"></td></tr>
</table>
<p>
<button type="submit">Log in</button>
<button type="submit" formaction="${ctx}/login/newpw">Log in and change password</button>
</p>
</form>
</body>
</html>
