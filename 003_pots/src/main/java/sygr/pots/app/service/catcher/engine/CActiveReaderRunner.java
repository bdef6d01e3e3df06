/*
 * Starts the configured active reader plugins as soon as it is constructed. It reads the thread
 * count from configRepo and, if that count is nonzero, builds a fixed pool. For each reader type
 * it loads the class by name, gives each new instance the Ident and its parameter list, and
 * submits it. Types with a positive instance count get that many instances sharing one parameter
 * list; other types get one instance per configured group. destroy stops the pool with
 * shutdownNow.
 */
package sygr.pots.app.service.catcher.engine;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.model.trans.ArParams;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.plugin.reader.ActiveReaderInterface;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class CActiveReaderRunner {

    private Ident ident = null;
    private ArrayList<ConfigArTypes> arts = null;
    private int numberOfThreads = 0;
    private ExecutorService pool = null;
    LogUtil logg = null;

    public CActiveReaderRunner(Ident i) {

        ident = i;
        if ((ident != null) && (ident.logg != null)) {
            logg = ident.logg;
        } else if (ident != null) {
            logg = new LogUtil(ident);
        }
        // The readers are started inside the constructor, so the runner is active once it is
        // built.
        start();
    }

    private void start() {

        /*
        read number of threads
        read map of arTypes, get classname, read arInstTypes, use instTypename for get arParams and start class with arParams
         */
        numberOfThreads = ident.configRepo.getArNumberOfThreads(0);
        // A zero count means no pool is created; pool stays null, and destroy checks for that.
        if (numberOfThreads == 0) {
            //AR not configured
            return;
        }
        // Pool size caps how many readers run at once. With 2 threads and 3 submitted readers that
        // loop until interrupted, the third waits in the queue until one stops.
        pool = Executors.newFixedThreadPool(numberOfThreads);
        arts = ident.configRepo.getArTypes(0);
        for (ConfigArTypes art : arts) {
            if (art.getInstances() > 0) {
                //type with a fixed number of instances, no group
                ArrayList<ArParams> arps = ident.configRepo.getArParams(art.getArtype(), "", 0);
                // A failure in class loading, construction or the cast abandons the rest of this
                // type's instances, but the loop still goes on to the next type.
                try {
                    Class cls = Class.forName(art.getClassname());
                    // For example, instances 3 creates three objects, all given the same arps
                    // list.
                    for (int i = 0; i < art.getInstances(); i++) {
                        Object ario = cls.getDeclaredConstructor().newInstance();
                        ActiveReaderInterface ari = (ActiveReaderInterface) ario;
                        ari.setContext(ident, arps);
                        pool.submit(ari);
                    }
                } catch (Exception e) {
                    logg.error("", "ERROR:", e);
                }
            } else {
                //type with instance group
                ArrayList<ConfigArInstTypes> aits = ident.configRepo.getArInstTypes(art.getArtype(), 0);
                try {
                    Class cls = Class.forName(art.getClassname());
                    for (ConfigArInstTypes ait : aits) {
                        // Parameters are fetched per group: type IMAP with groups myMail1 and
                        // myMail2 yields two readers, each with its own list.
                        ArrayList<ArParams> arps = ident.configRepo.getArParams(art.getArtype(), ait.getInsttype());
                        Object ario = cls.getDeclaredConstructor().newInstance();
                        ActiveReaderInterface ari = (ActiveReaderInterface) ario;
                        ari.setContext(ident, arps);
                        pool.submit(ari);
                    }
                } catch (Exception e) {
                    logg.error("", "ERROR:", e);
                }

            }
        }

    }

    public void reloadConfig(InternalMessage iMsg) {
    }

    public void destroy() {

        logg.arrunner("ARRUNNER DESTROY: start");

        logg.arrunner("ARRUNNER DESTROY: shutting down the pool");
        if (pool != null) {
            // shutdownNow interrupts running readers, which the sample reader answers by leaving
            // its loop, and it drops any readers still queued.
            pool.shutdownNow();
        }
    }
}
