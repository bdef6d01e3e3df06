/*
 * Holds one inbound ball record as bean properties that shield callers from null: every String
 * getter and setter maps null to "", and the object fields fall back to a new Attr, a new
 * ArrayMultiMatch or the epoch instant. All flags live in one string that only FlagUtil reads and
 * rewrites, and the boolean setters and is-methods translate to and from it. equals compares every
 * stored field, and compares the attribute tree through its sorted Attr.toString text. equalkey
 * compares id alone, and getKeys builds the key array for a lookup by id, with table and entity in
 * front when asked.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

/**
 * Ball: an inbound event record (table ball) that is stamped onto pots.
 *
 * usage is one of SINGLE, SPLIT, CONTEXT, MULTI, WAKEUP (empty until set);
 * multimatch lists the pots of a MULTI ball; flags are handled by FlagUtil.
 */
public class Ball implements Serializable {

    /**
     * The ball's key: equalkey compares nothing else, and getKeys always ends with this value.
     */
    private String id = "";
    private String type = "";
    private String matchkey = "";
    private String matchval = "";
    private String prop0 = "";
    private String prop1 = "";
    private String prop2 = "";
    private String prop3 = "";
    private String prop4 = "";
    private String prop5 = "";
    private String prop6 = "";
    private String prop7 = "";
    private String prop8 = "";
    private String prop9 = "";
    private String usage = "";
    private String messageid = "";
    private String sourcesysid = "";

    /**
     * Starts as an empty tree, so getAttr normally hands out this same instance and callers can
     * edit its nodes in place.
     */
    private Attr attr = new Attr();
    /**
     * equals compares this through the value returned by getMm(), not through
     * ArrayMultiMatch.equals.
     */
    private ArrayMultiMatch multimatch = new ArrayMultiMatch();
    /**
     * Epoch zero stands for unset here and in every Instant getter and setter, so an unset time
     * equals another unset time in equals.
     */
    private Instant eventtime = Instant.ofEpochMilli( 0 );
    private Instant created = Instant.ofEpochMilli( 0 );

    /**
     * The initial flag string comes from FlagUtil, which alone defines its layout; the setters
     * below always replace it with FlagUtil's result.
     */
    private String flags = FlagUtil.getIniFlags();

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

    public String getMatchkey() {
        return matchkey == null ? "" : matchkey;
    }

    public void setMatchkey(String value) {
        this.matchkey = value == null ? "" : value;
    }

    public String getMatchval() {
        return matchval == null ? "" : matchval;
    }

    public void setMatchval(String value) {
        this.matchval = value == null ? "" : value;
    }

    public String getProp0() {
        return prop0 == null ? "" : prop0;
    }

    public void setProp0(String value) {
        this.prop0 = value == null ? "" : value;
    }

    public String getProp1() {
        return prop1 == null ? "" : prop1;
    }

    public void setProp1(String value) {
        this.prop1 = value == null ? "" : value;
    }

    public String getProp2() {
        return prop2 == null ? "" : prop2;
    }

    public void setProp2(String value) {
        this.prop2 = value == null ? "" : value;
    }

    public String getProp3() {
        return prop3 == null ? "" : prop3;
    }

    public void setProp3(String value) {
        this.prop3 = value == null ? "" : value;
    }

    public String getProp4() {
        return prop4 == null ? "" : prop4;
    }

    public void setProp4(String value) {
        this.prop4 = value == null ? "" : value;
    }

    public String getProp5() {
        return prop5 == null ? "" : prop5;
    }

    public void setProp5(String value) {
        this.prop5 = value == null ? "" : value;
    }

    public String getProp6() {
        return prop6 == null ? "" : prop6;
    }

    public void setProp6(String value) {
        this.prop6 = value == null ? "" : value;
    }

    public String getProp7() {
        return prop7 == null ? "" : prop7;
    }

    public void setProp7(String value) {
        this.prop7 = value == null ? "" : value;
    }

    public String getProp8() {
        return prop8 == null ? "" : prop8;
    }

    public void setProp8(String value) {
        this.prop8 = value == null ? "" : value;
    }

    public String getProp9() {
        return prop9 == null ? "" : prop9;
    }

    public void setProp9(String value) {
        this.prop9 = value == null ? "" : value;
    }

    public String getUsage() {
        return usage == null ? "" : usage;
    }

    public void setUsage(String value) {
        this.usage = value == null ? "" : value;
    }

    /**
     * When the field is null, the new Attr returned here is not stored, so edits made on it are
     * lost; with the default or a setter value the stored tree is returned and can be changed in
     * place.
     */
    public Attr getAttr() {
        return attr == null ? new Attr() : attr;
    }

    public void setAttr(Attr value) {
        this.attr = value == null ? new Attr() : value;
    }

    /**
     * Like getAttr, a fallback created here is not kept in the field.
     */
    public ArrayMultiMatch getMultimatch() {
        return multimatch == null ? new ArrayMultiMatch() : multimatch;
    }

    public void setMultimatch(ArrayMultiMatch value) {
        this.multimatch = value == null ? new ArrayMultiMatch() : value;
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

    public String getMessageid() {
        return messageid == null ? "" : messageid;
    }

    public void setMessageid(String value) {
        this.messageid = value == null ? "" : value;
    }

    public String getSourcesysid() {
        return sourcesysid == null ? "" : sourcesysid;
    }

    public void setSourcesysid(String value) {
        this.sourcesysid = value == null ? "" : value;
    }

    /**
     * A null field reads as the initial flags, so an unset ball compares equal to a new one in
     * equals.
     */
    public String getFlags() {
        return flags == null ? FlagUtil.getIniFlags() : flags;
    }

    public void setFlags(String value) {
        this.flags = value == null ? FlagUtil.getIniFlags() : value;
    }

    /**
     * Each flag setter passes the current string to FlagUtil and stores the rewritten string it
     * returns, leaving the other flags to FlagUtil's handling.
     */
    public void setSync(boolean sync) {
        this.flags = FlagUtil.setSync( this.flags, sync );
    }

    public void setThrough(boolean through) {
        this.flags = FlagUtil.setThrough( this.flags, through );
    }

    public void setExpress(boolean express) {
        this.flags = FlagUtil.setExpress( this.flags, express );
    }

    public void setNomod(boolean nomod) {
        this.flags = FlagUtil.setNomod( this.flags, nomod );
    }

    public void setRegister(boolean register) {
        this.flags = FlagUtil.setRegister( this.flags, register );
    }

    /**
     * The ten type flags are written the same way, each through its own FlagUtil setter.
     */
    public void setType0(boolean type0) {
        this.flags = FlagUtil.setType0( this.flags, type0 );
    }

    public void setType1(boolean type1) {
        this.flags = FlagUtil.setType1( this.flags, type1 );
    }

    public void setType2(boolean type2) {
        this.flags = FlagUtil.setType2( this.flags, type2 );
    }

    public void setType3(boolean type3) {
        this.flags = FlagUtil.setType3( this.flags, type3 );
    }

    public void setType4(boolean type4) {
        this.flags = FlagUtil.setType4( this.flags, type4 );
    }

    public void setType5(boolean type5) {
        this.flags = FlagUtil.setType5( this.flags, type5 );
    }

    public void setType6(boolean type6) {
        this.flags = FlagUtil.setType6( this.flags, type6 );
    }

    public void setType7(boolean type7) {
        this.flags = FlagUtil.setType7( this.flags, type7 );
    }

    public void setType8(boolean type8) {
        this.flags = FlagUtil.setType8( this.flags, type8 );
    }

    public void setType9(boolean type9) {
        this.flags = FlagUtil.setType9( this.flags, type9 );
    }

    /**
     * The is-methods hand the raw field to FlagUtil rather than going through getFlags.
     */
    public boolean isSync() {
        return FlagUtil.isSync( this.flags );
    }

    public boolean isThrough() {
        return FlagUtil.isThrough( this.flags );
    }

    public boolean isExpress() {
        return FlagUtil.isExpress( this.flags );
    }

    public boolean isNomod() {
        return FlagUtil.isNomod( this.flags );
    }

    /**
     * A primitive, so it has no null default; equals compares it with !=.
     */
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

    /**
     * Prints only the id, not the whole record, so two different balls with the same id print
     * alike; an empty id gives "Ball {id =  }".
     */
    @Override
    public String toString() {
        if ( id != null ) {
            return "Ball {id = " + id + " }";
        }
        return "Ball { }";
    }

    /**
     * Every field is checked, even after a mismatch, and the result is false if any one differs.
     * The getters are used, so a null field compares equal to its default, for example a null type
     * equals "".
     */
    @Override
    public boolean equals(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof Ball) ) {
            return false;
        }
        Ball that = (Ball) o;
        boolean ret = true;
        if ( !this.getId().equals( that.getId() ) ) {
            ret = false;
        }
        if ( !this.getType().equals( that.getType() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey().equals( that.getMatchkey() ) ) {
            ret = false;
        }
        if ( !this.getMatchval().equals( that.getMatchval() ) ) {
            ret = false;
        }
        if ( !this.getProp0().equals( that.getProp0() ) ) {
            ret = false;
        }
        if ( !this.getProp1().equals( that.getProp1() ) ) {
            ret = false;
        }
        if ( !this.getProp2().equals( that.getProp2() ) ) {
            ret = false;
        }
        if ( !this.getProp3().equals( that.getProp3() ) ) {
            ret = false;
        }
        if ( !this.getProp4().equals( that.getProp4() ) ) {
            ret = false;
        }
        if ( !this.getProp5().equals( that.getProp5() ) ) {
            ret = false;
        }
        if ( !this.getProp6().equals( that.getProp6() ) ) {
            ret = false;
        }
        if ( !this.getProp7().equals( that.getProp7() ) ) {
            ret = false;
        }
        if ( !this.getProp8().equals( that.getProp8() ) ) {
            ret = false;
        }
        if ( !this.getProp9().equals( that.getProp9() ) ) {
            ret = false;
        }
        if ( !this.getUsage().equals( that.getUsage() ) ) {
            ret = false;
        }
        if ( !this.getMessageid().equals( that.getMessageid() ) ) {
            ret = false;
        }
        if ( !this.getSourcesysid().equals( that.getSourcesysid() ) ) {
            ret = false;
        }
        // Attr.toString sorts node names, so two trees with the same content compare equal even if
        // their HashMaps hold the nodes in a different order.
        if ( !this.getAttr().toString().equals( that.getAttr().toString() ) ) {
            ret = false;
        }
        if ( !this.getMultimatch().getMm().equals( that.getMultimatch().getMm() ) ) {
            ret = false;
        }
        // Instant.equals is exact to the nanosecond, so times that differ only below the
        // millisecond make the balls unequal.
        if ( !this.getEventtime().equals( that.getEventtime() ) ) {
            ret = false;
        }
        if ( !this.getCreated().equals( that.getCreated() ) ) {
            ret = false;
        }
        if ( !this.getFlags().equals( that.getFlags() ) ) {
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


    /**
     * Identity by key only: two balls with the same id are equal here even when every other field
     * differs; null and "" ids match because getId is used.
     */
    public boolean equalkey(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof Ball) ) {
            return false;
        }
        Ball that = (Ball) o;
        boolean ret = true;
        if ( !this.getId().equals( that.getId() ) ) {
            ret = false;
        }
        return ret;
    }

    /**
     * With forer false the array holds only the id, for example ["B1"]. With forer true, table
     * "pots", entity "ball" and id "B1" give ["pots","ball","id","B1"], and a null table or entity
     * becomes "".
     */
    public String[] getKeys(boolean forer, String table, String entity) {
        ArrayList<String> list = new ArrayList<>();
        if ( forer ) {
            table = table == null ? "" : table;
            list.add( table );
            entity = entity == null ? "" : entity;
            list.add( entity );
        }
        // Adding the column name after table and entity keeps the order table, entity, column,
        // value; the id itself is read from the field, not through getId.
        if ( forer ) {
            list.add( "id" );
        }
        list.add( id );
        return list.toArray( new String[]{} );
    }

}
