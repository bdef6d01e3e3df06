package sygr.pots.app.plugin.reader;

import java.util.ArrayList;

import sygr.pots.app.model.trans.ArParams;
import sygr.pots.app.util.Ident;

public interface ActiveReaderInterface extends Runnable {

    /*
    The arType is the type of AR plugin. The arInstType is a group name. Config could have more records with various instType for one arType. For example arType "IMAP" and instType "myMail1" or "myMail2"

     */
    public void setContext(Ident ident, ArrayList<ArParams> arp);

}
