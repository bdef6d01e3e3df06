/*
 * Maps ConfigArInstTypes objects to the configarinsttypes table. GetSaveQuery fills an INSERT
 * template with artype, insttype, the deleted flag and lastmod, and read builds one object per
 * result row. Errors give an empty string or a shorter list rather than an exception.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.util.Otr;

public class SqlmConfigArInstTypesUtil {
    public static String GetSaveQuery(ConfigArInstTypes t, boolean changeLastMod){
        String r = "";
        if(t == null) {
            return r;
        }
        Instant lm = Instant.now();
        // Keeping the stored timestamp means a null lastmod makes toEpochMilli throw inside the
        // try, so the result is an empty string.
        if(!changeLastMod) {
            lm = t.getLastmod();
        }
        try{
            r = "INSERT INTO configarinsttypes(artype, insttype, deleted, lastmod) VALUES('XARTYPEX', 'XINSTTYPEX', XDELETEDX, XLASTMODX);".replaceFirst("XARTYPEX", Otr.tt(t.getArtype(), 40)).replaceFirst("XINSTTYPEX", Otr.tt(t.getInsttype(), 40)).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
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
          ConfigArInstTypes p = new ConfigArInstTypes();
          
          p.setArtype(Otr.btt(rs.getString("artype")));
          p.setInsttype(Otr.btt(rs.getString("insttype")));
          p.setDeleted(rs.getBoolean("deleted"));    
          // NULL deleted and lastmod columns read as false and the epoch instant.
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // Rows read before an exception are returned, and the row that failed is dropped.
        return o;
    }    
}
