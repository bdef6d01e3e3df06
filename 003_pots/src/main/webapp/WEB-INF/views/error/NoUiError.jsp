<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- GET /errornoui (wrong system type for the page) and GET /pagenotfound: no model. --%>
<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="UTF-8">
<title>Page not available</title>
</head>
<body>
<h1>Page not available</h1>
<p>The requested page does not exist or is not available on this system.</p>
<p><a href="${pageContext.request.contextPath}/">Start page</a></p>
</body>
</html>
