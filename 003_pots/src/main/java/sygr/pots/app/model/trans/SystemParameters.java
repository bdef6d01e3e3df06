/*
 * Holds runtime settings as public fields, each a number paired with a boolean named with a soft
 * prefix. The constructor gives every number a default of 1 or more and sets every soft flag to
 * false. A fresh instance is therefore fully populated, and callers may overwrite any field
 * directly.
 */
package sygr.pots.app.model.trans;

public class SystemParameters {

    /**
     * The repeat fields default to 60, 121, 1202, 1, 10 and 3605. The Maxtries fields default to
     * 100, and the ms-suffixed fields to 100 or 500.
     */
    public SystemParameters() {
        qwrepeat = 60L;
        softqwrepeat = false;
        hc0repeat = 121L;
        softhc0repeat = false;
        hc1repeat = 1202L;;
        softhc1repeat = false;
        eerepeat = 1L;
        softeerepeat = false;
        lgrepeat = 10L;
        softlgrepeat = false;
        sprepeat = 3605L;
        softsprepeat = false;
        // Each of the six min fields defaults to 10 and its matching max to 100, so every default
        // range runs from 10 to 100.
        canymsgmin = 10;
        softcanymsgmin = false;
        canymsgmax = 100;
        softcanymsgmax = false;
        cextpotmin = 10;
        softcextpotmin = false;
        cextpotmax = 100;
        softcextpotmax = false;
        cballmin = 10;
        softcballmin = false;
        cballmax = 100;
        softcballmax = false;
        sworkitemmin = 10;
        softsworkitemmin = false;
        sworkitemmax = 100;
        softsworkitemmax = false;
        sballmin = 10;
        softsballmin = false;
        sballmax = 100;
        softsballmax = false;
        sextpotmin = 10;
        softsextpotmin = false;
        sextpotmax = 100;
        softsextpotmax = false;
        // The thread defaults keep minThreads (1) no greater than startThreads (1), and
        // startThreads no greater than maxThreads (10).
        minThreads = 1;
        softminThreads = false;
        maxThreads = 10;
        softmaxThreads = false;
        startThreads = 1;
        softstartThreads = false;
        sleepMicros = 1;
        softsleepMicros = false;
        rndMaxtries = 100;
        softrndMaxtries = false;
        rndWaitms = 100;
        softrndWaitms = false;
        remMaxtries = 100;
        softremMaxtries = false;
        remWaitms = 100;
        softremWaitms = false;
        remGracems = 500;
        softremGracems = false;
        remShutdownms = 500;
        softremShutdownms = false;
        killMaxtries = 100;
        softkillMaxtries = false;
        killWaitms = 500;
        softkillWaitms = false;
        killGracems = 500;
        softkillGracems = false;
        killShutdownms = 500;
        softkillShutdownms = false;
        sleepTime = 1;
        softsleepTime = false;
    }

    /**
     * Only the repeat fields are long; all others are int, so values above Integer.MAX_VALUE fit
     * only in a repeat field.
     */
    public long qwrepeat;
    /**
     * Each soft flag sits beside the value it is named after. This class only stores the flags and
     * never reads them.
     */
    public boolean softqwrepeat;

    public long hc0repeat;
    public boolean softhc0repeat;

    public long hc1repeat;
    public boolean softhc1repeat;

    public long eerepeat;
    public boolean softeerepeat;

    public long lgrepeat;
    public boolean softlgrepeat;

    public long sprepeat;
    public boolean softsprepeat;

    public int canymsgmin;
    public boolean softcanymsgmin;

    public int canymsgmax;
    public boolean softcanymsgmax;

    public int cextpotmin;
    public boolean softcextpotmin;

    public int cextpotmax;
    public boolean softcextpotmax;

    public int cballmin;
    public boolean softcballmin;

    public int cballmax;
    public boolean softcballmax;

    public int sworkitemmin;
    public boolean softsworkitemmin;

    public int sworkitemmax;
    public boolean softsworkitemmax;

    public int sballmin;
    public boolean softsballmin;

    public int sballmax;
    public boolean softsballmax;

    public int sextpotmin;
    public boolean softsextpotmin;

    public int sextpotmax;
    public boolean softsextpotmax;

    public int minThreads;
    public boolean softminThreads;

    public int maxThreads;
    public boolean softmaxThreads;

    public int startThreads;
    public boolean softstartThreads;

    public int sleepMicros;
    public boolean softsleepMicros;

    public int rndMaxtries;
    public boolean softrndMaxtries;

    public int rndWaitms;
    public boolean softrndWaitms;

    public int remMaxtries;
    public boolean softremMaxtries;

    public int remWaitms;
    public boolean softremWaitms;

    public int remGracems;
    public boolean softremGracems;

    public int remShutdownms;
    public boolean softremShutdownms;

    public int killMaxtries;
    public boolean softkillMaxtries;

    public int killWaitms;
    public boolean softkillWaitms;

    public int killGracems;
    public boolean softkillGracems;

    public int killShutdownms;
    public boolean softkillShutdownms;

    public int sleepTime;
    public boolean softsleepTime;

}
