/*
 * Carries one ball type record: identifying and descriptive texts, an attribute tree, four
 * timestamps and a deleted flag. Every getter and setter turns null into a default (empty text, a
 * new Attr or the epoch instant), so equals and callers never meet null. equals compares every
 * field, the Attr through its sorted text, while hashCode and equalkey look at the id only, so
 * records equal under equals always hash alike. getKeys gives the key values, optionally led by
 * table, entity and field name.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

/**
 * BallType: master data of a ball type (table balltype) with its match key
 * and attribute template.
 */
public class BallType implements Serializable {

    private String id = "";
    private String type = "";
    private String description = "";
    private String matchkey = "";

    private Attr attr = new Attr();
    /**
     * Unset times are the epoch instant (0 ms), the same value the getters and setters give for
     * null.
     */
    private Instant eventtime = Instant.ofEpochMilli( 0 );
    private Instant created = Instant.ofEpochMilli( 0 );
    private Instant modified = Instant.ofEpochMilli( 0 );

    private boolean deleted = false;

    private Instant lastmod = Instant.ofEpochMilli( 0 );

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String value) {
        this.id = value == null ? "" : value;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String value) {
        this.type = value == null ? "" : value;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String value) {
        this.description = value == null ? "" : value;
    }

    public String getMatchkey() {
        return matchkey == null ? "" : matchkey;
    }

    public void setMatchkey(String value) {
        this.matchkey = value == null ? "" : value;
    }

    public Attr getAttr() {
        // The field is non-null from construction and setAttr, so this gives the stored tree,
        // which callers can change in place; the fallback Attr would not be stored.
        return attr == null ? new Attr() : attr;
    }

    public void setAttr(Attr value) {
        this.attr = value == null ? new Attr() : value;
    }

    public Instant getEventtime() {
        return eventtime == null ? Instant.ofEpochMilli( 0 ) : eventtime;
    }

    public void setEventtime(Instant value) {
        this.eventtime = value == null ? Instant.ofEpochMilli( 0 ) : value;
    }

    public Instant getCreated() {
        return created == null ? Instant.ofEpochMilli( 0 ) : created;
    }

    public void setCreated(Instant value) {
        this.created = value == null ? Instant.ofEpochMilli( 0 ) : value;
    }

    public Instant getModified() {
        return modified == null ? Instant.ofEpochMilli( 0 ) : modified;
    }

    public void setModified(Instant value) {
        this.modified = value == null ? Instant.ofEpochMilli( 0 ) : value;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean value) {
        this.deleted = value;
    }

    public Instant getLastmod() {
        return lastmod == null ? Instant.ofEpochMilli( 0 ) : lastmod;
    }

    public void setLastmod(Instant value) {
        this.lastmod = value == null ? Instant.ofEpochMilli( 0 ) : value;
    }

    @Override
    public String toString() {
        // Shows the id only, so two records that differ in other fields print the same.
        if ( id != null ) {
            return "BallType {id = " + id + " }";
        }
        return "BallType { }";
    }

    @Override
    public boolean equals(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof BallType) ) {
            return false;
        }
        BallType that = (BallType) o;
        // Every field is checked even after a mismatch; the result is the same as stopping at the
        // first one.
        boolean ret = true;
        if ( !this.getId().equals( that.getId() ) ) {
            ret = false;
        }
        if ( !this.getType().equals( that.getType() ) ) {
            ret = false;
        }
        if ( !this.getDescription().equals( that.getDescription() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey().equals( that.getMatchkey() ) ) {
            ret = false;
        }
        // Attr has no equals of its own, so the trees are compared by their toString text, which
        // sorts node names; the same nodes added in a different order still compare equal.
        if ( !this.getAttr().toString().equals( that.getAttr().toString() ) ) {
            ret = false;
        }
        if ( !this.getEventtime().equals( that.getEventtime() ) ) {
            ret = false;
        }
        if ( !this.getCreated().equals( that.getCreated() ) ) {
            ret = false;
        }
        if ( !this.getModified().equals( that.getModified() ) ) {
            ret = false;
        }
        if ( this.getDeleted() != that.getDeleted() ) {
            ret = false;
        }
        if ( !this.getLastmod().equals( that.getLastmod() ) ) {
            ret = false;
        }
        return ret;
    }


    @Override
    public int hashCode() {
        // Only the id is hashed: records equal under equals share an id and so a hash, while
        // records that differ only in other fields land in the same bucket.
        return getId().hashCode();
    }

    /**
     * True for any BallType with the same id, whatever its other fields hold.
     */
    public boolean equalkey(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof BallType) ) {
            return false;
        }
        BallType that = (BallType) o;
        boolean ret = true;
        if ( !this.getId().equals( that.getId() ) ) {
            ret = false;
        }
        return ret;
    }

    /**
     * With forer false the result is just the id, e.g. {"BT1"}; with forer true it is table,
     * entity, "id" and the id, e.g. table "balltype", entity "BallType", id "BT1" give
     * {"balltype","BallType","id","BT1"}. A null table or entity becomes the empty string.
     */
    public String[] getKeys(boolean forer, String table, String entity) {
        ArrayList<String> list = new ArrayList<>();
        if ( forer ) {
            table = table == null ? "" : table;
            list.add( table );
            entity = entity == null ? "" : entity;
            list.add( entity );
        }
        if ( forer ) {
            list.add( "id" );
        }
        list.add( id );
        return list.toArray( new String[]{} );
    }

}
