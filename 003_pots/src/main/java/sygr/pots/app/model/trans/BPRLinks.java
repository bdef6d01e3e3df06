/*
 * Maps each string key to a list of linked strings; the map field is public, so code can assign it
 * directly and skip the null guard in setLinks.
 */
package sygr.pots.app.model.trans;

import java.util.ArrayList;
import java.util.HashMap;

public class BPRLinks {
    public HashMap<String, ArrayList<String>> links = new HashMap<>();

    public void setLinks( HashMap<String, ArrayList<String>> inlinks ) { if( inlinks == null ) { this.links = new HashMap<>(); } else { this.links = inlinks; }}
    public HashMap<String, ArrayList<String>> getLinks() { if( links == null ) { return new HashMap<>(); } else { return links; }}
}
