<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- GET /reporter/uploadseldatastart. Model: usform (UploadSelectForm: attrtemplates, pottypes, ptsts, balltypes, btpts, rules,
     businessparams, plugins, each a list of FileContentSelector), webid ([Back]), ident, currentpage, logg.
     POST /reporter/uploadseldata/{onlynew|overwrite|selall|desall|cancel} with <list>[i].selected and the hidden text, keys and exists.
     Entries marked (!) exist already; "onlynew" skips them, "overwrite" replaces them. --%>
<%@ include file="/WEB-INF/views/common/top.jspf" %>
<form method="post" action="${ctx}/reporter/uploadseldata/onlynew">
<c:forEach var="part" items="${['attrtemplates','pottypes','ptsts','balltypes','btpts','rules','businessparams','plugins']}"
 varStatus="ps"><c:set var="list" value="${usform[part]}" /><c:if test="${not empty list}">
<h2><c:out value="${['Attribute templates','Pot types','Pot type - store type links','Ball types','Ball type - pot type links','Rules','Business parameters','Plugins'][ps.index]}" /></h2>
<c:forEach var="f" items="${list}" varStatus="s">
<p><input type="checkbox" id="${part}${s.index}" name="${part}[${s.index}].selected" value="true"<c:if test="${f.selected}"> checked</c:if>>
<input type="hidden" name="${part}[${s.index}].text" value="<c:out value='${f.text}' />">
<input type="hidden" name="${part}[${s.index}].key0" value="<c:out value='${f.key0}' />">
<input type="hidden" name="${part}[${s.index}].key1" value="<c:out value='${f.key1}' />">
<input type="hidden" name="${part}[${s.index}].key2" value="<c:out value='${f.key2}' />">
<input type="hidden" name="${part}[${s.index}].key3" value="<c:out value='${f.key3}' />">
<input type="hidden" name="${part}[${s.index}].exists" value="${f.exists}">
<label for="${part}${s.index}"><c:out value="${f.text}" /></label></p>
</c:forEach></c:if></c:forEach>
<p><button type="submit" formaction="${ctx}/reporter/uploadseldata/selall">Select all</button>
<button type="submit" formaction="${ctx}/reporter/uploadseldata/desall">Deselect all</button></p>
<p><button type="submit" formaction="${ctx}/reporter/uploadseldata/onlynew">${ident.ws.wsave} Save only new</button>
<button type="submit" formaction="${ctx}/reporter/uploadseldata/overwrite">${ident.ws.wsave} Save and overwrite existing</button>
<button type="submit" formaction="${ctx}/reporter/uploadseldata/cancel">${ident.ws.wcancel} Cancel</button></p>
</form>
</body>
</html>
