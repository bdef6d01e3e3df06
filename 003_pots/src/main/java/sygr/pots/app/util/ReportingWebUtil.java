/*
 * Builds the data behind the reporting web pages: default selection forms, Pot and Ball lists read
 * from one or all store repositories, table rows for those lists, and detail views of a single Pot
 * or Ball. getPotsList and getBallsList return a map from store type to the entities found, and
 * formatPotsList and formatBallsList turn that map into a header plus sorted rows. Formatting uses
 * either built-in columns or an external plugin chosen by id. The plugin a user picks on a form is
 * saved as a business parameter keyed by user name and read back when that user's next empty form
 * is built. Every public method reads from the shared Ident, and the error flag set by the
 * constructor makes each of them return an empty result.
 */
package sygr.pots.app.util;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.model.trans.ReportingBall;
import sygr.pots.app.model.trans.ReportingPot;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.PluginUtilInterface;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.ReportingBallsSelForm;
import sygr.pots.extensions.ReportingListHeader;
import sygr.pots.extensions.ReportingListItem;
import sygr.pots.extensions.ReportingPotsSelForm;
import sygr.pots.extensions.WebId;

/**
 * Web helper for REPORTING: selection forms, selection and formatting of
 * Pot and Ball lists, and detail views.
 */
public class ReportingWebUtil {
	
	/**
	 * Default date bounds in the text form that DateUtil.textToInstant parses; they go into new
	 * forms and replace empty date fields in readPotsFromMatchCodeTable.
	 */
	private static final String DATEFROM = "2000-01-01 00:00:00";
	private static final String DATETO = "2999-12-31 23:29:59";
	
	/**
	 * Shared context: repositories, config, plugins and helper utilities are all reached through
	 * it.
	 */
	private Ident ident = null;
	
	private LogUtil logg = null;
	
	/**
	 * Set only when the constructor gets a null Ident; every method checks it first and returns an
	 * empty result instead of touching ident.
	 */
	boolean error = false;

	/**
	 * A null Ident leaves ident and logg null and sets error, so later calls return early and
	 * never dereference it.
	 */
	public ReportingWebUtil(Ident i) {
		if (i == null) { error = true; return; }
		this.ident = i;
		// Reuses the Ident's logger when it has one, so reporting messages go to the same log.
		this.logg = ident.logg == null ? new LogUtil(ident) : ident.logg;
	}
	
	/**
	 * Returns an empty form when error is set; otherwise the defaults select only ACTIVE Pots over
	 * the widest date range.
	 */
	public ReportingPotsSelForm getEmptyPotSelForm(WebId webid) {
		ReportingPotsSelForm ret = new ReportingPotsSelForm();
		if (this.error) { return ret; }
		if (this.logg == null) { this.logg = new LogUtil(ident); }
		this.logg.rep("ReportingWebUtil.getEmptyPotSelForm: creating empty Pots selection form");
		ret.setStatusactive(true);
		ret.setStatuspaused(false);
		ret.setStatusinactive(false);
		ret.setStatusdeleted(false);
		ret.setCreatedfrom(this.getDefaultDateFrom());
		ret.setCreatedto(this.getDefaultDateTo());
		ret.setModifiedfrom(this.getDefaultDateFrom());
		ret.setModifiedto(this.getDefaultDateTo());
		// DEFAULT stays unless the user has a saved choice; saveDefaultPlugin writes under these
		// same four keys.
		ret.setPlugin("DEFAULT");
		ArrayList<BusinessParameter> bps = ident.configRepo.getBusinessParams(
				":XSP:SYSDEFAULT", "reporting", "reppotplugin", webid.getUsername());
		if ((bps != null) && (bps.size() > 0)) {
			// Only the first matching parameter is used; if reading its value throws, the form
			// keeps DEFAULT.
			try {
				ret.setPlugin(bps.get(0).getValue());
			} catch(Exception ehaha) {}
		}
		return ret;
	}

	/**
	 * Same pattern as getEmptyPotSelForm: only SINGLE usage is selected by default, and the saved
	 * plugin is read from the repballplugin key.
	 */
	public ReportingBallsSelForm getEmptyBallSelForm(WebId webid) {
		ReportingBallsSelForm ret = new ReportingBallsSelForm();
		if (this.error) { return ret; }
		if (this.logg == null) { this.logg = new LogUtil(ident); }
		this.logg.rep("ReportingWebUtil.getEmptyBallSelForm: creating empty Balls selection form");
		ret.setUsagesingle(true);
		ret.setUsagemulti(false);
		ret.setUsagecontext(false);
		ret.setUsagesplit(false);
		ret.setUsagewakeup(false);
		ret.setCreatedfrom(this.getDefaultDateFrom());
		ret.setCreatedto(this.getDefaultDateTo());
		ret.setEventtimefrom(this.getDefaultDateFrom());
		ret.setEventtimeto(this.getDefaultDateTo());
		ret.setPlugin("DEFAULT");
		ArrayList<BusinessParameter> bps = ident.configRepo.getBusinessParams(
				":XSP:SYSDEFAULT", "reporting", "repballplugin", webid.getUsername());
		if ((bps != null) && (bps.size() > 0)) {
			try {
				ret.setPlugin(bps.get(0).getValue());
			} catch(Exception ehaha) {}
		}
		return ret;
	}
	
	/**
	 * Combines two independent selections in one map keyed by store type: one by form and one by
	 * the Pots linked to a Ball. Either part is skipped when its inputs are null. Returns an empty
	 * map when error is set, ident.au is null, or webid or repers is null.
	 */
	public HashMap<String,ArrayList<Pot>> getPotsList(WebId webid, ReportingPotsSelForm repselpots, 
			String ballid, String ballstoretype, 
			HashMap<String,EntityRepo> repers) {
		HashMap<String,ArrayList<Pot>> ret = new HashMap<String,ArrayList<Pot>>();
		ArrayList<Pot> pots = new ArrayList<Pot>();
		ArrayList<Pot> pots1 = new ArrayList<Pot>();
		ArrayList<Pot> pots2 = new ArrayList<Pot>();
		if (this.error) { return ret; }
		if (this.logg == null) { this.logg = new LogUtil(ident); }
		if (ident.au == null) { return ret; }
		if ((webid == null) || (repers == null)) { return ret; }
		this.logg.rep("ReportingWebUtil.getPotsList: start");
		if (repselpots != null) {
			this.logg.rep("ReportingWebUtil.getPotsList: selection by Pots selection form");
			// Saving here makes the plugin chosen on this form the default for the user's next
			// empty form.
			this.saveDefaultPlugin(webid, "reppotplugin", repselpots.getPlugin());
			// A store type that is not a key of repers, such as the ANY option from
			// listOfStoreTypes unless repers holds that key, gets null here and leads to the
			// search over every repository below.
			EntityRepo er = repers.get(repselpots.getStoretype());
			if (er != null) {
				this.logg.rep("ReportingWebUtil.getPotsList: selection from store type " + repselpots.getStoretype());
				pots = er.readPotByForm(repselpots);
				if (pots == null) { pots = new ArrayList<Pot>(); }
				// now add all by matchcodes from matchcode table
				this.logg.rep("Start selection by matchcode");
				// Adds the Pots found through match codes to those read by the form; this returns
				// an empty list unless both the match key and match value fields are filled.
				ArrayList<Pot> mcps = this.readPotsFromMatchCodeTable(repselpots, er);
				if (mcps != null) {
					for(Pot p : mcps) {
						pots.add(p);
					}
				}
				// A store type gets a map entry only if at least one Pot was read, so a store with
				// no hits has no key, while one whose Pots are all filtered out maps to an empty
				// list.
				if ((pots != null) && (pots.size() > 0)) {
					pots2.clear();
					for(Pot p: pots) {
						// Pots to drop are collected first and removed afterwards, because
						// removing from an ArrayList inside a for-each loop over it throws
						// ConcurrentModificationException.
						if (!ident.au.fits(webid, "REPORTPOT", p.getType())) { pots2.add(p); }
					}
					for(Pot pp: pots2) {
						pots.remove(pp); // eliminate all those which fit no
					}
					this.logg.rep("ReportingWebUtil.getPotsList: number of pots found: " + pots.size());
					// With no attribute key set, the checked list is stored as is. Otherwise a Pot
					// stays if either its fixed or its flexi attributes hold the key/value pair,
					// as hasAttrKeyVal decides.
					if ((repselpots.getAttrkey() == null) || (repselpots.getAttrkey().equals(""))) {
						ret.put(repselpots.getStoretype(), pots);
					} else {
						this.logg.rep("ReportingWebUtil.getPotsList: filtering by attribute key/value");
						pots1 = new ArrayList<Pot>();
						for(Pot p : pots) {
							if (this.hasAttrKeyVal(p.getFixed(), repselpots.getAttrkey(), repselpots.getAttrval()) ||
								this.hasAttrKeyVal(p.getFlexi(), repselpots.getAttrkey(), repselpots.getAttrval())	
								) {
								pots1.add(p);
							}
						}
						ret.put(repselpots.getStoretype(), pots1);
					}
				}
			} else {
				// Same read, match code merge, check and attribute filter as above, repeated for
				// each repository, each one under its own store type.
				if (repers.entrySet() != null) {
					Iterator<Map.Entry<String,EntityRepo>> it = repers.entrySet().iterator();
					if (it != null) {
						while(it.hasNext()) {
							Map.Entry<String,EntityRepo> pair = it.next();
							if (pair == null) { continue; }
							String storetype = pair.getKey();
							if (storetype == null) { continue; }
							EntityRepo er1 = pair.getValue();
							if (er1 != null) {
								this.logg.rep("ReportingWebUtil.getPotsList: selection from store type " + storetype);
								pots = er1.readPotByForm(repselpots);
								if (pots == null) { pots = new ArrayList<Pot>(); }
								// now add all by matchcodes from matchcode table
								this.logg.rep("Start selection by matchcode");
								ArrayList<Pot> mcps = this.readPotsFromMatchCodeTable(repselpots, er1);
								if (mcps != null) {
									for(Pot p : mcps) {
										pots.add(p);
									}
								}
								if ((pots != null) && (pots.size() > 0)) {
									pots2.clear();
									for(Pot p: pots) {
										if (!ident.au.fits(webid, "REPORTPOT", p.getType())) { pots2.add(p); }
									}
									for(Pot pp: pots2) {
										pots.remove(pp); // eliminate all those which fit no
									}
									this.logg.rep("ReportingWebUtil.getPotsList: number of pots found: " + pots.size());
									if ((repselpots.getAttrkey() == null) || (repselpots.getAttrkey().equals(""))) {
										ret.put(storetype, pots);
									} else {
										this.logg.rep("ReportingWebUtil.getPotsList: filtering by attribute key/value");
										pots1 = new ArrayList<Pot>();
										for(Pot p : pots) {
											if (this.hasAttrKeyVal(p.getFixed(), repselpots.getAttrkey(), repselpots.getAttrval()) ||
												this.hasAttrKeyVal(p.getFlexi(), repselpots.getAttrkey(), repselpots.getAttrval())	
												) {
												pots1.add(p);
											}
										}
										ret.put(storetype, pots1);
									}
								}
							}
						}
					}
				}
			}
		}
		// Runs whether or not a form was given, so one call can fill both parts of the map.
		if ((ballid != null) && (ballstoretype != null)) {
			this.logg.rep("ReportingWebUtil.getPotsList: selection by Ball Id");
			EntityRepo er = repers.get(ballstoretype);
			if (er == null) { return ret; }
			// Each link row names one Pot id, and the Pot is then read from the same repository.
			ArrayList<PotBallLink> pbls = er.readPotBallLinkBy("ballid", ballid);
			if ((pbls != null) && (pbls.size() != 0)) {
				for(PotBallLink pbl : pbls) {
					ArrayList<Pot> pts = er.readPotBy("id", pbl.getPotid());
					if ((pts != null) && (pts.size() > 0)) {
						for(Pot p : pts) {
							// Unlike the form path, this keeps Pots that pass the check instead of
							// removing the ones that fail. They are appended to the list held in
							// pots, which is still the last list built by the form selection.
							if (ident.au.fits(webid, "REPORTPOT", p.getType())) {
								pots.add(p);
							}
						}
					}
				}
				// The put replaces any entry the form selection stored under the same store type.
				ret.put(ballstoretype, pots);
			}
		}
		return ret;
	}
	
	/**
	 * Finds Pots through match code rows that fit the form's any-key and any-value fields, then
	 * applies the other form criteria to each Pot in memory. Returns an empty list when an
	 * argument is null, either any-field is empty, or no match code row is found.
	 */
	private ArrayList<Pot> readPotsFromMatchCodeTable(ReportingPotsSelForm repselpots, EntityRepo er) {
		ArrayList<Pot> ret = new ArrayList<Pot>();
		if ((repselpots == null) || (er == null)) { return ret; }
		if ((repselpots.getMatchkeyany() == null) || (repselpots.getMatchkeyany().equals(""))) { return ret; }
		if ((repselpots.getMatchvalany() == null) || (repselpots.getMatchvalany().equals(""))) { return ret; }
		ArrayList<MatchCode> mcs = er.readMatchCodesBy("matchkey", repselpots.getMatchkeyany(), 
				"matchval", repselpots.getMatchvalany(), null, null);
		if ((mcs == null) || (mcs.size() == 0)) { return ret; }
		// Empty date fields are written into the caller's form itself, so the form keeps these
		// defaults after the call.
		if (repselpots.getCreatedfrom().equals("")) { repselpots.setCreatedfrom(this.DATEFROM); }
		if (repselpots.getCreatedto().equals("")) { repselpots.setCreatedto(this.DATETO); }
		if (repselpots.getModifiedfrom().equals("")) { repselpots.setModifiedfrom(this.DATEFROM); }
		if (repselpots.getModifiedto().equals("")) { repselpots.setModifiedto(this.DATETO); }
		// Read once before the loop and compared against every Pot below.
		Instant createdfrom = DateUtil.textToInstant(repselpots.getCreatedfrom());
		Instant createdto = DateUtil.textToInstant(repselpots.getCreatedto());
		Instant modifiedfrom = DateUtil.textToInstant(repselpots.getModifiedfrom());
		Instant modifiedto = DateUtil.textToInstant(repselpots.getModifiedto());
		for(MatchCode mc : mcs) {
			// now read pot by id and do the selection
			ArrayList<Pot> pots = er.readPotBy("id", mc.getId());
			if ((pots == null) || (pots.size() <= 0)) { continue; }
			try {
				// Every filled field must equal the Pot's value exactly; an empty field matches
				// anything. The any-property field matches if any of prop0 to prop9 equals it.
				// Date bounds are exclusive: a Pot created exactly at createdfrom fails isAfter
				// and is dropped. A status whose flag is false excludes its Pots, so a PAUSED Pot
				// with statuspaused false gives (!true || false) = false. A status other than the
				// four listed always passes. Any exception thrown while testing a Pot, such as
				// from a null field, skips that Pot and nothing is logged.
				Pot pot = pots.get(0);
				if (((repselpots.getPottype().equals("")) || (pot.getType().equals(repselpots.getPottype()))) &&
					((repselpots.getMatchkey0().equals("")) || (pot.getMatchkey0().equals(repselpots.getMatchkey0()) || 
					pot.getMatchkey0().equals(repselpots.getMatchkey0()))) &&
					((repselpots.getMatchkey1().equals("")) || (pot.getMatchkey1().equals(repselpots.getMatchkey1()) || 
					pot.getMatchkey1().equals(repselpots.getMatchkey1()))) &&
					((repselpots.getMatchkey2().equals("")) || (pot.getMatchkey2().equals(repselpots.getMatchkey2()) || 
					pot.getMatchkey2().equals(repselpots.getMatchkey2()))) &&
					((repselpots.getMatchkey3().equals("")) || (pot.getMatchkey3().equals(repselpots.getMatchkey3()) || 
					pot.getMatchkey3().equals(repselpots.getMatchkey3()))) &&
					((repselpots.getMatchkey4().equals("")) || (pot.getMatchkey4().equals(repselpots.getMatchkey4()) || 
					pot.getMatchkey4().equals(repselpots.getMatchkey4()))) &&
					((repselpots.getPropany().equals("")) || (pot.getProp0().equals(repselpots.getPropany())) ||
					(pot.getProp1().equals(repselpots.getPropany()))  || (pot.getProp2().equals(repselpots.getPropany())) ||
					(pot.getProp3().equals(repselpots.getPropany()))  || (pot.getProp4().equals(repselpots.getPropany())) ||
					(pot.getProp5().equals(repselpots.getPropany()))  || (pot.getProp6().equals(repselpots.getPropany())) ||
					(pot.getProp7().equals(repselpots.getPropany()))  || (pot.getProp8().equals(repselpots.getPropany())) ||
					(pot.getProp9().equals(repselpots.getPropany()))) &&
					((repselpots.getProp0().equals("")) || (pot.getProp0().equals(repselpots.getProp0()))) &&
					((repselpots.getProp1().equals("")) || (pot.getProp1().equals(repselpots.getProp1()))) &&
					((repselpots.getProp2().equals("")) || (pot.getProp2().equals(repselpots.getProp2()))) &&
					((repselpots.getProp3().equals("")) || (pot.getProp3().equals(repselpots.getProp3()))) &&
					((repselpots.getProp4().equals("")) || (pot.getProp4().equals(repselpots.getProp4()))) &&
					((repselpots.getProp5().equals("")) || (pot.getProp5().equals(repselpots.getProp5()))) &&
					((repselpots.getProp6().equals("")) || (pot.getProp6().equals(repselpots.getProp6()))) &&
					((repselpots.getProp7().equals("")) || (pot.getProp7().equals(repselpots.getProp7()))) &&
					((repselpots.getProp8().equals("")) || (pot.getProp8().equals(repselpots.getProp8()))) &&
					((repselpots.getProp9().equals("")) || (pot.getProp9().equals(repselpots.getProp9()))) &&
					(pot.getCreated().isAfter(createdfrom)) &&
					(pot.getCreated().isBefore(createdto)) &&
					(pot.getModified().isAfter(modifiedfrom)) &&
					(pot.getModified().isBefore(modifiedto)) &&
					(!(pot.getPotstatus().equals("ACTIVE")) || repselpots.getStatusactive()) &&
					(!(pot.getPotstatus().equals("INACTIVE")) || repselpots.getStatusinactive()) &&
					(!(pot.getPotstatus().equals("PAUSED")) || repselpots.getStatuspaused()) &&
					(!(pot.getPotstatus().equals("DELETED")) || repselpots.getStatusdeleted()) 
					) {
					// fits by matchcode selection params
					ret.add(pot);
				}
			} catch(Exception ehaha) {}
		}
		return ret;
	}
	
	/**
	 * Mirrors getPotsList for Balls, with no match code step and with the check done under
	 * "REPORTBALL". The second part reads the Balls linked to the given Pot id.
	 */
	public HashMap<String,ArrayList<Ball>> getBallsList(WebId webid, ReportingBallsSelForm repselballs,
			String potid, String potstoretype, HashMap<String,EntityRepo> repers) {
		HashMap<String,ArrayList<Ball>> ret = new HashMap<String,ArrayList<Ball>>();
		ArrayList<Ball> balls = new ArrayList<Ball>();
		ArrayList<Ball> balls1 = new ArrayList<Ball>();
		ArrayList<Ball> balls2 = new ArrayList<Ball>();
		if (this.error) { return ret; }
		if (this.logg == null) { this.logg = new LogUtil(ident); }
		if (ident.au == null) { return ret; }
		if ((webid == null) || (repers == null)) { return ret; }
		if (repselballs != null) {
			// Stores the chosen plugin as this user's default for the next empty Ball form.
			this.saveDefaultPlugin(webid, "repballplugin", repselballs.getPlugin());
			EntityRepo er = repers.get(repselballs.getStoretype());
			if (er != null) {
				// As for Pots, a store type gets an entry only when the read returned Balls, and
				// the entry may be empty after filtering.
				balls = er.readBallByForm(repselballs);
				if ((balls != null) && (balls.size() > 0)) {
					balls2.clear();
					for(Ball b : balls) {
						// Removal waits for the end of the loop so the for-each over balls is not
						// broken by changes to the list.
						if (!ident.au.fits(webid, "REPORTBALL", b.getType())) { balls2.add(b); }
					}
					for(Ball bb: balls2) {
						balls.remove(bb); // eliminate all those which fit no
					}
					if ((repselballs.getAttrkey() == null) || (repselballs.getAttrkey().equals(""))) {
						ret.put(repselballs.getStoretype(), balls);
					} else {
						balls1 = new ArrayList<Ball>();
						for(Ball b : balls) {
							// Balls carry one attribute tree, so only getAttr is checked.
							if (this.hasAttrKeyVal(b.getAttr(), repselballs.getAttrkey(), repselballs.getAttrval()) 
									) {
								balls1.add(b);
							}
						}
						ret.put(repselballs.getStoretype(), balls1);
					}
				}
			} else {
				if (repers.entrySet() != null) {
					Iterator<Map.Entry<String,EntityRepo>> it = repers.entrySet().iterator();
					if (it != null) {
						while(it.hasNext()) {
							Map.Entry<String,EntityRepo> pair = it.next();
							if (pair == null) { continue; }
							String storetype = pair.getKey();
							if (storetype == null) { continue; }
							EntityRepo er1 = pair.getValue();
							if (er1 != null) {
								balls = er1.readBallByForm(repselballs);
								if ((balls != null) && (balls.size() > 0)) {
									balls2.clear();
									for(Ball b : balls) {
										if (!ident.au.fits(webid, "REPORTBALL", b.getType())) { balls2.add(b); }
									}
									for(Ball bb: balls2) {
										balls.remove(bb); // eliminate all those which fit no
									}
									if ((repselballs.getAttrkey() == null) || (repselballs.getAttrkey().equals(""))) {
										ret.put(storetype, balls);
									} else {
										balls1 = new ArrayList<Ball>();
										for(Ball b : balls) {
											if (this.hasAttrKeyVal(b.getAttr(), repselballs.getAttrkey(), repselballs.getAttrval()) 
													) {
												balls1.add(b);
											}
										}
										ret.put(storetype, balls1);
									}
								}
							}
						}
					}
				}
			}
		}
		// Links are read by potid from the potstoretype repository, and each linked Ball id is
		// read there too.
		if ((potid != null) && (potstoretype != null)) {
			EntityRepo er = repers.get(potstoretype);
			if (er == null) { return ret; }
			ArrayList<PotBallLink> pbls = er.readPotBallLinkBy("potid", potid);
			if ((pbls != null) && (pbls.size() != 0)) {
				ArrayList<Ball> bls;
				for(PotBallLink pbl : pbls) {
					bls = er.readBallBy("id", pbl.getBallid());
					if ((bls != null) && (bls.size() > 0)) {
						for(Ball b : bls) {
							if (ident.au.fits(webid, "REPORTBALL", b.getType())) {
								balls.add(b);
							}
						}
					}
				}
				// Replaces any form result stored under the same store type; the Balls found were
				// appended to the list held in balls.
				ret.put(potstoretype, balls);
			}
		}
		return ret;
	}
	
	/**
	 * Returns true, meaning no filter, when error is set, ident.attrUtil is null, the key is
	 * empty, or the value is null. Otherwise a node matches if the last dot-separated segment of
	 * its name contains the key. For example, node "order.customerName" with key "Name" matches,
	 * and with value "Sm" it also needs a node value containing "Sm". An attribute tree that is
	 * null or has no nodes never matches.
	 */
	private boolean hasAttrKeyVal(Attr attr, String key, String value) {
		if (this.error) { return true; }
		if (this.logg == null) { this.logg = new LogUtil(ident); }
		if (ident.attrUtil == null) { return true; }
		if ((key == null) || (key.equals("")) || (value == null)) { return true; }
		if (attr == null) { return false; }
		if (attr.getNodes() == null) { return false; }
		if (attr.getNodes().size() == 0) { return false; }
		ArrayList<String> nodenames = ident.attrUtil.getNodeList(attr);
		if (nodenames == null) { return false; }
		if (nodenames.size() == 0) { return false; }
		for(String nodename : nodenames) {
			if (nodename.equals("")) { continue; }
			// The dot is escaped because String.split takes a regular expression, where an
			// unescaped dot would match every character.
			String[] parts = nodename.split("\\.");
			if ((parts != null) && (parts.length > 0)) {
				if (parts[parts.length-1].contains(key)) {
					// An empty value means the key match alone is enough.
					if ((value == null) || (value.equals(""))) {
						return true;
					} else { 
						// When the value does not match, the loop goes on, since a later node with
						// the same key may still hold it.
						String val1 = ident.attrUtil.getNodeValue(attr, nodename);
						if ((val1 != null) && (val1.contains(value))) {
							return true;
						} else { continue; }
					}
				} else { continue; }
			} else { continue; }
		}
		return false;
	}

	/**
	 * Null or empty plugin means DEFAULT and the built-in columns; any other id goes to the
	 * external plugin. Returns without change if any other argument is null.
	 */
	public void formatPotsList(ReportingListHeader repphead, ArrayList<ReportingListItem> repplist,
			HashMap<String,ArrayList<Pot>> pots, String plugin, Locale locale, 
			HashMap<String,EntityRepo> repers) {
		if (this.error) { return; }
		if ((repphead == null) || (repplist == null) || (pots == null) || (locale == null) || (repers == null)) { return; }
		if ((plugin == null) || (plugin.equals(""))) { plugin = "DEFAULT"; }
		if (plugin.equals("DEFAULT")) {
			this.formatPotsListDefault(repphead, repplist, pots);
		} else {
			this.formatPotsListPlugin(repphead, repplist, pots, plugin, locale, repers);
		}
	}
	
	/**
	 * Fills ten columns, C00 to C09, with one row per Pot across all store types, then sorts the
	 * rows.
	 */
	private void formatPotsListDefault(ReportingListHeader rh,
			ArrayList<ReportingListItem> rlist, HashMap<String, ArrayList<Pot>> pots) {
		if (this.error) { return; }
		if ((rh == null) || (rlist == null) || (pots == null)) { return; }
		// Header texts are looked up by text key through TextUtil, so captions follow its text
		// tables.
		rh.setH00(TextUtil.text("REPHID"));
		rh.setH01(TextUtil.text("REPHTYPE"));
		rh.setH02(TextUtil.text("REPHSTATUS"));
		rh.setH03(TextUtil.text("REPHCREATED"));
		rh.setH04(TextUtil.text("REPHMODIFIED"));
		rh.setH05(TextUtil.text("REPHMATCHKEY0"));
		rh.setH06(TextUtil.text("REPHMATCHVAL0"));
		rh.setH07(TextUtil.text("REPHPROP0"));
		rh.setH08(TextUtil.text("REPHMASTER"));
		rh.setH09(TextUtil.text("REPHTRANS"));
		// Ten header columns, H00 to H09, to match the ten cell setters used for each row.
		rh.setMaxcol(10);
		// The column list is given to every row as well, so the rows' own ordering in
		// Collections.sort can use it; what the sign of each entry means is decided by
		// ReportingListItem.
		ArrayList<Integer> sc = new ArrayList<Integer>();
		sc.add(2);
		sc.add(-4);
		rh.setSortcolumns(sc);
		if (pots.entrySet() == null) { return; }
		Iterator<Map.Entry<String,ArrayList<Pot>>> it = pots.entrySet().iterator();
		if (it == null) { return; }
		while(it.hasNext()) {
			Map.Entry<String,ArrayList<Pot>> pair = it.next();
			if (pair == null) { continue; }
			String storetype = pair.getKey();
			if (storetype == null) { continue; }
			ArrayList<Pot> pts = pair.getValue();
			if (pts != null) {
				for(Pot pt : pts) {
					ReportingListItem rli = new ReportingListItem();
					rli.setC00(pt.getId());
					rli.setC01(pt.getType());
					// A status other than the four known ones shows an empty cell.
					switch(pt.getPotstatus()) {
					case "ACTIVE": rli.setC02(TextUtil.text("REPVSTACTIVE")); break;
					case "INACTIVE": rli.setC02(TextUtil.text("REPVSTINACTIVE")); break;
					case "PAUSED": rli.setC02(TextUtil.text("REPVSTPAUSED")); break;
					case "DELETED": rli.setC02(TextUtil.text("REPVSTDELETED")); break;
					default: rli.setC02(""); break;
					}
					rli.setC03(DateUtil.instantToText(pt.getCreated()));
					rli.setC04(DateUtil.instantToText(pt.getModified()));
					rli.setC05(pt.getMatchkey0());
					rli.setC06(pt.getMatchval0());
					rli.setC07(pt.getProp0());
					// The last two columns only say whether the fixed and flexi attribute trees
					// exist.
					if (pt.getFixed() == null) {
						rli.setC08(TextUtil.text("REPVNO"));
					} else {
						rli.setC08(TextUtil.text("REPVYES"));
					}
					if (pt.getFlexi() == null) {
						rli.setC09(TextUtil.text("REPVNO"));
					} else {
						rli.setC09(TextUtil.text("REPVYES"));
					}
					// Store type and id go with each row so a click on it can find the entity for
					// the detail view.
					rli.setStoretype(storetype);
					rli.setId(pt.getId());
					rli.setSortcolumns(rh.getSortcolumns());
					rlist.add(rli);
				}
			}
		}
		// Any exception thrown while sorting is swallowed, which leaves the rows in their order at
		// that point.
		try {
			Collections.sort(rlist);
		} catch(Exception ehaha) {}
	}

	/**
	 * Runs the plugin once per Pot to build its rows, and runs it for the header until a run
	 * replaces the marker text in H00. A plugin that ident.exu cannot supply gives a one-column
	 * header naming it. A local EntityRepo is opened for the plugin helper and destroyed after
	 * sorting.
	 */
	private void formatPotsListPlugin(ReportingListHeader repphead, ArrayList<ReportingListItem> repplist,
			HashMap<String, ArrayList<Pot>> pots, String plugin, Locale locale,	HashMap<String, EntityRepo> repers) {
		if (this.error) { return; }
		if (repphead == null) { return; }
		if (repplist == null) { return; }
		if (pots == null) { return; }
		if (plugin == null) { return; }
		if (locale == null) { return; }
		if (repers == null) { return; }
		if (ident.exu == null) { return; }
		// Goes true after the first header run whose H00 is no longer "REPORTHEADNOTDONE"; later
		// Pots then skip the header run.
		boolean headerdone = false;
		PluginInterface pif = ident.exu.getPluginInterface(plugin);
		if (pif == null) {
			this.logg.rep("ReportingWebUtil.formatPotsListPlugin: ERROR: external plugin class " + plugin + " is not available.");
			repphead.setH00("Plugin " + plugin + " is not implemented on this system.");
			repphead.setMaxcol(1);
			return;
		}
		// Opened here for ExternalHelperUtil and destroyed at the end of this method.
		EntityRepo locer = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		PluginUtilInterface util = new ExternalHelperUtil(ident, locer, repers, locale);
		if (pots.entrySet() == null) { return; }
		Iterator<Map.Entry<String,ArrayList<Pot>>> it = pots.entrySet().iterator();
		if (it == null) { return; }
		while(it.hasNext()) {
			Map.Entry<String,ArrayList<Pot>> pair = it.next();
			if (pair == null) { continue; }
			String storetype = pair.getKey();
			if (storetype == null) { continue; }
			ArrayList<Pot> pts = pair.getValue();
			if (pts != null) {
				for(Pot pt : pts) {
					if (!headerdone) {
						PluginData pdatah = HelpUtil.getPluginDataRepPotH(repphead, pt, plugin);
						pif.execute(pdatah, util);
						// The plugin must overwrite H00 for the header to count as done; a Pot for
						// which it leaves the marker makes the next Pot try again.
						if (!pdatah.reportHeader.getH00().equals("REPORTHEADNOTDONE")) {
							headerdone = true;
						}
					}
					// Each Pot gets a fresh item list, so rows from one plugin run never mix with
					// another's.
					PluginData pdatai = HelpUtil.getPluginDataRepPotI(new ArrayList<ReportingListItem>(), pt, storetype, plugin);
					pif.execute(pdatai, util);
					// A plugin may return several rows per Pot; each gets the Pot's store type and
					// id and the header's sort columns.
					if (pdatai.reportItems != null) {
						for(ReportingListItem rli : pdatai.reportItems) {
							rli.setStoretype(storetype);
							rli.setId(pt.getId());
							rli.setSortcolumns(repphead.getSortcolumns());
							repplist.add(rli);
						}
					}
				}
			}
		}
		// When no Pot was given or no run finished the header, it is built once more without a Pot
		// so the table still has column captions.
		if (!headerdone) {
			PluginData pdatah = HelpUtil.getPluginDataRepPotH(repphead, null, plugin);
			pif.execute(pdatah, util);
		}
		// Sort errors are ignored, as in the default formatter.
		try {
			Collections.sort(repplist);
		} catch(Exception ehaha) {}
		// destroy local entityrepo
		locer.destroy();
	}

	/**
	 * Chooses between built-in and plugin formatting for Balls the same way formatPotsList does
	 * for Pots.
	 */
	public void formatBallsList(ReportingListHeader repbhead, ArrayList<ReportingListItem> repblist,
			HashMap<String, ArrayList<Ball>> balls, String plugin,	Locale locale, 
			HashMap<String,EntityRepo> repers) {
		if (this.error) { return; }
		if ((repbhead == null) || (repblist == null) || (balls == null) || (locale == null) || (repers == null)) { return; }
		if ((plugin == null) || (plugin.equals(""))) { plugin = "DEFAULT"; }
		if (plugin.equals("DEFAULT")) {
			this.formatBallsListDefault(repbhead, repblist, balls);
		} else {
			this.formatBallsListPlugin(repbhead, repblist, balls, plugin, locale, repers);
		}
	}
	
	/**
	 * Unlike the Pot version, the header is built once before any Ball and without one, and every
	 * Ball then gets its own plugin run for its rows.
	 */
	private void formatBallsListPlugin(ReportingListHeader repbhead, ArrayList<ReportingListItem> repblist,
			HashMap<String, ArrayList<Ball>> balls,	String plugin, Locale locale, HashMap<String, EntityRepo> repers) {
		if (this.error) { return; }
		if (repbhead == null) { return; }
		if (repblist == null) { return; }
		if (balls == null) { return; }
		if (plugin == null) { return; }
		if (locale == null) { return; }
		if (repers == null) { return; }
		if (ident.exu == null) { return; }
		PluginInterface pif = ident.exu.getPluginInterface(plugin);
		if (pif == null) {
			this.logg.rep("ReportingWebUtil.formatBallsListPlugin: ERROR: external plugin class " + plugin + " is not available.");
			repbhead.setH00("Plugin " + plugin + " is not implemented on this system.");
			repbhead.setMaxcol(1);
			return;
		}
		// Local repository for the plugin helper; it is destroyed after the rows are sorted.
		EntityRepo locer = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		PluginUtilInterface util = new ExternalHelperUtil(ident, locer, repers, locale);
		// Header data holds no Ball, so the plugin builds captions from the header and plugin id
		// alone.
		PluginData pdatah = HelpUtil.getPluginDataRepBallH(repbhead, plugin);
		pif.execute(pdatah, util);
		if (balls.entrySet() == null) { return; }
		Iterator<Map.Entry<String,ArrayList<Ball>>> it = balls.entrySet().iterator();
		if (it == null) { return; }
		while(it.hasNext()) {
			Map.Entry<String,ArrayList<Ball>> pair = it.next();
			if (pair == null) { continue; }
			String storetype = pair.getKey();
			if (storetype == null) { continue; }
			ArrayList<Ball> bls = pair.getValue();
			if (bls != null) {
				// Each Ball's rows come from a fresh item list and are tagged with its store type,
				// id and the header's sort columns.
				for(Ball bl : bls) {
					PluginData pdatai = HelpUtil.getPluginDataRepBallI(new ArrayList<ReportingListItem>(), bl, storetype, plugin);
					pif.execute(pdatai, util);
					if (pdatai.reportItems != null) {
						for(ReportingListItem rli : pdatai.reportItems) {
							rli.setStoretype(storetype);
							rli.setId(bl.getId());
							rli.setSortcolumns(repbhead.getSortcolumns());
							repblist.add(rli);
						}
					}
				}
			}
		}
		try {
			Collections.sort(repblist);
		} catch(Exception ehaha) {}
		// destroy local entityrepo
		locer.destroy();
	}
	
	/**
	 * Built-in Ball table: nine columns, C00 to C08, one row per Ball across all store types, then
	 * sorted.
	 */
	private void formatBallsListDefault(ReportingListHeader rh,
			ArrayList<ReportingListItem> rlist, HashMap<String, ArrayList<Ball>> balls) {
		if (this.error) { return; }
		if ((rh == null) || (rlist == null) || (balls == null)) { return; }
		rh.setH00(TextUtil.text("REPHID"));
		rh.setH01(TextUtil.text("REPHTYPE"));
		rh.setH02(TextUtil.text("REPHUSAGE"));
		rh.setH03(TextUtil.text("REPHCREATED"));
		rh.setH04(TextUtil.text("REPHEVENTTIME"));
		rh.setH05(TextUtil.text("REPHMATCHKEY"));
		rh.setH06(TextUtil.text("REPHMATCHVAL"));
		rh.setH07(TextUtil.text("REPHPROP0"));
		rh.setH08(TextUtil.text("REPHATTR"));
		// Nine header captions, matching the nine cells set for each row.
		rh.setMaxcol(9);
		// One sort entry, handed to every row just like the Pot table's list.
		ArrayList<Integer> sc = new ArrayList<Integer>();
		sc.add(-3);
		rh.setSortcolumns(sc);
		if (balls.entrySet() == null) { return; }
		Iterator<Map.Entry<String,ArrayList<Ball>>> it = balls.entrySet().iterator();
		if (it == null) { return; }
		while(it.hasNext()) {
			Map.Entry<String,ArrayList<Ball>> pair = it.next();
			if (pair == null) { continue; }
			String storetype = pair.getKey();
			if (storetype == null) { continue; }
			ArrayList<Ball> bls = pair.getValue();
			if (bls != null) {
				for(Ball bl : bls) {
					ReportingListItem rli = new ReportingListItem();
					rli.setC00(bl.getId());
					rli.setC01(bl.getType());
					// A usage outside the five listed shows an empty cell.
					switch(bl.getUsage()) {
					case "SINGLE": rli.setC02(TextUtil.text("REPVUSSINGLE")); break;
					case "MULTI": rli.setC02(TextUtil.text("REPVUSMULTI")); break;
					case "CONTEXT": rli.setC02(TextUtil.text("REPVUSCONTEXT")); break;
					case "SPLIT": rli.setC02(TextUtil.text("REPVUSSPLIT")); break;
					case "WAKEUP": rli.setC02(TextUtil.text("REPVUSWAKEUP")); break;
					default: rli.setC02(""); break;
					}
					rli.setC03(DateUtil.instantToText(bl.getCreated()));
					rli.setC04(DateUtil.instantToText(bl.getEventtime()));
					rli.setC05(bl.getMatchkey());
					rli.setC06(bl.getMatchval());
					rli.setC07(bl.getProp0());
					// The last column only shows whether the Ball has an attribute tree.
					if (bl.getAttr() == null) {
						rli.setC08(TextUtil.text("REPVNO"));
					} else {
						rli.setC08(TextUtil.text("REPVYES"));
					}
					rli.setStoretype(storetype);
					rli.setId(bl.getId());
					rli.setSortcolumns(rh.getSortcolumns());
					rlist.add(rli);
				}
			}
		}
		try {
			Collections.sort(rlist);
		} catch(Exception ehaha) {}
	}

	/**
	 * Returns an empty ReportingPot when error is set, any argument is null or empty, ident.au or
	 * ident.attrUtil is null, no Pot has the id, or the check for its type fails. Only the first
	 * Pot read for the id is used.
	 */
	public ReportingPot preparePotDetails(WebId webid, EntityRepo er, String id,
			String storetype) {
		ReportingPot ret = new ReportingPot();
		if (this.error) { return ret; }
		if (this.logg == null) { this.logg = new LogUtil(ident); }
		if ((webid == null) || (er == null) || (id == null) || (id.equals("")) || (storetype == null) || (storetype.equals(""))) { 
			return ret; 
		}
		if ((ident.au == null) || (ident.attrUtil == null)) { return ret; }
		Pot pot = new Pot();
		PotType pottype = new PotType();
		this.logg.rep("ReportingWebUtil.preparePotDetails: start");
		ArrayList<Pot> pots = er.readPotBy("id", id);
		if ((pots != null) && (pots.size() > 0)) {
			this.logg.rep("ReportingWebUtil.preparePotDetails: Pot found by ID " + id);
			pot = pots.get(0);
			// Checked before anything else is read, so a Pot that fails the check reveals no type
			// or attribute data.
			if (!ident.au.fits(webid, "REPORTPOT", pot.getType())) { return ret; }
			// If the Pot type is missing, the empty PotType made above stays, and the master tree
			// is then empty.
			ArrayList<PotType> pottypes = er.readPotTypeBy("pottype", pot.getType());
			if ((pottypes != null) && (pottypes.size() > 0)) {
				this.logg.rep("ReportingWebUtil.preparePotDetails: Pot type found by type " + pot.getType());
				pottype = pottypes.get(0);
			} else {
				this.logg.rep("ReportingWebUtil.preparePotDetails: Pot type NOT found by type " + pot.getType() + ", use empty");
			}
			// Three trees are shown: the type's fixed attributes as master, the Pot's fixed
			// attributes as master copy, and its flexi attributes as trans. Each starts empty and
			// is converted only when its source is not null.
			AttrJsp master = new AttrJsp();
			if (pottype.getFixed() != null) {
				master = ident.attrUtil.convertAttrToAttrJsp("", "", pottype.getFixed());
			}
			AttrJsp mcopy = new AttrJsp();
			if (pot.getFixed() != null) {
				mcopy = ident.attrUtil.convertAttrToAttrJsp("", "", pot.getFixed());
			}
			AttrJsp trans = new AttrJsp();
			if (pot.getFlexi() != null) {
				trans = ident.attrUtil.convertAttrToAttrJsp("", "", pot.getFlexi());
			}			
			ret.setPot(pot);
			ret.setMaster(master);
			ret.setMcopy(mcopy);
			ret.setTrans(trans);
			ret.setCreated(DateUtil.instantToText(pot.getCreated()));
			ret.setModified(DateUtil.instantToText(pot.getModified()));
			// Paths the detail page calls when a node in each tree is clicked.
			ret.setMasterurl("/reportingpot/detailclicks/mastertree");
			ret.setMcopyurl("/reportingpot/detailclicks/mcopytree");
			ret.setTransurl("/reportingpot/detailclicks/transtree");
			ret.setStoretype(storetype);
		} else {
			this.logg.rep("ReportingWebUtil.preparePotDetails: Pot NOT found by ID " + id + ", return empty view");
		}
		return ret;
	}

	/**
	 * Same checks and empty results as preparePotDetails, for one Ball. The master tree comes from
	 * the Ball type's attributes and the trans tree from the Ball's own.
	 */
	public ReportingBall prepareBallDetails(WebId webid, EntityRepo er, String id,
			String storetype) {
		ReportingBall ret = new ReportingBall();
		if (this.error) { return ret; }
		if (this.logg == null) { this.logg = new LogUtil(ident); }
		if ((webid == null) || (er == null) || (id == null) || (id.equals("")) || (storetype == null) || (storetype.equals(""))) { 
			return ret; 
		}
		if ((ident.au == null) || (ident.attrUtil == null)) { return ret; }
		Ball ball = new Ball();
		BallType balltype = new BallType();
		ArrayList<Ball> balls = er.readBallBy("id", id);
		if ((balls != null) && (balls.size() > 0)) {
			ball = balls.get(0);
			// A Ball that fails the check returns the empty view before its type is read.
			if (!ident.au.fits(webid, "REPORTBALL", ball.getType())) { return ret; }
			// When no Ball type is found, the fresh BallType made above is converted in its place.
			ArrayList<BallType> balltypes = er.readBallTypeBy("balltype", ball.getType());
			if ((balltypes != null) && (balltypes.size() > 0)) {
				balltype = balltypes.get(0);
			}
			AttrJsp master = ident.attrUtil.convertAttrToAttrJsp("", "", balltype.getAttr());
			AttrJsp trans = ident.attrUtil.convertAttrToAttrJsp("", "", ball.getAttr());
			ret.setBall(ball);
			ret.setMaster(master);
			ret.setTrans(trans);
			ret.setCreated(DateUtil.instantToText(ball.getCreated()));
			ret.setEventtime(DateUtil.instantToText(ball.getEventtime()));
			ret.setMasterurl("/reportingball/detailclicks/mastertree");
			ret.setTransurl("/reportingball/detailclicks/transtree");
			ret.setStoretype(storetype);
		}
		return ret;
	}

	private String getDefaultDateFrom() {
		return this.DATEFROM;
	}
	
	private String getDefaultDateTo() {
		return this.DATETO;
	}
	
	/**
	 * Options for the store type dropdown, sorted by key, with labels of the form "type -
	 * description".
	 */
	public TreeMap<String,String> listOfStoreTypes() {
		TreeMap<String,String> ret = new TreeMap<String,String>();
		if (this.error) { return ret; }
		if (ident.configRepo == null) { return ret; }
		ArrayList<ConfigStoreTypes> sts = ident.configRepo.getStoreTypes(0);
		if ((sts != null) && (sts.size() > 0)) {
			for(ConfigStoreTypes st : sts) {
				ret.put(st.getStoretype(), st.getStoretype() + " - " + st.getDescription()); 
			}
		}
		// Put last, so it replaces a configured store type with the same key. Its key is not a key
		// of repers unless one is named ANY, so the list methods then search every repository.
		ret.put("ANY", "ANY"); // additional JSP dropbox option
		return ret;
	}

	/**
	 * Plugin ids configured for the given usage, plus DEFAULT, which the format methods take as
	 * the built-in columns.
	 */
	public TreeMap<String,String> listOfPlugins(String usage) {
		TreeMap<String,String> ret = new TreeMap<String,String>();
		if (this.error) { return ret; }
		if (ident.configRepo == null) { return ret; }
		ArrayList<Plugin> pls = ident.configRepo.getPluginsByUsage(usage, 0);
		if ((pls != null) && (pls.size() > 0)) {
			for(Plugin pl : pls) {
				ret.put(pl.getPluginid(), pl.getPluginid()); 
			}
		}
		ret.put("DEFAULT", "DEFAULT"); // additional JSP dropbox option
		return ret;
	}

	/**
	 * True only if a configured plugin of that usage has exactly this id; DEFAULT counts only if
	 * it is configured.
	 */
	public boolean checkPlugin(String plugin, String plugintype) {
		ArrayList<Plugin> pls = ident.configRepo.getPluginsByUsage(plugintype, 0);
		if ((pls != null) && (pls.size() > 0)) {
			for(Plugin pl : pls) {
				// Exact, case-sensitive comparison with each configured id.
				if (pl.getPluginid().equals(plugin)) { return true; }
			}
		}
		return false;
	}
	
	/**
	 * Stores the plugin as this user's default for one report type; getEmptyPotSelForm and
	 * getEmptyBallSelForm read it back under the same application and keys.
	 */
	public void saveDefaultPlugin(WebId webid, String reporttype, String plugin) {
		BusinessParameter bp = new BusinessParameter();
		bp.setApplication(":XSP:SYSDEFAULT");
		bp.setKey0("reporting");
		bp.setKey1(reporttype);
		bp.setKey2(webid.getUsername());
		bp.setValue(plugin);
		// Saved through the config repository, while the forms read it back through
		// ident.configRepo.
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		er.save(bp, true);
		// Called after each save so ident.bputil can react to the changed business parameter.
		ident.bputil.messageAtSaveBusinessParam();
	}

}
