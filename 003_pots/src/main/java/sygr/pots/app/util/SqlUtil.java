/*
 * Loads SQL text for each configured database type from XML properties files on the classpath and
 * serves it by database type, resource name and key. The constructor takes the ident's logger or
 * makes one, then fills a three-level map once through loadCommands, loadDbtype and loadResource.
 * Lookups through get only read that map, and nothing reloads it after construction.
 */
package sygr.pots.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SqlUtil {
    private Ident ident = null;
    private LogUtil logg = null;
    private boolean error = false;
    /**
     * Nesting is database type, then resource name, then key to finished SQL text.
     */
    private HashMap<String, HashMap<String, HashMap<String, String>>> para = new HashMap<String, HashMap<String, HashMap<String, String>>>();

    public SqlUtil(Ident ident) { //Initialize with every ident for a specific environment
        if (ident == null) {
            // With a null ident the map stays empty and logg stays null.
            this.error = true;
            return;
        }
        this.ident = ident;
        this.logg = this.ident.logg == null ? new LogUtil(ident) : this.ident.logg;
        loadCommands();
    }

    public String get(String dbtype, String resource, String key) { //public access
        if (dbtype == null || dbtype.equals("")) return "";
        if (resource == null || resource.equals("")) return "";
        if (key == null || key.equals("")) return "";

        // Blank arguments give an empty string, while an unknown key in a loaded resource gives
        // null.
        return para.get(dbtype).get(resource).get(key);
    }

    private void loadCommands() { //load all the commands for all configured dbtypes
        if (para == null) para = new HashMap<String, HashMap<String, HashMap<String, String>>>();

        // The map is cleared before the error check, so a failed setup leaves it empty rather than
        // stale.
        para.clear();
        if (error) return;

        if (ident.dbutil == null) return;

        // Only the keys of this map are used, as database type names; the values are ignored.
        HashMap<String, String> dbtypes = ident.dbutil.dbtypes();

        if (dbtypes == null || dbtypes.size() == 0 || dbtypes.entrySet() == null) return;

        Iterator<Map.Entry<String, String>> it = dbtypes.entrySet().iterator();

        if (it == null) return;

        while (it.hasNext()) {
            Map.Entry<String, String> pair = it.next();
            if (pair == null || pair.getKey() == null) continue;
            String dbtype = pair.getKey();
            logg.ident("Start loading dbtype " + dbtype);
            // Each type gets its own nested map, currently holding only the "create" resource.
            para.put(dbtype, loadDbtype(dbtype));
        }
        return;
    }

    private HashMap<String, HashMap<String, String>> loadDbtype(String dbtype) { //load one dbtype
        HashMap<String, HashMap<String, String>> ret = new HashMap<String, HashMap<String, String>>();

        //store create script in hash map
        ret.put("create", loadResource(dbtype, "create"));

        return ret;
    }

    private HashMap<String, String> loadResource(String dbtype, String resource) { //resource indicates properties
        //file is stored as db-<dbtype>-<resource>.xml
        HashMap<String, String> ret = new HashMap<String, String>();
        // For dbtype "abc" and resource "create" this looks up "/db-abc-create.xml".
        URL url = this.getClass().getClassLoader().getResource("/db-" + dbtype + "-" + resource + ".xml");
        File file = null;

        if (url == null) {
            logg.error("DbUtil", "ERROR: No URL to SQL source " + dbtype + " " + resource, null);
            return ret;
        }

        try {
            file = new File(url.toURI());
        } catch (Exception e) {
            // If the URL cannot become a URI, its raw path is used instead.
            file = new File(url.getPath());
        }

        Properties props = new Properties();
        try {
            // The file must be in the Java properties XML format; any read or format error logs
            // and returns an empty map.
            props.loadFromXML(new FileInputStream(file));
        } catch (IOException e) {
            logg.ident("Error reading file: " + file.getPath());
            return ret;
        }

        if (props.size() == 0) {
            logg.ident("File has no entries: " + file.getPath());
            return ret;
        }

        Set<String> keylist = props.stringPropertyNames();

        if (keylist == null) {
            logg.ident("File has no keys: " + file.getPath());
            return ret;
        }

        //values contain line breaks and placeholders that must be substituted before use
        for (String key : keylist) {
            // CRLF is matched before lone CR or LF, so each line break becomes exactly one space;
            // placeholders become fixed values, so "VARCHAR([STD])" becomes "VARCHAR(45)".
            String value = props.getProperty(key)
                    .replaceAll("\\r\\n|\\r|\\n", " ")
                    .replaceAll("\\[STD\\]", String.valueOf(45))
                    .replaceAll("\\[MTD\\]", String.valueOf(255))
                    .replaceAll("\\[LTD\\]", String.valueOf(1000))
                    .replaceAll("\\[VTD\\]", String.valueOf(8000000))
                    .replaceAll("\\[SID\\]", String.valueOf(8))
                    .replaceAll("\\[MID\\]", String.valueOf(11))
                    .replaceAll("\\[BID\\]", String.valueOf(20))
                    .replaceAll("\\[SQLMTXT\\]", "mediumtext");

            // Every key and its substituted value is written to the log.
            logg.ident(key + " = " + value);
            ret.put(key, value);
        }

        return ret;
    }
}
