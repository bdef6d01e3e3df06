/*
 * Maps ConfigDbParams objects to the configdbparams table. The value of a PASSWORD parameter is
 * passed through MasterDataPluginUtil.formPass before it goes into the INSERT text, and through
 * readVal when rows are read back. Other parameters are stored and read as given. Errors give an
 * empty string or a shorter list.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.util.MasterDataPluginUtil;
import sygr.pots.app.util.Otr;

public class SqlmConfigDbParamsUtil {
    public static String GetSaveQuery(ConfigDbParams t, boolean changeLastMod){
        String r = ""; 
        if(t == null) {
            return r;
        }
        String val = t.getValue();
        Instant lm = Instant.now();
        if(!changeLastMod) {
            lm = t.getLastmod();
        }
        // Param must be non-null. This check runs before the try, so a null param sends a
        // NullPointerException to the caller instead of giving an empty string.
        if(t.getParam().equals("PASSWORD")){
            val = MasterDataPluginUtil.formPass(val);
        }
        try{
            // The value placeholder takes val, which for PASSWORD is the formPass result rather
            // than the raw getValue.
            r = "INSERT INTO configdbparams(dbid, param, value, deleted, lastmod) VALUES('XDBIDX', 'XPARAMX', 'XVALUEX', XDELETEDX, XLASTMODX);".replaceFirst("XDBIDX", Otr.tt(t.getDbid(), 40)).replaceFirst("XPARAMX", Otr.tt(t.getParam(), 40)).replaceFirst("XVALUEX", Otr.tt(val, 250)).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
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
          ConfigDbParams p = new ConfigDbParams();
          
          p.setDbid(Otr.btt(rs.getString("dbid")));
          p.setParam(Otr.btt(rs.getString("param")));
          p.setValue(Otr.btt(rs.getString("value")));
          // A NULL param column makes this comparison throw, which ends the loop and drops that
          // row.
          if(p.getParam().equals("PASSWORD")){
              p.setValue(MasterDataPluginUtil.readVal(Otr.btt(p.getValue())));
          }
          p.setDeleted(rs.getBoolean("deleted"));    
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // Only rows completed before an exception are returned.
        return o;
    }
}
