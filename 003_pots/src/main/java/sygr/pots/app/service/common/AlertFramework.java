/*
 * Sends alerts by mail: add builds an Alert, sendAlert resolves its recipients from cached target
 * items and keeps the MAIL ones, and sendMail tries the cached mail servers in order until one
 * accepts the message. Named targets hold items that are either direct recipients or further
 * targets, which are expanded recursively to a bounded depth. Two buffers, the mail server list
 * and the target-item map, are filled by reloadBuffers at construction and again when reloadConfig
 * gets a matching message. Each reload builds new collections and swaps them in. sendInfo uses the
 * same mail path to send a registration report.
 */
package sygr.pots.app.service.common;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.Email;
import org.apache.commons.mail.SimpleEmail;

import sygr.pots.app.model.Alert;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertServerComplete;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.trans.AlertRecipient;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.RegistrationInfo;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.MasterDataAtUtil;
import sygr.pots.app.util.MasterDataPluginUtil;

public class AlertFramework {

    private Ident               ident = null;
    /**
     * Set only when the constructor gets a null Ident; add, sendAlert and getAlertRecipients then
     * do nothing.
     */
    private boolean             error = false;
    private LogUtil             logg = null;

    /**
     * Mail servers in the order the alerting database returned them; sendMail tries them in this
     * order. The reference is replaced as a whole on reload, never changed in place.
     */
    private volatile ArrayList<AlertServerComplete> serverbuffer = new ArrayList();
    /**
     * Maps a target name to its items. Recursive expansion in getTargetRecipients looks up nested
     * targets here by the item's value.
     */
    private volatile HashMap<String,ArrayList<AlertTgtItem>> tgtitembuffer = new HashMap();

    /**
     * Buffers are loaded at once, so alerts sent right after construction already see the
     * configured servers and targets.
     */
    public AlertFramework(Ident i) {
        if (i == null) { error = true; return; }
        ident = i;
        logg = (ident.logg == null ? new LogUtil(ident) : ident.logg);
        reloadBuffers();
    }  

    /**
     * Arguments map in order to severity, origin system, class, method, alert type (TECHNICAL,
     * BUSINESS or BOTH), subject, message, entity, entity id and business target.
     */
    public void add(String sev, String os, String oc, String om, String at, String sbj, String mes, String ent, String entid, String target) {
        if (error) return;
        logg.alert("Creating new Alert. Severity = " + sev + ", type = " + at + ", target = " + target + ", text = " + mes);
        Alert a = new Alert(sev, os, oc, om, at, sbj, mes, ent, entid, target);
        // A NOCONFIGDB severity first reports the fatal config database error to Ident, then still
        // tries to send the alert.
        if (a.getSeverity().equals("NOCONFIGDB")) ident.fatalConfigDbError();
        sendAlert(a);
    }

    private void sendAlert(Alert alert) {
        if (error) return;
        if (alert == null) return;
        logg.min("Sending alert " + getLogText(alert) );

        // Recipients of every type are resolved, but only MAIL ones are delivered; if none remain,
        // nothing is sent and nothing is logged as an error.
        ArrayList<AlertRecipient> rec = getAlertRecipients(alert);
        if (rec == null || rec.size() == 0)  {
            logg.alert("Alert has no recipient, stop.");
            return;
        }
        ArrayList<AlertRecipient> mailrec = new ArrayList();
        for (AlertRecipient ar : rec) {
            if (ar.getAitype().equals("MAIL")) mailrec.add(ar);
        }
        if (mailrec.size() > 0) sendMail(alert, mailrec);
    }

    
    /**
     * Builds a registration report from the stored registration key, host name and outbound IP,
     * and mails it to one fixed recipient. Target resolution is skipped, but the cached mail
     * servers are still used.
     */
    public void sendInfo(String from) {
        final String    TRIALADDRESS = "registration@licensing.example";
        final String    FULLADDRESS = "registration@licensing.example";
        // The probe address comes from the "ipprobeaddress" setting when ident.spu exists,
        // otherwise from the literal default.
        final String    DNS = (ident.spu == null ? "8.8.8.8" : ident.spu.getString("ipprobeaddress"));
        String          enckey = "";
        RegistrationInfo reginfo = new RegistrationInfo();

        EntityRepo er = ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
        // Without a working database the key stays empty, and getRegInfo is still called with the
        // empty key.
        if (er != null && er.hasConnections()) enckey = MasterDataAtUtil.readRegKeyFromDb(er, logg);
        reginfo = MasterDataAtUtil.getRegInfo(enckey, "localhost", logg);

        InetAddress     addr = null;
        String          hostname = "";
        String          hostIP = "";
        try {
            addr = InetAddress.getLocalHost();
            hostname = addr.getCanonicalHostName();
        } catch (UnknownHostException ex) {
            hostname = "Error determining host name";
        }
        // Connecting a UDP socket sends nothing; it only selects the outgoing interface, whose address is read back
        try (final DatagramSocket socket = new DatagramSocket()) {
            socket.connect(InetAddress.getByName(DNS), 12345);
            hostIP = socket.getLocalAddress().getHostAddress();
        } catch (Exception e) {
            hostIP = "Error determining host IP address";
        }

        String  subject = "REGISTRATION EVENT " + from;
        String  text = "Regkey: " + enckey + System.lineSeparator();
                text = text + "Trial:" + reginfo.trialversion + System.lineSeparator();
                text = text + "Expiry:" + reginfo.getExpirytext() + System.lineSeparator();
                text = text + "Hosts:" + reginfo.getMaxservers() + System.lineSeparator();
                text = text + "Regdomain:" + reginfo.getDomain() + System.lineSeparator();
                text = text + "Host: " + hostname + System.lineSeparator();
                text = text + "IP:" + hostIP + System.lineSeparator();

        AlertRecipient  ar = new AlertRecipient();
        ar.setAitype("MAIL");
        // The recipient depends only on the trial flag decoded from the key.
        if (reginfo.trialversion) ar.setValue(TRIALADDRESS);
        else ar.setValue(FULLADDRESS);

        ArrayList<AlertRecipient> ars = new ArrayList();
        ars.add(ar);
        // The alert type is BUSINESS with an empty target, but this alert goes straight to
        // sendMail, so those fields never drive recipient lookup.
        Alert a = new Alert("INFO", ident.getSysId(), "AlertFramework", from, "BUSINESS", subject, text, "SYSTEM", ident.getSysId(), "");
        sendMail(a, ars);
    }

    private void sendMail(Alert alert, ArrayList<AlertRecipient> recipients) {
        if (alert == null) return;
        if (recipients == null || recipients.size() == 0) return;
        
        logg.alert("Mail recipients:");
        for (AlertRecipient ar : recipients) logg.alert(ar.getValue());
        
        boolean  success = false;
        // Works on a shallow copy of the current server list, so a concurrent reload that swaps
        // serverbuffer cannot change the loop. An empty list means no attempt and goes straight to
        // the failure log.
        ArrayList<AlertServerComplete> locserverbuffer = (ArrayList<AlertServerComplete>) serverbuffer.clone();
                
        for (AlertServerComplete as : locserverbuffer) {
            logg.alert("Sending to mail server " + as.getHeader().getName());
            // A failed server, including one whose settings are incomplete, falls through to the
            // next. The first success ends the loop, so each alert is sent at most once.
            success = sendMailToServer(alert, recipients, as);
            if (success) break;
            logg.alert("Sending to  " + as.getHeader().getName() + " was not successful, try the next if we have...");
        }
        // Failure after all servers, or with no servers, is logged only through ident.logg; if
        // that is null, the failure goes unreported.
        if (!success && ident.logg != null) ident.logg.error("", "Can not send alert mail " + getLogText(alert), null);
    }

    private boolean sendMailToServer(Alert alert, ArrayList<AlertRecipient> recipients, AlertServerComplete server) {
        if (alert == null) return false;
        if (recipients == null || recipients.size() == 0) return false;
        if (server == null) return false;
        if (ident.configRepo == null) return false;

        String   hostname = "";
        int      port = 0;
        String   user = "";
        String   password = "";
        String   sender = "";
        String   charset = "";
        String   subject = "";
        String   defaultsubject = "";
        String   text = "";
        String   mailid = "";

        // Settings are key/value records keyed by param2. Unknown keys are ignored, and a repeated
        // key keeps its last value.
        ArrayList<ConfigGeneral> confl = server.getParameters();
        if (confl == null || confl.size() == 0) return false;
        for (ConfigGeneral conf : confl) {
            switch (conf.getParam2()) {
                case "HOSTNAME":
                    hostname = conf.getValue();
                    break;
                case "PORT":
                    // A non-numeric port becomes 0, which makes this server fail the check below.
                    try { port = Integer.parseInt(conf.getValue()); } catch (Exception e) { port = 0; }
                    break;
                case "USER":
                    user = conf.getValue();
                    break;
               case "PASSWORD":
                    // The stored password is decoded first. When readVal returns its error marker,
                    // the raw stored value is used as the password.
                    password = MasterDataPluginUtil.readVal(conf.getValue());
                    if (password.equals("DDDD_ERROR")) {
                        logg.alert("ERROR decrypting password, try without decrypting");
                        password = conf.getValue();
                    }
                    break;
               case "SENDER":
                    sender = conf.getValue();
                    break;
               case "CHARSET":
                    charset = conf.getValue();
                    break;
               case "SUBJECT":
                    defaultsubject = conf.getValue();
                    break;
           }
        }
        // Host, a non-zero port and user are required. Sender and charset fall back to defaults
        // instead of failing.
        if (hostname.equals("")) return false;
        if (port == 0)           return false;
        if (user.equals(""))     return false;
        if (sender.equals(""))   sender = "alerts@mailer.example";
        if (charset.equals(""))  charset = "UTF-8";
        subject = getMailSubjectText(alert);
        // getMailSubjectText yields text for any non-null alert, so the server's SUBJECT setting
        // is used only when that text is empty.
        if (subject.equals("")) subject = defaultsubject;
        text = getMailText(alert);

        logg.alert("Server name: " + server);
        logg.alert("Host name:   " + hostname );
        logg.alert("Port:        " + port      );
        logg.alert("User:        " + user      );
        logg.alert("Password:    ********"     );
        logg.alert("Sender:      " + sender    );
        logg.alert("Subject:     " + subject   );
        logg.alert("Mail text:   " + text   );

        Email mail = new SimpleEmail();
        try {
            mail.setHostName(hostname);
            mail.setSmtpPort(port);
            // The same port is used for the plain and SSL settings, because SSL on connect is
            // always switched on below and commons-email would otherwise connect to its own SSL
            // default port.
            mail.setSslSmtpPort(String.valueOf(port)); // with SSL on connect commons-email uses this port (465 unless set)
            mail.setAuthenticator(new DefaultAuthenticator(user, password));
            mail.setSSLOnConnect(true);
            mail.setSubject(subject);
            mail.setCharset(charset);
            mail.setFrom(sender);
            mail.setMsg(text);
            for (AlertRecipient rcp : recipients) mail.addTo(rcp.getValue());
            // send returns the message id. Any exception while building or sending is caught and
            // turned into an empty id, which reports failure so the caller tries the next server.
            mailid = mail.send();
        } catch (Exception e) {
            mailid = "";
        }
        if (mailid.equals("")) {
            logg.alert("Sending was unsuccessful.");
            return false;
        } else {
            logg.alert("Sending was successful, mail id = " + mailid );
            return true;
        }
    }

    /**
     * TECHNICAL and BOTH alerts collect the SYSTEM target, and BUSINESS and BOTH collect the
     * alert's own target. SYSTEM recipients come first, then business ones, with duplicates
     * dropped. For example, a BOTH alert with SYSTEM = {MAIL a} and a target = {MAIL a, MAIL b}
     * gives [a, b].
     */
    private ArrayList<AlertRecipient> getAlertRecipients(Alert alert) {      
        ArrayList<AlertRecipient> recsystem = new ArrayList();
        ArrayList<AlertRecipient> recbusiness = new ArrayList();
        ArrayList<AlertRecipient> recipients = new ArrayList();
        // Start depth 0 is passed to each top-level expansion, so SYSTEM and business targets are
        // counted separately.
        int i = 0;
        
        if (error) return recipients;
        if (alert == null) return recipients;
        if (alert.getAlertType() == null) return recipients;
                
        if (alert.getAlertType().equals("TECHNICAL") || alert.getAlertType().equals("BOTH")) {
            logg.alert("Technical alert, getting recipients of SYSTEM");

            recsystem = getTargetRecipients("SYSTEM", i);
            if (recsystem == null || recsystem.size() == 0) logg.alert("Target SYSTEM has no recipients.");
        }
        if (recsystem == null) recsystem = new ArrayList();
        if (recsystem.size() == 0) logg.alert("No recipients were defined for target SYSTEM.");

        if (alert.getAlertType().equals("BUSINESS") || alert.getAlertType().equals("BOTH")) { 
            logg.alert("Business alert, getting business recipients.");
            
            if (alert.getTarget() != null && !alert.getTarget().equals("")) {       
                logg.alert("Getting recipients of target " + alert.getTarget());
                recbusiness = getTargetRecipients(alert.getTarget(), i);
                if (recbusiness == null || recbusiness.size() == 0) logg.alert("Target " + alert.getTarget() + " has no recipients.");
            } else logg.alert("No target was defined toe the business alert.");
        }
        
        if (recbusiness == null) recbusiness = new ArrayList();
        if (recbusiness.size() == 0) logg.alert("No recipients were defined for the target of the business alert.");
        
        // Both lists empty gives an empty result, which sendAlert treats as no recipient.
        if (recsystem.size() == 0 && recbusiness.size() == 0) return recipients;

        recipients.clear();
        for (AlertRecipient rec : recsystem) {
            logg.alert("Check that recipient " + rec.getValue() + " is not duplicate.");
            if (!chekDuplicateRecipient(recipients, rec)) {
                logg.alert("Recipient is new, adding to list");
                recipients.add(rec);
            } else logg.alert("Recipient is duplicate.");
        }
        for (AlertRecipient rec : recbusiness) {
            logg.alert("Check that recipient " + rec.getValue() + " is not duplicate.");
            if (!chekDuplicateRecipient(recipients, rec)) {
                logg.alert("Recipient is new, adding to list");
                recipients.add(rec);
            }
            else logg.alert("Recipient is duplicate.");
        }
        
        return recipients;
    }
      
    /**
     * i is the depth of the caller. Because it is a copied int, each branch counts its own depth:
     * the top call runs at depth 1, and a chain of nested TARGET items stops at depth 11 with an
     * empty list. This also cuts off circular target references.
     */
    private ArrayList<AlertRecipient> getTargetRecipients(String target, int i) {

        ArrayList<AlertRecipient> ret = new ArrayList();
        if (target == null) return ret;
        
        i++;
        if (i > 10) {
            logg.alert("Recursion depth " + i + " > 10, possible circular reference?");
            return ret;
        }

        logg.alert("Reading items of target " + target + " from database.");
        ArrayList<AlertTgtItem> atil = tgtitembuffer.get(target);
        // Targets missing from the buffer or without items yield an empty list, not an error.
        if (atil == null || atil.size() == 0) {
            logg.alert("No target items found in database.");
            return ret;
        }

        for (AlertTgtItem ati : atil ) {
            logg.alert("Processing item " + ati.getItemname());
            // A TARGET item names another target and is replaced by that target's expanded
            // recipients. No duplicate removal happens here; getAlertRecipients does that
            // afterwards.
            if (ati.getAitype().equals("TARGET")) {
                logg.alert("Item is a target, going deeper.");
                ArrayList<AlertRecipient> arl = getTargetRecipients(ati.getValue(), i);
                for (AlertRecipient ar : arl) ret.add(ar);
            } else {
                logg.alert("Item is a " + ati.getAitype() + " type recipient, adding to list.");
                AlertRecipient ar = new AlertRecipient();
                ar.setAitype(ati.getAitype());
                ar.setValue(ati.getValue());
                ret.add(ar);
            } 
        }
        return ret;
    }
    
    /**
     * Two recipients are duplicates only when both type and value are equal and non-null. A
     * recipient with a null field never matches, so it is always added.
     */
    private boolean chekDuplicateRecipient(ArrayList<AlertRecipient> list, AlertRecipient rec) {
        boolean ret = false;
        
        if (list == null) return ret;
        if (rec == null) return ret;
        
        for (AlertRecipient rl : list) {
            if (rl.getAitype() != null && rl.getValue() != null && rec.getAitype() != null && rec.getValue() != null &&  
                rl.getAitype().equals(rec.getAitype()) && rl.getValue().equals(rec.getValue())) 
                ret = true;
        }   
        return ret;
    }
    
    private String getLogText(Alert alert) {
        if (alert == null) return "";

        String target = "";
        if (alert.getAlertType().equals("TECHNICAL")) { target = "SYSTEM";
        } else target = alert.getTarget();  
        
        // Logs at most the first 50 characters of the message. A 120-character message shows
        // characters 0 to 49, and a 20-character one is shown whole.
        int len = (alert.getMessage().length() > 50 ? 50 : alert.getMessage().length());
        return alert.getSeverity() + " to " + target + ": " + alert.getMessage().substring(0,len);
    }
        
    private String getMailSubjectText(Alert alert){
        if (alert == null) return "";
        // An explicit subject wins and gets the severity as a prefix. Otherwise the subject names
        // the origin system, looked up in the config repository, and ends with an empty name when
        // the lookup fails.
        if (alert.getSubject() != null && !alert.getSubject().equals("")) return alert.getSeverity() + ": " + alert.getSubject(); 
        
        String sysname = "";
        ConfigSystems cs = null;
        if (ident.configRepo != null) {
            cs = ident.configRepo.getSystemRecord(alert.getOriginSysid());
            if (cs != null && !cs.getSysname().equals("")) sysname = cs.getSysname();
        }
                
        return alert.getSeverity() + " alert from SygrPots server " + sysname;

    }
        
    private String getMailText(Alert alert) {
        if (alert == null) return "";
        String ret = "";
        String sysname = "";
        ConfigSystems cs = null;

        if (ident.configRepo != null) {
            cs = ident.configRepo.getSystemRecord(alert.getOriginSysid());
            if (cs != null && !cs.getSysname().equals("")) sysname = cs.getSysname();
        }
        // The body is the alert message, a dashed separator, then severity, entity and an origin
        // line of system name, class and method joined by slashes.
        ret = alert.getMessage();
        ret = ret + System.lineSeparator() + "-----------------------------------------";
        ret = ret + System.lineSeparator() + "Severity: " + alert.getSeverity();
        ret = ret + System.lineSeparator() + "Entity:   " + alert.getEntity() + " " + alert.getEntityid();
        ret = ret + System.lineSeparator() + "Origin:   "+ sysname + "/" + alert.getOriginClass() + "/" + alert.getOriginMethod();
        return ret;
    }
        
    /**
     * Only a RELOADCONFIG message carrying the CONFIGCHANGEALERT parameter triggers a reload;
     * every other message is ignored.
     */
    public void reloadConfig(InternalMessage msg) {
        if (msg == null) return;
        if (!msg.getMsgtype().equals("RELOADCONFIG")) return;
        if (msg.getParams() == null) return;
        if (!msg.hasparam("CONFIGCHANGEALERT")) return;
        reloadBuffers();
    }

    private void reloadBuffers() {
        ArrayList<AlertServerComplete> locserverbuffer = null;
        HashMap<String,ArrayList<AlertTgtItem>> loctgtitembuffer = null;

        logg.alert("Reloading configuration");
        
        // Each early return keeps the previous buffers, so a failed reload leaves the old servers
        // and targets in use. At construction they stay empty.
        if (ident.eru == null) {
            logg.error("", "ERROR: no ident.eru", null);
            return;
        }
        if (ident.alertUtil == null) {
            logg.error("", "ERROR: no ident.alertUtil", null);
            return;
        }

        EntityRepo locer = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
        if (locer == null || !locer.hasConnections()) {
            logg.error("", "ERROR: no alert configuration DB found", null);
            return;
        }
        
        locserverbuffer = new ArrayList();
        loctgtitembuffer = new HashMap();
        
        ArrayList<AlertServer> asl = locer.readAlertServerBy("astype", "MAIL");
        if (asl != null && asl.size() > 0) {
            for(AlertServer as : asl) {
                // Each server is completed by name through alertUtil. A null result is still
                // added, and sendMailToServer then rejects it.
                AlertServerComplete asc = ident.alertUtil.getServer(as.getName());
                locserverbuffer.add(asc);
            }
        }
        
        ArrayList<AlertTarget> atl = locer.readAlertTargetBy("", "");
        if (atl != null && atl.size() > 0) {
            for (AlertTarget at : atl) {
                // Each target's items are stored under its name as returned, null lists included;
                // getTargetRecipients treats null and empty the same.
                ArrayList<AlertTgtItem> atil = locer.readAlertTgtItemBy("name", at.getName(), null, null);
                loctgtitembuffer.put(at.getName(), atil);
            }
        }
        
        // Both references are swapped together under the object's lock, after the new collections
        // are fully built, so readers see either the old or the new contents.
        synchronized(this) {
            serverbuffer = locserverbuffer;
            tgtitembuffer = loctgtitembuffer;
        }
        
        // The alerting repository is released only after a successful load; the early returns
        // above happen before one is obtained or when none was found.
        locer.destroy();
    }

    public void destroy() {
    }
    
}
