/*
 * Serves the master data screens for plugins and for the links of message converter plugins to
 * catcher systems, and offers static helpers that encode and decode stored passwords and read HTTP
 * Basic credentials. The database-backed methods take a fresh EntityRepo from the Ident, read or
 * write, and destroy it before returning. Deletes and saves flag rows, write an audit entry, then
 * send a RELOADCONFIG internal message addressed to "ALL" and reload the configuration in this
 * process. The check methods validate a form without writing and return "" when it is acceptable,
 * otherwise a user text; the save methods only refuse empty keys.
 */
package sygr.pots.app.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.form.MsgConvEditForm;
import sygr.pots.app.model.form.MsgConvListForm;
import sygr.pots.app.model.form.PluginEditForm;
import sygr.pots.app.model.form.PluginListForm;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.WebId;

public class MasterDataPluginUtil {
	
	/**
	 * Set only when the constructor accepts the Ident; it stays null otherwise, together with
	 * logg.
	 */
	Ident ident = null;
	LogUtil logg = null;
	/**
	 * True when no usable Ident was given; the public methods that touch ident test it first,
	 * because ident and logg are null then.
	 */
	boolean error = false;
	
	/*
	 * Stored passwords (user, admin, REST, database, mail server) are kept in a reversible form:
	 * PWPREFIX + Base64url(nonce + AES-GCM(password)). The key is fixed in the application, so this
	 * only keeps the passwords from being readable in the database, json files and downloads; it is
	 * no protection against anybody who has the program. The nonce is taken from an HMAC of the
	 * password, so the same password always gives the same stored text.
	 */
	private static final String PWPREFIX = "SPW1:";
	/**
	 * Both keys are derived from this text in pwKey, so changing it leaves every value stored
	 * earlier undecodable by readVal.
	 */
	private static final String PWKEYTEXT = "SygrPots stored password key, version 1";
	/**
	 * Nonce length in bytes; readVal takes exactly this many bytes back from the front of the
	 * decoded value.
	 */
	private static final int PWNONCELEN = 12;
	/**
	 * Tag length in bits, so each stored value carries 16 tag bytes after the ciphertext.
	 */
	private static final int PWTAGBITS = 128;
	/**
	 * Built once when the class loads; either key may be null if pwKey fails, and formPass and
	 * readVal test for that instead of throwing.
	 */
	private static final SecretKeySpec PWENCKEY = pwKey("AES", "ENC:");
	private static final SecretKeySpec PWMACKEY = pwKey("HmacSHA256", "MAC:");
	
	public MasterDataPluginUtil(Ident identity) {
		if(identity == null || identity.eru == null) {
			error = true;
		} else {
			this.ident = identity;
			// Falls back to a new LogUtil when the Ident has none, so logg is non-null whenever
			// error is false.
			this.logg = (this.ident.logg!=null)?this.ident.logg:new LogUtil(this.ident);
		}
	}
	
	/* ********************************************************************** */
	/* Stored passwords, registration key, HTTP basic authentication          */
	/* ********************************************************************** */
	
	private static SecretKeySpec pwKey(String algorithm, String use) {
		// Hashes the prefix plus PWKEYTEXT with SHA-256 into 32 bytes, which as an AES key means
		// AES-256; the different "ENC:" and "MAC:" prefixes make the cipher key and the HMAC key
		// differ. Any failure yields null instead of an exception during class loading.
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] k = md.digest((use + PWKEYTEXT).getBytes(StandardCharsets.UTF_8));
			return new SecretKeySpec(k, algorithm);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Encodes a password before it is stored
	 * @param plain - password
	 * @return stored form (prefix SPW1:), "" for null or an empty password, Constants.ceeERROR on failure
	 */
	public static String formPass(String plain) {
		// An empty password stays empty, so "" passes through readVal unchanged.
		if(plain == null || plain.equals("")) { return ""; }
		if(PWENCKEY == null || PWMACKEY == null) { return Constants.ceeERROR; }
		try {
			byte[] pb = plain.getBytes(StandardCharsets.UTF_8);
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(PWMACKEY);
			// Truncates the 32-byte HMAC-SHA256 of the password to the 12-byte nonce; it is
			// written in front of the ciphertext, so readVal recovers it without the MAC key.
			byte[] nonce = Arrays.copyOf(mac.doFinal(pb), PWNONCELEN);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, PWENCKEY, new GCMParameterSpec(PWTAGBITS, nonce));
			// The result is the ciphertext with the 16-byte tag appended, so cb is the password
			// length plus 16 bytes.
			byte[] cb = cipher.doFinal(pb);
			byte[] all = new byte[nonce.length + cb.length];
			System.arraycopy(nonce, 0, all, 0, nonce.length);
			System.arraycopy(cb, 0, all, nonce.length, cb.length);
			// Example: an 8-byte password gives 12 + 8 + 16 = 36 bytes, which is 48 Base64url
			// characters without padding, so the result has 53 characters with the 5-character
			// prefix.
			return PWPREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(all);
		} catch (Exception e) {
			return Constants.ceeERROR;
		}
	}
	
	/**
	 * Decodes a password stored with formPass
	 * @param stored - stored form
	 * @return password, "" for an empty stored value, Constants.cedERROR if the value was not made by formPass
	 */
	public static String readVal(String stored) {
		// null counts as an error while "" is a valid empty password, matching what formPass
		// returns for empty input.
		if(stored == null) { return Constants.cedERROR; }
		if(stored.equals("")) { return ""; }
		// A value without the prefix, such as a password kept as plain text, is refused rather
		// than returned as it is.
		if(!stored.startsWith(PWPREFIX)) { return Constants.cedERROR; }
		if(PWENCKEY == null) { return Constants.cedERROR; }
		try {
			// Malformed Base64 throws IllegalArgumentException here, which the catch turns into
			// cedERROR.
			byte[] all = Base64.getUrlDecoder().decode(stored.substring(PWPREFIX.length()));
			// Fewer than 12 + 16 = 28 bytes cannot hold a nonce and a tag.
			if(all.length < PWNONCELEN + PWTAGBITS / 8) { return Constants.cedERROR; }
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, PWENCKEY, new GCMParameterSpec(PWTAGBITS, all, 0, PWNONCELEN));
			// Decrypts everything after the nonce; a different key or any altered byte fails the
			// tag check and ends in the catch.
			byte[] pb = cipher.doFinal(all, PWNONCELEN, all.length - PWNONCELEN);
			return new String(pb, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return Constants.cedERROR;
		}
	}
	
	/**
	 * Decodes a registration key.
	 * The format of the registration keys and the secret they are made with are not part of
	 * this project, and no other format may be made up here. So no key can be decoded: every key
	 * is answered with Constants.cedERROR, which MasterDataAtUtil.getRegInfo treats as an invalid
	 * key, and the system runs as trial version.
	 * @param regkey - registration key
	 * @return Constants.cedERROR
	 */
	public static String readVal_reg(String regkey) {
		return Constants.cedERROR;
	}
	
	/**
	 * User and password from the header "Authorization: Basic base64(user:password)"
	 * @param request - HTTP request
	 * @return {user, password}, null if there is no such header or it cannot be read
	 */
	public static String[] userpasswordpFromHttpBasic(HttpServletRequest request) {
		if(request == null) { return null; }
		String header = null;
		try {
			// A failing getHeader is treated like a missing header, so callers need only one null
			// check.
			header = request.getHeader("Authorization");
		} catch (Exception e) {
			return null;
		}
		if(header == null) { return null; }
		header = header.trim();
		// "Basic", one separator and at least one character make 7, the shortest header that can
		// carry credentials.
		if(header.length() < 7) { return null; }
		// The scheme name is compared case-insensitively, so "basic" is accepted; the next check
		// refuses a header such as "Basicx..." with no whitespace after the scheme.
		if(!header.substring(0, 5).equalsIgnoreCase("Basic")) { return null; }
		if(!Character.isWhitespace(header.charAt(5))) { return null; }
		String encoded = header.substring(6).trim();
		if(encoded.equals("")) { return null; }
		byte[] decoded = null;
		try {
			// Uses the standard Base64 alphabet, not the URL-safe one; invalid input gives null.
			decoded = Base64.getDecoder().decode(encoded);
		} catch (IllegalArgumentException e) {
			return null;
		}
		String userpw = null;
		try {
			// REPORT makes bad bytes throw instead of being replaced, which is what lets the catch
			// below switch to ISO-8859-1.
			CharBuffer cb = StandardCharsets.UTF_8.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(decoded));
			userpw = cb.toString();
		} catch (CharacterCodingException e) {
			// not UTF-8: older clients send ISO-8859-1
			userpw = new String(decoded, StandardCharsets.ISO_8859_1);
		}
		// Splits at the first colon, so the password may contain colons: "user:pa:ss" gives
		// {"user", "pa:ss"}. A missing colon or an empty user name (":pw") gives null, while an
		// empty password ("user:") is accepted.
		int colon = userpw.indexOf(':');
		if(colon <= 0) { return null; }
		return new String[] { userpw.substring(0, colon), userpw.substring(colon + 1) };
	}
	
	/* ********************************************************************** */
	/* Plugins                                                                */
	/* ********************************************************************** */
	
	public ArrayList<PluginListForm> getPluginList(String pluginid, String fqcn, String jar) {
		ArrayList<PluginListForm> ret = new ArrayList<PluginListForm>();
		if(this.error) { return ret; }
		// Null filters become "" before they reach readPluginForEdit.
		if(pluginid == null) { pluginid = ""; }
		if(fqcn == null) { fqcn = ""; }
		if(jar == null) { jar = ""; }
		this.logg.mdata("getPluginList: start, pluginid = " + pluginid + ", fqcn = " + fqcn + ", jar = " + jar);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<Plugin> pll = er.readPluginForEdit(pluginid, fqcn, jar);
		// The repository is released right after the read, before the rows are turned into forms.
		er.destroy();
		if(pll == null || pll.size() == 0) {
			return ret;
		}
		for(Plugin pl: pll) {
			PluginListForm pf = new PluginListForm();
			pf.setPluginid(pl.getPluginid());
			pf.setFqcn(pl.getFqcn());
			pf.setJar(pl.getJar());
			pf.setPluginusage(pl.getPluginusage());
			// Every listed plugin offers edit, delete and copy; no per-row permission is worked
			// out here.
			pf.setActionedit(true);
			pf.setActiondelete(true);
			pf.setActioncopy(true);
			ret.add(pf);
		}
		// Sorts by the natural order of PluginListForm; if that throws, the exception is swallowed
		// and the list is returned as it stands.
		try {
			Collections.<PluginListForm>sort(ret);
		} catch (Exception ee) {
		}
		return ret;
	}
	
	public PluginEditForm getPlefForEditCopy(String pluginid, boolean copy) {
		PluginEditForm ret = new PluginEditForm();
		if(this.error) { return null; }
		if(pluginid == null) { return null; }
		// An empty id asks for a blank form to create a new plugin; null, an unknown id or the
		// error state give null instead, so callers must tell the two apart.
		if(pluginid.equals("")) {
			this.logg.mdata("getPlefForEditCopy: new plugin");
			return ret;
		}
		this.logg.mdata("getPlefForEditCopy: start, pluginid = " + pluginid + ", copy = " + copy);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<Plugin> pll = er.readPluginBy("pluginid", pluginid);
		er.destroy();
		if(pll == null || pll.size() == 0) {
			this.logg.mdata("getPlefForEditCopy: plugin not found");
			return null;
		}
		// Only the first match is used if several rows share the id.
		Plugin pl = pll.get(0);
		// a copy needs a new plugin id, the rest is taken over
		ret.setPluginid(copy ? "" : pl.getPluginid());
		ret.setFqcn(pl.getFqcn());
		ret.setJar(pl.getJar());
		ret.setPluginusage(pl.getPluginusage());
		return ret;
	}
	
	public void deletePlugin(String pluginid, WebId webid) {
		if(this.error) { return; }
		if(webid == null || pluginid == null || pluginid.equals("")) { return; }
		// Without the internal message sender nothing is deleted, so a deletion is never saved
		// without the reload broadcast that follows it.
		if(this.ident.imu == null) { return; }
		// Users without the plugin configuration authorisation are ignored silently, with no error
		// text.
		if(!webid.getAuthConfigPlg()) { return; }
		this.logg.mdata("deletePlugin: start, pluginid = " + pluginid);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<Plugin> pll = er.readPluginBy("pluginid", pluginid);
		if(pll != null && pll.size() > 0) {
			for(Plugin pl: pll) {
				// Rows are flagged deleted and saved instead of removed, and each gets its own
				// DELETE audit entry with the acting user.
				pl.setDeleted(true);
				er.save(pl, true);
				er.createAuditLog("DELETE", webid.getUsername(), pl);
			}
		}
		// the message converter links of the plugin go with it
		ArrayList<MsgConv> mcl = er.readMsgConvBy("pluginid", pluginid, null, null);
		if(mcl != null && mcl.size() > 0) {
			for(MsgConv mc: mcl) {
				mc.setDeleted(true);
				er.save(mc, true);
				er.createAuditLog("DELETE", webid.getUsername(), mc);
			}
		}
		// The repository is destroyed only after the plugin and all its links are saved.
		er.destroy();
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		// Both change parameters are set, with empty values, because links were changed as well as
		// the plugin.
		msg.addparam(Constants.intmsgparamCONFIGCHANGEPLUGIN, "");
		msg.addparam(Constants.intmsgparamCONFIGCHANGEMSGCONV, "");
		// The message goes to "ALL"; reloadConfig then applies the same message in this process.
		this.ident.imu.send("ALL", "", msg, false);
		this.ident.reloadConfig(msg);
	}
	
	public TreeMap<String, String> listOfPluginUsages() {
		// A TreeMap keeps the usage keys sorted for the selection list, with TextUtil display
		// texts as values; checkPluginEditForm uses its key set as the allowed usages. It needs no
		// Ident, so it works even when error is true.
		TreeMap<String, String> ret = new TreeMap<String, String>();
		String[] usages = {
				Constants.pluginusageRULE,
				Constants.pluginusagePOTINIT,
				Constants.pluginusageMSGCONV,
				Constants.pluginusageACTREAD,
				Constants.pluginusageREPPOT,
				Constants.pluginusageREPBALL,
				Constants2.pluginusageOUTSYNC
		};
		for(String usage: usages) {
			ret.put(usage, TextUtil.text(usage));
		}
		return ret;
	}
	
	public String checkPluginEditForm(PluginEditForm plef, String action) {
		String ret = "";
		if(this.error) { return TextUtil.text("FATAL_ERROR"); }
		if(plef == null || action == null) { return TextUtil.text("FATAL_ERROR"); }
		this.logg.mdata("checkPluginEditForm: start, pluginid = " + plef.getPluginid() + ", action = " + action);
		// Id, class name and jar are trimmed before the test, so input of only spaces counts as
		// empty; each missing field gives the same MDPLEDITERR_EMPTY text.
		if(plef.getPluginid().trim().equals("")) { return TextUtil.text("MDPLEDITERR_EMPTY"); }
		if(plef.getFqcn().trim().equals("")) { return TextUtil.text("MDPLEDITERR_EMPTY"); }
		if(plef.getJar().trim().equals("")) { return TextUtil.text("MDPLEDITERR_EMPTY"); }
		// An unknown usage is reported with the same MDPLEDITERR_EMPTY text.
		if(!listOfPluginUsages().containsKey(plef.getPluginusage())) { return TextUtil.text("MDPLEDITERR_EMPTY"); }
		
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<Plugin> pll = er.readPluginBy("pluginid", plef.getPluginid().trim());
		boolean exists = (pll != null && pll.size() > 0);
		// An existing id is a duplicate for any action except "edit", so creating or copying
		// cannot overwrite a plugin.
		if(exists && !action.equals("edit")) {
			er.destroy();
			return TextUtil.text("MDPLEDITERR_DUPL");
		}
		
		// The trial limit applies only when no row with this id exists yet, including "edit" of an
		// id not yet stored.
		if(!exists) {
			this.logg.mdata("check trial version");
			if(this.ident.reg != null && this.ident.reg.trialversion) {
				int current = er.count("PLUGIN");
				this.logg.mdata("current: " + current);
				this.logg.mdata("maximum: " + Constants2.trialMAXPLUGIN);
				// Example: if HelpUtil.trials gives 5 and the PLUGIN table counts 5 rows, 5 >= 5
				// refuses a sixth plugin, while at 4 rows a fifth one is still accepted.
				if(current >= HelpUtil.trials(Constants2.trialMAXPLUGIN)) {
					er.destroy();
					this.logg.mdata("maximum exceeded, error.");
					return TextUtil.text("TRIALEXCPLUGIN");
				}
			}
		}
		er.destroy();
		return ret;
	}
	
	public void savePlugin(PluginEditForm plef, WebId webid) {
		if(this.error) { return; }
		if(plef == null || webid == null) { return; }
		if(this.ident.imu == null) { return; }
		if(!webid.getAuthConfigPlg()) { return; }
		// Only an empty id is refused here; the other field rules are in checkPluginEditForm, so a
		// form saved without that check is stored as it is.
		if(plef.getPluginid().trim().equals("")) { return; }
		this.logg.mdata("savePlugin: start, pluginid = " + plef.getPluginid());
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		Plugin pl = null;
		String saction = "";
		ArrayList<Plugin> pll = er.readPluginBy("pluginid", plef.getPluginid().trim());
		// An existing row is updated and keeps its id; otherwise a new Plugin gets the trimmed id.
		// The choice also sets the audit action UPDATE or CREATE.
		if(pll != null && pll.size() > 0) {
			pl = pll.get(0);
			saction = "UPDATE";
		} else {
			pl = new Plugin();
			pl.setPluginid(plef.getPluginid().trim());
			saction = "CREATE";
		}
		pl.setFqcn(plef.getFqcn().trim());
		pl.setJar(plef.getJar().trim());
		// The usage is stored without trimming, unlike the other fields.
		pl.setPluginusage(plef.getPluginusage());
		// Saving always leaves the row not flagged deleted, even if the row read had the flag set.
		pl.setDeleted(false);
		er.save(pl, true);
		er.createAuditLog(saction, webid.getUsername(), pl);
		er.destroy();
		// The reload is announced only after the repository is destroyed.
		messageAtSavePlugin();
	}
	
	public void messageAtSavePlugin() {
		if(this.error) { return; }
		if(this.ident.imu == null) { return; }
		// Announces only a plugin change, without the message converter parameter that
		// deletePlugin also sends.
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam(Constants.intmsgparamCONFIGCHANGEPLUGIN, "");
		this.ident.imu.send("ALL", "", msg, false);
		this.ident.reloadConfig(msg);
	}
	
	/* ********************************************************************** */
	/* Message converter links (catcher system - PUMSGCONV plugin)            */
	/* ********************************************************************** */
	
	public ArrayList<MsgConvListForm> getMsgConvList() {
		ArrayList<MsgConvListForm> ret = new ArrayList<MsgConvListForm>();
		if(this.error) { return ret; }
		this.logg.mdata("getMsgConvList: start");
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<MsgConv> mcl = er.readMsgConvBy("", "", null, null);
		er.destroy();
		if(mcl == null || mcl.size() == 0) {
			return ret;
		}
		for(MsgConv mc: mcl) {
			MsgConvListForm mf = new MsgConvListForm();
			mf.setSysid(mc.getSysid());
			mf.setPluginid(mc.getPluginid());
			// System name, description and status come from the configuration repository, not the
			// link row; when it or the system record is missing, those fields keep the form's
			// defaults.
			if(this.ident.configRepo != null) {
				ConfigSystems cs = this.ident.configRepo.getSystemRecord(mc.getSysid());
				if(cs != null) {
					mf.setSysname(cs.getSysname());
					mf.setDescription(cs.getDescription());
					mf.setSysstatus(cs.getSysstatus());
				}
			}
			mf.setActionedit(true);
			mf.setActiondelete(true);
			mf.setActioncopy(true);
			ret.add(mf);
		}
		// As in getPluginList, a failing sort is ignored.
		try {
			Collections.<MsgConvListForm>sort(ret);
		} catch (Exception ee) {
		}
		return ret;
	}
	
	public MsgConvEditForm getMcefForEditCopy(String sysid, String pluginid, boolean copy) {
		MsgConvEditForm ret = new MsgConvEditForm();
		if(this.error) { return null; }
		if(sysid == null || pluginid == null) { return null; }
		// Both keys empty means a blank form for a new link; if only one is empty, the lookup
		// still runs with it.
		if(sysid.equals("") && pluginid.equals("")) {
			this.logg.mdata("getMcefForEditCopy: new message converter link");
			return ret;
		}
		this.logg.mdata("getMcefForEditCopy: start, sysid = " + sysid + ", pluginid = " + pluginid + ", copy = " + copy);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<MsgConv> mcl = er.readMsgConvBy("sysid", sysid, "pluginid", pluginid);
		er.destroy();
		if(mcl == null || mcl.size() == 0) {
			this.logg.mdata("getMcefForEditCopy: message converter link not found");
			return null;
		}
		MsgConv mc = mcl.get(0);
		// a copy keeps the plugin, the catcher has to be chosen again
		ret.setSysid(copy ? "" : mc.getSysid());
		ret.setPluginid(mc.getPluginid());
		return ret;
	}
	
	public void deleteMsgConv(String sysid, String pluginid, WebId webid) {
		if(this.error) { return; }
		if(webid == null || sysid == null || pluginid == null) { return; }
		// Both keys of the link are required, so this removes one link at a time; deletePlugin is
		// what removes every link of a plugin.
		if(sysid.equals("") || pluginid.equals("")) { return; }
		if(this.ident.imu == null) { return; }
		if(!webid.getAuthConfigPlg()) { return; }
		this.logg.mdata("deleteMsgConv: start, sysid = " + sysid + ", pluginid = " + pluginid);
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<MsgConv> mcl = er.readMsgConvBy("sysid", sysid, "pluginid", pluginid);
		if(mcl != null && mcl.size() > 0) {
			for(MsgConv mc: mcl) {
				mc.setDeleted(true);
				er.save(mc, true);
				er.createAuditLog("DELETE", webid.getUsername(), mc);
			}
		}
		er.destroy();
		// Sends only the message converter change, since no plugin was touched.
		messageAtSaveMsgConv();
	}
	
	public TreeMap<String, String> listOfCatchers() {
		TreeMap<String, String> ret = new TreeMap<String, String>();
		if(this.error) { return ret; }
		if(this.ident.configRepo == null) { return ret; }
		this.logg.mdata("Creating list of catcher systems");
		// Inactive systems are included, passing Constants.INACTIVETOO, so links to inactive
		// catchers stay selectable.
		ArrayList<ConfigSystems> csl = this.ident.configRepo.getSystemRecords(Constants.INACTIVETOO);
		if(csl == null || csl.size() == 0) { return ret; }
		for(ConfigSystems cs: csl) {
			// a bunch system is its own catcher
			if(cs.getSystype().equals("CATCHER") || cs.getSystype().equals("BUNCH")) {
				// Keys are system ids, kept sorted by the TreeMap; the label joins name and
				// description with one space.
				ret.put(cs.getSysid(), cs.getSysname() + " " + cs.getDescription());
			}
		}
		return ret;
	}
	
	public TreeMap<String, String> listOfMsgConvPlugins() {
		TreeMap<String, String> ret = new TreeMap<String, String>();
		if(this.error) { return ret; }
		if(this.ident.configRepo == null) { return ret; }
		this.logg.mdata("Creating list of message converter plugins");
		ArrayList<Plugin> pll = this.ident.configRepo.getPluginsByUsage(Constants.pluginusageMSGCONV);
		if(pll == null || pll.size() == 0) { return ret; }
		for(Plugin pl: pll) {
			// Only plugins with the message converter usage are offered, labelled "id - class
			// name", for example "P1 - a.b.Conv".
			ret.put(pl.getPluginid(), pl.getPluginid() + " - " + pl.getFqcn());
		}
		return ret;
	}
	
	public String checkMsgConvEditForm(MsgConvEditForm mcef, String action) {
		String ret = "";
		if(this.error) { return TextUtil.text("FATAL_ERROR"); }
		if(mcef == null || action == null) { return TextUtil.text("FATAL_ERROR"); }
		this.logg.mdata("checkMsgConvEditForm: start, sysid = " + mcef.getSysid() + ", pluginid = " + mcef.getPluginid() + ", action = " + action);
		// Unlike the plugin check, the keys are tested as they are, without trimming.
		if(mcef.getSysid().equals("")) { return TextUtil.text("MDMCEDITERR_EMPTY"); }
		if(mcef.getPluginid().equals("")) { return TextUtil.text("MDMCEDITERR_EMPTY"); }
		// Only actions other than "edit" get a duplicate check, and links have no trial limit.
		if(!action.equals("edit")) {
			EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
			ArrayList<MsgConv> mcl = er.readMsgConvBy("sysid", mcef.getSysid(), "pluginid", mcef.getPluginid());
			er.destroy();
			if(mcl != null && mcl.size() > 0) { return TextUtil.text("MDMCEDITERR_DUPL"); }
		}
		return ret;
	}
	
	public void saveMsgConv(MsgConvEditForm mcef, WebId webid) {
		if(this.error) { return; }
		if(mcef == null || webid == null) { return; }
		if(this.ident.imu == null) { return; }
		if(!webid.getAuthConfigPlg()) { return; }
		// Empty keys are ignored without a message.
		if(mcef.getSysid().equals("") || mcef.getPluginid().equals("")) { return; }
		this.logg.mdata("saveMsgConv: start, sysid = " + mcef.getSysid() + ", pluginid = " + mcef.getPluginid());
		EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<MsgConv> mcl = er.readMsgConvBy("sysid", mcef.getSysid(), "pluginid", mcef.getPluginid());
		// The lookup decides only the audit action; in both cases a new MsgConv built from the two
		// keys is saved with the deleted flag cleared.
		String saction = (mcl != null && mcl.size() > 0) ? "UPDATE" : "CREATE";
		MsgConv mc = new MsgConv();
		mc.setSysid(mcef.getSysid());
		mc.setPluginid(mcef.getPluginid());
		mc.setDeleted(false);
		er.save(mc, true);
		er.createAuditLog(saction, webid.getUsername(), mc);
		er.destroy();
		messageAtSaveMsgConv();
	}
	
	private void messageAtSaveMsgConv() {
		// Has no error or imu check of its own; deleteMsgConv and saveMsgConv, its callers, pass
		// both checks before calling it.
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam(Constants.intmsgparamCONFIGCHANGEMSGCONV, "");
		this.ident.imu.send("ALL", "", msg, false);
		this.ident.reloadConfig(msg);
	}
	
}
