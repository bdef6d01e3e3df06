/*
 * Holds one pot type record: an id, a type, five match key strings, a description, two Attr values
 * named fixed and flexi, created and modified instants, and a deleted flag with a lastmod instant.
 * Every setter turns null into an empty string, a new Attr or the epoch-zero instant, and every
 * getter applies the same fallback, so callers of these methods never receive null. Three
 * comparisons of decreasing width are offered: equals checks every field, equaldata leaves out
 * lastmod, and equalkey checks the id only. getKeys turns the id into a string array, optionally
 * prefixed with table and entity names and the field label.
 */
package sygr.pots.extensions;

import java.time.Instant;
import java.util.ArrayList;

/*
 * PotType class
 *
 * A pot type with match keys and fixed and flexible attributes.
 */
public class PotType {

    /**
     * The single key field: equalkey compares it alone and getKeys emits it as the only value.
     */
    private String id;
    private String type;
    private String matchkey0;
    private String matchkey1;
    private String matchkey2;
    private String matchkey3;
    private String matchkey4;
    /**
     * Both Attr fields are compared in the equality methods by their toString text rather than by
     * Attr.equals.
     */
    private Attr fixed;
    private Attr flexi;

    private Instant created;
    private Instant modified;

    /**
     * deleted and lastmod are kept apart from the data fields: equaldata skips lastmod but still
     * compares deleted.
     */
    private boolean deleted;
    private Instant lastmod;

    private String description;


    /**
     * Constructor.
     */
    public PotType() {

        // Empty strings, new Attr objects and epoch-zero instants are the same fallbacks the
        // getters use, so a fresh object reads the same as one whose setters were given null.
        id = "";
        type = "";
        matchkey0 = "";
        matchkey1 = "";
        matchkey2 = "";
        matchkey3 = "";
        matchkey4 = "";
        fixed = new Attr();
        flexi = new Attr();

        created = Instant.ofEpochMilli(0);
        modified = Instant.ofEpochMilli(0);

        deleted = false;
        lastmod = Instant.ofEpochMilli(0);

        description = "";

    }


    /**
     * Constructor.
     *
     * Initialise object and generate a new id.
     *
     * @param generate not evaluated; a new id is always generated
     */
    public PotType(boolean generate) {

        // The field defaults repeat the no-argument constructor; the argument is never read, and
        // id, created and modified are then overwritten below.
        id = "";
        type = "";
        matchkey0 = "";
        matchkey1 = "";
        matchkey2 = "";
        matchkey3 = "";
        matchkey4 = "";
        fixed = new Attr();
        flexi = new Attr();

        created = Instant.ofEpochMilli(0);
        modified = Instant.ofEpochMilli(0);

        deleted = false;
        lastmod = Instant.ofEpochMilli(0);

        description = "";

        // generate id
        id = Uuid.getUuid();
        // created and modified come from two separate Instant.now() calls, so they can differ by
        // the time that passes between the calls.
        created = Instant.now();
        modified = Instant.now();

    }


    /*
     * getters / setters
     */


    public String getId() {
        // setId and both constructors never store null, so this fallback only repeats that rule;
        // the same holds for each accessor below.
        return id != null ? id : "";
    }

    public void setId(String value) {
        this.id = value != null ? value : "";
    }


    public String getType() {
        return type != null ? type : "";
    }

    public void setType(String value) {
        this.type = value != null ? value : "";
    }


    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String value) {
        this.description = value != null ? value : "";
    }


    public String getMatchkey0() {
        return matchkey0 != null ? matchkey0 : "";
    }

    public void setMatchkey0(String value) {
        this.matchkey0 = value != null ? value : "";
    }


    public String getMatchkey1() {
        return matchkey1 != null ? matchkey1 : "";
    }

    public void setMatchkey1(String value) {
        this.matchkey1 = value != null ? value : "";
    }


    public String getMatchkey2() {
        return matchkey2 != null ? matchkey2 : "";
    }

    public void setMatchkey2(String value) {
        this.matchkey2 = value != null ? value : "";
    }


    public String getMatchkey3() {
        return matchkey3 != null ? matchkey3 : "";
    }

    public void setMatchkey3(String value) {
        this.matchkey3 = value != null ? value : "";
    }


    public String getMatchkey4() {
        return matchkey4 != null ? matchkey4 : "";
    }

    public void setMatchkey4(String value) {
        this.matchkey4 = value != null ? value : "";
    }


    public Attr getFixed() {
        // Returns the stored Attr itself, not a copy, so changes made through the result reach
        // this object; only when the field is null is a new Attr handed out that is not stored.
        return fixed != null ? fixed : new Attr();
    }

    public void setFixed(Attr value) {
        this.fixed = value != null ? value : new Attr();
    }


    public Attr getFlexi() {
        return flexi != null ? flexi : new Attr();
    }

    public void setFlexi(Attr value) {
        this.flexi = value != null ? value : new Attr();
    }


    public Instant getCreated() {
        return created != null ? created : Instant.ofEpochMilli(0);
    }

    public void setCreated(Instant value) {
        this.created = value != null ? value : Instant.ofEpochMilli(0);
    }


    public Instant getModified() {
        return modified != null ? modified : Instant.ofEpochMilli(0);
    }

    public void setModified(Instant value) {
        this.modified = value != null ? value : Instant.ofEpochMilli(0);
    }


    public Instant getLastmod() {
        return lastmod != null ? lastmod : Instant.ofEpochMilli(0);
    }

    public void setLastmod(Instant value) {
        this.lastmod = value != null ? value : Instant.ofEpochMilli(0);
    }


    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean value) {
        this.deleted = value;
    }




    /**
     * Only the id is shown, read from the field directly, which the setters keep non-null; for id
     * x7 the result is PotType {id = x7 }.
     */
    @Override
    public String toString() {
        // summary: id only
        return "PotType {id = "
                + id

                + " }";
    }





    /*
     * equals (not hashcode...)
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof PotType) {
            // Every field is checked with no early exit, and any single mismatch leaves ret false.
            // Values are read through the getters, so a null field on one side matches an empty
            // string, new Attr text or epoch zero on the other.
            boolean ret = true;
            PotType that = (PotType) o;
            if (!this.getId().equals(that.getId())) {
                ret = false;
            }
            if (!this.getType().equals(that.getType())) {
                ret = false;
            }
            if (!this.getDescription().equals(that.getDescription())) {
                ret = false;
            }
            if (!this.getMatchkey0().equals(that.getMatchkey0())) {
                ret = false;
            }
            if (!this.getMatchkey1().equals(that.getMatchkey1())) {
                ret = false;
            }
            if (!this.getMatchkey2().equals(that.getMatchkey2())) {
                ret = false;
            }
            if (!this.getMatchkey3().equals(that.getMatchkey3())) {
                ret = false;
            }
            if (!this.getMatchkey4().equals(that.getMatchkey4())) {
                ret = false;
            }
            // Two Attr values count as equal when their toString outputs match exactly, so this
            // result depends entirely on Attr's string form.
            if (!this.getFixed().toString().equals(that.getFixed().toString())) {
                ret = false;
            }
            if (!this.getFlexi().toString().equals(that.getFlexi().toString())) {
                ret = false;
            }
            // Instant.equals compares seconds and nanoseconds, so two instants one nanosecond
            // apart are unequal here.
            if (!this.getCreated().equals(that.getCreated())) {
                ret = false;
            }
            if (!this.getModified().equals(that.getModified())) {
                ret = false;
            }

            if (this.getDeleted() != that.getDeleted()) {
                ret = false;
            }

            if (!this.getLastmod().equals(that.getLastmod())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }


    /*
     * check if the object has the same data; lastmod is not compared
     */
    public boolean equaldata(Object o) {
        if (o == this) {
            return true;
        }

        // Same checks as equals minus lastmod, so two objects that differ only in lastmod compare
        // equal here.
        if (o instanceof PotType) {
            boolean ret = true;
            PotType that = (PotType) o;
            if (!this.getId().equals(that.getId())) {
                ret = false;
            }
            if (!this.getType().equals(that.getType())) {
                ret = false;
            }
            if (!this.getDescription().equals(that.getDescription())) {
                ret = false;
            }
            if (!this.getMatchkey0().equals(that.getMatchkey0())) {
                ret = false;
            }
            if (!this.getMatchkey1().equals(that.getMatchkey1())) {
                ret = false;
            }
            if (!this.getMatchkey2().equals(that.getMatchkey2())) {
                ret = false;
            }
            if (!this.getMatchkey3().equals(that.getMatchkey3())) {
                ret = false;
            }
            if (!this.getMatchkey4().equals(that.getMatchkey4())) {
                ret = false;
            }
            if (!this.getFixed().toString().equals(that.getFixed().toString())) {
                ret = false;
            }
            if (!this.getFlexi().toString().equals(that.getFlexi().toString())) {
                ret = false;
            }
            if (!this.getCreated().equals(that.getCreated())) {
                ret = false;
            }
            if (!this.getModified().equals(that.getModified())) {
                ret = false;
            }

            if (this.getDeleted() != that.getDeleted()) {
                ret = false;
            }

            return ret;
        } else {
            return false;
        }
    }



    /*
     * check if the keys are the same
     */
    public boolean equalkey(Object o) {
        if (o == this) {
            return true;
        }

        // Only the id decides; two objects with the same id but different type, keys, attributes
        // or times still return true.
        if (o instanceof PotType) {
            boolean ret = true;
            PotType that = (PotType) o;

            if (!this.getId().equals(that.getId())) {
                ret = false;
            }

            return ret;
        } else {
            return false;
        }
    }






    /**
     * Generate and return array with all key fields.
     */
    public String[] getKeys(boolean forer, String table, String entity) {

        // With forer false the result is just the id in a one-element array; with forer true it is
        // table, entity, the label id, then the id value, so table t, entity e and id x7 give [t,
        // e, id, x7]. A null table or entity becomes an empty string.
        ArrayList<String> list = new ArrayList<>();

        if (forer) {
            list.add(table != null ? table : "");
            list.add(entity != null ? entity : "");
        }

        if (forer) {
            list.add("id");
        }
        // Reads the field directly; the setters and constructors keep it non-null, so the array
        // never holds null from here.
        list.add(this.id);

        return list.toArray(new String[0]);

    } // /getKeys


} // /Class
