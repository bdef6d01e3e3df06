/*
 * Plain holder with public fields: the lists start empty and messageid starts as "", but webid
 * starts null.
 */
package sygr.pots.extensions;

import java.util.ArrayList;

public class SyncResult {
    public ArrayList<Pot> pots;
    public ArrayList<NewBall> balls;
    public String messageid;
    public ArrayList<Object> transfer;
    public WebId webid;

    public SyncResult() {
        pots = new ArrayList<>();
        balls = new ArrayList<>();
        messageid = "";
        transfer = new ArrayList<>();
        webid = null;
    }
}
