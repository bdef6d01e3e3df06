/*
 * Maps ConfigGeneral objects to the configgeneral table. GetSaveQuery writes systype, subid, three
 * params, value, deleted and lastmod into an INSERT template, and read builds one object per row.
 * Errors give an empty string or a shorter list rather than an exception.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.util.Otr;

public class SqlmConfigGeneralUtil {
    public static String GetSaveQuery(ConfigGeneral t, boolean changeLastMod){
        String r = "";
        if(t == null) {
            return r;
        }
        Instant lm = Instant.now();
        if(!changeLastMod) {
            // If the kept timestamp is null, toEpochMilli throws inside the try and the method
            // returns an empty string.
            lm = t.getLastmod();
        }
        try{
            // All six text fields are quoted after Otr.tt, using 40 for the keys and 250 for
            // value. Deleted is written as a bare boolean, and lastmod as epoch milliseconds.
            r = "INSERT INTO configgeneral(systype, subid, param1, param2, param3, value, deleted, lastmod) VALUES('XSYSTYPEX', 'XSUBIDX', 'XPARAM1X', 'XPARAM2X', 'XPARAM3X', 'XVALUEX', XDELETEDX, XLASTMODX);".replaceFirst("XSYSTYPEX", Otr.tt(t.getSystype(), 40)).replaceFirst("XSUBIDX", Otr.tt(t.getSubid(), 40)).replaceFirst("XPARAM1X", Otr.tt(t.getParam1(), 40)).replaceFirst("XPARAM2X", Otr.tt(t.getParam2(), 40)).replaceFirst("XPARAM3X", Otr.tt(t.getParam3(), 40)).replaceFirst("XVALUEX", Otr.tt(t.getValue(), 250)).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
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
          ConfigGeneral p = new ConfigGeneral();
          
          p.setSystype(Otr.btt(rs.getString("systype")));
          p.setSubid(Otr.btt(rs.getString("subid")));
          p.setParam1(Otr.btt(rs.getString("param1")));
          p.setParam2(Otr.btt(rs.getString("param2")));
          p.setParam3(Otr.btt(rs.getString("param3")));
          p.setValue(Otr.btt(rs.getString("value")));
          p.setDeleted(rs.getBoolean("deleted"));    
          // NULL deleted and lastmod columns read as false and the epoch instant.
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // An exception stops the loop; rows already added are kept and the failing one is dropped.
        return o;
    }
}
