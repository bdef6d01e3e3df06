/*
 * Builds EntityRepo instances that are bound to database connections picked from one of several
 * sources. Each public getter first checks that ident and its dbutil are present and returns new
 * EntityRepo(false) if not. It then calls getEr with a status requirement, a source selector and a
 * system type and id. getEr packs these into an EntityRepoConfig via getErc, resolves the
 * connection list with getConns, and passes ident, the config, the connections, an alert flag and
 * dbct to the EntityRepo constructor. getConns dispatches on the source: the JSON system file, the
 * config repository, a supplied connection list or a setup form.
 */
package sygr.pots.app.util;

import java.util.ArrayList;

import sygr.pots.app.model.SysDb;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.model.repo.EntityRepoConfig;
import sygr.pots.app.repository.EntityRepo;

public class EntityRepoUtil {

	/**
	 * Supplies dbutil, logg and configRepo. If any of these is null, the getters fall back to
	 * EntityRepo(false) or getConns returns null.
	 */
	private Ident ident = null;
	private final boolean SUPPRESSALERT = true;
	private final boolean ALLOWALERT = true;
	
	/**
	 * These are final fields initialised with constants, so they are constant variables, which is
	 * what lets getConns use them as case labels.
	 */
	public final int FILE = 1;
	public final int CR_BUFFER = 2;
	public final int CR_DATABASE = 3;
	public final int CONNS = 4;
	public final int BIF = 5;

	
	public EntityRepoUtil(Ident ident) {
		this.ident = ident;
	}
	
	public EntityRepo getErForAlerting(boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		// The target is the pair DATABASE/CENTRAL with status 0, so getConns reads the system file
		// and takes only the best config database from it.
		return getEr(SUPPRESSALERT, 0, FILE, "DATABASE", "CENTRAL", null, null, dbct);
	}

	public EntityRepo getErAnyWorking(boolean dbct) {
		return getErForAlerting(dbct);
	}
	
	public EntityRepo getErForAlertingSave(boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		// Empty type and id skip the single-database branch in getConns, so all databases in the
		// system file that getConnectionList accepts for status 96 are used.
		return getEr(SUPPRESSALERT, 96, FILE, "", "", null, null, dbct);
	}
	
	public EntityRepo getErForConfigRepoJson(boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		return getEr(0, FILE, "DATABASE", "CENTRAL", null, null, dbct);
	}
	
	public EntityRepo getErForConfigRepoDb(boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		EntityRepo ret = getEr(64, CR_DATABASE, "DATABASE", "CENTRAL", null, null, dbct);
		// If no config-repository database of type DATABASE with id CENTRAL yields a connection,
		// this retries with empty type and id.
		if (ret.noConnections()) {
			ret = getEr(64, CR_DATABASE, "", "", null, null, dbct);
		}
		return ret;
	}
	
	public EntityRepo getErForLogSave(boolean dbct) {
		// No dbutil check is made here. getEr still returns EntityRepo(false) when ident or logg
		// is null, and getConns yields null when dbutil is null.
		EntityRepo er = getEr(SUPPRESSALERT, 64, FILE, "DATABASE", "CENTRAL", null, null, dbct);
		return er;
	}
	
	public EntityRepo getErConfig(boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		return getEr(96, CR_DATABASE, "", "", null, null, dbct);
	}
	
	public EntityRepo getErConfigFromConns(ArrayList<Object> conns, boolean dbct) {
		if (ident == null || ident.dbutil == null || conns == null) {
			return new EntityRepo(false);
		}
		// The caller's connections are only filtered by the online check in getConns; status 96 is
		// stored in the config but not used for that filtering.
		return getEr(96, CONNS, "", "", conns, null, dbct);
	}

	public EntityRepo getErObsoletePlusFromConns(ArrayList<Object> conns, boolean dbct) {
		if (ident == null || ident.dbutil == null || conns == null) {
			return new EntityRepo(false);
		}
		return getEr(120, CONNS, "", "", conns, null, dbct);
	}

	public EntityRepo getErStandard(boolean dbct) {
		return getErConfig(dbct);
	}
	
	public EntityRepo getErStandardDatabase(String dbid, boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		return getEr(96, CR_DATABASE, "DATABASE", dbid, null, null, dbct);
	}

	public EntityRepo getErRawplusDatabase(String dbid, boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		return getEr(124, CR_DATABASE, "DATABASE", dbid, null, null, dbct);
	}

	public EntityRepo getErActiveDatabase(String dbid, boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		return getEr(64, CR_DATABASE, "DATABASE", dbid, null, null, dbct);
	}
	
	public EntityRepo getErStandardCatcher(String sysId, boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		return getEr(96, CR_DATABASE, "CATCHER", sysId, null, null, dbct);
	}
	
	public EntityRepo getErFromConns(ArrayList<Object> conns, boolean dbct) {
		if (ident == null || ident.dbutil == null || conns == null) {
			return new EntityRepo(false);
		}
		return getEr(127, CONNS, "", "", conns, null, dbct);
	}
	
	public EntityRepo getErStandardStoreType(String storetype, boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		return getEr(96, CR_DATABASE, "STORE", storetype, null, null, dbct);
	}

	public EntityRepo getErStandardBunch(boolean dbct) {
		if (ident == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		return getEr(96, CR_DATABASE, "BUNCH", "", null, null, dbct);
	}

	/**
	 * Sets logtarget to false, because SUPPRESSALERT is true.
	 */
	private EntityRepo getEr(int statusreq, int source, String sysType, String id, ArrayList<Object> conns, 
			SetupBasicInputForm bif, boolean dbct) {
		return getEr(! SUPPRESSALERT, statusreq, source, sysType, id, conns, bif, dbct);
	}
	
	/**
	 * Checks logg rather than dbutil. The config is built first because getConns reads every
	 * selector back from it.
	 */
	private EntityRepo getEr(boolean logtarget, int statusreq, int source, String sysType, String id, ArrayList<Object> conns, 
			SetupBasicInputForm bif, boolean dbct) {
		if (ident == null || ident.logg == null) {
			return new EntityRepo(false);
		}
		EntityRepoConfig erc = getErc(statusreq, source, sysType,  id, conns, bif);
		ArrayList<Object> cs = getConns(logtarget, erc);
		// logtarget picks the flag handed to EntityRepo: SUPPRESSALERT for log targets and
		// ALLOWALERT otherwise.
		if (logtarget) {
			return new EntityRepo(ident, erc, cs, SUPPRESSALERT, dbct);
		} else {
			return new EntityRepo(ident, erc, cs, ALLOWALERT, dbct);
		}
	}
	
	public EntityRepo getErFromBif(SetupBasicInputForm bif, boolean dbct) {
		// There is no ident check here. getEr covers ident and logg, and getConns returns null
		// when the form is null.
		return getEr(124, BIF, null, null, null, bif, dbct);
	}
	
	public static String dum() {
		return "wdwqnn";
	}
	
	public EntityRepo getErAllConfigDbsFromBif(SetupBasicInputForm bif, boolean dbct) {
		if (ident == null || ident.logg == null || ident.dbutil == null) {
			return new EntityRepo(false);
		}
		// First opens a repo on the form's own connections at status 64. Every later failure
		// returns this base repo rather than EntityRepo(false).
		EntityRepo baseer = getEr(64, BIF, null, null, null, bif, dbct);
		if (baseer.noConnections()) {
			return baseer;
		}
		// The config tables are read only once dbutil confirms that the database behind the form
		// is formatted.
		if (!ident.dbutil.checkDbFormatted(bif)) {
			return baseer;
		}
		// Empty type and id are passed so that all configured databases and their parameters are
		// read.
		ArrayList<ConfigDatabases> cdl = baseer.readConfigDatabasesBy("", "");
		if (cdl == null) {
			return baseer;
		}
		ArrayList<ConfigDbParams> cdpl = baseer.readConfigDbParamsBy("", "");
		if (cdpl == null) {
			return baseer;
		}
		int statusreq = 96;
		// Status 96 is used both to pick connections here and as the config status of the returned
		// repo.
		ArrayList<Object> conns = ident.dbutil.getConnectionList(cdl, cdpl, statusreq, ALLOWALERT);
		if (conns == null ||conns.size() == 0) {
			return baseer;
		}
		// The CONNS source then drops any of these connections that are not online, which can
		// leave the repo with none.
		return getEr(statusreq, CONNS, null, null, conns, null, dbct);
	}

	public ArrayList<Object> getConns(EntityRepoConfig erc) {
		return getConns(! SUPPRESSALERT, erc);
	}
	
	/**
	 * Returns null when a prerequisite or input is missing. Otherwise it returns a list, which can
	 * be empty, for example when no supplied connection is online.
	 */
	public ArrayList<Object> getConns(boolean logtarget, EntityRepoConfig erc) {
		ArrayList<Object> cs = new ArrayList<Object>();
		if (ident == null || ident.dbutil == null) {
			return null;
		}
		switch (erc.getSource()) {
		case FILE:
			// logtarget is passed to the JSON read and, in the central branch, to
			// getCentralDbFromSysDb.
			SysDb sd = ident.dbutil.readDbJson(logtarget);
			if (sd == null) {
				return null;
			}
			// Any target other than the exact pair DATABASE/CENTRAL takes every database from the
			// file that passes the status filter. Only that pair takes a single database.
			if (! (erc.getSysType().equals("DATABASE") && erc.getId().equals("CENTRAL"))) {
				cs = ident.dbutil.getConnectionList(sd.getDatabases(), sd.getDbparams(), erc.getStatusreq(), ALLOWALERT);
			}
			else {
				Object oo = null;
				// status 0 and 127 take the best config db, all others the central db
				if (erc.getStatusreq() == 0 || 
						erc.getStatusreq() == 127) {
					oo = ident.dbutil.getBestConfigDbFromSysDb(sd);
					if (oo != null) {
						cs.add(oo);
					}
				} else {
					oo = ident.dbutil.getCentralDbFromSysDb(logtarget, sd);
					if (oo != null) {
						cs.add(oo);
					}
				}
			}
			break;
		case CR_BUFFER:
			if (ident.configRepo == null) {
				return null;
			}
			// Takes the databases matching status, type and id, then gathers each one's parameters
			// by dbid into one flat list, because getConnectionList receives databases and
			// parameters as two separate lists.
			ArrayList<ConfigDatabases> dblist = ident.configRepo.dbList(erc.getStatusreq(), erc.getSysType(), erc.getId(), 0);
			if (dblist == null || dblist.size() == 0) {
				return null;
			}
			ArrayList<ConfigDbParams> dbparams = new ArrayList<ConfigDbParams>();
			for (ConfigDatabases cdb : dblist) {
				ArrayList<ConfigDbParams> acdp = ident.configRepo.dbParams(cdb.getDbid(), 0);
				if (acdp != null && acdp.size() > 0) {
					for (ConfigDbParams cdp : acdp) {
						dbparams.add(cdp);
					}
				}
			}
			cs = ident.dbutil.getConnectionList(dblist, dbparams, erc.getStatusreq(), ALLOWALERT);
			break;
		case CR_DATABASE:
			if (ident.configRepo == null) {
				return null;
			}
			// Follows the same steps as CR_BUFFER, again reading from the config repository.
			ArrayList<ConfigDatabases> dblist1 = ident.configRepo.dbList(erc.getStatusreq(), erc.getSysType(), erc.getId(), 0);
			if (dblist1 == null || dblist1.size() == 0) {
				return null;
			}
			ArrayList<ConfigDbParams> dbparams1 = new ArrayList<ConfigDbParams>();
			for (ConfigDatabases cdb : dblist1) {
				ArrayList<ConfigDbParams> acdp = ident.configRepo.dbParams(cdb.getDbid(), 0);
				if (acdp != null && acdp.size() > 0) {
					for (ConfigDbParams cdp : acdp) {
						dbparams1.add(cdp);
					}
				}
			}
			cs = ident.dbutil.getConnectionList(dblist1, dbparams1, erc.getStatusreq(), ALLOWALERT);
			break;
		case CONNS:
			if (erc.getConns() == null || erc.getConns().size() == 0) {
				return null;
			}
			// Keeps the caller's order and drops entries that dbutil does not report as online.
			for (Object o : erc.getConns()) {
				if (ident.dbutil.isDbOnline(o)) {
					cs.add(o);
				}
			}
			break;
		case BIF:
			if (erc.getBif() == null) {
				return null;
			}
			// Builds the connections straight from the form; status, type and id play no part.
			cs = ident.dbutil.getConnectionList(erc.getBif(), ALLOWALERT);
			break;
		default:
			return null;
		}
		return cs;
	}
	
	/**
	 * getConns later reads source, sysType, id, statusreq, conns and bif back from this holder.
	 */
	private EntityRepoConfig getErc(int statusreq, int source, String sysType, String id, ArrayList<Object> conns, SetupBasicInputForm bif) {
		EntityRepoConfig ret = new EntityRepoConfig();
		ret.setStatusreq(statusreq);
		ret.setSource(source);
		ret.setSysType(sysType);
		ret.setId(id);
		ret.setConns(conns);
		ret.setBif(bif);
		return ret;
	}
}
