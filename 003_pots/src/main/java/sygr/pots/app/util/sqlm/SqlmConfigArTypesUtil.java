/*
 * Maps ConfigArTypes objects to the configartypes table. GetSaveQuery fills an INSERT template and
 * read turns each row back into an object. The class column is fed from and read into the
 * classname field. Errors give an empty string or a shorter list.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.util.Otr;

public class SqlmConfigArTypesUtil {
    public static String GetSaveQuery(ConfigArTypes t, boolean changeLastMod){
        String r = "";
        if(t == null) {
            return r;
        }
        Instant lm = Instant.now();
        if(!changeLastMod) {
            lm = t.getLastmod();
        }
        try{
            // Instances goes in unquoted as a decimal integer, while artype and class are quoted
            // after Otr.tt with the numbers 40 and 250.
            r = "INSERT INTO configartypes(artype, class, instances, deleted, lastmod) VALUES('XARTYPEX', 'XCLASSX', XINSTANCESX, XDELETEDX, XLASTMODX);".replaceFirst("XARTYPEX", Otr.tt(t.getArtype(), 40)).replaceFirst("XCLASSX", Otr.tt(t.getClassname(), 250)).replaceFirst("XINSTANCESX", String.valueOf(t.getInstances())).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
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
          ConfigArTypes p = new ConfigArTypes();
          
          p.setArtype(Otr.btt(rs.getString("artype")));
          p.setClassname(Otr.btt(rs.getString("class")));
          // A NULL instances column reads as 0, and a NULL deleted as false.
          p.setInstances(rs.getInt("instances"));
          p.setDeleted(rs.getBoolean("deleted"));    
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // Rows completed before any exception are kept, and the failing row is not added.
        return o;
    }
}
