/*
 * Maps ConfigArLink objects to the configarlink table. GetSaveQuery writes catcherid, artype,
 * deleted and lastmod into an INSERT template, and read rebuilds one object per row. Failures give
 * an empty string or a shorter list.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigArLink;
import sygr.pots.app.util.Otr;

public class SqlmConfigArLinkUtil {
    public static String GetSaveQuery(ConfigArLink t, boolean changeLastMod){
        String r = "";
        if(t == null) {
            return r;
        }
        Instant lm = Instant.now();
        if(!changeLastMod) {
            lm = t.getLastmod();
        }
        try{
            // The two text fields are quoted after Otr.tt. Deleted is written as a bare boolean,
            // and lastmod as epoch milliseconds, for example 1500 for 1.5 seconds after the epoch.
            r = "INSERT INTO configarlink(catcherid, artype, deleted, lastmod) VALUES('XCATCHERIDX', 'XARTYPEX', XDELETEDX, XLASTMODX);".replaceFirst("XCATCHERIDX", Otr.tt(t.getCatcherid(), 40)).replaceFirst("XARTYPEX", Otr.tt(t.getArtype(), 40)).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
        }catch(Exception e){           
            r = "";
        }
        return r;
    }
    public static ArrayList<Object> read(ResultSet rs){ 
        ArrayList<Object> o = new ArrayList<Object>();        
        if(rs == null) {
            return o;
        }
        try{       
          while(rs.next()){           
          ConfigArLink p = new ConfigArLink();
          
          p.setCatcherid(Otr.btt(rs.getString("catcherid")));
          p.setArtype(Otr.btt(rs.getString("artype")));
          p.setDeleted(rs.getBoolean("deleted"));    
          // A NULL lastmod reads as 0 and becomes the epoch instant.
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // An exception ends the loop, and only the rows completed before it are returned.
        return o;
    }
}
