/*
 * Bundles the parts of one processor run: a ProcessorTemplate, a ProcessorRunnable, a Future and
 * the ExecutorService. Every field starts null and each setter stores its argument unchecked, so
 * callers choose the order of filling and must handle null.
 */
package sygr.pots.app.model;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import sygr.pots.app.service.common.engine.ProcessorRunnable;
import sygr.pots.app.service.common.engine.ProcessorTemplate;

public class ThreadElement {

    private ProcessorTemplate processor = null;
    private ProcessorRunnable<?> runnable = null;
    private Future<?> future = null;
    private ExecutorService service = null;

    public void setProcessor(ProcessorTemplate processor) { this.processor = processor; }
    public void setRunnable(ProcessorRunnable<?> runnable) { this.runnable = runnable; }
    public void setFuture(Future<?> future) { this.future = future; }
    public void setService(ExecutorService service) {this.service = service; }

    public ProcessorTemplate getProcessor() { return processor; }
    public ProcessorRunnable<?> getRunnable() { return runnable; }
    public Future<?> getFuture() { return future; }
    public ExecutorService getService() { return service; }
}
