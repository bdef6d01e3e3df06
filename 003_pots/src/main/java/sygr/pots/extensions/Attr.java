package sygr.pots.extensions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Attribute tree: a value and named sub-nodes, each again an Attr.
 *
 * Navigated by dotted paths in AttrUtil; (de)serialised by Jackson as
 * {"value":...,"nodes":{name:{...}}}.
 */
public class Attr implements Serializable {

    private String value = "";
    private HashMap<String, Attr> nodes = new HashMap<>();

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    // the map is returned (and kept) so that callers can add and remove nodes in place
    public HashMap<String, Attr> getNodes() {
        if ( nodes == null ) {
            nodes = new HashMap<>();
        }
        return nodes;
    }

    public void setNodes(HashMap<String, Attr> value) {
        this.nodes = value == null ? new HashMap<>() : value;
    }

    /**
     * Content-based, deterministic text of the whole tree (node names sorted),
     * used by the equals() methods of the objects holding an Attr.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo( sb );
        return sb.toString();
    }

    private void appendTo(StringBuilder sb) {
        sb.append( "{\"value\":" );
        appendQuoted( sb, getValue() );
        sb.append( ",\"nodes\":{" );
        HashMap<String, Attr> map = getNodes();
        ArrayList<String> keys = new ArrayList<>( map.keySet() );
        keys.sort( Comparator.nullsFirst( Comparator.naturalOrder() ) );
        boolean first = true;
        for ( String key : keys ) {
            if ( !first ) {
                sb.append( "," );
            }
            first = false;
            appendQuoted( sb, key );
            sb.append( ":" );
            Attr node = map.get( key );
            if ( node == null ) {
                sb.append( "null" );
            } else {
                node.appendTo( sb );
            }
        }
        sb.append( "}}" );
    }

    private static void appendQuoted(StringBuilder sb, String text) {
        if ( text == null ) {
            sb.append( "null" );
            return;
        }
        sb.append( '"' );
        for ( int i = 0; i < text.length(); i++ ) {
            char c = text.charAt( i );
            if ( c == '"' || c == '\\' ) {
                sb.append( '\\' );
            }
            sb.append( c );
        }
        sb.append( '"' );
    }

}
