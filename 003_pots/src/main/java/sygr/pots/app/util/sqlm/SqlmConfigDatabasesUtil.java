/*
 * Maps ConfigDatabases objects to the configdatabases table. GetSaveQuery substitutes the
 * identifier, type, description, status, usage, version, deleted flag and lastmod into an INSERT
 * template. Read rebuilds one object per result row. Errors give an empty string or a shorter list
 * instead of an exception.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.util.Otr;

public class SqlmConfigDatabasesUtil {
    public static String GetSaveQuery(ConfigDatabases t, boolean changeLastMod){
        String r = "";
        if(t == null) {
            return r;
        }
        Instant lm = Instant.now();
        if(!changeLastMod) {
            // A null stored timestamp here makes the later toEpochMilli call throw inside the try,
            // so the statement comes back empty.
            lm = t.getLastmod();
        }
        try{
            // Version, deleted and lastmod go in unquoted. The description uses 250 with Otr.tt,
            // while the other text columns use 40.
            r = "INSERT INTO configdatabases(dbid, dbtype, description, dbstatus, dbusage, version, deleted, lastmod) VALUES('XDBIDX', 'XDBTYPEX', 'XDESCRIPTIONX', 'XDBSTATUSX', 'XDBUSAGEX', XVERSIONX, XDELETEDX, XLASTMODX);".replaceFirst("XDBIDX", Otr.tt(t.getDbid(), 40)).replaceFirst("XDBTYPEX", Otr.tt(t.getDbtype(), 40)).replaceFirst("XDESCRIPTIONX", Otr.tt(t.getDescription(), 250)).replaceFirst("XDBSTATUSX", Otr.tt(t.getDbstatus(), 40)).replaceFirst("XDBUSAGEX", Otr.tt(t.getDbusage(), 40)).replaceFirst("XVERSIONX", String.valueOf(t.getVersion())).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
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
          ConfigDatabases p = new ConfigDatabases();
          
          p.setDbid(Otr.btt(rs.getString("dbid")));
          p.setDbtype(Otr.btt(rs.getString("dbtype")));
          p.setDescription(Otr.btt(rs.getString("description")));
          p.setDbstatus(Otr.btt(rs.getString("dbstatus")));
          p.setDbusage(Otr.btt(rs.getString("dbusage")));
          // A NULL version reads as 0, and a NULL deleted as false.
          p.setVersion(rs.getInt("version"));
          p.setDeleted(rs.getBoolean("deleted"));    
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // Rows completed before an exception are returned, and the failing row is dropped.
        return o;
    }
}
