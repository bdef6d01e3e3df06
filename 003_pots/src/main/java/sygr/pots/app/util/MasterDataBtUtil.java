/*
 * Maintains ball-type master data for the web screens: it lists, loads, checks, saves and
 * soft-deletes ball types together with their pot-type links and pot-rule links. Each public
 * method opens its own EntityRepo through the shared Ident and destroys it on every return path,
 * so no connection outlives a call. When the constructor failed or a needed Ident helper is null,
 * methods return an empty list, null, false or FATAL_ERROR text. Changes are gated by the
 * "MAINTAINBT" authorisation and end with a RELOADCONFIG message sent to all nodes and also
 * applied locally.
 */
package sygr.pots.app.util;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import sygr.pots.app.model.form.BallTypeEditForm;
import sygr.pots.app.model.form.BallTypeListForm;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.WebId;

public class MasterDataBtUtil {
	
	Ident ident = null;
	LogUtil logg = null;
	/**
	 * Set when the identity or its repository utility is missing; ident and logg then stay null,
	 * so each method that uses them tests this first.
	 */
	boolean error = false;
	
	public MasterDataBtUtil(Ident identity) {
		if(identity == null || identity.eru == null) {
			error = true;
		} else {
			this.ident = identity;
			// Reuses the identity's logger when it has one, otherwise creates a new one.
			this.logg = (this.ident.logg!=null)?this.ident.logg:new LogUtil(this.ident);
		}
	}
	
	/**
	 * Returns an empty list, never null, on any failure, and lists only the rows the caller may
	 * maintain.
	 */
	public ArrayList<BallTypeListForm> getBallTypeList(WebId webid, String type, String description) {
		ArrayList<BallTypeListForm> ret = new ArrayList<BallTypeListForm>();
		if(this.error) { return ret; }
		if(webid == null || type == null || description == null) { return ret; }
		if(this.ident.au == null) { return ret; }
		this.logg.mdata("getBallTypeList: start");
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		// When both filters are empty, the read is asked for type "%" rather than two empty
		// strings.
		if(type.equals("") && description.equals("")) { type="%"; }
		ArrayList<BallType> btl = er.readBallTypeForEdit(type, description);
		if(btl==null || btl.size()==0) {
			er.destroy();
			return ret;
		}
		for(BallType bt: btl) {
			// The authorisation check is made per row against that row's type, so rows the user
			// cannot maintain are dropped silently.
			if(this.ident.au.fits(webid, "MAINTAINBT", bt.getType())) {
				BallTypeListForm bf = new BallTypeListForm();
				bf.setId(bt.getId());
				bf.setType(bt.getType());
				bf.setDescription(bt.getDescription());
				bf.setActionedit(true);
				bf.setActiondelete(true);
				bf.setActioncopy(true);
				ret.add(bf);
			}
		}
		// The sort relies on BallTypeListForm's own ordering, and any exception is ignored, which
		// leaves the list in read order.
		try {
			Collections.<BallTypeListForm>sort(ret);
		} catch (Exception ee) {
		}
		er.destroy();
		return ret;
	}
	
	/**
	 * Loads only id, type, description and match key; attributes come separately from
	 * getBallTypeAttr. Returns null when the id is empty or not found.
	 */
	public BallTypeEditForm getBallTypeEditForm(String id) {
		BallTypeEditForm ret = new BallTypeEditForm();
		if(this.error) { return null; }
		if(id == null || id.equals("")) { return null; }
		this.logg.mdata("getBallTypeEditForm: start, id = " + id);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<BallType> btl = er.readBallTypeBy("id", id);
		if(btl == null || btl.size()==0) {
			er.destroy();
			return null;
		}
		// Only the first row read for the id is used.
		BallType bt = btl.get(0);
		ret.setId(bt.getId());
		ret.setType(bt.getType());
		ret.setDescription(bt.getDescription());
		ret.setMatchkey(bt.getMatchkey());
		er.destroy();
		return ret;
	}
	
	public AttrJsp getBallTypeAttr(String id) {
		if(this.error) { return null; }
		if(id == null || id.equals("")) { return null; }
		if(this.ident.attrUtil == null) { return null; }
		this.logg.mdata("getBallTypeAttr: start, id = " + id);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<BallType> btl = er.readBallTypeBy("id", id);
		if(btl == null || btl.size()==0) {
			er.destroy();
			return null;
		}
		BallType bt = btl.get(0);
		// The repository can be closed before the conversion, because the attributes are already
		// held by the loaded object.
		er.destroy();
		return this.ident.attrUtil.convertAttrToAttrJsp("", "", bt.getAttr());
	}
	
	/**
	 * True as soon as any pot type linked to this ball type reports active pots, as judged by the
	 * pot-type utility; false also covers error and missing-input cases.
	 */
	public boolean checkBallTypeActivePots(String balltype) {
		if(this.error) { return false; }
		if(balltype == null || balltype.equals("")) { return false; }
		if(this.ident.mdPtUtil == null) { return false; }
		this.logg.mdata("checkBallTypeActivePots: start, ball type = " + balltype);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<BallTypePotTypeLink> bpls = er.readBallTypePotTypeLinkBy("balltype", balltype, null, null);
		if(bpls == null || bpls.size() == 0) {
			er.destroy();
			return false;
		}
		for(BallTypePotTypeLink bpl: bpls) {
			if(this.ident.mdPtUtil.checkPotTypeActivePots(bpl.getPottype())){
				er.destroy();
				return true;
			}
		}
		er.destroy();
		return false;
	}
	
	/**
	 * True when any pot-type link or pot-rule link still names the ball type; pot-type links are
	 * checked first and end the search early.
	 */
	public boolean checkBallTypeLinks(String balltype) {
		if(this.error) { return false; }
		if(balltype == null || balltype.equals("")) { return false; }
		this.logg.mdata("checkBallTypeLinks: start, ball type = " + balltype);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<BallTypePotTypeLink> bpls = er.readBallTypePotTypeLinkBy("balltype", balltype, null, null);
		if(bpls != null && bpls.size() > 0) {
			er.destroy();
			return true;
		}
		ArrayList<BallPotRuleLink> bprls = er.readBallPotRuleLinkBy("balltype", balltype, null, null);
		if(bprls != null && bprls.size() > 0) {
			er.destroy();
			return true;
		}
		er.destroy();
		return false;
	}
	
	/**
	 * Soft delete: records are flagged deleted and saved rather than removed, and each gets a
	 * "DELETE" audit entry under the caller's user name.
	 */
	public void deleteBallType(WebId webid, String balltype) {
		if(this.error) { return; }
		if(webid == null || balltype == null || balltype.equals("")) { return; }
		if(this.ident.au == null || this.ident.imu == null) { return; }
		this.logg.mdata("deleteBallType: start, ball type = " + balltype);
		// Authorisation is checked before any repository is opened, so an unauthorised call
		// changes nothing.
		if(!this.ident.au.fits(webid, "MAINTAINBT", balltype)) { return; }
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		// Reads by type rather than by id, so every record carrying this type is flagged.
		ArrayList<BallType> btl = er.readBallTypeBy("balltype", balltype);
		if(btl != null && btl.size() > 0) {
			for(BallType bt: btl) {
				bt.setDeleted(true);
				er.save(bt, true);
				er.createAuditLog("DELETE", webid.getUsername(), bt);
			}
		}
		ArrayList<BallTypePotTypeLink> btptls = er.readBallTypePotTypeLinkBy("balltype", balltype, null, null);
		if(btptls != null && btptls.size() > 0) {
			for(BallTypePotTypeLink btptl: btptls) {
				btptl.setDeleted(true);
				er.save(btptl, true);
				er.createAuditLog("DELETE", webid.getUsername(), btptl);
			}
		}
		ArrayList<BallPotRuleLink> bprls = er.readBallPotRuleLinkBy("balltype", balltype, null, null);
		if(bprls != null && bprls.size() > 0) {
			for(BallPotRuleLink bprl: bprls) {
				bprl.setDeleted(true);
				er.save(bprl, true);
				er.createAuditLog("DELETE", webid.getUsername(), bprl);
			}
		}
		er.destroy();
		// The message names four configuration areas, rules included, all keyed by the type, so
		// receivers reload everything the delete touched.
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEBALLTYPE", balltype);
		msg.addparam("CONFIGCHANGEBTPTLINK", balltype);
		msg.addparam("CONFIGCHANGEBPRLINK", balltype);
		msg.addparam("CONFIGCHANGERULE", balltype);
		this.ident.imu.send("ALL", "", msg, false);
		this.ident.reloadConfig(msg);
	}
	
	/**
	 * Returns an empty string when the form passes, otherwise the text of the first failed check.
	 */
	public String checkBallTypeEditForm(WebId webid, BallTypeEditForm btef, String action) {
		String ret = "";
		if(this.error) { return TextUtil.text("FATAL_ERROR"); }
		if(webid == null || btef == null || action == null) { return TextUtil.text("FATAL_ERROR"); }
		if(this.ident.au == null) { return TextUtil.text("FATAL_ERROR"); }
		if(btef.getType().equals("")) { return TextUtil.text("MDBTEDITERR_NOTYPE"); }

		// The literal type "NEW" is refused with the same text as an empty type.
		if(btef.getType().equals("NEW")) { return TextUtil.text("MDBTEDITERR_NOTYPE");  }
		
		if(!this.ident.au.fits(webid, "MAINTAINBT", btef.getType())) { return TextUtil.text("NOAUTH"); }
		// The duplicate check runs only for action "new"; any other action skips it.
		if(action.equals("new")) {
			EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
			ArrayList<BallType> btl = er.readBallTypeBy("balltype", btef.getType());
			er.destroy();
			if(btl != null && btl.size()>0) { return TextUtil.text("MDBTEDITERR_DUPL"); }
		}
		
		this.logg.mdata("check trial version");
		// The trial limit is checked for every action. The count must exceed the limit to fail, so
		// with a limit of 10 a count of 10 passes and 11 fails.
		if(this.ident.reg!=null) {
			if(ident.reg.trialversion) {
				EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
				int current = er.count("BALLTYPE");
				this.logg.mdata("current: "+current);
				this.logg.mdata("maximum: MAXBALLTYPE");
				if(current > HelpUtil.trials("MAXBALLTYPE")) { 
					er.destroy();
					this.logg.mdata("maximum exceeded, error.");
					return TextUtil.text("TRIALEXCBALLTYPE"); 
				}
				er.destroy();
			}
		}
		return ret;
	}
	
	/**
	 * Performs none of the duplicate or trial checks of checkBallTypeEditForm. It returns an empty
	 * string on success and an error text otherwise.
	 */
	public String saveBallType(WebId webid, BallTypeEditForm btef, String action, AttrJsp btattrjsp) {
		String ret = "";
		if(this.error) { return TextUtil.text("FATAL_ERROR"); }
		if(webid == null || btef == null || action == null || btattrjsp == null) { return TextUtil.text("FATAL_ERROR"); }
		if(this.ident.au == null || this.ident.attrUtil == null || this.ident.imu == null) { return TextUtil.text("FATAL_ERROR"); }
		BallType bt = null;
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		String saction = "";
		// Checked against the submitted type first, and for edits again against the stored type,
		// so both must pass.
		if(!authCheckAtSaveBalltype(webid, btef.getType())) { 
			er.destroy();
			return TextUtil.text("NOAUTH"); 
		}
		if(action.equals("new")) {
			this.logg.mdata("saveBallType: new, setting id, type, created");
			bt = new BallType();
			bt.setId(Uuid.getUuid());
			bt.setCreated(Instant.now());
			// New records start with an event time of epoch zero.
			bt.setEventtime(Instant.ofEpochMilli(0));
			bt.setType(btef.getType());
			saction = "CREATE";
		} else {
			this.logg.mdata("saveBallType: existing, id = " + btef.getId());
			ArrayList<BallType> btl = er.readBallTypeBy("id", btef.getId());
			if(btl == null || btl.size()==0) {
				this.logg.mdata("saveBallType: BALL TYPE NOT FOUND IN DB");
				er.destroy();
				// Unlike the other results, this error is fixed English text rather than text from
				// TextUtil.
				return "ERROR: Ball type not found in DB";
			}
			bt = btl.get(0);
			if(!authCheckAtSaveBalltype(webid, bt.getType())) {
				er.destroy();
				return TextUtil.text("NOAUTH");
			}
			saction = "UPDATE";
		}
		if(bt==null) {
			er.destroy();
			return TextUtil.text("FATAL_ERROR");
		}
		// Type is set only for new records, so an edit never changes a stored type.
		bt.setDescription(btef.getDescription());
		bt.setMatchkey(btef.getMatchkey());
		bt.setModified(Instant.now());
		// Attributes are rebuilt in full from the page's value and nodes, replacing whatever was
		// stored.
		bt.setAttr(this.ident.attrUtil.convertAttrJspToAttr(btattrjsp.getValue(), btattrjsp.getNodes()));
		er.save(bt, true);
		er.createAuditLog(saction, webid.getUsername(), bt);
		er.destroy();
		// The reload message names the submitted type.
		messageAtSaveBallType(btef.getType());
		return ret;
	}

	/**
	 * Skips the error-flag check, so it needs a working identity and authorisation utility.
	 */
	public boolean authCheckAtSaveBalltype(WebId webid, String balltype) {
		return this.ident.au.fits(webid, "MAINTAINBT", balltype);
	}
	
	/**
	 * Only ball-type configuration is reloaded here, unlike the wider reload after a delete.
	 */
	public void messageAtSaveBallType(String balltype) {
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEBALLTYPE", balltype);
		this.ident.imu.send("ALL", "", msg, false);
		this.ident.reloadConfig(msg);
	}
	
}
