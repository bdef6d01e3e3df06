/*
 * Wraps a string-to-string parameter map whose lookup never returns null: a null or empty name, a
 * missing map, or an absent entry all yield an empty string.
 */
package sygr.pots.app.model.config;

import java.util.HashMap;

public class SystemParamTable {
    
    public SystemParamTable() {}
    
    private HashMap<String, String> params = new HashMap<>();
    public void setParams(HashMap<String, String> s) { params = (s==null) ? new HashMap<>() : s; }
    public HashMap<String, String> getParams() { return (params==null) ? new HashMap<>() : params; }
    public String getParam(String param) {
        if ( param == null || param.equals("") ) return "";
        if ( params == null || params.size() == 0 ) return "";
        String value = params.get( param );
        if ( value == null ) return "";
        return value;
    }
    /**
     * Ignores a null or empty name and a null value, so the map holds no null values; a repeated
     * name overwrites the earlier value.
     */
    public void addParam(String param, String value) {
        if ( param == null || param.equals("") || value == null ) return;
        if ( params == null ) params = new HashMap<>();
        params.put( param, value );
    }
    
}
