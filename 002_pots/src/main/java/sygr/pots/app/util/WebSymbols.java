package sygr.pots.app.util;

import java.io.Serializable;

public class WebSymbols implements Serializable {

    // symbols for web adaption:
    public final String wback = "<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>"; // UTF-8: U+2BC7, aka &#11207;
    public final String wrefresh = "<span style=\"color:#638a7e\" title=\"Refresh\">&#x1F5D8;</span>"; // UTF-8: U+1F5D8, aka &#128472;
    public final String wnew = "<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>"; // UTF-8: U+1F5CB aka &#128459;
    public final String wadd = "<span style=\"color:#638a7e\" title=\"Add\">&#x1F5CB;</span>"; // UTF-8: U+1F5CB aka &#128459;
    public final String wok = "<span style=\"color:#638a7e\" title=\"OK\">&#x2714;</span>"; // UTF-8: U+2714 aka &#10004;
    public final String wsubmit = "<span style=\"color:#638a7e\" title=\"Submit\">&#x2714;</span>"; // UTF-8: U+2714 aka &#10004;
    public final String wdone = "<span style=\"color:#638a7e\" title=\"Done\">&#x2714;</span>"; // UTF-8: U+2714 aka &#10004;
    public final String wcancel = "<span style=\"color:#8B0000\" title=\"Cancel\">&#x2716;</span>"; // UTF-8: U+2716 aka &#10006;
    public final String wundo = "<span style=\"color:#8B0000\" title=\"Undo changes\">&#x2B8C;</span>"; // UTF-8: U+2B8C aka &#11148;
    public final String wsave = "<span style=\"color:#638a7e\" title=\"Save\">&#x1F5AB;</span>"; // UTF-8: U+1F5AB aka &#128427;
    public final String wedit = "<span style=\"color:#638a7e\" title=\"Modify\">&#x1F589;</span>"; // UTF-8: U+1F589 &#128393;
    public final String winitdb = "<span style=\"color:#638a7e\" title=\"INITIALIZE DATABASE\">&#x1F6D1;</span>"; // UTF-8: U+1F6D1 &#128721;
    public final String wsend = "<span style=\"color:#638a7e\" title=\"Send e-mail\">&#x1F4E8;</span>"; // UTF-8: U+1F4E8 &#128232;
    public final String wdelete = "<span style=\"color:#8B0000\" title=\"DELETE - NO SECOND QUESTION, IT WILL BE DETELED AT ONCE!\">&#x1F5D1;</span>"; // UTF-8: U+1F5D1 &#128465;
    public final String wcopy = "<span style=\"color:#638a7e\" title=\"Copy\">&#x1F5CA;</span>"; // UTF-8: U+1F5CA &#128458;
    public final String wtest = "<span style=\"color:#638a7e\" title=\"Execute system test\">&#x1F50E;</span>"; // UTF-8: U+1F50E &#128270;
    public final String walerttest = "<span style=\"color:#638a7e\" title=\"Send test message to target ALERTTEST\">&#x2696;</span>"; // UTF-8: U+2696 &#9878;
    public final String wreload = "<span style=\"color:#638a7e\" title=\"Reload obsolete buffers\">&#x1F527;</span>"; // UTF-8: U+1F527 &#128295;
    public final String wreloadall = "<span style=\"color:#638a7e\" title=\"Reload ALL buffers - system reset without pause\">&#x1F528;</span>"; // UTF-8: U+1F528 &#128296; 
    public final String wlampred = "<span style=\"color:#638a7e\">&#x1F534;</span>"; // UTF-8: U+1F534 aka &#128308;
    public final String wlampyellow = "<span style=\"color:#638a7e\">&#x1F7E1;</span>"; // UTF-8: U+1F7E1 aka &#128993;
    public final String wlampgreen = "<span style=\"color:#638a7e\">&#x1F7E2;</span>"; // UTF-8: U+1F7E2 aka &#128994;
    public final String wlampgrey = "<span style=\"color:#638a7e\">&#x2609;</span>"; // UTF-8: U+2609 aka &#9737;
    public final String wlogout = "<span title=\"Log out\">&#x274C;</span>"; // UTF-8: U+274C aka &#10060;
    public final String wcopyright = "&#x24B8;";
    public final String wuuml = "&uuml;";
    public final String wpause = "<span style=\"color:#638a7e\" title=\"Pause the system\">&#x23F8;</span>"; 
    public final String wresume = "<span style=\"color:#638a7e\" title=\"Resume system from pause\">&#x23F5;</span>"; 
    public final String wassign = "<span style=\"color:#638a7e\" title=\"Assign/Link\">&#x1F517;</span>"; // UTF-8: U+1F517 aka &#128279;
    public final String wset = "<span style=\"color:#638a7e\" title=\"Set\">&#x279C;</span>"; // UTF-8: U+279C aka &#10140;
    public final String winsertbelow = "<span style=\"color:#638a7e\" title=\"Insert below\">&#x21F2;</span>"; // UTF-8: U+21F2 aka &#8690;
    public final String wupload = "<span style=\"color:#638a7e\" title=\"Upload\">&#x2BC5;</span>"; // UTF-8: U+2BC5 aka &#11205;
    public final String wdownload = "<span style=\"color:#638a7e\" title=\"Download\">&#x2BC6;</span>"; // UTF-8: U+2BC6 aka &#11206;
    public final String wopen = "<span style=\"color:#638a7e\" title=\"Open\">&#x2BC5;</span>"; // UTF-8: U+2BC5 aka &#11205;
    public final String wclose = "<span style=\"color:#638a7e\" title=\"Close\">&#x2BC6;</span>"; // UTF-8: U+2BC6 aka &#11206;
    public final String wdisplay = "<span style=\"color:#638a7e\" title=\"Display\">&#x1F441;</span>"; // UTF-8: U+1F441 aka &#128065;

    /**
     * @return the wback
     */
    public String getWback() {
        return (this.wback);
    }

    /**
     * @return the wrefresh
     */
    public String getWrefresh() {
        return (this.wrefresh);
    }

    /**
     * @return the wnew
     */
    public String getWnew() {
        return (this.wnew);
    }

    /**
     * @return the wok
     */
    public String getWok() {
        return (this.wok);
    }

    /**
     * @return the wsubmit
     */
    public String getWsubmit() {
        return (this.wsubmit);
    }

    /**
     * @return the wcancel
     */
    public String getWcancel() {
        return (this.wcancel);
    }

    /**
     * @return the wundo
     */
    public String getWundo() {
        return (this.wundo);
    }

    /**
     * @return the wsave
     */
    public String getWsave() {
        return (this.wsave);
    }

    /**
     * @return the wedit
     */
    public String getWedit() {
        return (this.wedit);
    }

    /**
     * @return the winitdb
     */
    public String getWinitdb() {
        return (this.winitdb);
    }

    /**
     * @return the wdelete
     */
    public String getWdelete() {
        return (this.wdelete);
    }

    /**
     * @return the wcopy
     */
    public String getWcopy() {
        return (this.wcopy);
    }

    /**
     * @return the wtest
     */
    public String getWtest() {
        return (this.wtest);
    }

    /**
     * @return the wreload
     */
    public String getWreload() {
        return (this.wreload);
    }

    /**
     * @return the wreloadall
     */
    public String getWreloadall() {
        return (this.wreloadall);
    }

    /**
     * @return the wlampred
     */
    public String getWlampred() {
        return (this.wlampred);
    }

    /**
     * @return the wlampgreen
     */
    public String getWlampgreen() {
        return (this.wlampgreen);
    }

    /**
     * @return the wlampyellow
     */
    public String getWlampyellow() {
        return (this.wlampyellow);
    }

    /**
     * @return the wlampgrey
     */
    public String getWlampgrey() {
        return (this.wlampgrey);
    }

    /**
     * @return the wlogout
     */
    public String getWlogout() {
        return (this.wlogout);
    }

    /**
     * @return the wcopyright
     */
    public String getWcopyright() {
        return (this.wcopyright);
    }

    /**
     * @return the wuuml
     */
    public String getWuuml() {
        return (this.wuuml);
    }

    /**
     * @return the wdone
     */
    public String getWdone() {
        return (this.wdone);
    }

    /**
     * @return the wpause
     */
    public String getWpause() {
        return (this.wpause);
    }

    /**
     * @return the wresume
     */
    public String getWresume() {
        return (this.wresume);
    }

    /**
     * @return the wassign
     */
    public String getWassign() {
        return (this.wassign);
    }

    /**
     * @return the wset
     */
    public String getWset() {
        return (this.wset);
    }

    /**
     * @return the wadd
     */
    public String getWadd() {
        return (this.wadd);
    }

    /**
     * @return the winsertbelow
     */
    public String getWinsertbelow() {
        return (this.winsertbelow);
    }
    
    /**
     * @return the wupload
     */
    public String getWupload() {
        return (this.wupload);
    }

    /**
     * @return the wdownload
     */
    public String getWdownload() {
        return (this.wdownload);
    }

    /**
     * @return the wdisplay
     */
    public String getWdisplay() {
        return (this.wdisplay);
    }

    /**
     * @return the wopen
     */
    public String getWopen() {
        return (this.wopen);
    }

    /**
     * @return the wclose
     */
    public String getWclose() {
        return (this.wclose);
    }

    /**
     * @return the walerttest
     */
    public String getWalerttest() {
        return (this.walerttest);
    }

    /**
     * @return the wsend
     */
    public String getWsend() {
        return (this.wsend);
    }
}
