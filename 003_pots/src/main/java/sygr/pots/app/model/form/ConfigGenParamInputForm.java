/*
 * Carries the tuning values of a configuration form as one flat serializable bean: two display
 * flags, six blocks of per-processor thread and queue settings, and six repeat intervals. Each
 * value lives in its own primitive field and moves only through its matching get/set pair. There
 * is no validation, defaulting or cross-field logic, so whatever a caller sets is exactly what the
 * next get returns. Fields start at false, 0 or 0L, which is also what an untouched instance
 * reports. The processor blocks repeat one name pattern, and only the worker block adds a
 * lock-wait setting.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Every field is a primitive and none is transient, so standard Java serialization writes and
 * restores each setting as it stands. There is no constructor logic, so a fresh instance holds
 * only the values of the field initializers.
 */
public class ConfigGenParamInputForm implements Serializable {
    // display flags
    private boolean showcatcherpart = false;
    /**
     * The two display flags are independent of each other and of every numeric setting. Nothing
     * here derives them, so each must be set on its own, and an instance never touched reports
     * both as false.
     */
    private boolean showstoretypepart = false;
    // PROCESSOR/CMESSAGECONVERTER
    private int messageconverterMinthreads = 0;
    /**
     * Minimum, start and maximum thread counts sit side by side, but no setter compares them.
     * Calling the three setters with 5, 2 and 1 stores exactly 5, 2 and 1, so any ordering between
     * them has to be checked by whoever reads the form.
     */
    private int messageconverterStartthreads = 0;
    private int messageconverterMaxthreads = 0;
    /**
     * Queue bounds are plain ints like the thread counts. A stored 0 cannot be told apart from a
     * bound that was never set, because 0 is also the initial value.
     */
    private int messageconverterMinqueuelength = 0;
    private int messageconverterMaxqueuelength = 0;
    /**
     * Held as int, so the largest storable value is 2147483647. Since the setter's parameter is
     * int, a larger number cannot be passed in at all unless the caller narrows it first.
     */
    private int messageconverterSleepmicros = 0;
    /**
     * The random action has only a tries and a wait field, while the remove and kill actions below
     * each have four: tries, wait, grace and shutdown. Each field is stored separately, so
     * changing a tries value leaves its wait value as it was.
     */
    private int messageconverterRandomThreadMaxTries = 0;
    private int messageconverterRandomThreadWaitMs = 0;
    /**
     * The remove and kill groups use the same four suffixes in the same order, differing only in
     * the action word. Every processor block repeats this shape, so a setting added to one block
     * is absent from the others unless it is added there too.
     */
    private int messageconverterRemoveThreadMaxTries = 0;
    private int messageconverterRemoveThreadWaitMs = 0;
    private int messageconverterRemoveThreadGraceMs = 0;
    private int messageconverterRemoveThreadShutdownMs = 0;
    private int messageconverterKillThreadMaxTries = 0;
    private int messageconverterKillThreadWaitMs = 0;
    private int messageconverterKillThreadGraceMs = 0;
    private int messageconverterKillThreadShutdownMs = 0;
    // PROCESSOR/CBALLROUTER
    private int ballrouterMinthreads = 0;
    /**
     * Same sixteen settings as the message-converter block, in the same order, under the
     * ballrouter prefix. The blocks share no storage, so setting a value here never changes the
     * matching field of another block.
     */
    private int ballrouterStartthreads = 0;
    private int ballrouterMaxthreads = 0;
    private int ballrouterMinqueuelength = 0;
    private int ballrouterMaxqueuelength = 0;
    private int ballrouterSleepmicros = 0;
    private int ballrouterRandomThreadMaxTries = 0;
    private int ballrouterRandomThreadWaitMs = 0;
    private int ballrouterRemoveThreadMaxTries = 0;
    private int ballrouterRemoveThreadWaitMs = 0;
    private int ballrouterRemoveThreadGraceMs = 0;
    private int ballrouterRemoveThreadShutdownMs = 0;
    private int ballrouterKillThreadMaxTries = 0;
    private int ballrouterKillThreadWaitMs = 0;
    private int ballrouterKillThreadGraceMs = 0;
    private int ballrouterKillThreadShutdownMs = 0;
    // PROCESSOR/CEXTPOTROUTER
    private int extpotrouterMinthreads = 0;
    /**
     * Third copy of the sixteen-field processor layout, under the extpotrouter prefix. Its fields
     * start at 0 like all the others and keep that value until their own setters are called.
     */
    private int extpotrouterStartthreads = 0;
    private int extpotrouterMaxthreads = 0;
    private int extpotrouterMinqueuelength = 0;
    private int extpotrouterMaxqueuelength = 0;
    private int extpotrouterSleepmicros = 0;
    private int extpotrouterRandomThreadMaxTries = 0;
    private int extpotrouterRandomThreadWaitMs = 0;
    private int extpotrouterRemoveThreadMaxTries = 0;
    private int extpotrouterRemoveThreadWaitMs = 0;
    private int extpotrouterRemoveThreadGraceMs = 0;
    private int extpotrouterRemoveThreadShutdownMs = 0;
    private int extpotrouterKillThreadMaxTries = 0;
    private int extpotrouterKillThreadWaitMs = 0;
    private int extpotrouterKillThreadGraceMs = 0;
    private int extpotrouterKillThreadShutdownMs = 0;
    // PROCESSOR/POTCONVERTER
    private int potconverterMinthreads = 0;
    /**
     * Fourth copy of the sixteen-field layout, under the potconverter prefix. A getter here
     * returns only this block's value; it never falls back to another block's value when its own
     * is still 0.
     */
    private int potconverterStartthreads = 0;
    private int potconverterMaxthreads = 0;
    private int potconverterMinqueuelength = 0;
    private int potconverterMaxqueuelength = 0;
    private int potconverterSleepmicros = 0;
    private int potconverterRandomThreadMaxTries = 0;
    private int potconverterRandomThreadWaitMs = 0;
    private int potconverterRemoveThreadMaxTries = 0;
    private int potconverterRemoveThreadWaitMs = 0;
    private int potconverterRemoveThreadGraceMs = 0;
    private int potconverterRemoveThreadShutdownMs = 0;
    private int potconverterKillThreadMaxTries = 0;
    private int potconverterKillThreadWaitMs = 0;
    private int potconverterKillThreadGraceMs = 0;
    private int potconverterKillThreadShutdownMs = 0;
    // PROCESSOR/STAMPER
    private int stamperMinthreads = 0;
    /**
     * Fifth copy of the sixteen-field layout, under the stamper prefix, with the same zero
     * defaults and the same absence of range checks as the blocks above.
     */
    private int stamperStartthreads = 0;
    private int stamperMaxthreads = 0;
    private int stamperMinqueuelength = 0;
    private int stamperMaxqueuelength = 0;
    private int stamperSleepmicros = 0;
    private int stamperRandomThreadMaxTries = 0;
    private int stamperRandomThreadWaitMs = 0;
    private int stamperRemoveThreadMaxTries = 0;
    private int stamperRemoveThreadWaitMs = 0;
    private int stamperRemoveThreadGraceMs = 0;
    private int stamperRemoveThreadShutdownMs = 0;
    private int stamperKillThreadMaxTries = 0;
    private int stamperKillThreadWaitMs = 0;
    private int stamperKillThreadGraceMs = 0;
    private int stamperKillThreadShutdownMs = 0;
    // PROCESSOR/WORKER
    private int workerMinthreads = 0;
    /**
     * The worker block opens with the same thread, queue and sleep fields as the other five
     * blocks. It holds seventeen settings instead of sixteen because of the lock-wait field placed
     * after the sleep value.
     */
    private int workerStartthreads = 0;
    private int workerMaxthreads = 0;
    private int workerMinqueuelength = 0;
    private int workerMaxqueuelength = 0;
    private int workerSleepmicros = 0;
    /**
     * Only the worker block has this field. Anything that handles the six processor blocks alike
     * through one shared list of sixteen settings has to add this one separately, or it stays at
     * 0.
     */
    private int workerLockwaittime = 0;
    private int workerRandomThreadMaxTries = 0;
    private int workerRandomThreadWaitMs = 0;
    private int workerRemoveThreadMaxTries = 0;
    private int workerRemoveThreadWaitMs = 0;
    private int workerRemoveThreadGraceMs = 0;
    private int workerRemoveThreadShutdownMs = 0;
    private int workerKillThreadMaxTries = 0;
    private int workerKillThreadWaitMs = 0;
    private int workerKillThreadGraceMs = 0;
    private int workerKillThreadShutdownMs = 0;
    // SCHEDULER/<...>/REPEATSECS
    private long queuewatcherRepeatsecs = 0L;
    /**
     * The six interval fields are long rather than int, so they can hold values above 2147483647.
     * An int passed to their setters widens to long automatically; for example,
     * setLogsaverRepeatsecs(60) stores 60L.
     */
    private long healthcheck0Repeatsecs = 0L;
    /**
     * The two health-check intervals are separate fields, distinguished only by the digit in their
     * names. Setting one leaves the other at its own value.
     */
    private long healthcheck1Repeatsecs = 0L;
    private long logsaverRepeatsecs = 0L;
    private long syspingRepeatsecs = 0L;
    private long expectedeventRepeatsecs = 0L;

    @SuppressWarnings("unused")
    public void setShowcatcherpart(boolean value) {
        this.showcatcherpart = value;
    }

    /**
     * Boolean getters here use the get prefix rather than is. JavaBeans naming accepts both for a
     * boolean property, so this pair still forms a readable and writable property named
     * showcatcherpart.
     */
    @SuppressWarnings("unused")
    public boolean getShowcatcherpart() {
        return this.showcatcherpart;
    }

    @SuppressWarnings("unused")
    public void setShowstoretypepart(boolean value) {
        this.showstoretypepart = value;
    }

    /**
     * Returns the stored flag directly; if the setter has not been called since construction, this
     * is false.
     */
    @SuppressWarnings("unused")
    public boolean getShowstoretypepart() {
        return this.showstoretypepart;
    }

    /**
     * Accepts any int, including zero and negative numbers, and replaces the previous value
     * outright. For example, setMessageconverterMinthreads(-3) followed by
     * getMessageconverterMinthreads() returns -3.
     */
    @SuppressWarnings("unused")
    public void setMessageconverterMinthreads(int value) {
        this.messageconverterMinthreads = value;
    }

    /**
     * Returns a primitive, so the result is never null. An unset field yields 0 rather than any
     * marker for missing input.
     */
    @SuppressWarnings("unused")
    public int getMessageconverterMinthreads() {
        return this.messageconverterMinthreads;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterStartthreads(int value) {
        this.messageconverterStartthreads = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterStartthreads() {
        return this.messageconverterStartthreads;
    }

    /**
     * Setting the maximum does not clamp or adjust the minimum or start counts. With start 4
     * already stored, setMessageconverterMaxthreads(2) still stores 2, and start stays 4.
     */
    @SuppressWarnings("unused")
    public void setMessageconverterMaxthreads(int value) {
        this.messageconverterMaxthreads = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterMaxthreads() {
        return this.messageconverterMaxthreads;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterMinqueuelength(int value) {
        this.messageconverterMinqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterMinqueuelength() {
        return this.messageconverterMinqueuelength;
    }

    /**
     * The maximum queue length is stored independently of the minimum, so a maximum below the
     * minimum is kept as given.
     */
    @SuppressWarnings("unused")
    public void setMessageconverterMaxqueuelength(int value) {
        this.messageconverterMaxqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterMaxqueuelength() {
        return this.messageconverterMaxqueuelength;
    }

    /**
     * Stores the sleep value as passed, with no unit conversion; the number set here is the number
     * its getter returns.
     */
    @SuppressWarnings("unused")
    public void setMessageconverterSleepmicros(int value) {
        this.messageconverterSleepmicros = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterSleepmicros() {
        return this.messageconverterSleepmicros;
    }

    /**
     * Tries and wait values for the random action are set through separate calls. The order of
     * those calls does not matter, because neither setter reads the other field.
     */
    @SuppressWarnings("unused")
    public void setMessageconverterRandomThreadMaxTries(int value) {
        this.messageconverterRandomThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterRandomThreadMaxTries() {
        return this.messageconverterRandomThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterRandomThreadWaitMs(int value) {
        this.messageconverterRandomThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterRandomThreadWaitMs() {
        return this.messageconverterRandomThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterRemoveThreadMaxTries(int value) {
        this.messageconverterRemoveThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterRemoveThreadMaxTries() {
        return this.messageconverterRemoveThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterRemoveThreadWaitMs(int value) {
        this.messageconverterRemoveThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterRemoveThreadWaitMs() {
        return this.messageconverterRemoveThreadWaitMs;
    }

    /**
     * Grace and shutdown values are independent of the wait value before them. None of these
     * setters derives one from another, so a caller must set all four remove-action values to
     * change the whole group.
     */
    @SuppressWarnings("unused")
    public void setMessageconverterRemoveThreadGraceMs(int value) {
        this.messageconverterRemoveThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterRemoveThreadGraceMs() {
        return this.messageconverterRemoveThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterRemoveThreadShutdownMs(int value) {
        this.messageconverterRemoveThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterRemoveThreadShutdownMs() {
        return this.messageconverterRemoveThreadShutdownMs;
    }

    /**
     * The kill-action setters mirror the remove-action ones field by field and touch only their
     * own fields, so configuring remove does not configure kill.
     */
    @SuppressWarnings("unused")
    public void setMessageconverterKillThreadMaxTries(int value) {
        this.messageconverterKillThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterKillThreadMaxTries() {
        return this.messageconverterKillThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterKillThreadWaitMs(int value) {
        this.messageconverterKillThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterKillThreadWaitMs() {
        return this.messageconverterKillThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterKillThreadGraceMs(int value) {
        this.messageconverterKillThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterKillThreadGraceMs() {
        return this.messageconverterKillThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setMessageconverterKillThreadShutdownMs(int value) {
        this.messageconverterKillThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getMessageconverterKillThreadShutdownMs() {
        return this.messageconverterKillThreadShutdownMs;
    }

    /**
     * None of these accessors is synchronized and no field is volatile. If one instance is shared
     * between threads, a value set on one thread is not guaranteed to be visible to a get on
     * another without outside coordination.
     */
    @SuppressWarnings("unused")
    public void setBallrouterMinthreads(int value) {
        this.ballrouterMinthreads = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterMinthreads() {
        return this.ballrouterMinthreads;
    }

    @SuppressWarnings("unused")
    public void setBallrouterStartthreads(int value) {
        this.ballrouterStartthreads = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterStartthreads() {
        return this.ballrouterStartthreads;
    }

    /**
     * As in every block, the maximum is a free-standing value; a ballrouter maximum of 0 alongside
     * a minimum of 3 is stored unchanged.
     */
    @SuppressWarnings("unused")
    public void setBallrouterMaxthreads(int value) {
        this.ballrouterMaxthreads = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterMaxthreads() {
        return this.ballrouterMaxthreads;
    }

    @SuppressWarnings("unused")
    public void setBallrouterMinqueuelength(int value) {
        this.ballrouterMinqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterMinqueuelength() {
        return this.ballrouterMinqueuelength;
    }

    @SuppressWarnings("unused")
    public void setBallrouterMaxqueuelength(int value) {
        this.ballrouterMaxqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterMaxqueuelength() {
        return this.ballrouterMaxqueuelength;
    }

    @SuppressWarnings("unused")
    public void setBallrouterSleepmicros(int value) {
        this.ballrouterSleepmicros = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterSleepmicros() {
        return this.ballrouterSleepmicros;
    }

    @SuppressWarnings("unused")
    public void setBallrouterRandomThreadMaxTries(int value) {
        this.ballrouterRandomThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterRandomThreadMaxTries() {
        return this.ballrouterRandomThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setBallrouterRandomThreadWaitMs(int value) {
        this.ballrouterRandomThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterRandomThreadWaitMs() {
        return this.ballrouterRandomThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setBallrouterRemoveThreadMaxTries(int value) {
        this.ballrouterRemoveThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterRemoveThreadMaxTries() {
        return this.ballrouterRemoveThreadMaxTries;
    }

    /**
     * Each wait setter writes a single int. A negative value is stored like any other, since there
     * is no lower bound.
     */
    @SuppressWarnings("unused")
    public void setBallrouterRemoveThreadWaitMs(int value) {
        this.ballrouterRemoveThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterRemoveThreadWaitMs() {
        return this.ballrouterRemoveThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setBallrouterRemoveThreadGraceMs(int value) {
        this.ballrouterRemoveThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterRemoveThreadGraceMs() {
        return this.ballrouterRemoveThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setBallrouterRemoveThreadShutdownMs(int value) {
        this.ballrouterRemoveThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterRemoveThreadShutdownMs() {
        return this.ballrouterRemoveThreadShutdownMs;
    }

    @SuppressWarnings("unused")
    public void setBallrouterKillThreadMaxTries(int value) {
        this.ballrouterKillThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterKillThreadMaxTries() {
        return this.ballrouterKillThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setBallrouterKillThreadWaitMs(int value) {
        this.ballrouterKillThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterKillThreadWaitMs() {
        return this.ballrouterKillThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setBallrouterKillThreadGraceMs(int value) {
        this.ballrouterKillThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterKillThreadGraceMs() {
        return this.ballrouterKillThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setBallrouterKillThreadShutdownMs(int value) {
        this.ballrouterKillThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getBallrouterKillThreadShutdownMs() {
        return this.ballrouterKillThreadShutdownMs;
    }

    /**
     * The extpotrouter accessors follow the message-converter ones exactly, differing only in
     * which field they read or write.
     */
    @SuppressWarnings("unused")
    public void setExtpotrouterMinthreads(int value) {
        this.extpotrouterMinthreads = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterMinthreads() {
        return this.extpotrouterMinthreads;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterStartthreads(int value) {
        this.extpotrouterStartthreads = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterStartthreads() {
        return this.extpotrouterStartthreads;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterMaxthreads(int value) {
        this.extpotrouterMaxthreads = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterMaxthreads() {
        return this.extpotrouterMaxthreads;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterMinqueuelength(int value) {
        this.extpotrouterMinqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterMinqueuelength() {
        return this.extpotrouterMinqueuelength;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterMaxqueuelength(int value) {
        this.extpotrouterMaxqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterMaxqueuelength() {
        return this.extpotrouterMaxqueuelength;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterSleepmicros(int value) {
        this.extpotrouterSleepmicros = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterSleepmicros() {
        return this.extpotrouterSleepmicros;
    }

    /**
     * Overwrites only the extpotrouter random-action tries. Calling it twice keeps the last value;
     * for example, 3 and then 7 leaves 7.
     */
    @SuppressWarnings("unused")
    public void setExtpotrouterRandomThreadMaxTries(int value) {
        this.extpotrouterRandomThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterRandomThreadMaxTries() {
        return this.extpotrouterRandomThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterRandomThreadWaitMs(int value) {
        this.extpotrouterRandomThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterRandomThreadWaitMs() {
        return this.extpotrouterRandomThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterRemoveThreadMaxTries(int value) {
        this.extpotrouterRemoveThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterRemoveThreadMaxTries() {
        return this.extpotrouterRemoveThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterRemoveThreadWaitMs(int value) {
        this.extpotrouterRemoveThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterRemoveThreadWaitMs() {
        return this.extpotrouterRemoveThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterRemoveThreadGraceMs(int value) {
        this.extpotrouterRemoveThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterRemoveThreadGraceMs() {
        return this.extpotrouterRemoveThreadGraceMs;
    }

    /**
     * The extpotrouter remove-action shutdown value is stored without reference to the grace or
     * wait values set just above it.
     */
    @SuppressWarnings("unused")
    public void setExtpotrouterRemoveThreadShutdownMs(int value) {
        this.extpotrouterRemoveThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterRemoveThreadShutdownMs() {
        return this.extpotrouterRemoveThreadShutdownMs;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterKillThreadMaxTries(int value) {
        this.extpotrouterKillThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterKillThreadMaxTries() {
        return this.extpotrouterKillThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterKillThreadWaitMs(int value) {
        this.extpotrouterKillThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterKillThreadWaitMs() {
        return this.extpotrouterKillThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterKillThreadGraceMs(int value) {
        this.extpotrouterKillThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterKillThreadGraceMs() {
        return this.extpotrouterKillThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setExtpotrouterKillThreadShutdownMs(int value) {
        this.extpotrouterKillThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getExtpotrouterKillThreadShutdownMs() {
        return this.extpotrouterKillThreadShutdownMs;
    }

    /**
     * The potconverter accessors start here. Each one touches only its own field, so a half-filled
     * form leaves the rest of this block at 0.
     */
    @SuppressWarnings("unused")
    public void setPotconverterMinthreads(int value) {
        this.potconverterMinthreads = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterMinthreads() {
        return this.potconverterMinthreads;
    }

    @SuppressWarnings("unused")
    public void setPotconverterStartthreads(int value) {
        this.potconverterStartthreads = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterStartthreads() {
        return this.potconverterStartthreads;
    }

    @SuppressWarnings("unused")
    public void setPotconverterMaxthreads(int value) {
        this.potconverterMaxthreads = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterMaxthreads() {
        return this.potconverterMaxthreads;
    }

    @SuppressWarnings("unused")
    public void setPotconverterMinqueuelength(int value) {
        this.potconverterMinqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterMinqueuelength() {
        return this.potconverterMinqueuelength;
    }

    @SuppressWarnings("unused")
    public void setPotconverterMaxqueuelength(int value) {
        this.potconverterMaxqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterMaxqueuelength() {
        return this.potconverterMaxqueuelength;
    }

    @SuppressWarnings("unused")
    public void setPotconverterSleepmicros(int value) {
        this.potconverterSleepmicros = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterSleepmicros() {
        return this.potconverterSleepmicros;
    }

    /**
     * Same random-action tries setter as in the other blocks, scoped to the potconverter field
     * only.
     */
    @SuppressWarnings("unused")
    public void setPotconverterRandomThreadMaxTries(int value) {
        this.potconverterRandomThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterRandomThreadMaxTries() {
        return this.potconverterRandomThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setPotconverterRandomThreadWaitMs(int value) {
        this.potconverterRandomThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterRandomThreadWaitMs() {
        return this.potconverterRandomThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setPotconverterRemoveThreadMaxTries(int value) {
        this.potconverterRemoveThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterRemoveThreadMaxTries() {
        return this.potconverterRemoveThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setPotconverterRemoveThreadWaitMs(int value) {
        this.potconverterRemoveThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterRemoveThreadWaitMs() {
        return this.potconverterRemoveThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setPotconverterRemoveThreadGraceMs(int value) {
        this.potconverterRemoveThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterRemoveThreadGraceMs() {
        return this.potconverterRemoveThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setPotconverterRemoveThreadShutdownMs(int value) {
        this.potconverterRemoveThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterRemoveThreadShutdownMs() {
        return this.potconverterRemoveThreadShutdownMs;
    }

    @SuppressWarnings("unused")
    public void setPotconverterKillThreadMaxTries(int value) {
        this.potconverterKillThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterKillThreadMaxTries() {
        return this.potconverterKillThreadMaxTries;
    }

    /**
     * Potconverter kill-action wait; setting it leaves this block's remove-action wait unchanged.
     */
    @SuppressWarnings("unused")
    public void setPotconverterKillThreadWaitMs(int value) {
        this.potconverterKillThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterKillThreadWaitMs() {
        return this.potconverterKillThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setPotconverterKillThreadGraceMs(int value) {
        this.potconverterKillThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterKillThreadGraceMs() {
        return this.potconverterKillThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setPotconverterKillThreadShutdownMs(int value) {
        this.potconverterKillThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getPotconverterKillThreadShutdownMs() {
        return this.potconverterKillThreadShutdownMs;
    }

    /**
     * The stamper accessors start here and behave like those of the blocks above: a plain store on
     * set and a plain read on get.
     */
    @SuppressWarnings("unused")
    public void setStamperMinthreads(int value) {
        this.stamperMinthreads = value;
    }

    @SuppressWarnings("unused")
    public int getStamperMinthreads() {
        return this.stamperMinthreads;
    }

    @SuppressWarnings("unused")
    public void setStamperStartthreads(int value) {
        this.stamperStartthreads = value;
    }

    @SuppressWarnings("unused")
    public int getStamperStartthreads() {
        return this.stamperStartthreads;
    }

    @SuppressWarnings("unused")
    public void setStamperMaxthreads(int value) {
        this.stamperMaxthreads = value;
    }

    @SuppressWarnings("unused")
    public int getStamperMaxthreads() {
        return this.stamperMaxthreads;
    }

    @SuppressWarnings("unused")
    public void setStamperMinqueuelength(int value) {
        this.stamperMinqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getStamperMinqueuelength() {
        return this.stamperMinqueuelength;
    }

    @SuppressWarnings("unused")
    public void setStamperMaxqueuelength(int value) {
        this.stamperMaxqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getStamperMaxqueuelength() {
        return this.stamperMaxqueuelength;
    }

    @SuppressWarnings("unused")
    public void setStamperSleepmicros(int value) {
        this.stamperSleepmicros = value;
    }

    @SuppressWarnings("unused")
    public int getStamperSleepmicros() {
        return this.stamperSleepmicros;
    }

    /**
     * Stores the stamper random-action tries exactly. A value of 0 here reads back the same as
     * never having set it.
     */
    @SuppressWarnings("unused")
    public void setStamperRandomThreadMaxTries(int value) {
        this.stamperRandomThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getStamperRandomThreadMaxTries() {
        return this.stamperRandomThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setStamperRandomThreadWaitMs(int value) {
        this.stamperRandomThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getStamperRandomThreadWaitMs() {
        return this.stamperRandomThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setStamperRemoveThreadMaxTries(int value) {
        this.stamperRemoveThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getStamperRemoveThreadMaxTries() {
        return this.stamperRemoveThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setStamperRemoveThreadWaitMs(int value) {
        this.stamperRemoveThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getStamperRemoveThreadWaitMs() {
        return this.stamperRemoveThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setStamperRemoveThreadGraceMs(int value) {
        this.stamperRemoveThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getStamperRemoveThreadGraceMs() {
        return this.stamperRemoveThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setStamperRemoveThreadShutdownMs(int value) {
        this.stamperRemoveThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getStamperRemoveThreadShutdownMs() {
        return this.stamperRemoveThreadShutdownMs;
    }

    @SuppressWarnings("unused")
    public void setStamperKillThreadMaxTries(int value) {
        this.stamperKillThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getStamperKillThreadMaxTries() {
        return this.stamperKillThreadMaxTries;
    }

    /**
     * Stamper kill-action wait, independent of the stamper remove-action wait and of every other
     * block's kill wait.
     */
    @SuppressWarnings("unused")
    public void setStamperKillThreadWaitMs(int value) {
        this.stamperKillThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getStamperKillThreadWaitMs() {
        return this.stamperKillThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setStamperKillThreadGraceMs(int value) {
        this.stamperKillThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getStamperKillThreadGraceMs() {
        return this.stamperKillThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setStamperKillThreadShutdownMs(int value) {
        this.stamperKillThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getStamperKillThreadShutdownMs() {
        return this.stamperKillThreadShutdownMs;
    }

    /**
     * The worker accessors start here; apart from the lock-wait pair, they mirror the other blocks
     * one for one.
     */
    @SuppressWarnings("unused")
    public void setWorkerMinthreads(int value) {
        this.workerMinthreads = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerMinthreads() {
        return this.workerMinthreads;
    }

    @SuppressWarnings("unused")
    public void setWorkerStartthreads(int value) {
        this.workerStartthreads = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerStartthreads() {
        return this.workerStartthreads;
    }

    @SuppressWarnings("unused")
    public void setWorkerMaxthreads(int value) {
        this.workerMaxthreads = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerMaxthreads() {
        return this.workerMaxthreads;
    }

    @SuppressWarnings("unused")
    public void setWorkerMinqueuelength(int value) {
        this.workerMinqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerMinqueuelength() {
        return this.workerMinqueuelength;
    }

    @SuppressWarnings("unused")
    public void setWorkerMaxqueuelength(int value) {
        this.workerMaxqueuelength = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerMaxqueuelength() {
        return this.workerMaxqueuelength;
    }

    @SuppressWarnings("unused")
    public void setWorkerSleepmicros(int value) {
        this.workerSleepmicros = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerSleepmicros() {
        return this.workerSleepmicros;
    }

    /**
     * The lock-wait setter exists only for the worker block. Like the rest, it takes any int and
     * overwrites the field without checks.
     */
    @SuppressWarnings("unused")
    public void setWorkerLockwaittime(int value) {
        this.workerLockwaittime = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerLockwaittime() {
        return this.workerLockwaittime;
    }

    @SuppressWarnings("unused")
    public void setWorkerRandomThreadMaxTries(int value) {
        this.workerRandomThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerRandomThreadMaxTries() {
        return this.workerRandomThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setWorkerRandomThreadWaitMs(int value) {
        this.workerRandomThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerRandomThreadWaitMs() {
        return this.workerRandomThreadWaitMs;
    }

    /**
     * Worker remove-action tries, stored and returned exactly, with no check against the
     * kill-action tries that follow.
     */
    @SuppressWarnings("unused")
    public void setWorkerRemoveThreadMaxTries(int value) {
        this.workerRemoveThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerRemoveThreadMaxTries() {
        return this.workerRemoveThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setWorkerRemoveThreadWaitMs(int value) {
        this.workerRemoveThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerRemoveThreadWaitMs() {
        return this.workerRemoveThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setWorkerRemoveThreadGraceMs(int value) {
        this.workerRemoveThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerRemoveThreadGraceMs() {
        return this.workerRemoveThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setWorkerRemoveThreadShutdownMs(int value) {
        this.workerRemoveThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerRemoveThreadShutdownMs() {
        return this.workerRemoveThreadShutdownMs;
    }

    /**
     * Kill-action tries for the worker block; as elsewhere, the matching getter returns the stored
     * value unchanged.
     */
    @SuppressWarnings("unused")
    public void setWorkerKillThreadMaxTries(int value) {
        this.workerKillThreadMaxTries = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerKillThreadMaxTries() {
        return this.workerKillThreadMaxTries;
    }

    @SuppressWarnings("unused")
    public void setWorkerKillThreadWaitMs(int value) {
        this.workerKillThreadWaitMs = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerKillThreadWaitMs() {
        return this.workerKillThreadWaitMs;
    }

    @SuppressWarnings("unused")
    public void setWorkerKillThreadGraceMs(int value) {
        this.workerKillThreadGraceMs = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerKillThreadGraceMs() {
        return this.workerKillThreadGraceMs;
    }

    @SuppressWarnings("unused")
    public void setWorkerKillThreadShutdownMs(int value) {
        this.workerKillThreadShutdownMs = value;
    }

    @SuppressWarnings("unused")
    public int getWorkerKillThreadShutdownMs() {
        return this.workerKillThreadShutdownMs;
    }

    /**
     * Interval setters take long, so a value such as 3000000000L fits here, whereas the int fields
     * above could not hold it. The field keeps the number exactly as passed.
     */
    @SuppressWarnings("unused")
    public void setQueuewatcherRepeatsecs(long value) {
        this.queuewatcherRepeatsecs = value;
    }

    @SuppressWarnings("unused")
    public long getQueuewatcherRepeatsecs() {
        return this.queuewatcherRepeatsecs;
    }

    /**
     * The two health-check setters write separate fields, so a form can carry a different interval
     * for each, for example 30 for one and 300 for the other.
     */
    @SuppressWarnings("unused")
    public void setHealthcheck0Repeatsecs(long value) {
        this.healthcheck0Repeatsecs = value;
    }

    @SuppressWarnings("unused")
    public long getHealthcheck0Repeatsecs() {
        return this.healthcheck0Repeatsecs;
    }

    @SuppressWarnings("unused")
    public void setHealthcheck1Repeatsecs(long value) {
        this.healthcheck1Repeatsecs = value;
    }

    @SuppressWarnings("unused")
    public long getHealthcheck1Repeatsecs() {
        return this.healthcheck1Repeatsecs;
    }

    /**
     * Like every interval setter, this accepts 0 and negative numbers without complaint, and a 0
     * read back is the same as the initial value.
     */
    @SuppressWarnings("unused")
    public void setLogsaverRepeatsecs(long value) {
        this.logsaverRepeatsecs = value;
    }

    @SuppressWarnings("unused")
    public long getLogsaverRepeatsecs() {
        return this.logsaverRepeatsecs;
    }

    @SuppressWarnings("unused")
    public void setSyspingRepeatsecs(long value) {
        this.syspingRepeatsecs = value;
    }

    @SuppressWarnings("unused")
    public long getSyspingRepeatsecs() {
        return this.syspingRepeatsecs;
    }

    /**
     * Last of the six interval setters; together with its getter below, it ends the list of
     * properties the form exposes.
     */
    @SuppressWarnings("unused")
    public void setExpectedeventRepeatsecs(long value) {
        this.expectedeventRepeatsecs = value;
    }

    /**
     * Returns the stored long as is; with no prior set call, this is 0L.
     */
    @SuppressWarnings("unused")
    public long getExpectedeventRepeatsecs() {
        return this.expectedeventRepeatsecs;
    }
}
