<%@ tag pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="t" tagdir="/WEB-INF/tags" %>
<%-- One level of the attribute tree of reporter/AttrEdit (recursive): the sub-nodes of node, each with its goto and open/close links.
     Reads ident and ajctrl from the request. A node's sub-nodes are shown when it is open (showsubs), is the current node or holds it. --%>
<%@ attribute name="node" required="true" type="sygr.pots.app.model.trans.AttrJsp" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:if test="${not empty node.nodes}"><ul>
<c:forEach var="n" items="${node.nodes}">
<li><c:if test="${not empty n.nodes}"><a href="${ctx}/reporter/attredittree/${ident.tourl(n.id)}/openclose">${n.showsubs ? ident.ws.wclose : ident.ws.wopen}</a> </c:if><a
 href="${ctx}/reporter/attredittree/${ident.tourl(n.id)}/goto"><c:choose><c:when test="${n.id eq ajctrl.location}"><strong><c:out value="${n.name}" /></strong></c:when><c:otherwise><c:out value="${n.name}" /></c:otherwise></c:choose></a><c:if
 test="${not empty n.value}"> = <c:out value="${n.value}" /></c:if>
<c:if test="${not empty n.nodes and (n.showsubs or n.id eq ajctrl.location or fn:startsWith(ajctrl.location, n.id.concat('.')))}"><t:attrnode node="${n}" /></c:if></li>
</c:forEach>
</ul></c:if>
