package sygr.pots.app.util;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import sygr.pots.app.model.form.PotTypeEditForm;
import sygr.pots.app.model.form.PotTypeListForm;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.WebId;

/**
 * Utility class for Master Data - Pot Type.
 */
public class MasterDataPtUtil {

	Ident ident = null;
	LogUtil logg = null;
	
	boolean error = false;
	
	public MasterDataPtUtil(Ident identity) {
		
		// A missing identity or repository factory sets the error flag. Every public method except
		// the two helpers checks it first and returns its default: an empty list or attribute set,
		// null, false, or FATAL_ERROR.
		if(identity == null || identity.eru == null) {
			error = true;
		} else {
			ident = identity;
			logg = (ident.logg == null) ? new LogUtil(ident) : ident.logg;
		}
		
	}
	
	public ArrayList<PotTypeListForm> getPotTypeList(WebId webid, String type, String description) {
		
		ArrayList<PotTypeListForm> ret = new ArrayList<PotTypeListForm>();
		
		if(error) return ret;
		
		if(logg == null) logg = new LogUtil(ident);
		
		if(webid == null || type == null || description == null) return ret;
		
		if(ident.au == null) return ret; // should never happen
		
		logg.mdata("getPotTypeList: start");
		
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		// This applies only when both filters are empty. An empty description with a typed type
		// leaves the type as entered.
		if(type.equals("") && description.equals("")) type="%";
		ArrayList<PotType> ptl = er.readPotTypeForEdit(type, description);
		er.destroy();
		
		if(ptl == null || ptl.size() == 0) return ret;
			
		for(PotType pt : ptl) {
			
			// Rows the user may not maintain are dropped without notice. Every row that passes
			// gets edit, delete and copy enabled.
			if(ident.au.fits(webid, "MAINTAINPT", pt.getType())) {
			
				PotTypeListForm pf = new PotTypeListForm();
				pf.setId(pt.getId());
				pf.setType(pt.getType());
				pf.setDescription(pt.getDescription());
				pf.setActionedit(true);
				pf.setActiondelete(true);
				pf.setActioncopy(true);
				ret.add(pf);
				
			}
			
		}
		
		// sort
		try {
			// An exception thrown while comparing is swallowed, and the list is returned in the
			// order it was read.
			Collections.sort(ret);
		} catch(Exception e) {}
		
		return ret;
		
	}

	public PotTypeEditForm getPotTypeEditForm(String id) {

		PotTypeEditForm ret = new PotTypeEditForm();
		
		// Unlike the list and attribute methods, every failure here returns null, not an empty
		// form, so callers must check for null.
		if(error) return null;
		
		if(logg == null) logg = new LogUtil(ident);
		
		if(id == null) return null;
		
		logg.mdata("getPotTypeEditForm: start, id = " + id);
		
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<PotType> ptl = er.readPotTypeBy("id", id);
		er.destroy();
		
		if(ptl == null || ptl.size() == 0) return null;
		
		// a list of pottyes is not expected, only one item, so take first
		PotType pt = ptl.get(0);
		
		// fill edit form
		ret.setId(pt.getId());
		ret.setType(pt.getType());
		ret.setDescription(pt.getDescription());
		ret.setMatchkey0(pt.getMatchkey0());
		ret.setMatchkey1(pt.getMatchkey1());
		ret.setMatchkey2(pt.getMatchkey2());
		ret.setMatchkey3(pt.getMatchkey3());
		ret.setMatchkey4(pt.getMatchkey4());
		
		return ret;
		
	}

	public AttrJsp getPotTypeAttr(String id, String which) {
		
		AttrJsp ret = new AttrJsp();
		
		if(error) return ret;
		
		if(logg == null) logg = new LogUtil(ident);
		
		if(id == null || which == null) return ret;
		
		
		logg.mdata("getPotTypeAttr: start, id = " + id + ", which = " + which);
		

		
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<PotType> ptl = er.readPotTypeBy("id", id);
		er.destroy();
		
		if(ptl == null || ptl.size() == 0) return ret;
		
		// a list of pottyes is not expected, only one item, so take first
		PotType pt = ptl.get(0);
		
		// The match is exact and case-sensitive. Any other value, including "fixed", returns the
		// flexi list.
		if(which.equals("FIXED")) {
			
			return ident.attrUtil.convertAttrToAttrJsp("", "", pt.getFixed());

		} else {
			
			return ident.attrUtil.convertAttrToAttrJsp("", "", pt.getFlexi());
			
		}
		
	}

	/**
	 * Method to check if there are pots on a active state on assigned store types.
	 * If a pot type is used in pot type assignments and if the store type has pots
	 * on an active state (with this pottype), the pot type cannot be changed.
	 * 
	 * @param pottype - Pot type to be checked
	 * 
	 */
	public boolean checkPotTypeActivePots(String pottype) {
		
		boolean ret = false;
		
		if(error) return ret;
		
		if(logg == null) logg = new LogUtil(ident);
		
		if(pottype == null) return ret;
		
		logg.mdata("checkPotTypeActivePots: start, pot type = " + pottype);
		
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<PotTypeStoreTypeLink> psls = er.readPotTypeStoreTypeLinkBy("pottype", pottype, null, null);
		er.destroy();

		if(psls == null || psls.size() == 0) return ret;

		// Each store type has its own repository. The loop stops at the first store type that
		// still holds an active pot of this type.
		for(PotTypeStoreTypeLink psl : psls) {
			
			EntityRepo erst = ident.eru.getErStandardStoreType(psl.getStoretype(), Constants2.DBDEFAULTCONNECT);

			ArrayList<String> pots = erst.readPotByTypeStatus(pottype, "ACTIVE");
			// The store repository is released before the early return below, so no repository
			// stays open.
			erst.destroy();
			
			if(pots != null && pots.size() > 0) return true; // pots with the given pot type found (and active)
			
		}
		
		return ret;
		
	}

	/**
	 * Method to check if there are any links for the given pot type.
	 * If any link exists, the type cannot be deleted.
	 * 
	 * @param pottype - Pot type to be checked
	 * 
	 * @return True if a link to any ball type or pot type rule exists.
	 */
	public boolean checkPotTypeLinks(String pottype) {
		
		boolean ret = false;
		
		// An error or a null pot type returns false, the same result as finding no links.
		if(error) return ret;
		
		if(logg == null) logg = new LogUtil(ident);
		
		if(pottype == null) return ret;
		
		logg.mdata("checkPotTypeLinks: start, pot type = " + pottype);
		
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<BallTypePotTypeLink> bpls = er.readBallTypePotTypeLinkBy("pottype", pottype, null, null);
		
		// Each early return releases the repository first.
		if(bpls != null && bpls.size() > 0) {
			er.destroy();
			return true;
		}
		
		ArrayList<BallPotRuleLink> bprls = er.readBallPotRuleLinkBy("pottype", pottype, null, null);
		
		if(bprls != null && bprls.size() > 0) {
			er.destroy();
			return true;
		}
		
		er.destroy();
		
		return ret;
		
	}
	
	/**
	 * Method to delete the given pot type and all associated links.
	 * 
	 * Data on database will be updated and a internal message sent to refresh 
	 * the configuration.
	 * 
	 * @param webid - Log-in information of the user
	 * @param pottype - Pot type to be deleted
	 */
	public void deletePotType(WebId webid, String pottype) {
		
		if(error) return;
		
		if(logg == null) logg = new LogUtil(ident);
		
		if(pottype == null || webid == null) return;
		
		if(ident.au == null || ident.imu == null) return; // should never happen
		
		logg.mdata("deletePotType: start, pot type = " + pottype);
		
        // When authorization fails, the method returns silently before any repository is opened.
        if(!ident.au.fits(webid, "MAINTAINPT", pottype)) return;
        
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		// This reads by type name rather than by id, so every record of that name is soft-deleted
		// and audited.
		ArrayList<PotType> ptl = er.readPotTypeBy("pottype", pottype);
		
		if(ptl != null && ptl.size() > 0) {
			for(PotType pt : ptl) {
				pt.setDeleted(true);
				er.save(pt,true);
				er.createAuditLog("DELETE", webid.getUsername(), pt);
			}
		}
		
		ArrayList<PotTypeStoreTypeLink> ptstls = er.readPotTypeStoreTypeLinkBy("pottype", pottype, null, null);
		if(ptstls != null && ptstls.size() > 0) {
			for(PotTypeStoreTypeLink ptstl : ptstls) {
				ptstl.setDeleted(true);
				er.save(ptstl,true);
				er.createAuditLog("DELETE", webid.getUsername(), ptstl);
			}
		}
		
		ArrayList<BallTypePotTypeLink> btptls = er.readBallTypePotTypeLinkBy("pottype", pottype, null, null);
		if(btptls != null && btptls.size() > 0) {
			for(BallTypePotTypeLink btptl : btptls) {
				btptl.setDeleted(true);
				er.save(btptl,true);
				er.createAuditLog("DELETE", webid.getUsername(), btptl);
			}
		}

		ArrayList<BallPotRuleLink> bprls = er.readBallPotRuleLinkBy("pottype", pottype, null, null);
		if(bprls != null && bprls.size() > 0) {
			for(BallPotRuleLink bprl : bprls) {
				bprl.setDeleted(true);
				er.save(bprl,true);
				er.createAuditLog("DELETE", webid.getUsername(), bprl);	
			}
		}
		
		er.destroy();
		
		// Unlike a save, a delete also flags the store-type link, ball-type link, rule link and
		// rule sections for reload, because links of all three kinds were marked deleted above.
		InternalMessage msg = new InternalMessage();
		
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEPOTTYPE", pottype);
		msg.addparam("CONFIGCHANGEPTSTLINK", "");
		msg.addparam("CONFIGCHANGEBTPTLINK", "");
		msg.addparam("CONFIGCHANGEBPRLINK", "");
		msg.addparam("CONFIGCHANGERULE", "");
		
		ident.imu.send("ALL", "", msg, false);
		// The current session reloads directly with the same message, in addition to the broadcast
		// to all sessions.
		ident.reloadConfig(msg);
        
	}
	
	/**
	 * Method to check / validate input data from edit form for pot type
	 * before saving / updating to database.
	 * 
	 * @param webid - Log-in information of the user
	 * @param ptef - The pot type edit form
	 * @param action - Action on the form (new / edit / copy)
	 * 
	 * @return Error message. If empty, form is ok for saving
	 */
	public String checkPotTypeEditForm(WebId webid, PotTypeEditForm ptef, String action) {

		String ret = "";
		
		if(error) return TextUtil.text("FATAL_ERROR");
		
		if(logg == null) logg = new LogUtil(ident);
		
		if(webid == null || ptef == null || action == null) return TextUtil.text("FATAL_ERROR");
		
		if(ident.au == null) return TextUtil.text("FATAL_ERROR"); // should never happen
			
		if(ptef.getType().equals("")) return TextUtil.text("MDPTEDITERR_NOTYPE");
		
		// Only the exact upper-case "NEW" is rejected.
		if(ptef.getType().equals("NEW")) return TextUtil.text("MDPTEDITERR_NOTYPE"); // NEW is not allowed
		
		// This checks authorization for the type typed into the form. savePotType checks the
		// stored type again.
		if(!ident.au.fits(webid, "MAINTAINPT", ptef.getType())) return TextUtil.text("NOAUTH"); 
		
		// Uniqueness is checked only for "new". "edit" and "copy" skip this check.
		if(action.equals("new")) {
			
			// Type must be unique
			EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
			ArrayList<PotType> ptl = er.readPotTypeBy("pottype", ptef.getType());
			er.destroy();
			
			if(ptl != null && ptl.size() > 0) {
				
				return TextUtil.text("MDPTEDITERR_DUPL");
				
			}
			
		}

		// Trial Version
		logg.mdata("check trial version");
		// This runs for every action. The check uses a strict greater-than, so a count equal to
		// the trial limit still passes.
		if(ident.reg != null && ident.reg.trialversion) {
			
	        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
	        int current = er.count("POTTYPE");
	        logg.mdata("current: " + current);
	        logg.mdata("maximum: " + "MAXPOTTYPE");
	        if(current > HelpUtil.trials("MAXPOTTYPE")) {
	        	er.destroy();
	        	logg.mdata("maximum exceeded, error.");
	        	return TextUtil.text("TRIALEXCPOTTYPE");
	        }
	        er.destroy();
			
		}
		
		return ret;
		
	}
	
	/**
	 * Method that saves / updates pot type into database.
	 * 
	 * After this step, a internal message is sent to refresh config for the 
	 * current web session or to inform another web session.
	 * 
	 * @param webid - Log-in information of the user
	 * @param ptef - The pot type edit form (first part of the complexly data)
	 * @param action - Action on form (new / edit / copy)
	 * @param fixedjsp - The attribute list, will replace the fixed list
	 * @param flexijsp - The attribute list, will replace the flexi list
	 * 
	 * @return A return message that is displayed on web based caller.
	 * This may be a error message. If empty, form is ok for saving.
	 */
	public String savePotType(WebId webid, PotTypeEditForm ptef, String action, AttrJsp fixedjsp, AttrJsp flexijsp) {
		
		String ret = "";
		
		if(error) return TextUtil.text("FATAL_ERROR");
		
		if(logg == null) logg = new LogUtil(ident);
		
		if(webid == null || ptef == null || action == null) return TextUtil.text("FATAL_ERROR");
		
		if(fixedjsp == null || flexijsp == null) return TextUtil.text("FATAL_ERROR");
		
		if(ident.au == null || ident.attrUtil == null || ident.imu == null) {
			return TextUtil.text("FATAL_ERROR");
		}
		
		// Create new / Find existing
		PotType pt = null;
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		String saction = "";
		
		// The first check is against the type in the form. For existing rows, the stored type is
		// checked below as well.
		if(!authCheckAtSavePottype(webid, ptef.getType())) {
			return TextUtil.text("NOAUTH"); // again, authorization for pottype
		}
		
		if(action.equals("new")) {

			logg.mdata("savePotType: new, setting id, type, created");
			
			pt = new PotType(true);
			// The type is set only on creation. An update never changes the stored type name.
			pt.setType(ptef.getType());
			saction = "CREATE";
			
		} else {

			logg.mdata("savePotType: existing, id = " + ptef.getId());

			// Every action other than "new", including "copy", updates the row found by the form
			// id.
			ArrayList<PotType> ptl = er.readPotTypeBy("id", ptef.getId());
			
			if(ptl == null || ptl.isEmpty()) {
				
				logg.mdata("savePotType: POT TYPE NOT FOUND IN DB");
				return "ERROR: Pot type not founcd in DB"; // shoud never happen
				
			}
			
			// Retrieve the existing pot type settings
			pt = ptl.get(0);
			if(!authCheckAtSavePottype(webid, pt.getType())) {
				er.destroy();
				return TextUtil.text("NOAUTH"); // authorization for the stored pottype
			}
			saction = "UPDATE";
			
		}
		
		// Set data
		
		pt.setDescription(ptef.getDescription());
		
		pt.setMatchkey0(ptef.getMatchkey0());
		pt.setMatchkey1(ptef.getMatchkey1());
		pt.setMatchkey2(ptef.getMatchkey2());
		pt.setMatchkey3(ptef.getMatchkey3());
		pt.setMatchkey4(ptef.getMatchkey4());

		// The modification time is set for creates and updates alike.
		pt.setModified(Instant.now());
		
		// Both attribute lists are fully replaced by the submitted trees, not merged with the
		// stored ones.
		pt.setFixed(ident.attrUtil.convertAttrJspToAttr(fixedjsp.getValue(), fixedjsp.getNodes()));
		pt.setFlexi(ident.attrUtil.convertAttrJspToAttr(flexijsp.getValue(), flexijsp.getNodes()));

		er.save(pt, true);

		// The audit entry records CREATE or UPDATE, as chosen in the branch above.
		er.createAuditLog(saction, webid.getUsername(), pt);
		
		// Release
		er.destroy();
		
		messageAtSavePotType(ptef.getType());
		
		return ret;
		
	}
	
	/**
	 * There is no error or null check here, so ident and ident.au must be set. savePotType
	 * verifies both before calling.
	 */
	public boolean authCheckAtSavePottype(WebId webid, String pottype) {
		return ident.au.fits(webid, "MAINTAINPT", pottype);
	}

	public void messageAtSavePotType(String pottype) {
		
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		// Only the pot type section is flagged. Link and rule sections are not reloaded after a
		// save.
		msg.addparam("CONFIGCHANGEPOTTYPE", pottype);
		ident.imu.send("ALL", "", msg, false);	
		ident.reloadConfig(msg);
		
	}
	
}
