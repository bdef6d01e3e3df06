/*
 * Routes InternalMessage objects between the systems of the configuration and dispatches each
 * message that arrives to its handler. send() picks target systems from ident.configRepo by target
 * type. A target whose sysid equals ours is handled in-process, and any other target gets a JSON
 * POST to its imsg REST endpoint, either on the calling thread or on a thread run by
 * InnerClassExecAsync. receive() switches on the message type and calls the handlers, which update
 * config records, reload configuration, lock or unlock pots, queue transfers or pass errors to
 * dbutil. Every instance shares its Ident, logger and error flag with those handlers, and
 * background work goes through ident.imu, not through the instance that queued it.
 */
package sygr.pots.app.util;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.TrustSelfSignedStrategy;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.ssl.SSLContextBuilder;

import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.queue.MemQueueObjectBallIn;
import sygr.pots.app.model.queue.MemQueueObjectExtPotIn;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;

/*
InternalMessageUtil.java
Sends internal messages to other systems (locally or via REST) and processes received ones

Main workers:
- configRepo, to find the target systems
 */
public class InternalMessageUtil {
    /**
     * The Ident carries every collaborator used here: configRepo, eru, objectMapper, potlocker,
     * the memory queues, dbutil and imu. error is set once, in the constructor, when no Ident was
     * given, and after that every public method returns at once.
     */
    private Ident ident = null;
    private LogUtil logg = null;
    private boolean error = false;

    /**
     * The logger of the Ident is reused when it has one; otherwise a private LogUtil is built. The
     * later "logg == null" checks in other methods create one lazily in the same way.
     */
    public InternalMessageUtil(Ident identity) {
        if (identity == null) {
            error = true;
            return;
        }
        ident = identity;
        logg = (ident.logg == null) ? new LogUtil(ident) : ident.logg;
    }

    /**
     * Fire-and-forget variant: after the null checks it always calls the five-argument send with
     * sync=false, and the boolean result is dropped. An empty targettype passes this check but is
     * rejected by the overload it calls.
     */
    public void send(String targettype, String targetid,
                     InternalMessage msg, boolean inactivetoo) {
        if (error) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if ((targettype==null) || (targetid==null) || (msg==null)) {
            logg.error("ASYNC message send", "invalid, null values", null);
            return;
        }
        logg.imsgsnd("Pass message to the sending method");

        send(targettype, targetid, msg, inactivetoo, false);
    }

    /**
     * Returns true if at least one delivery was started, or completed when sync is true. It
     * returns false when there are no targets, when the only target is our own system and the
     * message is RELOADCONFIG, or when every remote target lacks a URL or appname.
     */
    public boolean send(String targettype, String targetid,
                        InternalMessage msg, boolean inactivetoo, boolean sync) {
/*
        sync: true to deliver synchronously, false to deliver in a background thread
 */
        boolean ret = false;
        if (error) {
            return ret;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.configRepo==null) {
            logg.error("Message send", "ident.configRepo null", null);
            return ret;
        }
        if((targettype==null) || targettype.equals("") || (targetid==null) || (msg==null)) {
            logg.error("Message send", "invalid, null/empty values", null);
            return ret;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        ArrayList<ConfigSysParams> targets = new ArrayList<ConfigSysParams>();
        ConfigSysParams cp;
        String url = "";

        logg.imsgsnd("Send " + msg.getMsgtype() + " to " + targettype + ":"
                + targetid + ", SYNC=" + sync);

        // The sender id is stamped before any routing, so local and remote receivers see our
        // sysid. msgSysstatusChanged and msgNewSystemJoined use it to find the record of the
        // system that sent the message.
        msg.setSendersysid(ident.getSysId());

        /*
        on a BUNCH every message except RELOADCONFIG is processed locally

       case NEWREGIO: it is turned into a RELOADCONFIG of the whole configuration
     */
        if (ident.getSysType().equals("BUNCH") &&
                !msg.getMsgtype().equals("RELOADCONFIG")) {
            // check for special processing of NEWREGIO
            logg.imsgsnd("InternalMessageUtil: Bunch, local");
            // NEWREGIO is rewritten in place on the caller's object, so a caller that reuses msg
            // afterwards sees a RELOADCONFIG whose only param is CONFIGCHANGEALL.
            if (msg.getMsgtype().equals("NEWREGIO")) {
                // interpret this as a special command to reload configurations
                msg.setMsgtype("RELOADCONFIG");
                msg.setParams(new HashMap<String, String>());
                msg.addparam("CONFIGCHANGEALL", "");
            }
            // With sync the handler runs on this thread before send returns. Otherwise a new
            // thread is started, and true is returned whether or not processing succeeds.
            if (sync) {
                receive(msg);
            } else {
                receiveAsync(msg);
            }
            return true;
        }

        int readingfrom = 0;
        if ((msg.getMsgtype().equals("LOCKPOTS")) || (msg.getMsgtype().equals("UNLOCKPOTS"))
                || (msg.getMsgtype().equals("TRANSFERPOT")) || (msg.getMsgtype().equals("TRANSFERBALL"))
                ) {
            readingfrom = 0;
        }

        // Each case maps a target type to a system type for configRepo.getSysParams. "ALL" passes
        // an empty type, and "SYSTEM" looks up only the one record with targetid. A targettype
        // that matches no case leaves targets as the empty list, so the method logs and returns
        // false below.
        switch (targettype) {
            case "REGIO":
                targets = ident.configRepo.getSysParams(
                        "REGIO", inactivetoo, readingfrom);
                break;
            case "CATCHERS":
                targets = ident.configRepo.getSysParams(
                        "CATCHER", inactivetoo, readingfrom);
                break;
            case "STORETYPE":
                targets = ident.configRepo.getSysParamsStoreType(
                        targetid, inactivetoo, readingfrom);
                // falls through: the single system with that id is added too
            case "SYSTEM":
                cp = ident.configRepo.getSysParamsSingle(
                        targetid, inactivetoo, readingfrom);
                if (cp!=null) {
                    targets.add(cp);
                }
                break;
            case "STORES":
                targets = ident.configRepo.getSysParams(
                        "STORE", inactivetoo, readingfrom);
                break;
            case "REPORTERS":
                targets = ident.configRepo.getSysParams(
                        "REPORTER", inactivetoo, readingfrom);
                break;
            case "ALL":
                targets = ident.configRepo.getSysParams(
                        "", inactivetoo, readingfrom);
                break;
        }

        // If no targets are found, nothing is sent or processed locally, and the method returns
        // false.
        if ((targets==null) || (targets.size()==0)) {
            logg.imsgsnd("Could not find any target, exit");
            return ret;
        }

        // Targets are processed in list order and none of them stops the loop. A failure on one
        // system is logged and the loop moves on to the next.
        for (ConfigSysParams cp2: targets) {
            if (cp2.getSysid().equals(ident.getSysId())) {
                logg.imsgsnd("InternalMessageUtil: Our own ID, local");
                // RELOADCONFIG is not delivered to ourselves by this loop, so callers such as
                // msgSysstatusChanged run ident.reloadConfig directly for the local system. The
                // NEWREGIO rewrite repeats the BUNCH branch for non-BUNCH systems.
                if(!msg.getMsgtype().equals("RELOADCONFIG")) {
                    // check for special processing of NEWREGIO
                    if (msg.getMsgtype().equals("NEWREGIO")) {
                        // interpret this as a special command to reload configurations
                        msg.setMsgtype("RELOADCONFIG");
                        msg.setParams(new HashMap<String, String>());
                        msg.addparam("CONFIGCHANGEALL", "");
                    }
                    if (sync) {
                        receive(msg);
                    } else {
                        receiveAsync(msg);
                    }
                    ret = true;
                }
                continue;
            }
            // A null or empty URL or appname means the target has not registered yet
            // (msgNewSystemJoined fills these in), so it is skipped without changing ret.
            if ((cp2.getUrl()==null) || cp2.getUrl().equals("") ||
                    (cp2.getAppname()==null) || cp2.getAppname().equals("")){
                logg.imsgsnd("InternalMessageUtil: target " + cp2.getSysid() +
                        " has no useful URL, cannot send message.");
                continue;
            }
            try {
                // The template is "XSERVERX" followed by "XAPPX" and the fixed path, so the parts
                // are concatenated with no separator added. For example, server "S/" and appname
                // "A" give "S/A/services/Rest/imsg/". replaceFirst reads its replacement as a
                // regex replacement string, so a '$' or '\' in either value throws; the catch then
                // nulls url and that target is skipped.
                url = "XSERVERXXAPPX/services/Rest/imsg/".replaceFirst("XSERVERX", cp2.getUrl())
                        .replaceFirst("XAPPX", cp2.getAppname());
                logg.imsgsnd("InternalMessageUtil: Send to URL: " + url);
            } catch (Exception e) {
                logg.imsgsnd("InternalMessageUtil: Exception when composing URL, set URL to null");
                url = null;
            }

            if (url != null) {
                // In sync mode each REST result overwrites ret, so the value returned is that of
                // the last target that was posted to. A true set earlier by a local delivery is
                // replaced by a later failed POST. In async mode, starting the thread counts as
                // success.
                if (sync) {
                    ret = sendRestSync(url, msg);
                } else {
                    sendRestAsync(url, msg);
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Starts a new thread that will call ident.imu.receive(msg) and returns at once. No result or
     * error reaches the caller, and there is no ordering between two messages passed in this way.
     */
    public void receiveAsync(InternalMessage msg) {
        if (msg==null) {
            return;
        }
        if (error) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        logg.imsgrcv("START " + msg.getMsgtype());
        InnerClassExecAsync ea = new InnerClassExecAsync(msg, "", "RECEIVE", ident);
        ea.t.start();
    }

    /**
     * Logs every non-null key and value of the message, then dispatches on the type. A type not
     * listed in the switch is logged and ignored. The handlers run on the caller's thread, which
     * is the background thread when this is reached from receiveAsync.
     */
    public void receive(InternalMessage msg) {
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (error || (msg==null)) {
            logg.error("Internal message", "technical error, cannot process", null);
            return;
        }

        logg.imsgrcv("Message " + msg.getMsgtype() + " from " + msg.getSendersysid());

        // log message parameters, any kind
        HashMap<String, String> params = msg.getParams();
        // A missing params map is replaced by an empty one only for the logging loop; the handlers
        // still read msg.getParams() themselves.
        if (params==null) {
            params = new HashMap<String, String>();
        }

        if (params.entrySet() != null) {
            Map.Entry pair;
            String key, value;
            logg.imsgrcv("Message parameters:");
            Iterator it = params.entrySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    pair = (Map.Entry) it.next();
                    if (pair == null) {
                        continue;
                    }
                    key = (String) pair.getKey();
                    if (key == null) {
                        continue;
                    }
                    value = (String) pair.getValue();
                    if (value == null) {
                        value = "";
                    }
                    logg.imsgrcv("InternalMessageUtil: " + key + " = " + value);
                }
                logg.imsgrcv("InternalMessageUtil: msg parats = " + msg.getParats());
            }
        }

        // The six error types share a single handler. TRANSFERPOT and TRANSFERBALL share
        // msgCSTransfer, which looks at the type again to choose the queue.
        switch (msg.getMsgtype()) {
            case "SYSSTATUS_CHANGED":
                msgSysstatusChanged(msg);
                break;
            case "SYSSTATUS_REQUEST":
                msgSysstatusRequest(msg);
                break;
            case "RELOADCONFIG":
                msgReloadConfig(msg);
                break;
            case "LOCKPOTS":
                msgLockPots(msg);
                break;
            case "UNLOCKPOTS":
                msgUnlockPots(msg);
                break;
            case "TRANSFERPOT":
                msgCSTransfer(msg);
                break;
            case "TRANSFERBALL":
                msgCSTransfer(msg);
                break;
            case "REPONODB":
            case "STYPENOSTORE":
            case "DBERROR":
            case "SYSTEMNORESPONSE":
            case "TRANSFERPOTERROR":
            case "TRANSFERBALLERROR":
                errorMessageReceived(msg);
                break;
        }
    }

    /**
     * Hands the POST to an InnerClassExecAsync thread. Its outcome is only logged inside
     * executeSendRest and never reported back.
     */
    private void sendRestAsync(String url, InternalMessage msg) {
        if ((url==null) || (msg==null)) {
            return;
        }
        if (error) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        logg.imsgsnd("START " + msg.getMsgtype() + " to " + url);
        InnerClassExecAsync ea = new InnerClassExecAsync(msg, url, "SEND", ident);
        ea.t.start();
    }

    /**
     * Runs the POST on the calling thread, so send() blocks for the whole HTTP round trip to each
     * remote target in turn.
     */
    private boolean sendRestSync(String url, InternalMessage msg) {
        if ((url==null) || (msg==null)) {
            return false;
        }

        if (error) {
            return false;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        logg.imsgsnd("START " + msg.getMsgtype() + " to " + url);

        return executeSendRest(url, msg);
    }

    /**
     * Serializes msg with ident.objectMapper and POSTs it as a JSON body. It returns true only for
     * a 2xx status, and any failure to build the client, serialize, connect or read a status line
     * returns false. A new HTTP client is built on every call.
     */
    private boolean executeSendRest(String url, InternalMessage msg){
        if ((url==null) || (msg==null)) {
            return false;
        }
        if (error) {
            return false;
        }
        if (ident.objectMapper == null) {
            return false;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        CloseableHttpClient client = null;
        // When acceptselfcertificate is set, the SSL context adds TrustSelfSignedStrategy on top
        // of the default JVM trust store (null keystore), so single-certificate self-signed chains
        // are accepted. Hostname checking keeps the default verifier.
        if (ident.acceptselfcertificate) {
            SSLContextBuilder builder = new SSLContextBuilder();
            SSLConnectionSocketFactory sslsf = null;
            try {
                builder.loadTrustMaterial(null, new TrustSelfSignedStrategy());
            } catch (NoSuchAlgorithmException certEx) {
                return false;
            } catch (KeyStoreException certEx) {
                return false;
            }
            try {
                sslsf = new SSLConnectionSocketFactory(builder.build(), SSLConnectionSocketFactory.getDefaultHostnameVerifier());
            } catch (KeyManagementException keyEx) {
                return false;
            } catch (NoSuchAlgorithmException keyEx) {
                return false;
            }
            client = HttpClients.custom().setSSLSocketFactory(
                    sslsf).build();
        } else {
            client = HttpClients.createDefault();
        }
        if (client == null) {
            return false;
        }

        HttpPost httpPost;
        StringEntity entity;
        String json = "";
        CloseableHttpResponse response = null;
        StatusLine sl;
        int retcode = 404;
        logg.imsgsnd("Start to compose RESTful request");

        logg.imsgsnd("Sending " + msg.getMsgtype() + " to " + url);

        httpPost = null;

        try {
            httpPost = new HttpPost(url);
        } catch (Exception e) {
            httpPost = null;
        }
        if (httpPost == null) {
            logg.imsgsnd("ERROR: cannot obtain HTTP Post");
            return false;
        }

        entity = null;
        try {
            // JSON conversion happens before the request is sent, so a message that cannot be
            // serialized never reaches the network.
            json = ident.objectMapper.writeValueAsString(msg);
        } catch (JsonProcessingException e) {
            logg.error("", "ERROR: cannot convert message to JSON String", e);
            return false;
        }
        try {
            try {
                entity = new StringEntity(json);
            } catch (Exception e) {
                entity = null;
            }
            if (entity == null) {
                return false;
            }

            httpPost.setEntity(entity);
            // Both headers are set explicitly, so the body is declared as JSON whatever content
            // type StringEntity gives by default.
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            try {
                response = client.execute(httpPost);
            } catch (ClientProtocolException e) {
                return false;
            } catch (IOException e1) {
                return false;
            }
            if (response == null) {
                return false;
            }
            sl = response.getStatusLine();
            if (sl == null) {
                return false;
            }
            retcode = sl.getStatusCode();
            logg.imsgsnd("HTTP response code: " + retcode);
            // Response and client are closed inside the outer try, so an IOException while closing
            // is logged and returns false even though the status code was already read.
            if (response != null) {
                response.close();
                response = null;
            }
            if (client != null) {
                client.close();
                client = null;
            }
        } catch (Exception e) {
            logg.error("", "ERROR:", e);
            return false;
        }

        logg.imsgsnd("Message sending completed, return code " + retcode);

        // For example, 200 or 204 returns true, while a redirect such as 302 or a 500 returns
        // false.
        if ((retcode>=200) && (retcode<300)) {
            return true;
        }

        return false;
    }

    /**
     * Wraps one background send or receive. The constructor creates the Thread with this object as
     * its Runnable, and the caller starts it through t. The fields hold copies of the references
     * passed in, so the thread works on the same InternalMessage object the caller holds.
     */
    class InnerClassExecAsync implements Runnable {
        Thread t = null;
        Ident ident = null;
        InternalMessage msg = null;
        String url = "";
        String sendreceive = "";
        LogUtil logg = null;
        boolean error1 = false;

        public  InnerClassExecAsync(InternalMessage msg, String url,
                                    String sendreceive, Ident ident) {
            // The thread is created but not started here; receiveAsync and sendRestAsync call
            // t.start() right after construction.
            t = new Thread(this);
            if ((msg==null) || (url==null) || url.equals("") ||
                    (sendreceive==null) || (sendreceive.equals("")) ||
                    (ident==null)) {
                error1 = true;
            }
            this.msg = msg;
            this.url = url;
            this.sendreceive = sendreceive;
            this.ident = ident;
            if (this.ident != null) {
                logg = (ident.logg == null) ? new LogUtil(ident) : ident.logg;
            } else {
                logg = new LogUtil(ident);
            }
        }

        /**
         * Checks the error flag of the enclosing instance and that ident.imu exists. It then runs
         * the work through ident.imu, the instance registered on the Ident, which is not
         * necessarily the instance that created this runnable.
         */
        @Override
        public void run() {    // background processing of async send/receive

            if (InternalMessageUtil.this.error) {
                return;
            }

            if (ident.imu == null) {
                return;
            }

            if (sendreceive==null) {
                logg.imsgsnd("InternalMessageUtil.BG: ERROR: send/receive flag is null");
                return;
            }

            if (msg==null) {
                logg.imsgsnd("InternalMessageUtil.BG: ERROR: msg is null");
                return;
            }

            logg.imsgsnd("InternalMessageUtil.BG: start ASYNC " + sendreceive);

            // "RECEIVE" runs the full receive dispatch, and "SEND" performs one POST and ignores
            // its boolean result. These are the only two flags the outer class passes.
            switch (sendreceive) {
                case "RECEIVE":
                    ident.imu.receive(msg);
                    break;
                case "SEND":
                    if (url == null) {
                        logg.imsgsnd("InternalMessageUtil.BG: ERROR: url is null");
                        return;
                    }
                    ident.imu.executeSendRest(url, msg);
                    break;
                default:
                    logg.imsgsnd("InternalMessageUtil.BG: ERROR: wrong send/receive flag");
                    break;
            }
        }
    }

    public static String dum() {
        return "fioqwfqw";
    }


    // processing of internal messages

    private void msgSysstatusChanged(InternalMessage msg) {
        // Runs only on REGIO or BUNCH systems and needs ident.eru, because it writes config
        // records. Each successful path ends with a configuration reload on all systems and
        // locally.
        if (error || (ident.eru == null)) {
            return;
        }
        if (msg == null) return;
        if (msg.getParams() == null) return;
        if (!msg.getMsgtype().equals("SYSSTATUS_CHANGED")) return;

        if (logg == null) {
            logg = new LogUtil(ident);
        }

      /*
        allowed only to Regio and Bunches
       */
        if (! (ident.getSysType().equals("REGIO") || ident.getSysType().equals("BUNCH"))) {
            logg.imsgrcv("msgSysstatusChanged: this system is not a Regio/Bunch");
            return;
        }

/*
   we are Bunch/Regio, receiving a propagated system status message

   at system entry (NEWSYSTEM):
     - status changes to active
     - bunch/regio gets URL and app name of that system, fills in relative columns
   otherwise:
     - system status changes to ACTIVE, INACTIVE or PAUSED
 */
        boolean paramchanged = false;
        // A NEWSYSTEM key means the sender is registering for the first time. Its URL and appname
        // are recorded, and the later reload also flags CONFIGCHANGESYSPARAM because a sysparams
        // record changed.
        if (msg.getParams().containsKey("NEWSYSTEM")) {
            msgNewSystemJoined(msg);
            paramchanged = true;
        } else {
            String sysid = msg.getSendersysid();
            logg.imsgrcv("msgSysstatusChanged: message arrived from system " + sysid);

            EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
            // The sender's own system record is looked up by the sysid that send() stamped on the
            // message.
            ConfigSystems cs = ident.configRepo.getSystemRecord(sysid, Constants.configreadDB);
            if ((cs != null) && !cs.getSysid().equals("")) {
                // The three flags are checked in order and each overwrites the last. If a message
                // carries both ACTIVE and PAUSED, for example, the saved status is PAUSED. With no
                // flag, the record is saved unchanged.
                if (msg.hasparam("ACTIVE")) {
                    cs.setSysstatus("ACTIVE");
                }
                if (msg.hasparam("INACTIVE")) {
                    cs.setSysstatus("INACTIVE");
                }
                if (msg.hasparam("PAUSED")) {
                    cs.setSysstatus("PAUSED");
                }
                er.save(cs, true);
            }
            // The entity repo from getErConfig is released after the update attempt, whether or
            // not a record was found.
            er.destroy();
        }

        InternalMessage msg2 = new InternalMessage();
        msg2.setMsgtype("RELOADCONFIG");
        msg2.addparam("CONFIGCHANGESYSTEM", "");
        if (paramchanged) {
            msg2.addparam("CONFIGCHANGESYSPARAM", "");
        }
        // send asynchronously
        if (ident.imu != null) {
            // Sent asynchronously to every system, inactive ones included, so each one picks up
            // the new status. Our own system is skipped by send() for RELOADCONFIG, which is why
            // reloadConfig is called directly afterwards.
            ident.imu.send("ALL", "", msg2, true);
        }
        ident.reloadConfig(msg2);
        return;
    }

    /**
     * Records the URL, appname and version of a newly joined system. Both its configsystems and
     * configsysparams records must already exist, and every early return after getErConfig
     * releases the repo first.
     */
    private void msgNewSystemJoined(InternalMessage msg) {
    /*
    issuer sends URL/appname of the new system in params URL and APPNAME
     */
        if (error || (ident.eru == null)) {
            return;
        }
        if (msg == null) return;
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        ConfigSystems cs = null;
        ConfigSysParams cp = null;
    /*
        get URL and Appname from params
     */
        if (msg.getParams() == null) {
            logg.imsgrcv("msgNewSystemJoined: parameters missing");
            return;
        }

        if (!msg.getParams().containsKey("URL")) {
            logg.imsgrcv("msgNewSystemJoined: parameter URL not in message");
            return;
        }
        if (!msg.getParams().containsKey("APPNAME")) {
            logg.imsgrcv("msgNewSystemJoined: parameter Appname not in message");
            return;
        }

    /*
        get configsystems, configsysparams records of the sender
        fill in status, version, URL and appname data and save them
     */
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

        logg.imsgrcv("msgNewSystemJoined: read configsystems and configsysparams records");

        // Both records are looked up with the sender's sysid. A missing record or an empty sysid
        // aborts without saving anything.
        cs = ident.configRepo.getSystemRecord(msg.getSendersysid(), Constants.configreadDB);
        if ((cs == null) || cs.getSysid().equals("")) {
            logg.imsgrcv("msgNewSystemJoined: configsystems record not found for sysid " +
                    msg.getSendersysid());
            er.destroy();
            return;
        }

        cp = ident.configRepo.getSystemParamRecord(msg.getSendersysid(), Constants.configreadDB);
        if ((cp == null) || cp.getSysid().equals("")) {
            logg.imsgrcv("msgNewSystemJoined: configsysparams record not found for sysid " +
                    msg.getSendersysid());
            er.destroy();
            return;
        }

        // The system is treated as new only when both URL and appname are blank ("" or a single
        // space). If either is already set, nothing is changed, so a repeated NEWSYSTEM message
        // cannot overwrite an existing address.
        if ((!cp.getUrl().equals(" ") && !cp.getUrl().equals("")) ||
                (!cp.getAppname().equals(" ") && !cp.getAppname().equals("")))
        {
            logg.imsgrcv("msgNewSystemJoined: this is an already existing system");
            er.destroy();
            return;
        }

        logg.imsgrcv("msgNewSystemJoined: set new system status to ACTIVE");
        cs.setSysstatus("ACTIVE");

        int version = 0;
        boolean frommsg = false;
        try {
            // A missing VERSION gives Integer.parseInt(null), which throws, and so does a
            // non-numeric value. Both leave version 0 with frommsg false. "7" gives 7 with frommsg
            // true, while "0" parses with frommsg true but still falls back to our own version
            // below.
            version = Integer.parseInt(msg.getParams().get("VERSION"));
            frommsg = true;
        } catch (Exception e) {
            version = 0;
            frommsg = false;
        }

        if (version ==0) {
            // parameter version not there, or containing an invalid value
            // assume the new system has same version than us
            version = ident.getVersion();
        }
        logg.imsgrcv("msgNewSystemJoined: set new system version to " + version + ", real value: " + frommsg);
        cs.setVersion(version);

        logg.imsgrcv("msgNewSystemJoined: set new system URL to " + msg.getParams().get("URL"));
        cp.setUrl(msg.getParams().get("URL"));
        logg.imsgrcv("msgNewSystemJoined: set new system appname to " + msg.getParams().get("APPNAME"));
        cp.setAppname(msg.getParams().get("APPNAME"));
        // Both records are saved only after all fields are set, so a failure earlier in the method
        // leaves neither record changed.
        er.save(cs, true);
        er.save(cp, true);
        er.destroy();
        logg.imsgrcv("msgNewSystemJoined: completed");
    }

    /**
     * Handles pause and resume requests. REQUEST_PAUSE calls ident.pause() and REQUEST_RESUME
     * calls ident.restart(), and each adds the matching flag to the SYSSTATUS_CHANGED
     * acknowledgement.
     */
    private void msgSysstatusRequest(InternalMessage msg) {
    /*
        pause or resume this system as requested,
        send SYSSTATUS_CHANGED to the Regios
        and reload the local configuration
     */
        if (error ) {
            return;
        }
        if (msg == null) return;
        if (msg.getParams() == null) return;
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        InternalMessage ack = new InternalMessage();
        ack.setMsgtype("SYSSTATUS_CHANGED");
        if (msg.hasparam("REQUEST_PAUSE")) {
            ident.pause();
            ack.addparam("PAUSED", "");
        }
        if (msg.hasparam("REQUEST_RESUME")) {
            ident.restart();
            ack.addparam("ACTIVE", "");
        }

        // The acknowledgement is sent synchronously to every REGIO, so this handler waits for the
        // POSTs. On a BUNCH, send() instead processes it locally through msgSysstatusChanged. It
        // is sent even when neither request flag was present, and then it carries no status flag.
        ident.imu.send("REGIO", "", ack, false, true);

        InternalMessage msg1 = new InternalMessage();
        msg1.setMsgtype("RELOADCONFIG");
        msg1.addparam("CONFIGCHANGESYSTEM", "");
        // The local reload uses a fresh message flagged CONFIGCHANGESYSTEM, separate from the
        // acknowledgement.
        ident.reloadConfig(msg1);
    }

    /**
     * Passes a received RELOADCONFIG to ident.reloadConfig, which reads its params to decide what
     * to reload. A message with no params map is dropped.
     */
    private void msgReloadConfig(InternalMessage msg) {
    /*
        RELOADCONFIG was received, we just notify the Ident where this is handled
     */
        if (error) {
            return;
        }
        if (msg == null) return;
        if (msg.getParams() == null) return;
        if (!msg.getMsgtype().equals("RELOADCONFIG")) return;

        if (logg == null) {
            logg = new LogUtil(ident);
        }
        logg.imsgrcv("msgReloadConfig: message arrived, notify Ident.");
        ident.reloadConfig(msg);
    }

    /**
     * Every non-empty param key is taken as a pot id and pushed to ident.potlocker with the
     * message's parats timestamp; the param values are ignored. For example, params {"P1":"",
     * "P2":""} give two push calls with the same timestamp. A message without a timestamp locks
     * nothing.
     */
    private void msgLockPots(InternalMessage msg) {
        if (error) {
            return;
        }
        if (msg == null) return;
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.potlocker==null) {
            return;
        }
        logg.imsgrcv("InternalMessageUtil.msgLockPots: Start locking Pots");
        Instant timestamp = msg.getParats();
        if (timestamp==null) {
            return;
        }
        ArrayList<String> potids = new ArrayList<String>();
        if (msg.getParams()==null) {
            return;
        }
        if (msg.getParams().entrySet()==null) {
            return;
        }
        Map.Entry pair;
        String key;
        Iterator it = msg.getParams().entrySet().iterator();
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            pair = (Map.Entry) it.next();
            if (pair == null) {
                continue;
            }
            key = (String) pair.getKey();
            if (key == null) {
                continue;
            }
            if (key.equals("") ) {
                continue;
            }
            potids.add(key);
        }
        if ((potids==null) || (potids.size() < 1)) {
            return;
        }
        // Pot ids are collected first and pushed afterwards, so every push happens only once the
        // whole params map has been read.
        for (String pid: potids) {
            ident.potlocker.push(timestamp, pid);
        }
    }

    /**
     * Mirrors msgLockPots. Each non-empty param key is a pot id, and it is removed from
     * ident.potlocker with the message's parats timestamp, so an unlock matches the lock only if
     * the same timestamp is used.
     */
    private void msgUnlockPots(InternalMessage msg) {
        if (error) {
            return;
        }
        if (msg == null) return;
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.potlocker==null) {
            return;
        }
        logg.imsgrcv("InternalMessageUtil.msgUnlockPots: Start unlocking Pots");
        Instant timestamp = msg.getParats();
        if (timestamp==null) {
            return;
        }
        ArrayList<String> potids = new ArrayList<String>();
        if (msg.getParams()==null) {
            return;
        }
        if (msg.getParams().entrySet()==null) {
            return;
        }
        Map.Entry pair;
        String key;
        Iterator it = msg.getParams().entrySet().iterator();
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            pair = (Map.Entry) it.next();
            if (pair == null) {
                continue;
            }
            key = (String) pair.getKey();
            if (key == null) {
                continue;
            }
            if (key.equals("") ) {
                continue;
            }
            potids.add(key);
        }
        if ((potids==null) || (potids.size() < 1)) {
            return;
        }
        for (String pid: potids) {
            ident.potlocker.delete(timestamp, pid);
        }
    }

    /**
     * Queues one transfer request: TRANSFERPOT reads POTID into the external pot queue, and
     * TRANSFERBALL reads BALLID into the ball queue. Both queues must exist, even though each
     * message uses only one.
     */
    private void msgCSTransfer(InternalMessage msg) {
    /*
        a Pot/Ball transfer request is queued for processing
     */
        if (error) {
            return;
        }
        if (msg==null) {
            return;
        }
        if (logg==null) {
            logg = new LogUtil(ident);
        }
        if (ident.memqextpotin==null) {
            return;
        }
        if (ident.memqballin==null) {
            return;
        }

        MemQueueObjectBallIn mqbo;
        MemQueueObjectExtPotIn mqpo;
        String msgtype = msg.getMsgtype();
        // A missing or empty id param drops the request silently. Nothing is queued and no reply
        // is sent.
        switch (msgtype) {
            case "TRANSFERPOT":
                // queue the Pot id for transfer
		        mqpo = new MemQueueObjectExtPotIn();
                mqpo.setId(msg.readparam("POTID"));
                if (mqpo.getId()==null) {
                    return;
                }
                if (mqpo.getId().equals("")) {
                    return;
                }
                ident.memqextpotin.push(mqpo);
                break;
            case "TRANSFERBALL":
                // queue the Ball id for transfer
    		    mqbo = new MemQueueObjectBallIn();
                mqbo.setId(msg.readparam("BALLID"));
                if (mqbo.getId()==null) {
                    return;
                }
                if (mqbo.getId().equals("")) {
                    return;
                }
                ident.memqballin.push(mqbo);
                break;
        }
    }

    /**
     * Handles the six error message types by passing the whole message to
     * ident.dbutil.errorHandle. It does nothing when dbutil is not set.
     */
    private void errorMessageReceived(InternalMessage msg) {
        /*
        internal function to process messages with an error content
        they are handled through DBUtil
     */
        logg.imsgrcv("errorMessageReceived: message arrived.");
        if (error) {
            return;
        }
        if (ident.dbutil==null) {
            return;
        }
        ident.dbutil.errorHandle(msg);
    }
}
