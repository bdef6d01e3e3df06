/*
 * Sample active reader plugin. The runner creates it through its no-argument constructor, calls
 * setContext with the shared Ident and a parameter list, and then submits it to a thread pool.
 * There run loops, sleeping between passes, until the thread is interrupted.
 */
package sygr.pots.app.plugin.reader;

import java.util.ArrayList;

import sygr.pots.app.model.queue.MemQueueObjectBallIn;
import sygr.pots.app.model.queue.MemQueueObjectExtPotIn;
import sygr.pots.app.model.trans.ArParams;
import sygr.pots.app.service.common.engine.MemoryQueue;
import sygr.pots.app.util.Ident;
import sygr.pots.extensions.MemQueueObjectAnyMessage;

public class ActiveReaderExample implements Runnable, ActiveReaderInterface {

    private boolean stopAfterWork = false;
    private int sleepTime = 500;
    ArrayList<ArParams> arp = new ArrayList<ArParams>();
    MemoryQueue<MemQueueObjectAnyMessage> memqanymsg = null;
    MemoryQueue<MemQueueObjectExtPotIn> memqextpotin = null;
    MemoryQueue<MemQueueObjectBallIn> memqballin = null;

    @Override
    public void run() {

        while (stopAfterWork == false) {
            try {
                // An interrupt during sleep throws and clears the thread's flag, so the catch must
                // set the stop flag itself.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                stopAfterWork = true;
            }

            // An interrupt that arrives while awake between sleeps is caught here instead;
            // Thread.interrupted also clears the flag.
            if (Thread.interrupted()) {
                stopAfterWork = true;
            }
        }

    }

    @Override
    public void setContext(Ident ident, ArrayList<ArParams> arp) {
        this.arp = arp;
        // All readers built from the same Ident get the same queue references.
        this.memqanymsg = ident.memqanymsg;
        this.memqextpotin = ident.memqextpotin;
        this.memqballin = ident.memqballin;
    }

}
