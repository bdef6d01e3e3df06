/*
 * Forms a tree of named nodes, each with a value, an id, child nodes and a showsubs flag, and
 * sorts the nodes by name. setIdRef builds a dotted id from a parent id and the node's own name,
 * so ids along a branch nest like paths.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;
import java.util.ArrayList;

public class AttrJsp implements Comparable<AttrJsp>, Serializable {
    private String name = "";
    private String value = "";
    private String id = "";
    private ArrayList<AttrJsp> nodes = new ArrayList<>();
    private boolean showsubs = false;

    public AttrJsp() {}

    public String getName() { if( name == null ) { return ""; } else { return name; }}
    public void setName( String inname ) { if( inname == null ) { this.name = ""; } else { this.name = inname; }}
    public String getValue() { if( value == null ) { return ""; } else { return value; }}
    public void setValue( String invalue ) { if( invalue == null ) { this.value = ""; } else { this.value = invalue; }}
    public String getId() { if( id == null ) { return ""; } else { return id; }}
    public void setId( String inid ) { if( inid == null ) { this.id = ""; } else  { this.id = inid; }}
    public ArrayList<AttrJsp> getNodes() { if( nodes == null ) { return new ArrayList<>(); } else { return nodes; }}
    public void setNodes( ArrayList<AttrJsp> innodes ) { if( innodes == null ) { this.nodes = new ArrayList<>(); } else { this.nodes = innodes; }}
    public boolean getShowsubs() { return showsubs; }
    public void setShowsubs( boolean inshowsubs ) { this.showsubs = inshowsubs; }

    /**
     * Call setName first, because the id is built from the current name: partid "order" with name
     * "qty" gives "order.qty", and a null partid gives just "qty".
     */
    public void setIdRef( String partid ) {
        if( partid == null ) {
            this.id = name;
        } else {
            this.id = partid + "." + name;
        }
    }

    /**
     * Orders by name with the case-sensitive String.compareTo, so "Zeta" sorts before "alpha"; a
     * null argument counts as equal.
     */
    @Override
    public int compareTo( AttrJsp that ) {
        if( that == null ) { return 0; }
        if( name == null || that.getName() == null ) {
            return 0;
        } else {
            return this.name.compareTo( that.getName() );
        }
    }
}
