/*
 * Keeps a set of strings, two earlier-state objects and three flags, all read and written through
 * plain accessors with no checks between them. Every string setter stores the empty string in
 * place of null and every string getter returns it for null, so callers never receive null
 * strings. The AttrJsp and AttrJspForm accessors instead substitute a new default object for null.
 * As the class is Serializable, Java serialization also needs AttrJsp and AttrJspForm to be
 * serializable, since neither field is transient.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;

import sygr.pots.app.model.form.AttrJspForm;

public class AttrJspControl implements Serializable {
    private String objecttype = "";
    private String objectname = "";
    private String attrtype = "";
    private String location = "";
    /**
     * Unlike the other two flags, this one starts true.
     */
    private boolean attrisinitial = true;
    private String returnpath = "";
    /**
     * Both earlier-state objects start null, so their getters build a fresh default object until a
     * setter runs.
     */
    private AttrJsp previousajsp = null;
    private AttrJspForm previousajform = null;
    private String previouslocation = "";
    private boolean undopossible = false;
    private boolean novalues = false;

    public AttrJspControl() {}

    public void setLocation( String inlocation ) { if( inlocation == null ) { this.location = ""; } else { this.location = inlocation; }}
    public String getLocation() { if( location == null ) { return ""; } else { return location; }}
    public void setObjecttype( String inobjecttype ) { if( inobjecttype == null ) { this.objecttype = ""; } else { this.objecttype = inobjecttype; }}
    public String getObjecttype() { if( objecttype == null ) { return ""; } else { return objecttype; }}
    public void setObjectname( String inobjectname ) { if( inobjectname == null ) { this.objectname = ""; } else { this.objectname = inobjectname; }}
    public String getObjectname() { if( objectname == null ) { return ""; } else { return objectname; }}
    public void setAttrtype( String inattrtype ) { if( inattrtype == null ) { this.attrtype = ""; } else { this.attrtype = inattrtype; }}
    public String getAttrtype() { if( attrtype == null ) { return ""; } else { return attrtype; }}
    public void setReturnpath( String inreturnpath ) { if( inreturnpath == null ) { this.returnpath = ""; } else { this.returnpath = inreturnpath; }}
    public String getReturnpath() { if( returnpath == null ) { return ""; } else { return returnpath; }}
    public void setAttrisinitial( boolean inattrisinitial ) { this.attrisinitial = inattrisinitial; }
    public boolean getAttrisinitial() { return attrisinitial; }
    /**
     * A null argument stores a new empty AttrJsp, so after any call to this setter the field is
     * never null.
     */
    public void setPreviousajsp( AttrJsp inpreviousajsp ) { if( inpreviousajsp == null ) { this.previousajsp = new AttrJsp(); } else { this.previousajsp = inpreviousajsp; }}
    /**
     * While the field is null, each call returns a different new AttrJsp that is not stored, so
     * changes made to it are lost; call the setter first to keep one shared instance.
     */
    public AttrJsp getPreviousajsp() { if( previousajsp == null ) { return new AttrJsp(); } else { return previousajsp; }}
    public void setPreviousajform( AttrJspForm inpreviousajform ) { if( inpreviousajform == null ) { this.previousajform = new AttrJspForm(); } else { this.previousajform = inpreviousajform; }}
    /**
     * Same as getPreviousajsp: before any set, the returned AttrJspForm is a throwaway copy.
     */
    public AttrJspForm getPreviousajform() { if( previousajform == null ) { return new AttrJspForm(); } else { return previousajform; }}
    public void setPreviouslocation( String inpreviouslocation ) { if( inpreviouslocation == null ) { this.previouslocation = ""; } else { this.previouslocation = inpreviouslocation; }}
    public String getPreviouslocation() { if( previouslocation == null ) { return ""; } else { return previouslocation; }}
    public void setUndopossible( boolean inundopossible ) { this.undopossible = inundopossible; }
    public boolean getUndopossible() { return undopossible; }
    public void setNovalues( boolean innovalues ) { this.novalues = innovalues; }
    public boolean getNovalues() { return novalues; }
}
