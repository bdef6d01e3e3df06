/*
 * Maps ConfigCatcherDbLink objects to the configcatcherdblink table. GetSaveQuery fills an INSERT
 * template with sysid, dbid, deleted and lastmod, and read builds one object per row. Errors give
 * an empty string or a shorter list.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.util.Otr;

public class SqlmConfigCatcherDbLinkUtil {
    public static String GetSaveQuery(ConfigCatcherDbLink t, boolean changeLastMod){
        String r = "";
        if(t == null) {
            return r;
        }
        Instant lm = Instant.now();
        // When the stored timestamp is kept and it is null, toEpochMilli throws inside the try and
        // an empty string is returned.
        if(!changeLastMod) {
            lm = t.getLastmod();
        }
        try{
            r = "INSERT INTO configcatcherdblink(sysid, dbid, deleted, lastmod) VALUES('XSYSIDX', 'XDBIDX', XDELETEDX, XLASTMODX);".replaceFirst("XSYSIDX", Otr.tt(t.getSysid(), 40)).replaceFirst("XDBIDX", Otr.tt(t.getDbid(), 40)).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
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
          ConfigCatcherDbLink p = new ConfigCatcherDbLink();
          
          p.setSysid(Otr.btt(rs.getString("sysid")));
          p.setDbid(Otr.btt(rs.getString("dbid")));
          p.setDeleted(rs.getBoolean("deleted"));    
          // NULL lastmod reads as 0, the epoch, and NULL deleted reads as false.
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // An exception ends reading, and the rows already added are returned.
        return o;
    }
}
