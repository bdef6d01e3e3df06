package sygr.pots.extensions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of MultiMatch entries carried by a MULTI ball; the Stamper selects
 * the pots of each entry. (De)serialised by Jackson as {"mm":[...]}.
 */
public class ArrayMultiMatch implements Serializable {

    private ArrayList<MultiMatch> mm = new ArrayList<>();

    // the list is returned (and kept) so that callers can add entries in place
    public ArrayList<MultiMatch> getMm() {
        if ( mm == null ) {
            mm = new ArrayList<>();
        }
        return mm;
    }

    public void setMm(ArrayList<MultiMatch> value) {
        this.mm = value == null ? new ArrayList<>() : value;
    }

}
