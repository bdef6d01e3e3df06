/*
 * Holds one attachment record: guid, info text, binary content, a deleted flag and a last change
 * time, with setters and getters that replace null by "", an empty array or
 * Instant.ofEpochMilli(0). equals compares all five fields, equalkey only the guid, and getKeys
 * builds the guid key list, optionally preceded by table, entity and the column name.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Attachment: binary content stored by plugins (table attachments), keyed by guid.
 *
 * The content is written to the database separately from the other columns.
 */
public class Attachment implements Serializable {

    private String guid = "";
    private String info = "";
    private byte[] content = new byte[0];

    private boolean deleted = false;

    private Instant lastmod = Instant.ofEpochMilli( 0 );

    public String getGuid() {
        return guid == null ? "" : guid;
    }

    public void setGuid(String value) {
        this.guid = value == null ? "" : value;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String value) {
        this.info = value == null ? "" : value;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller changing its bytes changes this
     * attachment.
     */
    public byte[] getContent() {
        return content == null ? new byte[0] : content;
    }

    public void setContent(byte[] value) {
        this.content = value == null ? new byte[0] : value;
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
        // Only the guid is shown; info and content stay out of the text.
        if ( guid != null ) {
            return "Attachment {guid = " + guid + " }";
        }
        return "Attachment { }";
    }

    @Override
    public boolean equals(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof Attachment) ) {
            return false;
        }
        Attachment that = (Attachment) o;
        boolean ret = true;
        // All fields are checked even after a mismatch; the getters make null and the default
        // compare equal, and content is compared byte by byte with Arrays.equals.
        if ( !this.getGuid().equals( that.getGuid() ) ) {
            ret = false;
        }
        if ( !this.getInfo().equals( that.getInfo() ) ) {
            ret = false;
        }
        if ( !Arrays.equals( this.getContent(), that.getContent() ) ) {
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
     * Key equality: two attachments with the same guid match whatever their info, content, flag or
     * time.
     */
    public boolean equalkey(Object o) {
        if ( o == this ) return true;
        if ( !(o instanceof Attachment) ) {
            return false;
        }
        Attachment that = (Attachment) o;
        boolean ret = true;
        if ( !this.getGuid().equals( that.getGuid() ) ) {
            ret = false;
        }
        return ret;
    }

    public String[] getKeys(boolean forer, String table, String entity) {
        ArrayList<String> list = new ArrayList<>();
        // Example: getKeys(true, "T", "E") gives {"T", "E", "guid", g}, with null table or entity
        // becoming ""; with forer false only {g} is returned and table and entity are ignored.
        if ( forer ) {
            table = table == null ? "" : table;
            list.add( table );
            entity = entity == null ? "" : entity;
            list.add( entity );
        }
        if ( forer ) {
            list.add( "guid" );
        }
        list.add( guid );
        return list.toArray( new String[]{} );
    }

}
