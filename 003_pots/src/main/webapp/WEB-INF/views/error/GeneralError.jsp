<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- GET /error: no model. --%>
<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="UTF-8">
<title>Error</title>
</head>
<body>
<h1>Error</h1>
<p>An error occurred while processing the request.</p>
<p><a href="${pageContext.request.contextPath}/">Start page</a></p>
</body>
</html>
