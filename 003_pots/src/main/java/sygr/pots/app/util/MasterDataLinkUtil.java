/*
 * Maintains two kinds of link records, ball type to pot type and pot type to store type, for the
 * user behind a WebId. Each kind follows the same path. A list method reads the links and keeps
 * only those passing ident.au.fits for that user. A check method validates an edit form and
 * returns an empty string or a message text. A save or delete method writes through an EntityRepo,
 * records an audit log, then broadcasts RELOADCONFIG to ALL and also applies it locally. The three
 * listOf methods build code-sorted selection maps for the edit forms, and each EntityRepo taken
 * from ident.eru is destroyed before a normal return.
 */
package sygr.pots.app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.form.BTPTLinkEditForm;
import sygr.pots.app.model.form.BTPTLinkListForm;
import sygr.pots.app.model.form.PTSTLinkEditForm;
import sygr.pots.app.model.form.PTSTLinkListForm;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.WebId;

public class MasterDataLinkUtil {
	
	Ident ident = null;
	LogUtil logg = null;
	/**
	 * Set only by the constructor when no usable Ident is given; methods that test it then return
	 * at once with an empty result, FATAL_ERROR text or no action, without touching ident.
	 */
	boolean error = false;
	
	/**
	 * A null Ident, or one whose eru is null, leaves ident and logg null; otherwise the Ident's
	 * own logg is reused when present, else a new LogUtil is built.
	 */
	public MasterDataLinkUtil(Ident i) {
		if (i == null || i.eru == null) {
			error = true;
			return;
		}
		ident = i;
		logg = ident.logg!=null?ident.logg:new LogUtil(ident);
	}

	/**
	 * Returns an empty list when any guard fails or when the read finds nothing.
	 */
	public ArrayList<BTPTLinkListForm> getBTPTLinkList(WebId webid, String balltype, String pottype) {
		ArrayList<BTPTLinkListForm> ret = new ArrayList<BTPTLinkListForm>();
		if (error) return ret;
		// Falls back to a new LogUtil if logg is still null; ident cannot be null here because
		// error is false.
		if (logg==null) logg = new LogUtil(ident);
		if (webid==null || balltype==null || pottype==null) return ret;
		if (ident.au==null) return ret;
		logg.mdata("getBTPTLinkList: start");
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		// When both filters are empty, '%' is passed as the ball type instead of an empty string;
		// otherwise both filters are passed as given.
		if (balltype.equals("") && pottype.equals("")) balltype = "%";
		ArrayList<BallTypePotTypeLink> bll = er.readBTPTLinkForEdit(balltype,pottype);
		if (bll==null || bll.size()==0) { er.destroy(); return ret; }
		for (BallTypePotTypeLink bl : bll) {
			// A link is listed only if the user passes fits for MAINTAINPT on its pot type and
			// MAINTAINBT on its ball type; other links are dropped without notice.
			if (ident.au.fits(webid, "MAINTAINPT", bl.getPottype()) && ident.au.fits(webid, "MAINTAINBT", bl.getBalltype())) {
				BTPTLinkListForm bf = new BTPTLinkListForm();
				bf.setBalltype(bl.getBalltype());
				bf.setPottype(bl.getPottype());
				// a link that is still used by a ball/pot rule cannot be deleted
				ArrayList<BallPotRuleLink> bprl = er.readBallPotRuleLinkBy("balltype", bl.getBalltype(), "pottype", bl.getPottype());
				// A null rule read is treated like an empty one, so the delete action stays
				// enabled.
				if (bprl != null && bprl.isEmpty() == false) bf.setActiondelete(false); else bf.setActiondelete(true);
				ret.add(bf);
			}
		}
		er.destroy();
		// Any exception from sorting is ignored, and the list is returned in whatever order it was
		// left.
		try {Collections.sort(ret);} catch (Exception e ) {}
		return ret;
	}

	/**
	 * Every failed guard returns silently, so the caller gets the same void result for a refusal
	 * as for a delete.
	 */
	public void deleteBTPTLink(WebId webid, String balltype, String pottype) {
		if (error) return;
		if (webid==null) return;
		if (balltype==null) return;
		if (pottype==null) return;
		if (ident.au==null || ident.imu==null) return;
		if (logg==null) logg = new LogUtil(ident);
		logg.mdata("deleteBTPTLink: start, balltype = " + balltype + ", pottype = " + pottype);
		// Both permissions are needed; without them the method returns before any read, and no
		// reload message is sent.
		if (!ident.au.fits(webid, "MAINTAINBT", balltype) || !ident.au.fits(webid, "MAINTAINPT", pottype)) return;
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<BallTypePotTypeLink> bpl = er.readBallTypePotTypeLinkBy("balltype",balltype,"pottype",pottype);
		if (bpl != null && bpl.size() > 0) {
			// Each matching record is marked deleted and saved rather than removed, and each gets
			// its own DELETE audit entry.
			for (BallTypePotTypeLink bp : bpl) {
				bp.setDeleted(true);
				er.save(bp, true);
				er.createAuditLog("DELETE", webid.getUsername(), bp);
			}
		}
		er.destroy();
    	// This reload runs even when no record matched; CONFIGCHANGEBTPTLINK names the changed
    	// area.
    	InternalMessage msg = new InternalMessage();
    	msg.setMsgtype("RELOADCONFIG");
    	msg.addparam("CONFIGCHANGEBTPTLINK", "");
    	ident.imu.send("ALL", "", msg, false);
    	ident.reloadConfig(msg);
	}

	public String checkBTPTLinkEditForm(WebId webid, BTPTLinkEditForm bpef, String action) {
		String ret = "";
		// An empty string means the form passed; the checks run in order and only the first
		// failure's text is returned.
		if (error) return TextUtil.text("FATAL_ERROR");
		if (webid==null || bpef==null || action==null) return TextUtil.text("FATAL_ERROR");
		if (ident.au==null) return TextUtil.text("FATAL_ERROR");
		if (logg==null) logg = new LogUtil(ident);
		if (bpef.getBalltype().equals("") ) return TextUtil.text("MDBPEDITERR_EMPTY");
		if (bpef.getPottype().equals("") ) return  TextUtil.text("MDBPEDITERR_EMPTY");
		if (!ident.au.fits(webid, "MAINTAINBT", bpef.getBalltype()) || !ident.au.fits(webid, "MAINTAINPT", bpef.getPottype())) return TextUtil.text("NOAUTH");
		// Duplicates are looked up only for action 'new'. For example, if ball type X is already
		// linked to pot type Y, a 'new' form for X and Y returns MDBPEDITERR_DUPL, while any other
		// action skips the read.
		if (action.equals("new")) {
			EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
			ArrayList<BallTypePotTypeLink> bpl = er.readBallTypePotTypeLinkBy("balltype",bpef.getBalltype(),"pottype",bpef.getPottype());
			er.destroy();
			if (bpl != null && bpl.size() > 0) return TextUtil.text("MDBPEDITERR_DUPL");
		}
		return ret;
	}

	public void saveBTPTLink(WebId webid, BTPTLinkEditForm bpef) {
		if (error) return;
		if (webid==null) return;
		if (bpef==null) return;
		if (ident.au==null || ident.imu==null) return;
		if (logg==null) logg = new LogUtil(ident);
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		logg.mdata("saveBTPOLink: start");
		// The repo is already open at this point, so it is destroyed on the refused path as well.
		if (authCheckAtSaveBTPTlink(webid, bpef.getBalltype(), bpef.getPottype()) == false) {
			er.destroy();
			return;		
		}
		// A fresh entity holding only the two type keys is saved; this method does not repeat the
		// empty or duplicate checks of checkBTPTLinkEditForm.
		BallTypePotTypeLink bp = new BallTypePotTypeLink();
		bp.setBalltype(bpef.getBalltype());
		bp.setPottype(bpef.getPottype());
		er.save(bp, true);
		er.createAuditLog("UPDATE", webid.getUsername(), bp);
		er.destroy();
		messageAtSaveBTPTlink();
	}
	
	/**
	 * Precondition: ident and ident.au are non-null, as saveBTPTLink ensures before calling; the
	 * error flag is not consulted here.
	 */
	public boolean authCheckAtSaveBTPTlink(WebId webid, String balltype, String pottype) {
		if (ident.au.fits(webid, "MAINTAINBT", balltype) && ident.au.fits(webid, "MAINTAINPT", pottype)) return true;
		return false;
	}
	
	/**
	 * The shared reload step after a save needs ident.imu to be non-null.
	 */
	public void messageAtSaveBTPTlink() {
    	InternalMessage msg = new InternalMessage();
    	msg.setMsgtype("RELOADCONFIG");
    	msg.addparam("CONFIGCHANGEBTPTLINK", "");
    	ident.imu.send("ALL", "", msg, false);
    	ident.reloadConfig(msg);
	}

	public ArrayList<PTSTLinkListForm> getPTSTLinkList(WebId webid, String pottype, String storetype) {
		ArrayList<PTSTLinkListForm> ret = new ArrayList<PTSTLinkListForm>();
		if (error) return ret;
		if (webid==null || pottype==null || storetype==null) return ret;
		if (ident.au==null) return ret;
		if (logg==null) logg = new LogUtil(ident);
		logg.mdata("getPTSTLinkList: start");
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		if (pottype.equals("") && storetype.equals("")) pottype = "%";
		ArrayList<PotTypeStoreTypeLink> pll = er.readPTSTLinkForEdit(pottype,storetype);
		// The repo is released right after the read, before the permission filter runs.
		er.destroy();
		if (pll==null || pll.size()==0) return ret;
		for (PotTypeStoreTypeLink pl : pll) {
			// Only MAINTAINPT on the pot type is tested here, with no filter on store type, and
			// every listed row is offered for deletion.
			if (ident.au.fits(webid, "MAINTAINPT", pl.getPottype())) {
				PTSTLinkListForm pf = new PTSTLinkListForm();
				pf.setPottype(pl.getPottype());
				pf.setStoretype(pl.getStoretype());
				pf.setActiondelete(true);
				ret.add(pf);
			}
		}
		try {Collections.sort(ret);} catch (Exception e ) {}
		return ret;
	}

	public void deletePTSTLink(WebId webid, String pottype, String storetype) {
		if (webid==null) return;
		if (pottype==null) return;
		if (storetype==null) return;
		if (error) return;
		if (ident.au==null || ident.imu==null) return;
		if (logg==null) logg = new LogUtil(ident);
		logg.mdata("deletePTSTLink: start, pottype = " + pottype + ", storetype = " + storetype);
		// Deleting needs only MAINTAINPT on the pot type, unlike the ball/pot delete, which needs
		// two permissions.
		if (!ident.au.fits(webid, "MAINTAINPT", pottype)) return;
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<PotTypeStoreTypeLink> psl = er.readPotTypeStoreTypeLinkBy("pottype",pottype,"storetype",storetype);
		if (psl != null && psl.size() > 0) {
			for (PotTypeStoreTypeLink ps : psl) {
				ps.setDeleted(true);
				er.save(ps, true);
				er.createAuditLog("DELETE", webid.getUsername(), ps);
			}
		}
		er.destroy();
    	InternalMessage msg = new InternalMessage();
    	msg.setMsgtype("RELOADCONFIG");
    	msg.addparam("CONFIGCHANGEPTSTLINK", "");
    	ident.imu.send("ALL", "", msg, false);
    	ident.reloadConfig(msg);
	}

	public String checkPTSTLinkEditForm(WebId webid, PTSTLinkEditForm psef,
			String action) {
		String ret = "";
		if (error) return TextUtil.text("FATAL_ERROR");
		if (webid==null || psef==null || action==null) return TextUtil.text("FATAL_ERROR");
		if (ident.au==null) return TextUtil.text("FATAL_ERROR");
		if (logg==null) logg = new LogUtil(ident);
		logg.mdata("checkPTSTLinkEditForm: start, pottype = " + psef.getPottype() + ", storetype = " + psef.getStoretype());
		if (psef.getPottype().equals("") ) return  TextUtil.text("MDPSEDITERR_EMPTY");
		if (psef.getStoretype().equals("") ) return TextUtil.text("MDPSEDITERR_EMPTY");
		if (!ident.au.fits(webid, "MAINTAINPT", psef.getPottype())) return TextUtil.text("NOAUTH");
		if (action.equals("new")) {
			logg.mdata("checkPTSTLinkEditForm: check duplicate");
			EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
			// Unlike the ball/pot check, only the pot type is given to the duplicate read, with
			// null for the second column and value; any record returned marks the form as a
			// duplicate.
			ArrayList<PotTypeStoreTypeLink> psl = er.readPotTypeStoreTypeLinkBy("pottype",psef.getPottype(),null,null);
			er.destroy();
			if (psl != null && psl.size() > 0) {
				logg.mdata("checkPTSTLinkEditForm: duplicate, returning text " + TextUtil.text("MDPSEDITERR_DUPL"));
				return TextUtil.text("MDPSEDITERR_DUPL");
			}
			logg.mdata("checkPTSTLinkEditForm: NO duplicate");
		}
		return ret;
	}

	public void savePTSTLink(WebId webid, PTSTLinkEditForm psef) {
		if (webid==null) return;
		if (psef==null) return;
		if (error) return;
		if (ident.au==null || ident.imu==null) return;
		if (logg==null) logg = new LogUtil(ident);
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		// Saving needs both MAINTAINPT on the pot type and webid.getAuthPtstlink(); a refusal
		// destroys the already opened repo and sends no reload.
		if (authCheckAtSavePTSTlink(webid, psef.getPottype()) == false) {
			er.destroy();
			return;		
		}
		logg.mdata("savePTSTLink: start");
		PotTypeStoreTypeLink ps = new PotTypeStoreTypeLink();
		ps.setPottype(psef.getPottype());
		ps.setStoretype(psef.getStoretype());
		er.save(ps, true);
		er.createAuditLog("UPDATE", webid.getUsername(), ps);
		er.destroy();
		messageAtSavePTSTlink();
	}
	
	public boolean authCheckAtSavePTSTlink(WebId webid, String pottype) {
		// The edit check tests only fits, so a form can pass checkPTSTLinkEditForm and still be
		// refused here when getAuthPtstlink() is false.
		if (ident.au.fits(webid, "MAINTAINPT", pottype) && webid.getAuthPtstlink()) return true;
		return false;
	}
	
	
	/**
	 * Same broadcast-then-local reload as for ball/pot links, but tagged CONFIGCHANGEPTSTLINK.
	 */
	public void messageAtSavePTSTlink() {
    	InternalMessage msg = new InternalMessage();
    	msg.setMsgtype("RELOADCONFIG");
    	msg.addparam("CONFIGCHANGEPTSTLINK", "");
    	ident.imu.send("ALL", "", msg, false);
    	ident.reloadConfig(msg);
	}

	/**
	 * Maps each ball type code the user may maintain to code, ' - ' and description; for example,
	 * type B1 described as Small becomes B1 mapped to 'B1 - Small'. The TreeMap sorts by code, and
	 * a repeated code keeps the last entry read.
	 */
	public TreeMap<String, String> listOfBallTypes(WebId webid) {
		TreeMap<String, String> ret = new TreeMap<String, String>();
		if (error) return ret;
		if (webid==null || ident.au==null) return ret;
		if (logg==null) logg = new LogUtil(ident);
		logg.mdata("Creating list of Ball Types");
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<BallType> btl = er.readBallTypeBy("","");
		er.destroy();
		if (btl==null || btl.size()==0) return ret;
		for (BallType bt : btl) {
			if (ident.au.fits(webid, "MAINTAINBT", bt.getType())) {
				ret.put(bt.getType(), bt.getType() + " - " + bt.getDescription());
			}
		}
		return ret;
	}

	/**
	 * Builds the same code-to-label map for pot types, filtered by MAINTAINPT instead of
	 * MAINTAINBT.
	 */
	public TreeMap<String, String> listOfPotTypes(WebId webid) {
		TreeMap<String, String> ret = new TreeMap<String, String>();
		if (error) return ret;
		if (webid==null || ident.au==null) return ret;
		if (logg==null) logg = new LogUtil(ident);
		logg.mdata("Creating list of Pot Types");
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<PotType> ptl = er.readPotTypeBy("","");
		er.destroy();
		if (ptl==null || ptl.size()==0) return ret;
		for (PotType pt : ptl) {
			if (ident.au.fits(webid, "MAINTAINPT", pt.getType())) {
				ret.put(pt.getType(), pt.getType() + " - " + pt.getDescription());
			}
		}
		return ret;
	}

	/**
	 * Needs no WebId and applies no permission filter; it reads from ident.configRepo, not from a
	 * new EntityRepo, so there is nothing to destroy afterwards.
	 */
	public TreeMap<String, String> listOfStoreTypes() {
		TreeMap<String, String> ret = new TreeMap<String, String>();
		if (error) return ret;
		if (ident.configRepo == null) return ret;
		if (logg==null) logg = new LogUtil(ident);
		logg.mdata("Creating list of Store Types");
		ArrayList<ConfigStoreTypes> stl = ident.configRepo.getStoreTypes(0);
		if (stl == null || stl.size() == 0) return ret;
		for (ConfigStoreTypes st : stl) ret.put(st.getStoretype(), st.getStoretype() + " - " + st.getDescription());			
		return ret;
	}

}
