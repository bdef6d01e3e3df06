/*
 * Mutable holder for one watcher entry: a type and instruction text, the Watcher, and the
 * ScheduledExecutorService and ScheduledFuture used to schedule it. The setters turn null strings
 * into "", while object fields start null and are stored unchecked.
 */
package sygr.pots.app.model;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import sygr.pots.app.service.common.engine.Watcher;

public class WatchElement {

    private String wtype = "";
    private String instructions = "";
    private Watcher watcher = null;
    private ScheduledExecutorService service = null;
    private ScheduledFuture<?> future = null;
    /**
     * Both start at 0, and neither setter checks or links the two values.
     */
    private long repeat = 0L;
    private long oldrepeat = 0L;

    public String getWtype() { return (wtype == null) ? "" : wtype; }
    /**
     * Falls back to NOINSTRUCTIONS only when the field is null; setInstructions stores "" for
     * null, so after setInstructions(null) this returns "".
     */
    public String getInstructions() { return (instructions == null) ? "NOINSTRUCTIONS" : instructions; }
    public Watcher getWatcher() { return watcher; }
    public ScheduledExecutorService getService() { return service; }
    public ScheduledFuture<?> getFuture() { return future; }
    public long getRepeat() { return repeat; }
    public long getOldrepeat() { return oldrepeat; }

    public void setWtype(String wtype) { this.wtype = (wtype == null) ? "" : wtype; }
    public void setInstructions(String instructions) { this.instructions = (instructions == null) ? "" : instructions; }
    public void setWatcher(Watcher watcher) { this.watcher = watcher; }
    public void setService(ScheduledExecutorService service) { this.service = service; }
    public void setFuture(ScheduledFuture<?> future) { this.future = future; }
    public void setRepeat(long repeat) { this.repeat = repeat; }
    public void setOldrepeat(long oldrepeat) { this.oldrepeat = oldrepeat; }
}
