/*
 * Holds one extra match as a key string and a value string, each getter and setter turning null
 * into "", as kept in Creator's extramatches list.
 */
package sygr.pots.extensions;

public class ExtraMatch {

    private String matchkey = "";
    private String matchval = "";

    public String getMatchkey() {
        return (matchkey==null)?"":matchkey;
    }

    public void setMatchkey(String newValue) {
        matchkey =  (newValue==null)?"":newValue;
    }

    public String getMatchval() {
        return (matchval==null)?"":matchval;
    }

    public void setMatchval(String newValue) {
        matchval =  (newValue==null)?"":newValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof rejects null and other types; two pairs with the same key but different
        // values are not equal, since both fields must match.
        if (o instanceof ExtraMatch that) {
            boolean ret = true;
            if (!getMatchkey().equals(that.getMatchkey())) ret = false;
            if (!getMatchval().equals(that.getMatchval())) ret = false;
            return ret;
        }
        return false;
    } // equals(Object)

}
