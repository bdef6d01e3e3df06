/*
 * Holds one record keyed by the sysid and pluginid pair, along with a deleted flag and a
 * last-modified instant, and offers three levels of equality plus a key-array builder. Every
 * setter and getter replaces null with an empty string or epoch millisecond zero, so the
 * comparison methods can call equals on getter results without null checks. equals compares all
 * four fields, equaldata leaves out lastmod, and equalkey keeps only the two strings. Two records
 * with the same key but different timestamps therefore pass equaldata and equalkey yet fail
 * equals.
 */
package sygr.pots.app.model.config;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class MsgConv {
    
    private String sysid = "";
    public void setSysid(String s) { sysid = (s==null) ? "" : s; }
    public String getSysid() { return (sysid==null) ? "" : sysid; }
    
    private String pluginid = "";
    public void setPluginid(String s) { pluginid = (s==null) ? "" : s; }
    public String getPluginid() { return (pluginid==null) ? "" : pluginid; }
    
    private boolean deleted = false;
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean s) { deleted = s; }
    
    /**
     * Epoch millisecond zero is used instead of null, here and in the getter and setter, so
     * getLastmod never returns null.
     */
    private Instant lastmod = Instant.ofEpochMilli(0);
    public Instant getLastmod() { return (lastmod==null) ? Instant.ofEpochMilli(0) : lastmod; }
    public void setLastmod(Instant s) { lastmod = (s==null) ? Instant.ofEpochMilli(0) : s; }
    
    @Override
    public boolean equals(Object o) {
        // Same object is equal at once; any non-MsgConv, including null, is unequal because
        // instanceof is false for null.
        if ( o == this )
            return true;
        else if( o instanceof MsgConv ) {
            MsgConv that = (MsgConv)o;
            boolean ret = true;    
            if ( ! this.getSysid().equals( that.getSysid() ) ) 
                ret = false;
            if ( ! this.getPluginid().equals( that.getPluginid() ) ) 
                ret = false;
            if ( this.getDeleted() != that.getDeleted() ) 
                ret = false;
            if ( ! this.getLastmod().equals( that.getLastmod() ) ) 
                ret = false;
            return ret;        
            } else
                return false;
    } 
    
    /**
     * Same field-by-field check as equals but without lastmod. Every field is still compared after
     * a mismatch; ret just stays false.
     */
    public boolean equaldata(Object o) {
        if ( o == this )
            return true;
        else if( o instanceof MsgConv ) {
            MsgConv that = (MsgConv)o;
            boolean ret = true;    
            if ( ! this.getSysid().equals( that.getSysid() ) ) 
                ret = false;
            if ( ! this.getPluginid().equals( that.getPluginid() ) ) 
                ret = false;
            if ( this.getDeleted() != that.getDeleted() ) 
                ret = false;
            return ret;        
            } else
                return false;
    } 
    
    /**
     * Compares only the two key strings, so records differing in deleted or lastmod are still
     * equal here.
     */
    public boolean equalkey(Object o) {
        if ( o == this )
            return true;
        else if( o instanceof MsgConv ) {
            MsgConv that = (MsgConv)o;
            boolean ret = true;    
            if ( ! this.getSysid().equals( that.getSysid() ) ) 
                ret = false;
            if ( ! this.getPluginid().equals( that.getPluginid() ) ) 
                ret = false;
            return ret;        
            } else
                return false;
    } 
    
    /**
     * Builds the key as a string array. With forer false it is just {sysid, pluginid}. With forer
     * true it starts with the literal "msgconv" and HelpUtil.entity("msgconv"), and each value
     * follows its field name, e.g. {"msgconv", <entity>, "sysid", "A1", "pluginid", "P2"}.
     */
    public String[] getKeys(boolean forer) {       
        ArrayList<String> list = new ArrayList<>();
        if ( forer )
            {        
            list.add( "msgconv" );
            list.add( HelpUtil.entity("msgconv") );
            }
        if ( forer )
            list.add( "sysid" );
        list.add( sysid );
        if ( forer )
            list.add( "pluginid" );
        list.add( pluginid );
        return list.toArray( new String[0] );
    }
    
}
