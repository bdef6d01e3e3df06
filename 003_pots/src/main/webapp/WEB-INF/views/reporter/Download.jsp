<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/download. Model: dldsf (DownloadSelectForm), webid ([Back]), ident, currentpage, logg.
     POST /reporter/downloadinput/ok answers with the file SYGR-Download.json; /reporter/downloadinput/cancel goes back.
     Each field takes names (patterns, % as wildcard) separated by blanks; an empty field downloads nothing of that kind. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/downloadinput/ok">
<table>
<tr><td><label for="attrtemplatename">Attribute templates</label></td><td><input type="text" id="attrtemplatename" name="attrtemplatename" size="60" value="<c:out value='${dldsf.attrtemplatename}' />"></td></tr>
<tr><td><label for="pottypename">Pot types</label></td><td><input type="text" id="pottypename" name="pottypename" size="60" value="<c:out value='${dldsf.pottypename}' />"></td></tr>
<tr><td><label for="ptstpottypename">Pot type - store type links (pot types)</label></td><td><input type="text" id="ptstpottypename" name="ptstpottypename" size="60" value="<c:out value='${dldsf.ptstpottypename}' />"></td></tr>
<tr><td><label for="balltypename">Ball types</label></td><td><input type="text" id="balltypename" name="balltypename" size="60" value="<c:out value='${dldsf.balltypename}' />"></td></tr>
<tr><td><label for="btptballtypename">Ball type - pot type links (ball types)</label></td><td><input type="text" id="btptballtypename" name="btptballtypename" size="60" value="<c:out value='${dldsf.btptballtypename}' />"></td></tr>
<tr><td><label for="rulename">Rules</label></td><td><input type="text" id="rulename" name="rulename" size="60" value="<c:out value='${dldsf.rulename}' />"></td></tr>
<tr><td><label for="rulepottypename">Rules of pot types</label></td><td><input type="text" id="rulepottypename" name="rulepottypename" size="60" value="<c:out value='${dldsf.rulepottypename}' />"></td></tr>
<tr><td><label for="ruleballtypename">Rules of ball types</label></td><td><input type="text" id="ruleballtypename" name="ruleballtypename" size="60" value="<c:out value='${dldsf.ruleballtypename}' />"></td></tr>
<tr><td><label for="bpappname">Business parameters: applications</label></td><td><input type="text" id="bpappname" name="bpappname" size="60" value="<c:out value='${dldsf.bpappname}' />"></td></tr>
<tr><td><label for="bpkey0name">Business parameters: key 0</label></td><td><input type="text" id="bpkey0name" name="bpkey0name" size="60" value="<c:out value='${dldsf.bpkey0name}' />"></td></tr>
<tr><td><label for="bpkey1name">Business parameters: key 1</label></td><td><input type="text" id="bpkey1name" name="bpkey1name" size="60" value="<c:out value='${dldsf.bpkey1name}' />"></td></tr>
<tr><td><label for="bpkey2name">Business parameters: key 2</label></td><td><input type="text" id="bpkey2name" name="bpkey2name" size="60" value="<c:out value='${dldsf.bpkey2name}' />"></td></tr>
<tr><td><label for="pluginname">Plugins</label></td><td><input type="text" id="pluginname" name="pluginname" size="60" value="<c:out value='${dldsf.pluginname}' />"></td></tr>
<tr><td><label for="pluginjarname">Plugin jars</label></td><td><input type="text" id="pluginjarname" name="pluginjarname" size="60" value="<c:out value='${dldsf.pluginjarname}' />"></td></tr>
<tr><td><label for="localfilename">Local file name</label></td><td><input type="text" id="localfilename" name="localfilename" size="60" value="<c:out value='${dldsf.localfilename}' />"></td></tr>
</table>
<p><button type="submit" formaction="${ctx}/reporter/downloadinput/ok">${ident.ws.wdownload} Download</button>
<button type="submit" formaction="${ctx}/reporter/downloadinput/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
