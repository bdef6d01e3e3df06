/*
 * Bundles eight kinds of master data into one serializable object: attribute templates, pot types,
 * ball types, rules, business parameters, plugins, pot-type-to-store-type links and
 * ball-type-to-pot-type links. Each kind is a separate ArrayList that starts empty. A setter
 * stores the caller's list itself, or a new empty list for null, and a getter returns the stored
 * list, so adding to a returned list changes this object. Serialization succeeds only if every
 * element class is serializable too.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;
import java.util.ArrayList;

import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Rule;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.PotType;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any change to
 * the fields makes older serialized forms unreadable.
 */
public class DownloadContent implements Serializable {
    private ArrayList<AttrTemplate> attrtemplates = new ArrayList<>();
    private ArrayList<PotType> pottypes = new ArrayList<>();
    /**
     * Link records between pot types and store types, kept apart from the pot type list; nothing
     * here checks that a link refers to a type in the lists.
     */
    private ArrayList<PotTypeStoreTypeLink> ptstlinks = new ArrayList<>();
    private ArrayList<BallType> balltypes = new ArrayList<>();
    /**
     * Ball type to pot type links; as with ptstlinks, keeping these consistent with balltypes and
     * pottypes is left to the code that fills them.
     */
    private ArrayList<BallTypePotTypeLink> btptlinks = new ArrayList<>();
    private ArrayList<Rule> rules = new ArrayList<>();
    private ArrayList<BusinessParameter> businessparams = new ArrayList<>();
    private ArrayList<Plugin> plugins = new ArrayList<>();

    public DownloadContent() {}

    public ArrayList<Plugin> getPlugins() { if( plugins == null ) { return new ArrayList<>(); } else { return plugins; }}
    public void setPlugins( ArrayList<Plugin> inplugins ) { if( inplugins == null ) { this.plugins = new ArrayList<>(); } else { this.plugins = inplugins; }}
    public ArrayList<BusinessParameter> getBusinessparams() { if( businessparams == null ) { return new ArrayList<>(); } else { return businessparams; }}
    public void setBusinessparams( ArrayList<BusinessParameter> inbusinessparams ) { if( inbusinessparams == null ) { this.businessparams = new ArrayList<>(); } else { this.businessparams = inbusinessparams; }}
    public ArrayList<Rule> getRules() { if( rules == null ) { return new ArrayList<>(); } else { return rules; }}
    public void setRules( ArrayList<Rule> inrules ) { if( inrules == null ) { this.rules = new ArrayList<>(); } else { this.rules = inrules; }}
    public ArrayList<BallTypePotTypeLink> getBtptlinks() { if( btptlinks == null ) { return new ArrayList<>(); } else { return btptlinks; }}
    public void setBtptlinks( ArrayList<BallTypePotTypeLink> inbtptlinks ) { if( inbtptlinks == null ) { this.btptlinks = new ArrayList<>(); } else { this.btptlinks = inbtptlinks; }}
    public ArrayList<BallType> getBalltypes() { if( balltypes == null ) { return new ArrayList<>(); } else { return balltypes; }}
    public void setBalltypes( ArrayList<BallType> inballtypes ) { if( inballtypes == null ) { this.balltypes = new ArrayList<>(); } else { this.balltypes = inballtypes; }}
    public ArrayList<PotTypeStoreTypeLink> getPtstlinks() { if( ptstlinks == null ) { return new ArrayList<>(); } else { return ptstlinks; }}
    public void setPtstlinks( ArrayList<PotTypeStoreTypeLink> inptstlinks ) { if( inptstlinks == null ) { this.ptstlinks = new ArrayList<>(); } else { this.ptstlinks = inptstlinks; }}
    public ArrayList<PotType> getPottypes() { if( pottypes == null ) { return new ArrayList<>(); } else { return pottypes; }}
    public void setPottypes( ArrayList<PotType> inpottypes ) { if( inpottypes == null ) { this.pottypes = new ArrayList<>(); } else { this.pottypes = inpottypes; }}
    public ArrayList<AttrTemplate> getAttrtemplates() { if( attrtemplates == null ) { return new ArrayList<>(); } else { return attrtemplates; }}
    public void setAttrtemplates( ArrayList<AttrTemplate> inattrtemplates ) { if( inattrtemplates == null ) { this.attrtemplates = new ArrayList<>(); } else { this.attrtemplates = inattrtemplates; }}

}
