/*
 * Holds one pot record: an id and type, five match key/value pairs, ten free property strings, two
 * Attr blocks, timestamps, message and source ids, a status, a list of extra matches and a flag
 * string. Every object getter and setter swaps null for a default (empty string, epoch zero, a new
 * Attr or list, or FlagUtil.getIniFlags()), so the comparison methods can call equals on any
 * getter result without null checks. The boolean flag setters and is-methods pass the flags string
 * through FlagUtil and keep the string it returns. Besides equals, three narrower comparisons are
 * offered (equalswithoutmatch, equaldata, equalkey), and hashCode uses the id alone.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

/**
 * Default Java serialization covers every field, since none is transient, so the stored Attr and
 * ExtraMatch objects must themselves be serializable for writeObject to succeed.
 */
public class Pot implements Serializable {

    /**
     * Fields start non-null, so a freshly built Pot already holds what the getters would return: a
     * new Pot's getId() reads back the same as after setId(null).
     */
    private String id = "";
    private String type = "";
    /**
     * Five numbered slots of match key/value pairs, 0 to 4; each slot is compared to the same slot
     * of the other pot, so moving a pair from slot 0 to slot 1 makes two pots unequal.
     */
    private String matchkey0 = "";
    private String matchval0 = "";
    private String matchkey1 = "";
    private String matchval1 = "";
    private String matchkey2 = "";
    private String matchval2 = "";
    private String matchkey3 = "";
    private String matchval3 = "";
    private String matchkey4 = "";
    private String matchval4 = "";
    /**
     * Ten free property strings, prop0 to prop9, compared by exact string equality in every
     * comparison except equalkey.
     */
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

    /**
     * Attr blocks are compared only through their toString() text in the equals family, so two
     * Attr objects count as the same whenever they print the same.
     */
    private Attr fixed = new Attr();
    private Attr flexi = new Attr();
    /**
     * Epoch zero is the default for an unset time; the getters and setters map null to this same
     * instant, so setCreated(null) reads back equal to a never-set field.
     */
    private Instant created = Instant.ofEpochMilli( 0 );
    private Instant modified = Instant.ofEpochMilli( 0 );
    private String messageid = "";
    private String sourcesysid = "";
    /**
     * New pots start with status ACTIVE, whereas setPotstatus(null) stores an empty string rather
     * than restoring ACTIVE.
     */
    private String potstatus = "ACTIVE";
    /**
     * Contents are compared as an unordered collection by compareAEM, not by position.
     */
    private ArrayList<ExtraMatch> extramatches = new ArrayList();
    /**
     * Not checked by any comparison method, so two pots differing only in this flag are equal
     * under equals.
     */
    private boolean updateExtraMatches = false;

    /**
     * The initial flag string is taken from FlagUtil.getIniFlags() when the object is built; the
     * same call supplies the value whenever flags is null.
     */
    private String flags = FlagUtil.getIniFlags();

    private boolean deleted = false;

    /**
     * lastmod is checked by equals and equalswithoutmatch but left out of equaldata, while
     * modified is checked by all three.
     */
    private Instant lastmod = Instant.ofEpochMilli( 0 );

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Setters store an empty string for null, so once any setter runs the field is non-null and
     * the getter's null branch is only a fallback.
     */
    public void setId(String value) {
        this.id = value == null ? "" : value;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String value) {
        this.type = value == null ? "" : value;
    }

    public String getMatchkey0() {
        return matchkey0 == null ? "" : matchkey0;
    }

    public void setMatchkey0(String value) {
        this.matchkey0 = value == null ? "" : value;
    }

    public String getMatchval0() {
        return matchval0 == null ? "" : matchval0;
    }

    public void setMatchval0(String value) {
        this.matchval0 = value == null ? "" : value;
    }

    public String getMatchkey1() {
        return matchkey1 == null ? "" : matchkey1;
    }

    public void setMatchkey1(String value) {
        this.matchkey1 = value == null ? "" : value;
    }

    public String getMatchval1() {
        return matchval1 == null ? "" : matchval1;
    }

    public void setMatchval1(String value) {
        this.matchval1 = value == null ? "" : value;
    }

    public String getMatchkey2() {
        return matchkey2 == null ? "" : matchkey2;
    }

    public void setMatchkey2(String value) {
        this.matchkey2 = value == null ? "" : value;
    }

    public String getMatchval2() {
        return matchval2 == null ? "" : matchval2;
    }

    public void setMatchval2(String value) {
        this.matchval2 = value == null ? "" : value;
    }

    public String getMatchkey3() {
        return matchkey3 == null ? "" : matchkey3;
    }

    public void setMatchkey3(String value) {
        this.matchkey3 = value == null ? "" : value;
    }

    public String getMatchval3() {
        return matchval3 == null ? "" : matchval3;
    }

    public void setMatchval3(String value) {
        this.matchval3 = value == null ? "" : value;
    }

    public String getMatchkey4() {
        return matchkey4 == null ? "" : matchkey4;
    }

    public void setMatchkey4(String value) {
        this.matchkey4 = value == null ? "" : value;
    }

    public String getMatchval4() {
        return matchval4 == null ? "" : matchval4;
    }

    public void setMatchval4(String value) {
        this.matchval4 = value == null ? "" : value;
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

    /**
     * When fixed is null a fresh Attr is returned but not stored, so changes made to that returned
     * object are not kept on the pot.
     */
    public Attr getFixed() {
        return fixed == null ? new Attr() : fixed;
    }

    public void setFixed(Attr value) {
        this.fixed = value == null ? new Attr() : value;
    }

    public Attr getFlexi() {
        return flexi == null ? new Attr() : flexi;
    }

    public void setFlexi(Attr value) {
        this.flexi = value == null ? new Attr() : value;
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

    public String getPotstatus() {
        return potstatus == null ? "" : potstatus;
    }

    public void setPotstatus(String value) {
        this.potstatus = value == null ? "" : value;
    }

    /**
     * Returns the pot's own list rather than a copy, so adding to or removing from the result
     * changes this pot; only in the null case is a detached new list handed back.
     */
    public ArrayList<ExtraMatch> getExtramatches() {
        return extramatches == null ? new ArrayList<>() : extramatches;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * up in this pot and in its comparisons.
     */
    public void setExtramatches(ArrayList<ExtraMatch> value) {
        this.extramatches = value == null ? new ArrayList<>() : value;
    }

    public boolean getUpdateExtraMatches() {
        return updateExtraMatches;
    }

    public void setUpdateExtraMatches(boolean value) {
        this.updateExtraMatches = value;
    }

    /**
     * Falls back to a fresh FlagUtil.getIniFlags() value when flags is null; the flag setters and
     * is-methods below read this.flags directly rather than through this getter.
     */
    public String getFlags() {
        return flags == null ? FlagUtil.getIniFlags() : flags;
    }

    /**
     * A null argument restores the initial flag string instead of storing null, keeping
     * getFlags().equals safe in the comparisons.
     */
    public void setFlags(String value) {
        this.flags = value == null ? FlagUtil.getIniFlags() : value;
    }

    /**
     * Each flag setter hands the current string to FlagUtil and replaces flags with the result, so
     * successive calls build on one another: setBuffered(true) followed by setSync(true) starts
     * the second call from the string the first one produced.
     */
    public void setCollaborative(boolean collaborative) {
        this.flags = FlagUtil.setCollaborative( this.flags, collaborative );
    }

    public void setBuffered(boolean buffered) {
        this.flags = FlagUtil.setBuffered( this.flags, buffered );
    }

    public void setSync(boolean sync) {
        this.flags = FlagUtil.setSync( this.flags, sync );
    }

    public void setTypeA(boolean typeA) {
        this.flags = FlagUtil.setTypeA( this.flags, typeA );
    }

    public void setTypeB(boolean typeB) {
        this.flags = FlagUtil.setTypeB( this.flags, typeB );
    }

    public void setTypeC(boolean typeC) {
        this.flags = FlagUtil.setTypeC( this.flags, typeC );
    }

    public void setTypeD(boolean typeD) {
        this.flags = FlagUtil.setTypeD( this.flags, typeD );
    }

    public void setTypeE(boolean typeE) {
        this.flags = FlagUtil.setTypeE( this.flags, typeE );
    }

    public void setTypeF(boolean typeF) {
        this.flags = FlagUtil.setTypeF( this.flags, typeF );
    }

    public void setTypeG(boolean typeG) {
        this.flags = FlagUtil.setTypeG( this.flags, typeG );
    }

    public void setTypeH(boolean typeH) {
        this.flags = FlagUtil.setTypeH( this.flags, typeH );
    }

    public void setTypeI(boolean typeI) {
        this.flags = FlagUtil.setTypeI( this.flags, typeI );
    }

    public void setTypeJ(boolean typeJ) {
        this.flags = FlagUtil.setTypeJ( this.flags, typeJ );
    }

    /**
     * Flag readers recompute from the stored string on every call; nothing is cached, so a
     * setFlags call is reflected immediately by all the is-methods.
     */
    public boolean isCollaborative() {
        return FlagUtil.isCollaborative( this.flags );
    }

    public boolean isBuffered() {
        return FlagUtil.isBuffered( this.flags );
    }

    public boolean isSync() {
        return FlagUtil.isSync( this.flags );
    }

    public boolean isTypeA() {
        return FlagUtil.isTypeA( this.flags );
    }

    public boolean isTypeB() {
        return FlagUtil.isTypeB( this.flags );
    }

    public boolean isTypeC() {
        return FlagUtil.isTypeC( this.flags );
    }

    public boolean isTypeD() {
        return FlagUtil.isTypeD( this.flags );
    }

    public boolean isTypeE() {
        return FlagUtil.isTypeE( this.flags );
    }

    public boolean isTypeF() {
        return FlagUtil.isTypeF( this.flags );
    }

    public boolean isTypeG() {
        return FlagUtil.isTypeG( this.flags );
    }

    public boolean isTypeH() {
        return FlagUtil.isTypeH( this.flags );
    }

    public boolean isTypeI() {
        return FlagUtil.isTypeI( this.flags );
    }

    public boolean isTypeJ() {
        return FlagUtil.isTypeJ( this.flags );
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

    /**
     * Prints only the id, keeping log output short; the other fields, flags and extra matches do
     * not appear.
     */
    @Override
    public String toString() {
        if ( id != null ) {
            return "Pot {id = " + id + " }";
        }
        return "Pot { }";
    }

    /**
     * Compares every field except updateExtraMatches: strings and instants with equals, Attr
     * blocks by printed text, deleted by value and the extra-match list without regard to order.
     */
    @Override
    public boolean equals(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof Pot) ) {
            return false;
        }
        Pot that = (Pot) o;
        // A mismatch clears ret but does not return early, so all fields are still checked after
        // the first difference; the result is the same as stopping at the first false.
        boolean ret = true;
        if ( !this.getId().equals( that.getId() ) ) {
            ret = false;
        }
        if ( !this.getType().equals( that.getType() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey0().equals( that.getMatchkey0() ) ) {
            ret = false;
        }
        if ( !this.getMatchval0().equals( that.getMatchval0() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey1().equals( that.getMatchkey1() ) ) {
            ret = false;
        }
        if ( !this.getMatchval1().equals( that.getMatchval1() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey2().equals( that.getMatchkey2() ) ) {
            ret = false;
        }
        if ( !this.getMatchval2().equals( that.getMatchval2() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey3().equals( that.getMatchkey3() ) ) {
            ret = false;
        }
        if ( !this.getMatchval3().equals( that.getMatchval3() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey4().equals( that.getMatchkey4() ) ) {
            ret = false;
        }
        if ( !this.getMatchval4().equals( that.getMatchval4() ) ) {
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
        if ( !this.getMessageid().equals( that.getMessageid() ) ) {
            ret = false;
        }
        if ( !this.getSourcesysid().equals( that.getSourcesysid() ) ) {
            ret = false;
        }
        if ( !this.getFixed().toString().equals( that.getFixed().toString() ) ) {
            ret = false;
        }
        if ( !this.getFlexi().toString().equals( that.getFlexi().toString() ) ) {
            ret = false;
        }
        // Instant.equals compares both seconds and nanoseconds, so two modified times one
        // nanosecond apart make the pots unequal.
        if ( !this.getModified().equals( that.getModified() ) ) {
            ret = false;
        }
        if ( !this.getCreated().equals( that.getCreated() ) ) {
            ret = false;
        }
        if ( !this.getPotstatus().equals( that.getPotstatus() ) ) {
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
        // Extra matches ignore order, so [a, b] equals [b, a]; list sizes are not compared, so [a,
        // a, b] and [a, b] also count as equal because each element of one is contained in the
        // other.
        if ( !compareAEM( this.getExtramatches(), that.getExtramatches() ) ) {
            ret = false;
        }
        return ret;
    }

    /**
     * Hashes the id only, which stays consistent with equals because pots equal under equals
     * always share an id; pots that differ elsewhere but share an id get the same hash.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Runs the same field checks as equals minus the extra-match list, so pots whose only
     * difference is their extramatches compare true here.
     */
    public boolean equalswithoutmatch(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof Pot) ) {
            return false;
        }
        Pot that = (Pot) o;
        boolean ret = true;
        if ( !this.getId().equals( that.getId() ) ) {
            ret = false;
        }
        if ( !this.getType().equals( that.getType() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey0().equals( that.getMatchkey0() ) ) {
            ret = false;
        }
        if ( !this.getMatchval0().equals( that.getMatchval0() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey1().equals( that.getMatchkey1() ) ) {
            ret = false;
        }
        if ( !this.getMatchval1().equals( that.getMatchval1() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey2().equals( that.getMatchkey2() ) ) {
            ret = false;
        }
        if ( !this.getMatchval2().equals( that.getMatchval2() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey3().equals( that.getMatchkey3() ) ) {
            ret = false;
        }
        if ( !this.getMatchval3().equals( that.getMatchval3() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey4().equals( that.getMatchkey4() ) ) {
            ret = false;
        }
        if ( !this.getMatchval4().equals( that.getMatchval4() ) ) {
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
        if ( !this.getMessageid().equals( that.getMessageid() ) ) {
            ret = false;
        }
        if ( !this.getSourcesysid().equals( that.getSourcesysid() ) ) {
            ret = false;
        }
        if ( !this.getFixed().toString().equals( that.getFixed().toString() ) ) {
            ret = false;
        }
        if ( !this.getFlexi().toString().equals( that.getFlexi().toString() ) ) {
            ret = false;
        }
        if ( !this.getModified().equals( that.getModified() ) ) {
            ret = false;
        }
        if ( !this.getCreated().equals( that.getCreated() ) ) {
            ret = false;
        }
        if ( !this.getPotstatus().equals( that.getPotstatus() ) ) {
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
     * Runs the same checks as equals except lastmod, so two pots whose only difference is lastmod
     * have equal data.
     */
    public boolean equaldata(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof Pot) ) {
            return false;
        }
        Pot that = (Pot) o;
        boolean ret = true;
        if ( !this.getId().equals( that.getId() ) ) {
            ret = false;
        }
        if ( !this.getType().equals( that.getType() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey0().equals( that.getMatchkey0() ) ) {
            ret = false;
        }
        if ( !this.getMatchval0().equals( that.getMatchval0() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey1().equals( that.getMatchkey1() ) ) {
            ret = false;
        }
        if ( !this.getMatchval1().equals( that.getMatchval1() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey2().equals( that.getMatchkey2() ) ) {
            ret = false;
        }
        if ( !this.getMatchval2().equals( that.getMatchval2() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey3().equals( that.getMatchkey3() ) ) {
            ret = false;
        }
        if ( !this.getMatchval3().equals( that.getMatchval3() ) ) {
            ret = false;
        }
        if ( !this.getMatchkey4().equals( that.getMatchkey4() ) ) {
            ret = false;
        }
        if ( !this.getMatchval4().equals( that.getMatchval4() ) ) {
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
        if ( !this.getMessageid().equals( that.getMessageid() ) ) {
            ret = false;
        }
        if ( !this.getSourcesysid().equals( that.getSourcesysid() ) ) {
            ret = false;
        }
        if ( !this.getFixed().toString().equals( that.getFixed().toString() ) ) {
            ret = false;
        }
        if ( !this.getFlexi().toString().equals( that.getFlexi().toString() ) ) {
            ret = false;
        }
        if ( !this.getModified().equals( that.getModified() ) ) {
            ret = false;
        }
        if ( !this.getCreated().equals( that.getCreated() ) ) {
            ret = false;
        }
        if ( !this.getPotstatus().equals( that.getPotstatus() ) ) {
            ret = false;
        }
        if ( !this.getFlags().equals( that.getFlags() ) ) {
            ret = false;
        }
        if ( this.getDeleted() != that.getDeleted() ) {
            ret = false;
        }
        if ( !compareAEM( this.getExtramatches(), that.getExtramatches() ) ) {
            ret = false;
        }
        return ret;
    }

    /**
     * Identity by id alone, matching hashCode: a pot with id P1 matches any other pot with id P1
     * whatever its other fields hold.
     */
    public boolean equalkey(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof Pot) ) {
            return false;
        }
        Pot that = (Pot) o;
        boolean ret = true;
        if ( !this.getId().equals( that.getId() ) ) {
            ret = false;
        }
        return ret;
    }

    // Order-independent comparison: each list must contain every element of the other
    private boolean compareAEM(ArrayList<ExtraMatch> left, ArrayList<ExtraMatch> right) {
        // Both null counts as equal and exactly one null as unequal; the methods above pass getter
        // results, which substitute an empty list for null.
        if ( left == null && right == null ) {
            return true;
        }
        if ( left == null || right == null ) {
            return false;
        }
        // Checking containment in both directions makes the test symmetric; one direction alone
        // would let a longer right list match a shorter left one.
        if ( compareAEM1dir( left, right ) && compareAEM1dir( right, left ) ) {
            return true;
        }
        return false;
    }

    /**
     * ArrayList.contains relies on ExtraMatch.equals, so matching follows however ExtraMatch
     * defines equality; an empty left list passes at once, and the cost grows with the product of
     * the two list sizes.
     */
    private boolean compareAEM1dir(ArrayList<ExtraMatch> left, ArrayList<ExtraMatch> right) {
        for ( ExtraMatch item : left ) {
            if ( right.contains( item ) == false ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a string array of key parts: with forer false the result is just [id]; with forer
     * true it is [table, entity, "id", id], so table POTS, entity pot and id P1 give [POTS, pot,
     * id, P1].
     */
    public String[] getKeys(boolean forer, String table, String entity) {
        ArrayList<String> list = new ArrayList();
        if ( forer ) {
            // A null table or entity becomes an empty string, so these two positions never hold
            // null.
            table = table == null ? "" : table;
            list.add( table );
            entity = entity == null ? "" : entity;
            list.add( entity );
        }
        // The literal "id" is added only when forer is true, placed after table and entity and
        // just before the id value.
        if ( forer ) {
            list.add( "id" );
        }
        // Reads the id field directly rather than through getId(), so the stored value goes into
        // the array as it is.
        list.add( id );
        // Passing an empty String array makes toArray return a new String[] sized to the list,
        // four entries with forer true and one otherwise.
        return list.toArray( new String[]{} );
    }

}
