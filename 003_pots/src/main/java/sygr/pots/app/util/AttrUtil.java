/*
 * Provides helper operations for two tree shapes. Attr is a tree of nodes, each with a string
 * value and a map of named child Attr nodes. AttrJsp is its editor-side mirror, whose children sit
 * in a sortable list and carry dotted ids. Attr trees go to and from JSON through the ObjectMapper
 * taken from Ident, and are read and written by dot-separated paths such as "a.b.c"; each path
 * method splits off the first segment and recurses on the rest. convertAttrToAttrJsp and
 * convertAttrJspToAttr translate between the two shapes. The ajsp methods built on them locate,
 * rename, insert, delete and template nodes while keeping an AttrJspControl cursor and an
 * AttrJspForm in step.
 */
package sygr.pots.app.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sygr.pots.app.model.form.AttrJspForm;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.AttrJspControl;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.ArrayMultiMatch;
import sygr.pots.extensions.Attr;

/**
 * Holds no tree state of its own: each method works on the Attr or AttrJsp passed in, changing it
 * in place where the method sets, deletes or inserts.
 */
public class AttrUtil {

	/**
	 * Source of the logger, the ObjectMapper and, in ajspGetTemplate, the repository factory eru.
	 */
	private Ident ident = null;
	private LogUtil logg = null;
	private ObjectMapper objectMapper = null;
	/**
	 * Set only by the constructor, when ident or its ObjectMapper is missing, and never cleared,
	 * so such an instance keeps returning the neutral defaults of each method.
	 */
	private boolean error = false;
	
	/**
	 * Takes the logger and mapper from ident, building a LogUtil only when ident has none; a
	 * missing mapper disables the instance, since the JSON methods depend on it.
	 */
	public AttrUtil(Ident ident) {
		if (ident == null) {
			error = true;
			return;
		}
		this.ident = ident;
		this.logg = this.ident.logg==null ? new LogUtil(this.ident) : this.ident.logg;
		this.objectMapper = this.ident.objectMapper;
		if (this.objectMapper == null) { error = true; return; }
	}
	
	// create a String from an Attr object ---------------------------------------
	public String attrToString(Attr a) {
		String res = "{}";
		//
		if (error) return res;
		if (logg==null) logg = new LogUtil(ident);
		if (a == null) return res;
		//
        try {
        	// Jackson writes the whole tree, values and nested node maps, as one JSON object; any
        	// serialisation failure is logged and turned into "{}".
        	res = objectMapper.writeValueAsString(a);
        	return res;
        }
        catch (Exception e) {
        	logg.error("AttrUtil.attrToString", "ERROR", e);
        	return "{}";
        }
	}
	
	// convert a String into an Attr object (possibly empty but initialized) -----
	public Attr stringToAttr(String s) {
		// Starts from an Attr whose value is "", so every early return and the failure path hand
		// back a usable empty node rather than null.
		Attr a = emptyAttr();
		//
		if (error) return a;
		if (logg==null) logg = new LogUtil(ident);
		if (s==null) return a;
		if (s.equals("")) return a;
		// "{}" is what attrToString gives for null or failed input, so it maps straight back to an
		// empty node without a parse.
		if (s.equals("{}")) return a;
		//
		try {
        	// Malformed JSON, or JSON that Jackson cannot bind to Attr, lands in the catch, which
        	// logs and returns a fresh empty node.
        	a = objectMapper.readValue(s, Attr.class);
        	return a;
        }
        catch (Exception e) {
        	logg.error("AttrUtil.stringToAttr", "ERROR", e);
        	a = emptyAttr();
        	return a;
        }
	}
	
	// deep copy ----------------------------------------------------------------
	public Attr deepCopyAttr(Attr sa) {
		if (sa == null) return emptyAttr();
		// Copies by serialising to JSON and parsing back, so the result is built from new objects;
		// if either step fails the caller gets an empty Attr, not an exception.
		return stringToAttr(attrToString(sa));
	}
	
	// create empty Attr object -------------------------------------------------
	private Attr emptyAttr() {
		// Sets the value to "" explicitly; the node map is left as the Attr constructor leaves it,
		// so code reading it tests for null.
		Attr a = new Attr();
		a.setValue("");
		return a;
	}

	// get node value -----------------------------------------------------------
	// return empty string if node does not exists or has no value, return "ERROR" if there is an error
	// pass Node (high level), will return the value of subnodes such as "sub1.sub2..." [start parameter is without high level, example is "sub1.sub2"]
	public String getNodeValue(Attr attr, String location) {

	    if (error) return "";
		if (logg==null) logg = new LogUtil(ident);
		
		// A null tree or path, like a missing segment further down, returns the marker "ERROR",
		// while a node that exists but has no value returns "".
		if (attr==null) { logg.attr("AttrUtil.getNodeValue: ERROR: attr is null"); return "ERROR"; }
		if (location==null) { logg.attr("AttrUtil.getNodeValue: ERROR: location is null"); return "ERROR"; }
		
		logg.attr("AttrUtil.getNodeValue: start node " + location);
		logg.attr("AttrUtil.getNodeValue: this value = " + attr.getValue() + ", nodes:");
		if (attr.getNodes()==null) { logg.attr("AttrUtil.getNodeValue: no nodes"); }
		else {
			// This loop only logs the direct children and their values; it does not affect the
			// result.
			HashMap<String, Attr> nodes = attr.getNodes();
			if (nodes != null && nodes.entrySet() != null) {
				Iterator<Map.Entry<String, Attr>> it = nodes.entrySet().iterator();
				if (it != null) {
					while (it.hasNext()) {
						Map.Entry<String, Attr> pair = it.next();
						if (pair != null && pair.getKey() != null && pair.getValue() != null) {
							String key = pair.getKey();
							Attr value = pair.getValue();
							if (value == null) {
								logg.attr("AttrUtil.getNodeValue: " + key + " = null");
							}
							else {
								logg.attr("AttrUtil.getNodeValue: " + key + " = " + value.getValue());
							}
						}
					}
				}
			}
		}
		
		// An empty location asks for this node's own value, with null read as "".
		if (location.equals("")) {
			if (attr.getValue()==null) {
				logg.attr("AttrUtil.getNodeValue: location is space, returning node value empty");
				return "";
			}
			logg.attr("AttrUtil.getNodeValue: location is space, returning node value " + attr.getValue());
			return attr.getValue();
		}
		
		// there location is not empty, there will be subnode navigation
		//
		// detect presence of a structure separator . in location string
		ArrayList<String> parts = new ArrayList<String>();
		if (location.contains(".")) {
			try {
				// Limit 2 splits only at the first dot: "a.b.c" gives ["a", "b.c"], so the rest of
				// the path is passed down whole. A trailing dot, "a.", gives ["a", ""], which
				// reads node a itself; a leading dot leaves an empty head that is rejected below.
				String[] pts = location.split("\\.", 2);
				Collections.addAll(parts, pts);
			}
			catch (Exception e) {
				logg.attr("AttrUtil.getNodeValue: ERROR: could not split location name "  + location);
				return "ERROR";
			} 
		}
		else {
			parts.add(location);
		}
		//
		logg.attr("AttrUtil.getNodeValue: parts.size =  " + parts.size());
		if (parts.size()==0) { logg.attr("AttrUtil.getNodeValue: ERROR: parts size cannot be 0"); return "ERROR"; }
		if (parts.size()>2) { logg.attr("AttrUtil.getNodeValue: ERROR: parts size cannot be > 2"); return "ERROR"; }
		try {
			// An empty head has no key to look up, e.g. ".a", or "a..b", which reaches ".b" at the
			// second level.
			if (parts.get(0).equals("")) { logg.attr("AttrUtil.getNodeValue: ERROR: parts[0] cannot be space"); return "ERROR"; }
		}
		catch (Exception e) {
			// should not happen
			logg.attr("AttrUtil.getNodeValue: ERROR: parts[0] could not be read"); return "ERROR";
		}
		//
		String subloc = "";
		if (parts.size()==2) {
			try {
				subloc = parts.get(1);
			}
			catch (Exception e) {
				logg.attr("AttrUtil.getNodeValue: ERROR: parts[1] could not be read"); return "ERROR";
			}
		}
		if (subloc == null) { subloc = ""; }
		logg.attr("AttrUtil.getNodeValue: subloc = " + subloc);
		
		try {
			// Each level must already have the key; a missing segment anywhere in the path makes
			// the whole call return "ERROR".
			if (attr.getNodes()==null || !attr.getNodes().containsKey(parts.get(0))) {
				logg.attr("AttrUtil.getNodeValue: ERROR: the current nodes have no key " + parts.get(0));
				return "ERROR";
			}
		}
		catch (Exception e) {
			logg.attr("AttrUtil.getNodeValue: ERROR: parts.get(0) could not be read");
			return "ERROR";
		}
		Attr foundNode = emptyAttr();
		try {
			foundNode = attr.getNodes().get(parts.get(0));
		}
		catch (Exception e) {
			// should not happen
			foundNode = emptyAttr();
		}
		// A key mapped to null is read as an empty node, so its value comes back as "" rather than
		// "ERROR".
		if (foundNode==null) foundNode = emptyAttr();
		// Path used up at this level: return the found node's value, with null read as "".
		if (subloc.equals("")) {
			if (foundNode.getValue()==null) {
				logg.attr("AttrUtil.getNodeValue: end node " + location + ", returning value empty");
				return "";
			}
			logg.attr("AttrUtil.getNodeValue: end node " + location + ", returning value " + foundNode.getValue());
			return foundNode.getValue();
		}
		logg.attr("AttrUtil.getNodeValue: end node " + location + ", going deeper");		
		if (foundNode==null || subloc==null) {
			logg.attr("AttrUtil.getNodeValue: cannot dig deeper, return just space.");
			return "";
		}
		// Descend one level with the remainder, e.g. "a.b.c" continues as getNodeValue(nodeA,
		// "b.c") and then getNodeValue(nodeB, "c").
		return getNodeValue(foundNode, subloc);
	}
	 
	// get node nodes -----------------------------------------------------------
	// return empty HashMap if node does not exists or has no nodes
	// pass Node (high level), will return the nodes subnodes such as exists in "sub1.sub2..." [start parameter is without high level, example is "sub1.sub2"]
	public HashMap<String, Attr> getNodes(Attr attr, String location) {
	    // Unlike getNodeValue, every failure here, a missing segment included, returns a new empty
	    // map, so an absent path and a childless node look the same to the caller.
	    if (error) return new HashMap<String, Attr>();
		if (logg==null) logg = new LogUtil(ident);
		
		if (attr==null) { logg.attr("AttrUtil.getNodes: ERROR: attr is null"); return new HashMap<String, Attr>(); }
		if (location==null) { logg.attr("AttrUtil.getNodes: ERROR: location is null"); return new HashMap<String, Attr>(); }
		
		logg.attr("AttrUtil.getNodes: start node " + location);
		HashMap<String, Attr> nodes = attr.getNodes();
		// For an empty location the node's own child map is returned, or an empty map when it has
		// none.
		if (nodes == null) nodes = new HashMap<String, Attr>();
		if (location.equals("")) {
			logg.attr("AttrUtil.getNodes: location is space, returning nodes");
			return nodes;
		}
		
		// there location is not empty, there will be subnode navigation
		//
		// detect presence of a structure separator . in location string
		ArrayList<String> parts = new ArrayList<String>();
		if (location.contains(".")) {
			try {
				// Same first-dot split as getNodeValue: the head is looked up here and the
				// remainder is recursed on.
				String[] pts = location.split("\\.", 2);
				Collections.addAll(parts, pts);
			}
			catch (Exception e) { logg.attr("AttrUtil.getNodes: ERROR: cannot split location"); return new HashMap<String, Attr>(); } 
		}
		else {
			parts.add(location);
		}
		//
		logg.attr("AttrUtil.getNodes: parts.size =  " + parts.size());
		if (parts.size()==0) { logg.attr("AttrUtil.getNodes: ERROR: parts size cannot be 0"); return new HashMap<String, Attr>(); }
		if (parts.size()>2) { logg.attr("AttrUtil.getNodes: ERROR: parts size cannot be > 2"); return new HashMap<String, Attr>(); }
		try { if (parts.get(0).equals("")) { logg.attr("AttrUtil.getNodes: ERROR: parts[0] cannot be space"); return new HashMap<String, Attr>(); } }
		catch (Exception e) { logg.attr("AttrUtil.getNodes: ERROR: cannot get parts[0]"); return new HashMap<String, Attr>(); }
		//
		String subloc = "";
		if (parts.size()==2) { try { subloc = parts.get(1); } catch (Exception e) { logg.attr("AttrUtil.getNodes: ERROR: cannot get parts[1]"); return new HashMap<String, Attr>(); } }
		if (subloc == null) subloc = "";
		logg.attr("AttrUtil.getNodes: subloc = " + subloc);
		//
		try { if (attr.getNodes()==null || !attr.getNodes().containsKey(parts.get(0))) { logg.attr("AttrUtil.getNodes: ERROR: the current nodes have no key " + parts.get(0)); return new HashMap<String, Attr>(); } }
		catch (Exception e) { logg.attr("AttrUtil.getNodes: ERROR: cannot get parts[0]"); return new HashMap<String, Attr>(); }
		//
		Attr foundNode = emptyAttr();
		try { foundNode = attr.getNodes().get(parts.get(0)); } catch (Exception e) { logg.attr("AttrUtil.getNodes: ERROR: cannot get subnodes"); return new HashMap<String, Attr>(); }
		if (foundNode==null) foundNode = emptyAttr();
		// At the last segment the found node's children are returned, not the node: getNodes(root,
		// "a.b") gives the children of b.
		if (subloc.equals("")) {
			logg.attr("AttrUtil.getNodes: end node " + location + ", returning nodes ");
			if (foundNode.getNodes()==null) {
				return new HashMap<String, Attr>();
			}
			return foundNode.getNodes();
		}
		logg.attr("AttrUtil.getNodes: end node " + location + ", going deeper");		
		if (foundNode==null || subloc==null) {
			logg.attr("AttrUtil.getNodes: end node " + location + ", returning nodes ");
			if (foundNode.getNodes()==null) {
				return new HashMap<String, Attr>();
			}
			return foundNode.getNodes();
		}
		// Recurse into the found node with the rest of the path.
		return getNodes(foundNode, subloc);
	}

	// get a subnode ------------------------------------------------------------
	// return a new empty node if if node does not exists or there is an ERROR
	// pass Node (high level), will return the nodes subnodes such as exists in "sub1.sub2..." [start parameter is without high level, example is "sub1.sub2"]
	// if requesting "" the returned node is the same as passed node attr
	public Attr getNode(Attr attr, String location) {
	    // Failures return new Attr(), not emptyAttr(), so its value is whatever the Attr
	    // constructor sets.
	    if (error) return new Attr();
		if (logg==null) logg = new LogUtil(ident);
		
		if (attr==null) { logg.attr("AttrUtil.getNode: ERROR: attr is null"); return new Attr(); }
		if (location==null) { logg.attr("AttrUtil.getNode: ERROR: location is null"); return new Attr(); }
		// An empty location hands back the very object that was passed in.
		if (location.equals("")) return attr;
		
		logg.attr("AttrUtil.getNode: start node " + location);
		HashMap<String, Attr> nodes = attr.getNodes();
		if (nodes == null) nodes = new HashMap<String, Attr>();
		
		// there location is not empty, there will be subnode navigation
		//
		// detect presence of a structure separator . in location string
		ArrayList<String> parts = new ArrayList<String>();
		if (location.contains(".")) {
			try {
				String[] pts = location.split("\\.", 2);
				Collections.addAll(parts, pts);
			}
			catch (Exception e) { logg.attr("AttrUtil.getNodes: ERROR: cannot split location"); return new Attr(); } 
		}
		else {
			parts.add(location);
		}
		//
		logg.attr("AttrUtil.getNode: parts.size =  " + parts.size());
		if (parts.size()==0) { logg.attr("AttrUtil.getNode: ERROR: parts size cannot be 0"); return new Attr(); }
		if (parts.size()>2) { logg.attr("AttrUtil.getNode: ERROR: parts size cannot be > 2"); return new Attr(); }
		try { if (parts.get(0).equals("")) { logg.attr("AttrUtil.getNode: ERROR: parts[0] cannot be space"); return new Attr(); } }
		catch (Exception e) { logg.attr("AttrUtil.getNode: ERROR: cannot get parts[0]"); return new Attr(); }
		//
		String subloc = "";
		if (parts.size()==2) { try { subloc = parts.get(1); } catch (Exception e) { logg.attr("AttrUtil.getNode: ERROR: cannot get parts[1]"); return new Attr(); } }
		if (subloc == null) subloc = "";
		logg.attr("AttrUtil.getNode: subloc = " + subloc);
		//
		try { if (attr.getNodes()==null || !attr.getNodes().containsKey(parts.get(0))) { logg.attr("AttrUtil.getNode: ERROR: the current nodes have no key " + parts.get(0)); return new Attr(); } }
		catch (Exception e) { logg.attr("AttrUtil.getNode: ERROR: cannot get parts[0]"); return new Attr(); }
		//
		Attr foundNode = emptyAttr();
		try { foundNode = attr.getNodes().get(parts.get(0)); } catch (Exception e) { logg.attr("AttrUtil.getNode: ERROR: cannot get the first level requested node"); return new Attr(); }
		// A key mapped to null yields a fresh empty node that is not placed in the tree, so
		// changes to it do not reach attr.
		if (foundNode==null) foundNode = emptyAttr();
		if (subloc.equals("")) {
			logg.attr("AttrUtil.getNode: end node " + location + ", returning the node");
			// The node returned is the object read from the parent's map; no copy is made here.
			return foundNode;
		}
		logg.attr("AttrUtil.getNode: end node " + location + ", going deeper");		
		if (foundNode==null || subloc==null) {
			logg.attr("AttrUtil.getNode: end node " + location + ", returning node ");
			return foundNode;
		}
		return getNode(foundNode, subloc);
	}
	
	
	// set node value ------------------------------------------------------------
	// return false if node not be set or there is an error, return true as set
	// pass Node (high level), will set the value of subnodes such as "sub1.sub2..." [start parameter is without high level, example is "sub1.sub2"]
	// always work on Node, must make a Copy if we do not want to change the original Node
	public boolean setNodeValue(Attr attr, String value, String location) {
		// Defaults to not creating missing nodes, so a path that does not already exist returns
		// false.
		return setNodeValue(attr, value, location, false);
	}
	// pas createmissing=true if you want to create missing nodes in the location string
	public boolean setNodeValue(Attr attr, String value, String location, boolean createmissing) {
		// Changes attr in place, one path segment per recursion; a null value is refused, so "" is
		// the way to clear a value.
		if (error) return false;
		if (logg==null) logg = new LogUtil(ident);

		if (attr==null) return false;
		if (value==null) return false;
		if (location==null) return false;
		
		// requested location = "" , just set Attr value field
		if (location.equals("")) {
			// An empty location writes the value on attr itself and leaves its children alone.
			attr.setValue(value);
			return true;
		}
		
		logg.attr("Attempt set location " + location + " to " + value + " add missing = " + createmissing);

		// there location is not empty, there will be subnode navigation
		//
		// detect presence of a structure separator . in location string
		ArrayList<String> parts = new ArrayList<String>();
		if (location.contains(".")) {
			try {
				String[] pts = location.split("\\.", 2);
				Collections.addAll(parts, pts);
			}
			catch (Exception e) { return false; } 
		}
		else {
			parts.add(location);
		}
		//
		logg.attr("After cut the 1st part, location has parts: " + parts.size());
		if (parts.size()==0) { logg.attr("Parts size 0, stop."); return false; }
		if (parts.size()>2) { logg.attr("Parts size > 2, stop."); return false; }
		try { if (parts.get(0).equals("")) { logg.attr("Parts(0) is empty, stop."); return false; } }
		catch (Exception e) { logg.attr("EXCEPTION at parts.get(0), stop"); return false; }
		//
		String subloc = "";
		if (parts.size()==2) {
			try { subloc = parts.get(1); } catch (Exception e) { subloc = ""; }
		}
		if (subloc == null) subloc = "";
		logg.attr("location 1st part is: " + parts.get(0) + " , remainder is: " + subloc);
		//
		try {
			// With createmissing, each absent segment is added as a new Attr, creating the map
			// first if needed. E.g. setNodeValue(root, "5", "a.b", true) on an empty root adds a,
			// recurses into it, adds b and sets b's value to "5".
			if (attr.getNodes()==null || !attr.getNodes().containsKey(parts.get(0))) {
				logg.attr("Current attr has no node called " + parts.get(0));
				if (createmissing == false) {
					logg.attr("Missing node creation is NOT requested, stop.");
					return false;
				}
				logg.attr("Missing node creation is requested, create");
				Attr newnode = new Attr();
				if (attr.getNodes()==null) attr.setNodes(new HashMap<String, Attr>());
				attr.getNodes().put(parts.get(0), newnode);
			}
		} catch (Exception e) { logg.attr("EXCEPTION at missing node creation, stop"); return false; }
		//
		logg.attr("Now try to find this high level node");
		Attr foundNode = emptyAttr();
		// If the key exists but maps to null, foundNode becomes a fresh empty node, which the
		// replace below stores under that key.
		try { foundNode = attr.getNodes().get(parts.get(0)); } catch (Exception e) { foundNode = emptyAttr(); }
		if (foundNode==null) foundNode = emptyAttr();
		//
		if (subloc.equals("")) {
			logg.attr("Last level, set the value");
			try {
				foundNode.setValue(value);
				// get the nodes, modify them, then set them back
				HashMap<String, Attr> nodes = attr.getNodes();
				// Writing foundNode back under the same key and resetting the map keeps the tree
				// holding the node that was changed, including a fresh node made for a null entry.
				nodes.replace(parts.get(0), foundNode);
				attr.setNodes(nodes);
				return true;
			}
			catch (Exception e) { logg.attr("EXCEPTION at setting the value for the leaf, stop"); return false; }
		}
		logg.attr("Go deeper, set the value at location " + subloc);
		// The deepest level's result is returned after the child is stored back. Nodes created for
		// earlier segments stay even if a deeper level returns false, e.g. "a..b" with
		// createmissing adds a, then fails on the empty head.
		boolean result = setNodeValue(foundNode, value, subloc, createmissing);
		// get the nodes, modify them, then set them back
		HashMap<String, Attr> nodes = attr.getNodes();
		nodes.replace(parts.get(0), foundNode);
		attr.setNodes(nodes);
		return result;
	}
	
	
	// set node object  ------------------------------------------------------------
	// return false if node not be set or there is an error, return true as set
	// pass Node destination (high level), will set new value of a subnode such as "sub1.sub2..." [start parameter is without high level, example is "sub1.sub2"]
	// always work on Node, must make a Copy if we do not want to change the original Node
	// sourceattr is Attr to be placed there
	public boolean setNode(Attr attr, Attr sourceattr, String location) {
		// Defaults to not creating missing nodes along the path.
		return setNode(attr, sourceattr, location, false);
	}
	// pas createmissing=true if you want to create missing nodes in the location string
	public boolean setNode(Attr attr, Attr sourceattr, String location, boolean createmissing) {
		// Same walk as setNodeValue, but the node at the end of the path takes both value and
		// children from sourceattr.
		if (error) return false;
		if (logg==null) logg = new LogUtil(ident);

		if (attr==null) return false;
		if (sourceattr==null) return false;
		if (location==null) return false;
		
		// requested location = "" , just set Attr value field
		if (location.equals("")) {
			// An empty location overwrites attr's own value and children with those of sourceattr;
			// attr keeps its identity, so any map holding it sees the change.
			attr.setValue(sourceattr.getValue());
			attr.setNodes(sourceattr.getNodes());
			return true;
		}
		
		logg.attr("Attempt set location " + location + " to new Attr, add missing = " + createmissing);

		// there location is not empty, there will be subnode navigation
		//
		// detect presence of a structure separator . in location string
		ArrayList<String> parts = new ArrayList<String>();
		if (location.contains(".")) {
			try {
				String[] pts = location.split("\\.", 2);
				Collections.addAll(parts, pts);
			}
			catch (Exception e) { return false; } 
		}
		else {
			parts.add(location);
		}
		//
		logg.attr("After cut the 1st part, location has parts: " + parts.size());
		if (parts.size()==0) { logg.attr("Parts size 0, stop."); return false; }
		if (parts.size()>2) { logg.attr("Parts size > 2, stop."); return false; }
		try { if (parts.get(0).equals("")) { logg.attr("Parts(0) is empty, stop."); return false; } }
		catch (Exception e) { logg.attr("EXCEPTION at parts.get(0), stop"); return false; }
		//
		String subloc = "";
		if (parts.size()==2) {
			try { subloc = parts.get(1); } catch (Exception e) { subloc = ""; }
		}
		if (subloc == null) subloc = "";
		logg.attr("location 1st part is: " + parts.get(0) + " , remainder is: " + subloc);
		//
		try {
			if (attr.getNodes()==null || !attr.getNodes().containsKey(parts.get(0))) {
				logg.attr("Current attr has no node called " + parts.get(0));
				if (createmissing == false) {
					logg.attr("Missing node creation is NOT requested, stop.");
					return false;
				}
				logg.attr("Missing node creation is requested, create");
				Attr newnode = new Attr();
				if (attr.getNodes()==null) attr.setNodes(new HashMap<String, Attr>());
				attr.getNodes().put(parts.get(0), newnode);
			}
		} catch (Exception e) { logg.attr("EXCEPTION at missing node creation, stop"); return false; }
		//
		logg.attr("Now try to find this high level node");
		Attr foundNode = emptyAttr();
		try { foundNode = attr.getNodes().get(parts.get(0)); } catch (Exception e) { foundNode = emptyAttr(); }
		if (foundNode==null) foundNode = emptyAttr();
		//
		if (subloc.equals("")) {
			logg.attr("Last level, set the value");
			try {
				foundNode.setValue(sourceattr.getValue());
				// The found node receives whatever sourceattr.getNodes() returns; this method
				// makes no copy of it.
				foundNode.setNodes(sourceattr.getNodes());
				// get the nodes, modify them, then set them back
				HashMap<String, Attr> nodes = attr.getNodes();
				nodes.replace(parts.get(0), foundNode);
				attr.setNodes(nodes);
				return true;
			}
			catch (Exception e) { logg.attr("EXCEPTION at setting the value for the leaf, stop"); return false; }
		}
		logg.attr("Go deeper, set the value at location " + subloc);
		// Recurse with the remainder; the result comes from the level that finally places
		// sourceattr.
		boolean result = setNode(foundNode, sourceattr, subloc, createmissing);
		// get the nodes, modify them, then set them back
		HashMap<String, Attr> nodes = attr.getNodes();
		nodes.replace(parts.get(0), foundNode);
		attr.setNodes(nodes);
		return result;
	}
	
	// delete a node subnode ----------------------------------------------------
	// return true if node does not exists or if subnode was successfully deleted
	// return false if there is an error
	// pass Node (high level), will delete subnode such as "sub1.sub2..." [start parameter is without high level, example is "sub1.sub2"]
	public boolean deleteNode(Attr attr, String location) {
		// Removes the last segment's key from its parent's map, e.g. deleteNode(root, "a.b") walks
		// to a and removes key b with everything beneath it.
		if (error) return false;
		if (logg==null) logg = new LogUtil(ident);

		if (attr==null) return false;
		if (location==null) return false;
		// An empty location has no parent map to remove from, so it only clears the node's value
		// and keeps its children.
		if (location.equals("")) {
			attr.setValue("");
			return true;
		}
		
		// there location is not empty, there will be subnode navigation
		
		// detect presence of a structure separator . in location string
		ArrayList<String> parts = new ArrayList<String>();
		if (location.contains(".")) {
			try {
				String[] pts = location.split("\\.", 2);
				Collections.addAll(parts, pts);
			}
			catch (Exception e) { return false; } 
		}
		else {
			parts.add(location);
		}
		
		if (parts.size()==0) { return false; }
		if (parts.size()>2) { return false; }
		try { if (parts.get(0).equals("")) { return false; } } catch (Exception e) { return false; }
		
		String subloc = "";
		if (parts.size()==2) {
			try { subloc = parts.get(1); } catch (Exception e) { subloc = ""; }
		}
		if (subloc == null) subloc = "";
		
		// A path that is already absent counts as success, so deleting twice returns true both
		// times.
		try { if (attr.getNodes()==null || !attr.getNodes().containsKey(parts.get(0))) { return true; } }
		catch (Exception e) { return false; }
		
		Attr foundNode = null;
		try { foundNode = attr.getNodes().get(parts.get(0)); } catch (Exception e) { return true; }
		// A key mapped to null also returns true at once, without removing the entry and without
		// descending.
		if (foundNode==null) return true;
		if (subloc.equals("")) {
			try {
				attr.getNodes().remove(parts.get(0));
				return true;
			} catch (Exception e) { return false; }
		}
		// Recurse into the found node with the rest of the path.
		return deleteNode(foundNode, subloc);
	}
	
	
	
	
	// ----------------------------------------------------------------------------------
	
	
	// create a String from an ArrayMultiMatch object ----------------------------------
	public String arrayMultiMatchToString(ArrayMultiMatch m) {
		// Same JSON pattern as attrToString, for ArrayMultiMatch: null input, a disabled instance
		// or a serialisation failure all give "{}".
		String res = "{}";
		//
		if (error) return res;
		if (logg==null) logg = new LogUtil(ident);
		if (m == null) return res;
		//
        try {
        	res = objectMapper.writeValueAsString(m);
        	return res;
        }
        catch (Exception e) {
        	logg.error("AttrUtil.arrayMultiMatchToString", "ERROR", e);
        	return "{}";
        }
	}
	
	// convert a String into an ArrayMultiMatch object (possibly empty but initialized) -----
	public ArrayMultiMatch stringToArrayMultiMatch(String s) {
		// Empty, "{}" and unparsable strings all yield a new ArrayMultiMatch from its no-argument
		// constructor.
		ArrayMultiMatch a = new ArrayMultiMatch();
		//
		if (error) return a;
		if (logg==null) logg = new LogUtil(ident);
		if (s==null) return a;
		if (s.equals("")) return a;
		if (s.equals("{}")) return a;
		//
		try {
        	a = objectMapper.readValue(s, ArrayMultiMatch.class);
        	return a;
        }
        catch (Exception e) {
        	logg.error("stringToArrayMultiMatch", "ERROR", e);
        	a = new ArrayMultiMatch();
        	return a;
        }
	}

	// deep copy ----------------------------------------------------------------
	public ArrayMultiMatch deepCopyArrayMultiMatch(ArrayMultiMatch sam) {
		if (sam == null) return new ArrayMultiMatch();
		// JSON round trip as in deepCopyAttr; a failure in either direction yields an empty
		// object.
		return stringToArrayMultiMatch(arrayMultiMatchToString(sam));
	}
	
	// return node structure as flat ArrayList<String> in format name.name1.sub11.sub111
	public ArrayList<String> getNodeList(Attr attr) {
		// Lists every descendant path below attr, not attr itself: a root with children a (holding
		// b) and c gives ["a", "a.b", "c"].
		ArrayList<String> ret = new ArrayList<String>();
		ArrayList<String> sub = new ArrayList<String>();
		String key = ""; Attr value = null;

		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);

		if (attr == null) return ret;
		if (attr.getNodes() == null) return ret;
		if (attr.getNodes().size()==0) return ret;
		if (attr.getNodes().entrySet() == null) return ret;
		
		Iterator<Map.Entry<String, Attr>> it = attr.getNodes().entrySet().iterator();
		if (it == null) return ret;
		
		while (it.hasNext()) {
			Map.Entry<String, Attr> pair = it.next();
			if (pair==null) continue;
			
			if (pair.getKey() != null && pair.getKey() instanceof String) {
				key = pair.getKey();
				// An empty key is left out, and the check at the join below also leaves out every
				// path under it.
				if (key != null && !key.equals("")) ret.add(key);
			}
			
			if (pair.getValue() != null && pair.getValue() instanceof Attr) {
				value = pair.getValue();
				if (value != null) {
					// Each child's own list is prefixed with its key, so paths grow by one segment
					// per level of recursion.
					sub = getNodeList(value);
					if (sub != null && !sub.isEmpty()) {
						for (String entry : sub) {
							if (key != null && !key.equals("")) {
								ret.add(key + "." + entry);
							}
						}
					}
				}
			}
		}
		
		// Sorted as plain strings, so "a.b" lands after "a" and before "c"; a sort failure is
		// ignored and the list is returned unsorted.
		try { Collections.sort(ret); } catch (Exception e) { ; }
		
		return ret;
	}
	
	// convert Attr to AttrJsp
	public AttrJsp convertAttrToAttrJsp(String parentid, String name, Attr attr) {
		// Builds an AttrJsp mirror of attr: name and value copied, id set to the dotted path from
		// the root, children converted recursively into a sorted list.
		AttrJsp ret = new AttrJsp();
		String key = ""; Attr value = new Attr(); AttrJsp node; String pid=""; String nm="";
		
		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);

		logg.attr("convertAttrToAttrJsp: ************************************************");
		logg.attr("convertAttrToAttrJsp: start pid = " + parentid + ", name = " + name);
		
		// Null arguments return an empty AttrJsp; a whole tree is converted by passing "" for both
		// parentid and name.
		if (parentid == null) return ret;
		if (name == null) return ret;
		if (attr == null) return ret;
		
		ret.setName(name);
		ret.setValue(attr.getValue()==null ? "" : attr.getValue());
		
		// The id joins parentid and name with a dot, or is just name when parentid is "": parentid
		// "a" and name "b" give "a.b".
		if (parentid.equals("")) ret.setId(name);
		else ret.setId(parentid + "." + name);
		
		// Only the root call, with both strings empty, starts with its children shown; every
		// deeper node starts collapsed.
		if (parentid.equals("") && name.equals("")) ret.setShowsubs(true); else ret.setShowsubs(false);

		logg.attr("convertAttrToAttrJsp: creating subnodes");

		ArrayList<AttrJsp> nodes = new ArrayList<AttrJsp>();
		
		if (attr.getNodes() != null && attr.getNodes().entrySet() != null) {
			Iterator<Map.Entry<String, Attr>> it = attr.getNodes().entrySet().iterator();
			if (it != null) {
				while (it.hasNext()) {
					Map.Entry<String, Attr> pair = it.next();
					if (pair==null) continue;												
					if (pair.getKey() != null && pair.getKey() instanceof String) key = pair.getKey(); else key = "";
					// Null keys become "" and null child values an empty node, so every map entry
					// produces a child.
					if (pair.getValue() != null && pair.getValue() instanceof Attr) value = pair.getValue(); else value = emptyAttr();
					
					// The child's parent id equals the id this node was just given: "" for the
					// root, its name at top level, parent id plus name deeper. Converting root
					// {a:{b:{}}} gives a with id "a" and b with id "a.b".
					if (parentid.equals("") && name.equals("")) { pid = ""; nm = key; }
					if (parentid.equals("") && !name.equals("")) { pid = name; nm = key; }
					if (!parentid.equals("") && !name.equals("")) { pid = parentid + "." + name; nm = key; }

					if (value != null) {
						node = convertAttrToAttrJsp(pid, nm, value);
						nodes.add(node);
					}
				}
			}
		}
		
		// Children are ordered by AttrJsp's own ordering; a sort failure is ignored and the map's
		// iteration order kept.
		try { Collections.sort(nodes); } catch (Exception e) { ; }
		ret.setNodes(nodes);
		
		logg.attr("convertAttrToAttrJsp: created RuleMain:");
		logg.attr("convertAttrToAttrJsp: name = " + ret.getName());
		logg.attr("convertAttrToAttrJsp: value = " + ret.getValue());
		logg.attr("convertAttrToAttrJsp: id = " + ret.getId());
		logg.attr("convertAttrToAttrJsp: subnodes = " + ret.getNodes().size());
		logg.attr("convertAttrToAttrJsp: end");
		logg.attr("convertAttrToAttrJsp: ************************************************");
		return ret;
	}

	// convert AttrJsp to Attr *********************************************************************
	public Attr convertAttrJspToAttr(String value, ArrayList<AttrJsp> nodes) {
		// Rebuilds an Attr tree from a value and a list of AttrJsp children; only names and values
		// are carried over, ids and showsubs are not.
		Attr ret = emptyAttr();
		Attr anode;
		
		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);
		
		logg.attr("convertAttrJspToAttr: ************************************************");
		logg.attr("convertAttrJspToAttr: start");
		
		if (value == null) value = "";
		// A null list gives a leaf holding just the value, which is where the recursion stops.
		if (nodes == null) {
			ret.setValue(value);
			return ret;
		}
		
		logg.attr("convertAttrJspToAttr: value = " + value + ", nodes: " + nodes.size());
		
		ret.setValue(value);
		for (AttrJsp node : nodes) {
			anode = convertAttrJspToAttr(node.getValue(), node.getNodes());
			if (ret.getNodes()==null) ret.setNodes(new HashMap<String, Attr>());
			// Child names become map keys, a null name becoming ""; two children with the same
			// name collapse into one, the later in list order winning.
			ret.getNodes().put(node.getName()==null ? "" : node.getName(), anode==null ? emptyAttr() : anode);
		}
		logg.attr("convertAttrJspToAttr: end");
		logg.attr("convertAttrJspToAttr: ************************************************");
		return ret;
	}
	
	// deepcopy AttrJsp  ******************************************************************
	public AttrJsp deepcopyAttrJsp(AttrJsp source) {
		if (source == null) return new AttrJsp();
		// Copies by converting to Attr and back, so the copy is built from new AttrJsp objects.
		// Its root has name and id "", its ids are regenerated from names, only the root shows its
		// children and same-named siblings are merged.
		return convertAttrToAttrJsp("", "", convertAttrJspToAttr(source.getValue(), source.getNodes()));
	}
	
	// isAttrJspInitial - check if AttrJsp is initial
	public boolean isAttrJspInitial(AttrJsp ajsp) {
		// Treats null, or any null field, as initial, and also a node whose name and value are ""
		// and which has no children.
		if (ajsp == null) return true;
		if (ajsp.getValue() == null) return true;
		if (ajsp.getName()==null) return true;
		if (ajsp.getNodes() == null) return true;
		
		if (ajsp.getValue().equals("") && ajsp.getName().equals("") && ajsp.getNodes().size()==0) return true;
		
		return false;
	}
	
	// ajspGetInitialAttrJspControl - get initial AttrJspControl for the AttrJsp
	public AttrJspControl ajspGetInitialAttrJspControl(AttrJsp ajsp) {
		AttrJspControl ret = new AttrJspControl();
		
		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);
		
		logg.attr("ajspGetInitialAttrJspControl: start");
		
		if (ajsp == null) {
			logg.attr("ajspGetInitialAttrJspControl: attribute ajsp == null");
			ret.setAttrisinitial(true);
			return ret;
		}
		
		// attrisinitial is true exactly when ajsp has no children, whatever its own name and
		// value.
		if (ajsp.getNodes()==null || ajsp.getNodes().size()==0) { ret.setAttrisinitial(true); } else { ret.setAttrisinitial(false); }
		
		return ret;
	}

	
	// ajspGetInitialAttrJspForm - get initial AttrJspForm for the AttrJsp
	public AttrJspForm ajspGetInitialAttrJspForm() {
		// Returns a form from AttrJspForm's no-argument constructor; the error check and log line
		// do not change the result.
		AttrJspForm ret = new AttrJspForm();
		
		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);
		
		logg.attr("ajspGetInitialAttrJspForm: start");
		
		return ret;
	}
	
	
	// ajspGetNodeById - get a subnode by ID (nodeid.subnodeid.subsubnodeid...), the returned node is the node held in ajsp
	public AttrJsp ajspGetNodeById(AttrJsp ajsp, String location) {
		
		// Looks up by name, one path segment per level, and returns the node held in the tree, so
		// callers can change it in place; its children are sorted in place on the way out.
		if (logg==null) logg = new LogUtil(ident);
		
		if (ajsp == null) {
			logg.attr("ajspGetNodeById: attribute ajsp == null");
			return new AttrJsp();
		}
		
		// When disabled, or for an empty or null location, the root itself is returned.
		if (error) return sortAjsp(ajsp);
		
		logg.attr("ajspGetNodeById: start, location: " + location);
		
		if (location==null || location.equals("")) {
			return sortAjsp(ajsp);
		}
		
		ArrayList<String> parts = new ArrayList<String>();
		if (location.contains(".")) {
			try {
				logg.attr("ajspGetNodeById: location CONTAINS attrIdSeparator ." );
				// First-dot split as in the Attr path methods: the head is matched here, the rest
				// recursed on.
				String[] pts = location.split("\\.", 2);
				logg.attr("ajspGetNodeById: pts.length =  " + pts.length);
				Collections.addAll(parts, pts);
			}
			catch (Exception e) { return sortAjsp(ajsp); }
		}
		else {
			parts.add(location);
		}

		logg.attr("ajspGetNodeById: parts.size =  " + parts.size());
		
		if (parts.size()==0) { logg.attr("ajspGetNodeById: location error: " + location); return sortAjsp(ajsp); }
		if (parts.size()>2) { logg.attr("ajspGetNodeById: error splitting location: " + location); return sortAjsp(ajsp); }
		
		// An empty head gives a detached empty AttrJsp rather than the root.
		try { if (parts.get(0).equals("")) { logg.attr("ajspGetNodeById: location header error: " + location + " with header: "  + parts.get(0)); return new AttrJsp(); } }
		catch (Exception e) { return sortAjsp(ajsp); }
		
		String subloc = "";
		if (parts.size()==2) {
			try { subloc = parts.get(1); } catch (Exception e) { subloc = ""; }
		}
		if (subloc == null) subloc = "";
		
		AttrJsp foundNode = null;
		if (ajsp.getNodes() != null && !ajsp.getNodes().isEmpty()) {
			// Every child is checked and the last one with a matching name wins; a child with a
			// null name ends up in the catch and is skipped.
			for (AttrJsp node : ajsp.getNodes()) {
				try { if (node.getName().equals(parts.get(0))) foundNode = node; } catch (Exception e) { ; }
			}
		}
		
		// A missing segment returns a new AttrJsp that is not attached to the tree, so changes
		// made to it are not kept; callers get this rather than null.
		if (foundNode==null) { logg.attr("ajspGetNodeById: node not found: " + parts.get(0)); return new AttrJsp(); }
		
		if (subloc.equals("")) return sortAjsp(foundNode);
		
		// Recurse with the remainder: "a.b" finds child a of this node, then child b of a.
		return sortAjsp(ajspGetNodeById(foundNode, subloc));
	}

	// sortAjsp ********************************************
	private AttrJsp sortAjsp(AttrJsp source) {
		// Sorts the node's child list in place by AttrJsp's ordering and returns the same node; a
		// failed sort leaves the order as it was.
		if (source == null) return new AttrJsp();
		ArrayList<AttrJsp> nodes = source.getNodes();
		if (nodes != null && !nodes.isEmpty()) {
			try { Collections.sort(nodes);
			source.setNodes(nodes); } catch (Exception e) { ; }
		}
		return source;
	}
	
	// ajspSetNodeById - set a subnode by ID (nodeid.subnodeid.subsubnodeid...) AttrJsp is passed by reference, replacenode location must exists
	// location parameter must not be empty, if we want to replace main object then use allowRootReplace
	public void ajspSetNodeById(AttrJsp main, AttrJsp replacenode, String location, boolean allowRootReplace) {
		
		// Replaces the child reached by location inside main with replacenode, walking by names as
		// ajspGetNodeById does.
		if (error) return;
		if (logg==null) logg = new LogUtil(ident);
		
		logg.attr("ajspSetNodeById: start, location: " + location);
		
		if (main == null) {
			logg.attr("ajspSetNodeById: attribute main == null");
            return;
        }
		
		if (replacenode == null) {
			logg.attr("ajspSetNodeById: attribute node == null");
            return;
        }
		
		if (location == null) {
			logg.attr("ajspSetNodeById: attribute location == null");
            return;
        }
		
		// Only with allowRootReplace may an empty location overwrite main, field by field, since
		// main is the caller's reference and cannot itself be swapped.
		if (allowRootReplace == true && location.equals("")) { // location=null goes to error
			main.setName(replacenode.getName());
			main.setValue(replacenode.getValue());
			main.setId(replacenode.getId());
			main.setNodes(replacenode.getNodes());
			main.setShowsubs(replacenode.getShowsubs());
			return;
		}
		
		// Without the flag an empty location is refused and main is left unchanged.
		if (location.equals("")) {
			logg.attr("ajspSetNodeById: attribute location is empty, cannot replace main object");
			return;
		}
		
		// then not allowRootReplace and location is not empty
		
		ArrayList<String> parts = new ArrayList<String>();
		if (location.contains(".")) {
			try {
				String[] pts = location.split("\\.", 2);
				Collections.addAll(parts, pts);
			}
			catch (Exception e) { logg.attr("ajspSetNodeById: cannot split location"); return; }
		}
		else {
			parts.add(location);
		}
		
		logg.attr("ajspSetNodeById: parts.size = " + parts.size());
		
		if (parts.size()==0) { logg.attr("ajspSetNodeById: location error: " + location); return; }
		if (parts.size()>2) { logg.attr("ajspSetNodeById: error splitting location: " + location); return; }
		
		try { logg.attr("ajspSetNodeById: parts(0) = " + parts.get(0)); } catch (Exception e) { ; }
		try { if (parts.get(0).equals("")) { logg.attr("ajspSetNodeById: location header error: " + location + " with header: "  + parts.get(0)); return; } }
		catch (Exception e) { logg.attr("ajspSetNodeById: location error: " + location); return; }
		
		String subloc = "";
		if (parts.size()==2) {
			try { subloc = parts.get(1); } catch (Exception e) { subloc = ""; }
		}
		if (subloc == null) subloc = "";
		
		logg.attr("ajspSetNodeById: parts(1) = " + subloc);
		
		AttrJsp foundNode = null;
		
		ArrayList<AttrJsp> nodes = main.getNodes();
		
		if (nodes != null && !nodes.isEmpty()) {
			for (AttrJsp snode : nodes) {
				// The last child with a matching name wins, as in ajspGetNodeById.
				try { if (snode.getName().equals(parts.get(0))) foundNode = snode; } catch (Exception e) { ; }
			}
		}
		
		if (foundNode==null) { try { logg.attr("ajspSetNodeById: node not found: " + parts.get(0)); } catch (Exception e) { ; } return; }
		
		if (subloc.equals("")) {
			if (nodes != null && !nodes.isEmpty()) {
				// indexOf gives the found child's slot, which replacenode takes; the siblings are
				// then re-sorted since the new node's name may differ.
				int idx = nodes.indexOf(foundNode);
				nodes.set(idx, replacenode);
				try { Collections.sort(nodes); } catch (Exception e) { ; }
				main.setNodes(nodes);
			}
			return;
		}
		
		// Deeper levels are always called without root replace, so only the top level of a call
		// can overwrite main.
		ajspSetNodeById(foundNode, replacenode, subloc, false);
		
	}
	
	// ajspFlipShowSubsById ********************************************************************
	public void ajspFlipShowSubsById(AttrJsp ajsp, String location) {
		if (error) return;
		if (logg==null) logg = new LogUtil(ident);
		
		if (ajsp == null) {
			logg.attr("ajspFlipShowSubsById: attribute ajsp == null");
			return;
		}
		if (location == null) {
			logg.attr("ajspFlipShowSubsById: attribute location == null");
			return;
		}

		logg.attr("ajspFlipShowSubsById: start, location: " + location);
		
		// The node comes back as the object held in the tree, so the toggle below already takes
		// effect; the set call then writes it back and re-sorts its siblings. For an empty
		// location the root is toggled and the set call returns without change.
		AttrJsp node = ajspGetNodeById(ajsp, location);
		if (node == null) {
			logg.attr("flipShowSubsById: node to flip is null");
			return;
		}
		
		if (node.getShowsubs()) node.setShowsubs(false); else node.setShowsubs(true);
		
		ajspSetNodeById(ajsp, node, location, false);
	}

	// ajspFillFormById ********************************************************************
	public AttrJspForm ajspFillFormById(AttrJsp ajsp, String location) {
		AttrJspForm ret = new AttrJspForm();
		
		// Each failure path returns the same empty form that ajspGetInitialAttrJspForm builds.
		if (error) return ajspGetInitialAttrJspForm();
		if (logg==null) logg = new LogUtil(ident);
		
		if (ajsp == null) {
			logg.attr("ajspFillFormById: attribute ajsp == null");
			return ajspGetInitialAttrJspForm();
		}
		if (location == null) {
			logg.attr("ajspFillFormById: attribute location == null");
			return ajspGetInitialAttrJspForm();
		}

		logg.attr("ajspFillFormById: start, location: " + location);
		
		AttrJsp node = ajspGetNodeById(ajsp, location);
		if (node == null) {
			logg.attr("ajspFillFormById: node to fill the form with is null");
			return ajspGetInitialAttrJspForm();
		}

		// The form shows the node's name and value. The template field is "" for a childless node
		// and the "NO PLEASE" marker otherwise, and ajspInsertTemplate refuses that marker, so
		// templates can only be chosen for nodes without children.
		ret.setName(node.getName());
		ret.setValue(node.getValue());
		if (node.getNodes().size()==0) ret.setTemplate(""); else ret.setTemplate("NO PLEASE");
		
		return ret;
	}

	// ajspCheckNameValue : check if form entered name or value is acceptable on current node
	// returns "" if ok, or "error message" if error
	public String ajspCheckNameValue(AttrJsp ajsp, String name, String value, String location) {
		
		// Returns "" when acceptable, otherwise a message text from TextUtil; these argument
		// checks come before the error check, so they answer even on a disabled instance.
		if (ajsp==null) return TextUtil.text("ATTREDITERR_AJSPNULL");
		if (location == null) return TextUtil.text("ATTREDITERR_LOCATIONNULL");
		if (location.equals("")) return TextUtil.text("ATTREDITERR_LOCATIONROOT");
		if (name == null) return TextUtil.text("ATTREDITERR_NAMENULL");
		if (value == null) return TextUtil.text("ATTREDITERR_VALUENULL");
		
		
		if (error) return TextUtil.text("FATAL_ERROR");
		if (logg==null) logg = new LogUtil(ident);
		
		logg.attr("ajspCheckNameValue: start, location: " + location + ", name: " + name + ", value: " + value);

		if (name.equals("")) return TextUtil.text("ATTREDITERR_NAMEEMPTY");
		// "NEW" is the placeholder name the insert methods give a new node, so it is refused with
		// the same message as an empty name, and a real name must be entered.
		if (name.equals("NEW")) return TextUtil.text("ATTREDITERR_NAMEEMPTY");
		// A dot would be read as a path separator in ids and locations.
		if (name.contains(".")) return TextUtil.text("ATTREDITERR_NAMESEP");
		
		// The siblings checked are the children of the parent location; for location "a.b" these
		// are the children of a.
		AttrJsp parent = ajspGetNodeById(ajsp, ajspGetParentLocation(location));
		if (parent==null) return TextUtil.text("ATTREDITERR_PARENTNULL");
		
		if (parent.getNodes()==null || parent.getNodes().isEmpty()) return "";
		
		for (AttrJsp snode : parent.getNodes()) {
			// A sibling with a different id but the same name is a duplicate; the edited node
			// itself, matched by its id, is skipped, so keeping its current name passes.
			if (!snode.getId().equals(location) && snode.getName().equals(name)) return TextUtil.text("ATTREDITERR_NAMEDUP");
		}
		
		return "";
	}
	
	// ajspSetNameValue ********************************************************************
	public void ajspSetNameValue(AttrJsp ajsp, String name, String value, String location) {
		if (error) return;
		if (logg==null) logg = new LogUtil(ident);
		
		if (ajsp == null) {
			logg.attr("ajspSetNameValue: attribute ajsp == null");
			return;
		}
		if (name == null) {
			logg.attr("ajspSetNameValue: attribute name == null");
			return;
		}
		if (name.equals("")) {
			logg.attr("ajspSetNameValue: name cannot be empty");
			return;
		}
		if (value == null) {
			logg.attr("ajspSetNameValue: attribute value == null");
			return;
		}
		if (location == null) {
			logg.attr("ajspSetNameValue: attribute location == null");
			return;
		}
		if (location.equals("")) {
			logg.attr("ajspSetNameValue: cannot change root name and value");
			return;
		}

		logg.attr("ajspSetNameValue: start, location: " + location + ", name: " + name + ", value: " + value);
		
		// Runs the same checks as ajspCheckNameValue and does nothing when they fail; the message
		// itself is not returned.
		if (!ajspCheckNameValue(ajsp, name, value, location).equals("")) {
			logg.attr("ajspSetNameValue: new values check failed");
			return;
		}
		
		// The node is the object in the tree, so the name and value set next change ajsp directly.
		AttrJsp node = ajspGetNodeById(ajsp, location);
		
		node.setName(name);
		node.setValue(value);

		String oldId = node.getId();
		if (oldId != null) {
			// The new id is the parent location plus the new name: renaming "a.b" to "c" gives
			// "a.c".
			if (ajspGetParentLocation(location).equals("")) node.setId(name); else node.setId(ajspGetParentLocation(location) + "." + name);
			// Rebuilding goes through an Attr round trip, so a child x becomes "a.c.x"; the round
			// trip also resets showsubs to false below this node and merges same-named children.
			node.setNodes(convertAttrToAttrJsp(ajspGetParentLocation(location), name, convertAttrJspToAttr(value, node.getNodes())).getNodes()); // sub-node ids follow the new name
			
			// The write-back uses the id read before the rename as its location.
			ajspSetNodeById(ajsp, node, oldId, false);
		}
	}

	// ajspGetParentLocation - get the parent location, for example, from A.B.C returns A.B, from A returns "" (parent is root)
	public String ajspGetParentLocation(String location) {
		String ret = "";
		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);
		if (location == null || location.equals("")) return ret;
		if (!location.contains(".")) return ret; // no separator so parent is root with id ""
		String[] parts = null;
		// split the location
		try	{ parts = location.split("\\."); } catch (Exception e) { return ret; }
		if (parts == null) return ret;
		if (parts.length < 2) return ret; // this node is just below root so its parent is root with id ""
		// all clear, now build the parent id
		for (int i=0; i<parts.length-1; i++) {
			if (ret.equals("")) ret = ret + parts[i]; else ret = ret + "." + parts[i];
		}
		
		return ret;
	}
	
	// ajspSaveUndoInfo ********************************************************************
	public void ajspSaveUndoInfo(AttrJspControl ajctrl, AttrJsp ajsp, AttrJspForm ajform) {
		if (error) return;
		if (logg==null) logg = new LogUtil(ident);

		logg.attr("ajspSaveUndoInfo: start");
		
		if (ajsp == null) {
			logg.attr("ajspSaveUndoInfo: attribute ajsp == null");
            return;
        }
		
		if (ajctrl == null) {
			logg.attr("ajspSaveUndoInfo: attribute ajctrl == null");
            return;
        }

		if (ajform == null) {
			logg.attr("ajspSaveUndoInfo: attribute ajform == null");
            return;
        }
		
		ajctrl.setPreviousajsp(deepcopyAttrJsp(ajsp)); // a copy: ajsp itself is changed next
		// Records the form and the current location with the snapshot and sets undopossible to
		// true.
		ajctrl.setPreviousajform(ajform);
		ajctrl.setPreviouslocation(ajctrl.getLocation());
		ajctrl.setUndopossible(true);
	}
	
	
	// ajspDeleteNode ********************************************************************
	public String ajspDeleteNode(String level, AttrJspControl ajctrl, AttrJsp ajsp, AttrJspForm ajform) {
		String ret = "";
		
		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);
		
		logg.attr("ajspDeleteNode: start");
		
		if (ajsp == null) {
			logg.attr("ajspDeleteNode: attribute ajsp == null");
            return ret;
        }
		
		if (ajctrl == null) {
			logg.attr("ajspDeleteNode: attribute ajctrl == null");
            return ret;
        }
		
		if (ajform == null) {
			logg.attr("ajspDeleteNode: attribute ajform == null");
            return ret;
        }
		
		if (level == null) {
			logg.attr("ajspDeleteNode: attribute level == null");
            return ret;
        }
		
		// Only "CURRENT" (remove the selected node) and "SUBS" (remove its children) are accepted;
		// any other level returns "" without change.
		if (!level.equals("CURRENT") && !level.equals("SUBS")) {
			logg.attr("ajspDeleteNode: attribute level " + level + " is incorrect.");
            return ret;
        }

		// get current node on which delete was requested
		AttrJsp currnode = ajspGetNodeById(ajsp, ajctrl.getLocation());
		if (currnode == null) {
			logg.attr("ajspDeleteNode: current node not found.");
            return ret;
        }

		// now the delete job according to deletion level

		if (level.equals("SUBS")) {
			// delete child nodes
			currnode.setNodes(new ArrayList<AttrJsp>());
			if (ajctrl.getLocation()!=null) {
				// Writes the emptied node back with root replace allowed, so clearing the children
				// of the root, location "", also works.
				ajspSetNodeById(ajsp, currnode, ajctrl.getLocation(), true);
			}
			// update ajctrl
			if (ajsp.getNodes()==null || ajsp.getNodes().size()==0) { ajctrl.setAttrisinitial(true); } else { ajctrl.setAttrisinitial(false); }
			
			return ret;
		}
		
		// the deletion is of type CURRENT
		if (ajctrl.getLocation()==null || ajctrl.getLocation().equals("")) return TextUtil.text("ATTREDITERR_DELROOT"); // even starting location is null
		
		// now if location is not space, a parent must exist
		String parentloc = ajspGetParentLocation(ajctrl.getLocation());
		if (parentloc == null) {
			logg.attr("ajspDeleteNode: parent location not found.");
			return ret;
		}
		
		// get parent node
		AttrJsp parentnode = ajspGetNodeById(ajsp, parentloc);
		if (parentnode == null) {
			logg.attr("ajspDeleteNode: parent node not found.");
			return ret;
		}
		
		// delete currnode from subnodes of parentnode
		ArrayList<AttrJsp> subnodes = parentnode.getNodes();
		
		if (subnodes != null && !subnodes.isEmpty()) {
			// The current node is removed from the parent's list by List.remove, which matches
			// with equals; the parent is then written back, with root replace allowed for a parent
			// at the root.
			subnodes.remove(currnode);
			parentnode.setNodes(subnodes);
			ajspSetNodeById(ajsp, parentnode, parentloc, true);
		}
		
		// update ajctrl
		ajctrl.setLocation(parentloc);
		
		// update ajform
		ajform.setName(parentnode.getName());
		ajform.setValue(parentnode.getValue());
		// The cursor has moved to the parent, and the form is refilled from it with the same
		// template rule as ajspFillFormById.
		if (parentnode.getNodes()==null || parentnode.getNodes().size()==0) { ajform.setTemplate(""); } else { ajform.setTemplate("NO PLEASE");  }
		
		// update ajctrl
		if (ajsp.getNodes()==null || ajsp.getNodes().size()==0) { ajctrl.setAttrisinitial(true); } else { ajctrl.setAttrisinitial(false); }
		
		return ret;
	}


	// ajspInsertNode ********************************************************************
	public String ajspInsertNode(String level, AttrJspControl ajctrl, AttrJsp ajsp, AttrJspForm ajform) {
		String ret = "";
		
		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);
		
		logg.attr("ajspInsertNode: start");
		
		if (ajsp == null) {
			logg.attr("ajspInsertNode: attribute ajsp == null");
            return ret;
        }
		
		if (ajctrl == null) {
			logg.attr("ajspInsertNode: attribute ajctrl == null");
            return ret;
        }
		
		if (ajform == null) {
			logg.attr("ajspInsertNode: attribute ajform == null");
            return ret;
        }
		
		if (level == null) {
			logg.attr("ajspInsertNode: attribute level == null");
            return ret;
        }
		
		if (!level.equals("CURRENT") && !level.equals("SUBS")) {
			logg.attr("ajspInsertNode: attribute level " + level + " is incorrect.");
            return ret;
        }
		
		AttrJsp currnode = null;

		// get current node on which insert was requested
		if (ajctrl.getLocation() != null) {
			currnode = ajspGetNodeById(ajsp, ajctrl.getLocation());
		}
			
		if (currnode == null) {
			logg.attr("ajspInsertNode: current node not found.");
            return ret;
        }

		// now the insert job according to insertion level

		if (level.equals("SUBS")) {
			// insert new child node
			ArrayList<AttrJsp> subnodes = currnode.getNodes();
			if (subnodes==null) {
				subnodes = new ArrayList<AttrJsp>();
			}
			AttrJsp newnode = new AttrJsp();
			// The new child is named "NEW" and its id is the location plus ".NEW", or "NEW" under
			// the root; inserting under "a" gives "a.NEW".
			newnode.setName("NEW");
			String newlocation = "";
			if (ajctrl.getLocation() != null) {
				if (ajctrl.getLocation().equals("")) {
					newlocation = "NEW";
				}
				else {
					newlocation = ajctrl.getLocation() + ".NEW";
				}
			}
			else {
				newlocation = "NEW";
			}
			newnode.setId(newlocation);
			subnodes.add(newnode);
			try { Collections.sort(subnodes); } catch (Exception e) { ; }
			currnode.setNodes(subnodes);
			// The current node is written back with root replace allowed, so inserting under the
			// root works too.
			ajspSetNodeById(ajsp, currnode, ajctrl.getLocation(), true);
			
			// update ajctrl
			ajctrl.setLocation(newlocation);
			
			// update ajform
			ajform.setName(newnode.getName());
			ajform.setValue(newnode.getValue());
			// Cursor and form move to the new node with an empty template; its name "NEW" must be
			// changed before ajspCheckNameValue accepts it.
			ajform.setTemplate("");

			// update ajctrl
			ajctrl.setAttrisinitial(false);
			
			return "";
		}
		
		// the insert type is CURRENT
		if (ajctrl.getLocation().equals("")) return TextUtil.text("ATTREDITERR_INSROOT"); // not allow sibling of root
		
		// now if location is not space, a parent must exist
		String parentloc = null;
		if (ajctrl.getLocation() != null) {
			parentloc = ajspGetParentLocation(ajctrl.getLocation());
		}
		if (parentloc == null) {
			logg.attr("ajspInsertNode: parent location not found.");
			return ret;
		}
		
		// get parent node
		AttrJsp parentnode = ajspGetNodeById(ajsp, parentloc);
		if (parentnode == null) {
			logg.attr("ajspInsertNode: parent node not found.");
			return ret;
		}
		
		// insert new node as subnode of parentnode
		
		AttrJsp newnode = new AttrJsp();
		newnode.setName("NEW");
		String newlocation = "";
		// The sibling goes under the parent: from "a.b" the new node is "a.NEW", from a top-level
		// "a" it is "NEW".
		if (!parentloc.equals("")) {
			newlocation = parentloc + ".NEW";
		}
		else {
			newlocation = "NEW";
		}
		newnode.setId(newlocation);
		ArrayList<AttrJsp> subnodes = parentnode.getNodes();
		if (subnodes==null) {
			subnodes = new ArrayList<AttrJsp>();
		}
		subnodes.add(newnode);
		try { Collections.sort(subnodes); } catch (Exception e) { ; }
		parentnode.setNodes(subnodes);
		// Written back with root replace allowed, which the root case needs, where parentloc is
		// "".
		ajspSetNodeById(ajsp, parentnode, parentloc, true);
		
		// update ajctrl
		ajctrl.setLocation(newlocation);
		
		// update ajform
		ajform.setName(newnode.getName());
		ajform.setValue(newnode.getValue());
		ajform.setTemplate("");

		// update ajctrl
		ajctrl.setAttrisinitial(false);
		
		return ret;
	}

	
	
	// ajspGetTemplate - get AttrTemplate by id => return as AttrTemplate.getAttr() converted to AttrJsp
	public AttrJsp ajspGetTemplate(String id) {
		if (error) return new AttrJsp();
		// Needs ident.eru to reach the database; without it, or with no id, an empty AttrJsp is
		// returned.
		if (ident == null || ident.eru == null) return new AttrJsp();
		if (logg==null) logg = new LogUtil(ident);

		if (id==null || id.equals("")) return new AttrJsp();
		
		// now read template
		
		EntityRepo er = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		// Reads templates whose "id" field matches through a repository opened on the default
		// connection and destroyed right after the read.
		ArrayList<AttrTemplate> atl = er.readAttrTemplateBy("id", id);
		er.destroy();
		
		if (atl==null || atl.isEmpty()) return new AttrJsp();
		
		AttrTemplate at = new AttrTemplate();
		
		// Only the first match is used.
		try { at = atl.get(0); } catch (Exception e) { return new AttrJsp(); }
		
		if (at == null || at.getAttr()==null) return new AttrJsp();
		
		// The template tree is converted as a root, so its children get ids relative to it, e.g.
		// "x" and "x.y"; ajspInsertTemplate prefixes them later.
		return convertAttrToAttrJsp("", "", at.getAttr());
	}

	
	// ajspInsertTemplate ********************************************************************
	public String ajspInsertTemplate(AttrJspControl ajctrl, AttrJsp ajsp, AttrJspForm ajform) {
		String ret = "";
		
		if (error) return ret;
		if (logg==null) logg = new LogUtil(ident);
		
		logg.attr("ajspInsertTemplate: start");
		
		if (ajsp == null) {
			logg.attr("ajspInsertTemplate: attribute ajsp == null");
            return ret;
        }
		
		if (ajctrl == null) {
			logg.attr("ajspInsertTemplate: attribute ajctrl == null");
            return ret;
        }
		
		if (ajform == null) {
			logg.attr("ajspInsertTemplate: attribute ajform == null");
            return ret;
        }

		// read template id (which is template name)
		String templateid = ajform.getTemplate();

		// The template chosen in the form gives the AttrTemplate id; "" and the "NO PLEASE" marker
		// set for nodes with children both mean no template may be inserted.
		if (templateid == null) return TextUtil.text("ATTREDITERR_NOTEMPLATE");
		
		logg.attr("ajspInsertTemplate: template id = " + templateid);
		
		if (templateid.equals("")) return TextUtil.text("ATTREDITERR_NOTEMPLATE");
		if (templateid.equals("NO PLEASE")) return TextUtil.text("ATTREDITERR_NOTEMPLATE");

		// now read template
		AttrJsp template = ajspGetTemplate(templateid);
		
		if (template == null) {
			logg.attr("ajspInsertTemplate: template " + templateid + " not found");
			return TextUtil.text("ATTREDITERR_NOTEMPLATE");
		}
		
		AttrJsp currnode = null;

		// get current node on which insert was requested
		if (ajctrl.getLocation() != null) {
			// With a null location nothing is inserted, and "" is returned as on success.
			currnode = ajspGetNodeById(ajsp, ajctrl.getLocation());
			if (currnode == null) {
				logg.attr("ajspInsertTemplate: current node not found.");
	            return ret;
	        }
			// check - the current node must be empty
			ArrayList<AttrJsp> subnodes = currnode.getNodes();
			if (subnodes == null) {
				subnodes = new ArrayList<AttrJsp>();
			}
			// Templates go only into a node without children, so existing children never mix with
			// template ones; the undo snapshot is taken only after this check, just before the
			// tree changes.
			if (subnodes.size()>0) return TextUtil.text("ATTREDITERR_NOTEMPTY");
			
			// now let's make undo info
			ajspSaveUndoInfo(ajctrl, ajsp, ajform);
			
			// now insert template to subnodes
			if (template.getNodes() != null && !template.getNodes().isEmpty()) {
				// Each template child and all its descendants get the current location as an id
				// prefix: under "a", template child "x" becomes "a.x". At the root the prefix is
				// "" and ids stay as the template gave them.
				for (AttrJsp node : template.getNodes()) {
					ajspAdjustId(ajctrl.getLocation(), node);
					subnodes.add(node);
				}
			}
			
			try
				{ Collections.sort(subnodes); } catch (Exception e) { ; }

			currnode.setNodes(subnodes);
			// The node is expanded so the inserted children show, then written back with root
			// replace allowed, so a template can fill an empty root.
			currnode.setShowsubs(true);
			
			ajspSetNodeById(ajsp, currnode, ajctrl.getLocation(), true);
			
			// update ajctrl
			if (currnode.getNodes().size()>0) ajctrl.setAttrisinitial(false);
		}
		return "";
	}
	
	// ajspAdjustId - prefix the id of the node and all its subnodes
	public void ajspAdjustId(String prefix, AttrJsp ajsp) {
		// An empty prefix means the nodes sit directly under the root, where template ids already
		// match, so nothing changes.
		if (prefix==null || prefix.equals("")) {
			return;
		}
		if (ajsp == null) return;
		// A node with a null id is left unchanged and its children are not visited.
		if (ajsp.getId() == null) return;
		// The whole id is prefixed, and the same prefix goes to every depth: "x.y" under "a"
		// becomes "a.x.y".
		ajsp.setId(prefix + "." + ajsp.getId());
		if (ajsp.getNodes() == null || ajsp.getNodes().isEmpty()) return;
		for (AttrJsp aj : ajsp.getNodes()) {
			ajspAdjustId(prefix, aj);
		}
	}

}
