/*
 * Maps ConfigStoreTypes objects to the configstoretypes table. GetSaveQuery fills an INSERT
 * template with storetype, description, deleted and lastmod, and read rebuilds one object per row.
 * Failures give an empty string or a shorter list.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.util.Otr;

public class SqlmConfigStoreTypesUtil {
    public static String GetSaveQuery(ConfigStoreTypes t, boolean changeLastMod){
        String r = "";
        if(t == null) {
            return r;
        }
        Instant lm = Instant.now();
        // When the stored timestamp is kept and is null, toEpochMilli throws inside the try and
        // the statement is empty.
        if(!changeLastMod) {
            lm = t.getLastmod();
        }
        try{
            r = "INSERT INTO configstoretypes(storetype, description, deleted, lastmod) VALUES('XSTORETYPEX', 'XDESCRIPTIONX', XDELETEDX, XLASTMODX);".replaceFirst("XSTORETYPEX", Otr.tt(t.getStoretype(), 40)).replaceFirst("XDESCRIPTIONX", Otr.tt(t.getDescription(), 250)).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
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
          ConfigStoreTypes p = new ConfigStoreTypes();
          
          p.setStoretype(Otr.btt(rs.getString("storetype")));
          p.setDescription(Otr.btt(rs.getString("description")));
          p.setDeleted(rs.getBoolean("deleted"));    
          // A NULL lastmod reads as 0 and becomes the epoch instant.
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // Rows completed before an exception are returned, and the failing row is dropped.
        return o;
    }
}
