/*
 * Groups the settings for an entity repository: two integer codes, a system type string, an id, an
 * untyped list of connections and a SetupBasicInputForm. The string, list and form setters replace
 * null with an empty string, a new empty list or a new form. The getters fall back to the same
 * values if a field is null.
 */
package sygr.pots.app.model.repo;

import java.util.ArrayList;

import sygr.pots.app.model.form.SetupBasicInputForm;

public class EntityRepoConfig {
    private int statusreq = 0;
    private int source = 0;
    private String sysType = "";
    private String id = "";
    /**
     * Typed as Object, so callers must cast each element; setConns stores the caller's list
     * itself, so later changes to that list show up here.
     */
    private ArrayList<Object> conns = new ArrayList<>();
    private SetupBasicInputForm bif = new SetupBasicInputForm();

    public void setStatusreq( int instatusreq ) { this.statusreq = instatusreq; }
    public int getStatusreq() { return this.statusreq; }
    public void setSource( int insource ) { this.source = insource; }
    public int getSource() { return this.source; }
    public void setSysType( String insysType ) { if( insysType == null ) { this.sysType = ""; } else { this.sysType = insysType; }}
    public String getSysType() { if( sysType == null ) { return ""; } else { return sysType; }}
    public void setId(String inid) { if( inid == null ) { this.id = ""; } else { this.id = inid; }}
    public String getId() { if( id == null ) { return ""; } else { return id; }}
    public void setConns( ArrayList<Object> inconns ) { if( inconns == null ) { this.conns = new ArrayList<>(); } else { this.conns = inconns; }}
    public ArrayList<Object> getConns() { if( conns == null ) { return new ArrayList<>(); } else { return conns; }}
    public void setBif( SetupBasicInputForm inbif ) { if( inbif == null ) { this.bif = new SetupBasicInputForm(); } else { this.bif = inbif; }}
    public SetupBasicInputForm getBif() { if( bif == null ) { return new SetupBasicInputForm(); } else { return bif; }}
}
