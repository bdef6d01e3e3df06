/*
 * Tracks, per pot id, a list of timestamps held by parallel processes. A caller can push its own
 * lock, count the live locks taken before it, and delete its lock when done. Changes and counting
 * synchronize on the instance, and count also removes locks whose age reaches the given limit in
 * seconds. Invalid arguments are logged and ignored. A null Ident makes push, delete and count
 * no-ops, while the two size methods still read the map.
 */
package sygr.pots.app.service.common.engine;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;

import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class PotLocker {
	
	// this HashMap contains the locks in parallel processes
	private volatile HashMap<String, ArrayList<Instant>> lock = new HashMap<String, ArrayList<Instant>>();
	
	private Ident ident = null;
	private LogUtil logg = null;
	
	private boolean error = false;
	
	public PotLocker(Ident ident) {
		if(ident == null) {
			error = true;	
			return;
		}
		
		this.ident = ident;
		this.logg = (this.ident.logg == null) ? new LogUtil(this.ident) : this.ident.logg;
	}
	
	public void push(Instant timestamp, String potid) {
		if(error) return;
		
		if(timestamp == null) {
			logg.potlock("ERROR: timestamp null");
			return;
		}
		if(potid == null) {
			logg.potlock("ERROR: potid null");
			return;
		}
		if(potid.equals("")) {
			logg.potlock("ERROR: potid space");
			return;
		}
		
		if(lock == null)
			lock = new HashMap<String, ArrayList<Instant>>();
		
		logg.potlock("PUSH: " + ident.getSysName() + ":P-" + potid + "." + timestamp);

		// A timestamp already present for the pot is not added again, so pushing the same instant
		// twice keeps one entry.
		synchronized(this) {
			ArrayList<Instant> value = lock.get(potid);
			if(value == null) {
				value = new ArrayList<Instant>();
				value.add(timestamp);
				lock.put(potid, value);
			}
			else {
				if(!value.contains(timestamp)) {
					value.add(timestamp);
					lock.replace(potid, value);
				}
			}
		}
	}
	
	public void delete(Instant timestamp, String potid) {
		if(error) return;
		
		if(timestamp == null) {
			logg.potlock("ERROR: timestamp null");
			return;
		}
		if(potid == null) {
			logg.potlock("ERROR: potid null");
			return;
		}
		if(potid.equals("")) {
			logg.potlock("ERROR: potid space");
			return;
		}
		
		if(lock == null)
			lock = new HashMap<String, ArrayList<Instant>>();
		
		logg.potlock("DELETE: " + ident.getSysName() + ":P-" + potid + "." + timestamp);

		synchronized(this) {
			ArrayList<Instant> value = lock.get(potid);
			
			if(value == null || value.size() == 0) {
				logg.potlock("No locking found for " + potid);
				return;
			}
			// Only the matching instant is removed, and an emptied list drops its pot key, so
			// size() counts only pots that still hold locks.
			if(value.contains(timestamp)) {
				value.remove(timestamp);
				if(value.size() == 0)
					lock.remove(potid);
				else
					lock.replace(potid, value);
			}
			else
				logg.potlock("No lock time stamp found for " + potid);
		}
	}

	/**
	 * Returns how many locks on potid were taken strictly before timestamp and are younger than
	 * tooold seconds. Example: with tooold 60 and earlier locks at now-10s and now-90s, the first
	 * counts and the second is deleted, giving 1.
	 */
	public int count(Instant timestamp, String potid, long tooold) {
		if(error) return 0;
		
		int ret = 0;
		ArrayList<Instant> orivalue = null;
		ArrayList<Instant> value = new ArrayList<Instant>();
		
		if(timestamp == null) {
			logg.potlock("ERROR: timestamp null");
			return 0;
		}
		if(potid == null) {
			logg.potlock("ERROR: potid null");
			return 0;
		}
		if(potid.equals("")) {
			logg.potlock("ERROR: potid space");
			return 0;
		}
		
		if(lock == null)
			lock = new HashMap<String, ArrayList<Instant>>();
		
		if(tooold <= 0) {
			logg.potlock("ERROR: wrong TOOOLD value");
			return 0;
		}
		
		logg.potlock("COUNT: " + ident.getSysName() + ":P-" + potid + "." + timestamp);

		// Calling delete while holding this monitor works because Java monitors are reentrant.
		synchronized(this) {
			orivalue = lock.get(potid);
			if(orivalue == null || orivalue.size() == 0) {
				logg.potlock("no lock at all for " + potid + ", return 0");
				return 0;
			}

			// iterate over a shallow copy, as old locks are deleted from the original list
			Object o = orivalue.clone();
			if(o instanceof ArrayList<?>) {
				value = (ArrayList) o;
				if(value == null || value.size() == 0) {
					logg.potlock("No lock found for: " + ident.getSysName() + ":P-" + potid + "." + timestamp);
					return 0;
				}
			}
			else {
				logg.potlock("ERROR: could not clone orivalue to o");
				return 0;
			}
			
			// iterate locks to separate the old ones
			for(Instant i : value) {
				// Locks at or after timestamp, including the caller's own, are skipped and never
				// expire here.
				if(i != null && i.compareTo(timestamp) < 0) {
					logg.potlock("Lock found: " + ident.getSysName() + ":P-" + potid + "." + timestamp + " at " + i);
					// Age is measured against the current time, and Math.abs makes a lock dated in
					// the future count by its distance too.
					if(Math.abs(Duration.between(i, Instant.now()).getSeconds()) < tooold) {
						// lock is not too old
						logg.potlock("not too old, raise counter: " + ident.getSysName() + ":P-" + potid + "." + timestamp);
						ret++;
					}
					else {
						logg.potlock("TOO OLD, delete this lock");
						logg.potlock("too old, delete this lock: " + ident.getSysName() + ":P-" + potid + "." + timestamp);
						// clean up
						delete(i, potid);
					}
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns the number of pots holding at least one lock, not the total number of locks.
	 */
	public int size() {
		if(lock == null)
			return 0;
		return this.lock.size();
	}
	
	/**
	 * Counts all locks on potid younger than tooold seconds, whatever their order, and removes
	 * nothing.
	 */
	public int size(String potid, long tooold) {
		if(potid == null) return 0;
		if(potid.equals("")) return 0;
		
		if(tooold <= 0) return 0;
		
		ArrayList<Instant> value = lock.get(potid);
		if(value == null || value.size() == 0) return 0;
		
		int ret=0;
		for(Instant v : value)
			if(Math.abs(Duration.between(v, Instant.now()).getSeconds()) < tooold)
				ret++;
		
		return ret;
	}
	
}
