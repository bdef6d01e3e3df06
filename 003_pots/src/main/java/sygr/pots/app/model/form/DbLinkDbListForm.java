/*
 * Wraps a list of per-database link forms that is filled through addDb or replaced through setDbs.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;

public class DbLinkDbListForm implements Serializable {
    private ArrayList<DbLinkSingleDbForm> dbs = new ArrayList<>();

    public void setDbs(ArrayList<DbLinkSingleDbForm> value) {
        this.dbs = value == null ? new ArrayList<>() : value;
    }

    public ArrayList<DbLinkSingleDbForm> getDbs() {
        return dbs == null ? new ArrayList<>() : dbs;
    }

    /**
     * Creates the list if it is null and skips a null db, so added entries are never null.
     */
    public void addDb(DbLinkSingleDbForm db) {
        if (this.dbs == null) {
            this.dbs = new ArrayList<>();
        }
        if (db != null) {
            this.dbs.add(db);
        }
    }
}
