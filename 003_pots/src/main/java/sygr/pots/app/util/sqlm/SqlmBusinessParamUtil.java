/*
 * Converts BusinessParameter objects to and from the businessparam table. GetSaveQuery builds a
 * complete INSERT statement as text by filling a template with each field, and read turns every
 * row of a query result into a BusinessParameter. Neither method runs any SQL itself. Errors while
 * building or reading give an empty string or a shorter list instead of an exception.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.Otr;
import sygr.pots.extensions.BusinessParameter;

public class SqlmBusinessParamUtil {
    public static String GetSaveQuery(BusinessParameter t, boolean changeLastMod){
        String r = "";
        if(t == null) {
            return r;
        }
        Instant lm = Instant.now();
        // With changeLastMod false the object's own timestamp is kept; if that timestamp is null,
        // toEpochMilli below throws inside the try and the method returns an empty string.
        if(!changeLastMod) {
            lm = t.getLastmod();
        }
        try{
            // Each placeholder is replaced once by replaceFirst. Text values go through Otr.tt
            // with a per-column number and sit inside single quotes. Deleted and lastmod go in
            // unquoted, with lastmod as epoch milliseconds, so an Instant 1.5 seconds after the
            // epoch becomes 1500.
            r = "INSERT INTO businessparam(application, key0, key1, key2, value, value2, value3, value4, value5, deleted, lastmod) VALUES('XAPPLICATIONX', 'XKEY0X', 'XKEY1X', 'XKEY2X', 'XVALUEX', 'XVALUE2X', 'XVALUE3X', 'XVALUE4X', 'XVALUE5X', XDELETEDX, XLASTMODX);".replaceFirst("XAPPLICATIONX", Otr.tt(t.getApplication(), 40)).replaceFirst("XKEY0X", Otr.tt(t.getKey0(), 40)).replaceFirst("XKEY1X", Otr.tt(t.getKey1(), 40)).replaceFirst("XKEY2X", Otr.tt(t.getKey2(), 40)).replaceFirst("XVALUEX", Otr.tt(t.getValue(), 995)).replaceFirst("XVALUE2X", Otr.tt(t.getValue2(), 995)).replaceFirst("XVALUE3X", Otr.tt(t.getValue3(), 995)).replaceFirst("XVALUE4X", Otr.tt(t.getValue4(), 995)).replaceFirst("XVALUE5X", Otr.tt(t.getValue5(), 995)).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
        }catch(Exception e){           
            // Any exception here gives the same empty string as a null object, so callers must
            // check for it before executing.
            r = "";
        }
        return r;
    }
    /**
     * Walks the result set to its end, so the cursor is consumed. Each element is a
     * BusinessParameter typed as Object, and callers must cast it.
     */
    public static ArrayList<Object> read(ResultSet rs){ 
        ArrayList<Object> o = new ArrayList<Object>();        
        if(rs == null) {
            return o;
        }
        try{       
          while(rs.next()){           
          BusinessParameter p = new BusinessParameter();
          
          p.setApplication(Otr.btt(rs.getString("application")));
          p.setKey0(Otr.btt(rs.getString("key0")));
          p.setKey1(Otr.btt(rs.getString("key1")));
          p.setKey2(Otr.btt(rs.getString("key2")));
          p.setValue(Otr.btt(rs.getString("value")));
          p.setValue2(Otr.btt(rs.getString("value2")));
          p.setValue3(Otr.btt(rs.getString("value3")));
          p.setValue4(Otr.btt(rs.getString("value4")));
          p.setValue5(Otr.btt(rs.getString("value5")));
          p.setDeleted(rs.getBoolean("deleted"));    
          // A SQL NULL lastmod reads as 0 and becomes the epoch instant, and a NULL deleted reads
          // as false.
          p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));  
           o.add(p);
        }        
        
        }catch(Exception e){}
        // An exception stops reading but keeps the rows already added; the row that failed is
        // dropped because add comes last.
        return o;
    }
}
