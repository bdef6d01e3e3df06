/*
 * Base type for scheduled watchers: the constructor ignores its arguments, run and reloadConfig do
 * nothing, and diaglogs returns an empty list. Subclasses such as SystemWatcher override run, and
 * callers may invoke the other methods on any watcher without a null check.
 */
package sygr.pots.app.service.common.engine;

import java.util.ArrayList;

import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.util.Ident;

// -------------------------------------------------------------------------------- class
public class Watcher implements Runnable {

// -------------------------------------------------------------------------------- constructor
public Watcher(final Ident identity, final String wtype, final String instructions) {

}

// -------------------------------------------------------------------------------- work
public @Override void run() {

}

// -------------------------------------------------------------------------------- diagnostics
public ArrayList<String> diaglogs() {
    // A new list is returned on each call, so callers may change it freely.
    return new ArrayList<>();
}

// -------------------------------------------------------------------------------- reload config
public void reloadConfig(final InternalMessage msg) {

}

}

// -------------------------------------------------------------------------------- end of file
