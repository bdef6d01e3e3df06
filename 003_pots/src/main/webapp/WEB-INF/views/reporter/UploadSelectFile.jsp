<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/uploadselfile. Model: webid ([Back]), ident, currentpage, logg.
     POST (multipart) /reporter/uploadselfile/ok with the file "file" (a JSON file from the download) → /reporter/uploadseldatastart;
     /reporter/uploadselfile/cancel goes back. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/uploadselfile/ok" enctype="multipart/form-data">
<p><label for="file">Master data file (JSON)</label> <input type="file" id="file" name="file" accept=".json,application/json,text/plain"></p>
<p><button type="submit" formaction="${ctx}/reporter/uploadselfile/ok">${ident.ws.wupload} Upload</button>
<button type="submit" formaction="${ctx}/reporter/uploadselfile/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
