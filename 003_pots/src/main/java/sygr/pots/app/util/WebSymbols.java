package sygr.pots.app.util;

import java.io.Serializable;

public class WebSymbols implements Serializable {
    public final String wback = "<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>";
    public final String wrefresh = "<span style=\"color:#638a7e\" title=\"Refresh\">&#x1F5D8;</span>";
    public final String wnew = "<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>";
    public final String wadd = "<span style=\"color:#638a7e\" title=\"Add\">&#x1F5CB;</span>";
    public final String wok = "<span style=\"color:#638a7e\" title=\"OK\">&#x2714;</span>";
    public final String wsubmit = "<span style=\"color:#638a7e\" title=\"Submit\">&#x2714;</span>";
    public final String wdone = "<span style=\"color:#638a7e\" title=\"Done\">&#x2714;</span>";
    public final String wcancel = "<span style=\"color:#8B0000\" title=\"Cancel\">&#x2716;</span>";
    public final String wundo = "<span style=\"color:#8B0000\" title=\"Undo changes\">&#x2B8C;</span>";
    public final String wsave = "<span style=\"color:#638a7e\" title=\"Save\">&#x1F5AB;</span>";
    public final String wedit = "<span style=\"color:#638a7e\" title=\"Modify\">&#x1F589;</span>";
    public final String winitdb = "<span style=\"color:#638a7e\" title=\"INITIALIZE DATABASE\">&#x1F6D1;</span>";
    public final String wsend = "<span style=\"color:#638a7e\" title=\"Send e-mail\">&#x1F4E8;</span>";
    public final String wdelete = "<span style=\"color:#8B0000\" title=\"DELETE - NO SECOND QUESTION, IT WILL BE DETELED AT ONCE!\">&#x1F5D1;</span>";
    public final String wcopy = "<span style=\"color:#638a7e\" title=\"Copy\">&#x1F5CA;</span>";
    public final String wtest = "<span style=\"color:#638a7e\" title=\"Execute system test\">&#x1F50E;</span>";
    public final String walerttest = "<span style=\"color:#638a7e\" title=\"Send test message to target ALERTTEST\">&#x2696;</span>";
    public final String wreload = "<span style=\"color:#638a7e\" title=\"Reload obsolete buffers\">&#x1F527;</span>";
    public final String wreloadall = "<span style=\"color:#638a7e\" title=\"Reload ALL buffers - system reset without pause\">&#x1F528;</span>";
    public final String wlampred = "<span style=\"color:#638a7e\">&#x1F534;</span>";
    public final String wlampyellow = "<span style=\"color:#638a7e\">&#x1F7E1;</span>";
    public final String wlampgreen = "<span style=\"color:#638a7e\">&#x1F7E2;</span>";
    public final String wlampgrey = "<span style=\"color:#638a7e\">&#x2609;</span>";
    public final String wlogout = "<span style=\"color:#8B0000\" title=\"Log out\">&#x23FB;</span>";
    public final String wcopyright = "&#x24B8;";
    public final String wuuml = "&uuml;";
    public final String wpause = "<span style=\"color:#638a7e\" title=\"Pause the system\">&#x23F8;</span>";
    public final String wresume = "<span style=\"color:#638a7e\" title=\"Resume system from pause\">&#x23F5;</span>";
    public final String wassign = "<span style=\"color:#638a7e\" title=\"Assign/Link\">&#x1F517;</span>";
    public final String wset = "<span style=\"color:#638a7e\" title=\"Set\">&#x279C;</span>";
    public final String winsertbelow = "<span style=\"color:#638a7e\" title=\"Insert below\">&#x21F2;</span>";
    public final String wupload = "<span style=\"color:#638a7e\" title=\"Upload\">&#x2BC5;</span>";
    public final String wdownload = "<span style=\"color:#638a7e\" title=\"Download\">&#x2BC6;</span>";
    public final String wopen = "<span style=\"color:#638a7e\" title=\"Open\">&#x2BC5;</span>";
    public final String wclose = "<span style=\"color:#638a7e\" title=\"Close\">&#x2BC6;</span>";
    public final String wdisplay = "<span style=\"color:#638a7e\" title=\"Display\">&#x1F441;</span>";

    /**
     * <p>Getter for the field <code>wback</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWback() { return wback; }

    /**
     * <p>Getter for the field <code>wrefresh</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWrefresh() { return wrefresh; }

    /**
     * <p>Getter for the field <code>wnew</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWnew() { return wnew; }

    /**
     * <p>Getter for the field <code>wok</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWok() { return wok; }

    /**
     * <p>Getter for the field <code>wsubmit</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWsubmit() { return wsubmit; }

    /**
     * <p>Getter for the field <code>wcancel</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWcancel() { return wcancel; }

    /**
     * <p>Getter for the field <code>wundo</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWundo() { return wundo; }

    /**
     * <p>Getter for the field <code>wsave</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWsave() { return wsave; }

    /**
     * <p>Getter for the field <code>wedit</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWedit() { return wedit ; }

    /**
     * <p>Getter for the field <code>winitdb</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWinitdb() { return winitdb; }

    /**
     * <p>Getter for the field <code>wdelete</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWdelete() { return wdelete; }

    /**
     * <p>Getter for the field <code>wcopy</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWcopy() { return wcopy; }

    /**
     * <p>Getter for the field <code>wtest</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWtest() { return wtest; }

    /**
     * <p>Getter for the field <code>wreload</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWreload() { return wreload; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWreloadall() { return wreloadall; }

    /**
     * <p>Getter for the field <code>wlampred</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWlampred() { return wlampred; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWlampgreen() { return wlampgreen; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWlampyellow() { return wlampyellow; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWlampgrey() { return wlampgrey; }

    /**
     * <p>Getter for the field <code>wlogout</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWlogout() { return wlogout; }

    /**
     * <p>Getter for the field <code>wcopyright</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWcopyright() { return wcopyright; }

    /**
     * <p>Getter for the field <code>wuuml</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWuuml() { return wuuml; }

    /**
     * <p>Getter for the field <code>wdone</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWdone() { return wdone; }

    /**
     * <p>Getter for the field <code>wpause</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWpause() { return wpause; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWresume() { return wresume; }

    /**
     * <p>Getter for the field <code>wassign</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWassign() { return wassign; }

    /**
     * <p>Getter for the field <code>wset</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWset() { return wset; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWadd() { return wadd; }

    /**
     * <p>Getter for the field <code>winsertbelow</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWinsertbelow() { return winsertbelow; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWupload() { return wupload; }

    /**
     * <p>Getter for the field <code>wdownload</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWdownload() { return wdownload; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWdisplay() { return wdisplay; }

    /**
     * <p>Getter for the field <code>wopen</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWopen() { return wopen; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWclose() { return wclose; }

    /**
     * <p>Getter for the field <code>walerttest</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getWalerttest() { return walerttest; }
    /**
     * @return a {@link java.lang.String} object
     */
    public String getWsend() { return wsend; }
}
