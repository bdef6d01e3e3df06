<%@ tag pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="pots" tagdir="/WEB-INF/tags" %>
<%-- The sub-nodes of an AttrJsp tree (reporting details), opened where showsubs is true.
     url: the toggle mapping (e.g. reppot.masterurl); a node with sub-nodes links to url/{enc(node.id)}. --%>
<%@ attribute name="node" required="true" type="sygr.pots.app.model.trans.AttrJsp" %>
<%@ attribute name="url" required="true" %>
<ul>
<c:forEach var="n" items="${node.nodes}">
<li><c:if test="${not empty n.nodes}"><a href="<c:out value='${pageContext.request.contextPath}${url}/${ident.tourl(n.id)}' />">${n.showsubs ? ident.ws.wclose : ident.ws.wopen}</a> </c:if><c:out value="${n.name}" /><c:if test="${not empty n.value}">: <c:out value="${n.value}" /></c:if>
<c:if test="${n.showsubs and not empty n.nodes}"><pots:reptree node="${n}" url="${url}" /></c:if></li>
</c:forEach>
</ul>
