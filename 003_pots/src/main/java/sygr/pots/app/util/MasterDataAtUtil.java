package sygr.pots.app.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;

import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.form.AttrTemplateEditForm;
import sygr.pots.app.model.form.AttrTemplateListForm;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.RegistrationInfo;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.WebId;

/**
 * MasterDataAtUtil: Utility methods for Reading/Writing AttrTemplate Master Data
 * 
 * items are stored in database
 * 
 *
 */


public class MasterDataAtUtil {

	private static final String SYSTYPE="REGISTRATION";
	private static final String SUBID="REGKEY";
			
	private static final String SEP = "\\+";
	private static final String DOMAINSEP = ",";
	
	Ident ident = null;	
	LogUtil logg = null;
	
	boolean error = false;
	
	public MasterDataAtUtil(Ident i) {
		if(i == null) {
			error = true;
		} else if(i.eru == null) {
			error = true;
		} else {
			ident = i;
			logg=(ident.logg == null)?new LogUtil(ident):ident.logg;
		}
	}
	
	
	/**
	 * Return ArrayList of AttrTemplateListForm
	 * 
	 * 
	 * @return
	 */
	
	public ArrayList<AttrTemplateListForm> getAttrTemplateList(String id, String description) {

		ArrayList<AttrTemplateListForm> ret = new ArrayList<AttrTemplateListForm>();
		
		if(error) {
			return ret;
		}
		
		if(id == null || description == null) {
			return ret;
		}
		
		
		logg.mdata("getAttrTemplateList: start");
			
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

		String searchtype = id;
		
		String searchdescription = description;


		// no search criteria: list all
		if(searchtype.equals("") && searchdescription.equals("")) {
			searchtype = "%";
		}
		
		ArrayList<AttrTemplate> atl = er.readAttrTemplateForEdit(searchtype,searchdescription);
	
		er.destroy();
		
		if(atl == null || atl.size() == 0) {
			return ret;
		}
		
		for(AttrTemplate at: atl) {
			AttrTemplateListForm af = new AttrTemplateListForm();
			af.setId(at.getId());			
			af.setDescription(at.getDescription());
			
			af.setActionedit(true);
			af.setActiondelete(true);
			af.setActioncopy(true);
			
			ret.add(af);
		}
		
		try {
			Collections.sort(ret);
		} catch (Exception ex) {}
		
		return ret;		
	}
	
	
	/**
	 * Get Entry for Edit/Delete/Copy
	 * 
	 * @param id
	 * @return
	 */
		
	public AttrTemplateEditForm getAttrTemplateEditForm(String id) {
		
		AttrTemplateEditForm ret = new AttrTemplateEditForm();
		
		if(error) {
			return ret;
		}
		
		if(id == null || id.equals("")) {
			return ret;
		}
		
		logg.mdata("getAttrTemplateEditForm: start, id = " + id );
		
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		
		ArrayList<AttrTemplate> atl = er.readAttrTemplateBy("id",id);
		er.destroy();
		
		if(atl == null || atl.size() == 0) {
			return null;
		}
		
		AttrTemplate at = atl.get(0);

		if(at == null) {
			return null;
		}
		
		ret.setId(at.getId());
		ret.setDescription(at.getDescription());
		 
		return ret;
	}
	
	
	/** 
	 * Get Host Part from URL
	 * 
	 * @param url
	 * @return
	 */
	
	public static String getHostFromUrl(String url) {
		
		String ret = "";
		
		if(url == null || url.equals("")) {
			return ret;
		}
			
		try {
            URI uri = new URI(url);
            String domainName = uri.getHost();
            
            if(domainName == null) {
            	return ret;
            }
            
            // slice www.
            if(domainName.startsWith("www.")) {
            	domainName = domainName.substring(4);
            }
            
            return domainName;
          
        } catch (URISyntaxException e) {
            return ret;
        }
    }
    

	/** 
	 * Check domain against a comma separated list of regex patterns
	 * 
	 * @param domain
	 * @param checkvalue: comma separated regex patterns
	 * @return true if one pattern matches
	 */
	
	public static boolean checkDomain(String domain, String checkvalue) {

		if(domain == null || domain.equals("")) {
			return false;
		}
		
		if(checkvalue == null) {
			return false;
		}
		
		// spacial case: allow all from localhost, development only
		
		if(domain.equals("localhost")) {
			return true;
		}
		
		// process pattern
	
		ArrayList<String> parts = new ArrayList<String>();
		
		HelpUtil.splitPattern(parts,checkvalue, DOMAINSEP);	
		
		if(parts == null || parts.size() == 0) {
			return false;
		}
		
		for(String st: parts) {
			try {
				
				if(domain.matches(st)) {
					return true;
				}
			} catch (Exception ex) {
				return false;
			}
		}
		
		return false;
	}
	
	
	/** 
	 * Calculate number of days till expiry
	 * 
	 * @param expiry
	 * @return
	 * 
	 */
	
	static public long daysTillExpiry(Instant expiry) {
				
		if(expiry == null) {
			return 0;
		}
			
		return Instant.now().until(expiry, ChronoUnit.DAYS);
	}
	

	
	/**
	 * save regkey into db
	 * 
	 * @param regkey
	 */
	
	static public void saveRegKeyToDb(String regkey, EntityRepo er) {
		
		if(regkey == null || regkey.equals("")) {
			return;
		}
		
		if(er == null || er.hasConnections() == false) {
			return;
		}
		
		ConfigGeneral cg = new ConfigGeneral();
		cg.setSystype(SYSTYPE);
		cg.setSubid(SUBID);
		cg.setValue(regkey);

		er.save(cg, true);
		
	}
	

	/**
	 * Read regkey info from db, decode it and return info values
	 * 
	 * if no key in database: set values to trial without domain restrictions
	 * 
	 * @param installhost: if null or empty: domain not checked
	 * @param logg if null: no logging
	 * @return
	 */
	
	static public RegistrationInfo getRegInfoFromDb(EntityRepo er, LogUtil logg) {
		return(getRegInfoFromDb(er,logg,""));
	}
	
	static public RegistrationInfo getRegInfoFromDb(EntityRepo er, LogUtil logg, String installhost) {
		
		RegistrationInfo ret = new RegistrationInfo();
		
		if(logg != null) {
			logg.min("Installation host = " + installhost);
		}
		
		String enckey = readRegKeyFromDb(er,logg);
		
		if(enckey == null || enckey.equals("")) {
			
			if(logg != null) {
				logg.min("Registration: key not found in database");
			}
			
			ret.keynotfoundindb = true;
			
			ret.trialversion = true;
			ret.regkey = "";
			
			if(installhost != null && installhost.equals("") == false) {
				// for localhost, key can be entered later
				if(installhost.equals("localhost")) {
					ret.correctdomain = true;
				}
			}
			
			return ret;
		}
	
		return (getRegInfo(enckey, installhost, logg));
	}
		

	/**
	 * Decode regkey and return info values
	 * 
	 * if no/invalid key: set values to trial without domain restrictions
	 * 
	 * @param installhost: if null or empty: domain not checked
	 * @param logg if null: no logging
	 * @return
	 */
		
	
	static public RegistrationInfo getRegInfo(String encodedkey, String installhost, LogUtil logg) {
		
		RegistrationInfo ret = new RegistrationInfo();
		
		if(encodedkey == null || encodedkey.equals("")) {
			
			if(logg != null) {
				logg.min("Registration: no regkey supplied");
			}
				
			ret.invalidkey = true;		
			
			ret.trialversion = true;
			
			if(installhost != null && installhost.equals("") == false) {
				// for localhost, key can be entered later
				if(installhost.equals("localhost")) {
					ret.correctdomain = true;
				}
			}
			
			ret.regkey = "";
			
			return ret;
		}
	
		
		ret.regkey = encodedkey;
		
		String deckey = MasterDataPluginUtil.readVal_reg(encodedkey);
		
		if(deckey == null || deckey.equals("") || deckey.equals("DDDD_ERROR")) {
			
			if(logg != null) {
				logg.min("Registration: regkey cound not be decoded");
			}
				
			ret.invalidkey = true;
			
			ret.trialversion = true;
			
			if(installhost != null && installhost.equals("") == false) {
				// for localhost, key can be entered later
				if(installhost.equals("localhost")) {
					ret.correctdomain = true;
				}
			}	
			
			return ret;
		}
		
		try {
	
		boolean keygood = true;
		
		
		
		String[] pts = deckey.split(SEP);
		
		// check for main values
		
		
		if(pts.length < 8) {
			
			if(logg != null) {
				logg.min("Registration: regkey too short");
			}
			
			keygood = false;
			
		} else {
		
			if(pts[0].equals("SY") == false) {
				
				if(logg != null) {
					logg.min("Registration: regkey does not start with SY");
				}
					
				keygood = false;
			}

			// not used at the moment
			
			try {
				@SuppressWarnings("unused")
				int z = Integer.parseInt(pts[1]);
				
			} catch (Exception ex) {  
				
				if(logg != null) {
					logg.min("Registration: regkey-1 is not an integer:" +  pts[1]);
				}
					
				keygood = false;
			}

			// maxservers
			
			try {
				ret.maxservers = Integer.parseInt(pts[2]);
				
				// minimum is one
				
				if(ret.maxservers < 1) {
					ret.maxservers = 1;
				}

			} catch (Exception ex) {  
		
				if(logg != null) {
					logg.min("Registration: regkey-2 is not an integer:" +  pts[2]);
				}
					
				keygood = false;
			}

			// expiry
			
			ret.expiry = DateUtil.regexpiryToInstant(pts[3],logg);
			ret.expirytext = pts[3];
						
			if(logg != null) {
				logg.min("Registration: expiry date from key: text: " + ret.expirytext + ", Instant: " + ret.expiry);
			}
			
			long days = daysTillExpiry(ret.expiry);
			
			if(logg != null) {
				logg.min("Registration: calculated days till expiry:" + days);
			}
			
			// first check: not expired
			
			if(days < 0) {
				days = 0 - days;
				ret.expireddays = days;
				
				if(days < 365) {
					// grace period is one year
					
					if(logg != null) {
						logg.min("Registration: expiration in grace period");
					}
				
					ret.expiredwithingrace = true;
					ret.daystolock = 365 - days;
					
				} else {
					
					if(logg != null) {
						logg.min("Registration: fully expired.");
					}
				
					ret.expired = true;
				}
			}
			
			// maxusers -- not used at the moment
			
			try {
				@SuppressWarnings("unused")
				int z = Integer.parseInt(pts[4]);

			} catch (Exception ex) {  
		
				if(logg != null) {
					logg.min("Registration: regkey-4 is not an integer:" +  pts[4]);
				}
					
				keygood = false;
			}

			// check domain
			
			ret.domain = pts[5];
			
			if(installhost != null && installhost.equals("") == false) {
				ret.correctdomain = checkDomain(installhost, ret.domain);
			}
			
			// features -- not used at the moment
			
			try {
				@SuppressWarnings("unused")
				int z = Integer.parseInt(pts[6]);

			} catch (Exception ex) {  
		
				if(logg != null) {
					logg.min("Registration: regkey-6 is not an integer:" +  pts[6]);
				}
					
				keygood = false;
			}

			
			if(pts[7].equals("GR") == false) {
				
				if(logg != null) {
					logg.min("Registration: regkey does not end with GR");
				}
					
				keygood = false;
			}
		}
				
		if(keygood) {
			return ret;
		}
		
		// if here, key is invalid
		
		ret.invalidkey = true;
		
		ret.trialversion = true;
			
		if(installhost != null && installhost.equals("") == false) {
			
			if(installhost.equals("localhost")) {
				ret.correctdomain = true;
			}
		}
		
		} catch (Exception ex) {
			
			ret.invalidkey = true;
			
			ret.trialversion = true;
				
			if(installhost != null && installhost.equals("") == false) {
				
				if(installhost.equals("localhost")) {
					ret.correctdomain = true;
				}
			}
			
			return ret;
		}
		
		return ret;
	}

	
	/**
	 * read regkey from db
	 * 
	 * @param er
	 * @param logg if null: no logging
	 * @return regkey or empty string
	 */
	
	static public String readRegKeyFromDb(EntityRepo er, LogUtil logg) {
		
		
		String ret = "";
				
		if(er == null || er.hasConnections() == false) {
			
			if(logg != null) {
				logg.error("ERROR","No usable EntityRepo", null);
			}
			
			return ret;
		}
			
		ArrayList<ConfigGeneral> cgs = er.readConfigGeneralBy("systype", "REGISTRATION");
		
		if(cgs == null || cgs.size() == 0) {
			
			if(logg != null) {
				logg.error("ERROR","Regkey not found in database", null);
			}
			
			return ret;
		}	
		
		ConfigGeneral cg = new ConfigGeneral();
		
		try {
			cg = cgs.get(0);
			
			if(cg == null) {
				
				if(logg != null) {
					logg.error("ERROR","No regkey record returned", null);
				}
				
				return ret;
			}
					
			ret = cg.getValue();
			return ret;
		
		} catch (Exception ex) {
			
			if(logg != null) {
				logg.error("ERROR","No regkey record returned", null);
			}
			
			return ret;
		}
		
	}
	
	/**
	 * Get Attributes of Entry for Copy
	 * 
	 * @param id
	 * @return
	 */
		
	public AttrJsp getAttrTemplateAttr(String id) {
		
		if(error) {
			return null;
		}
		
		if(id == null || id.equals("")) {
			return null;
		}
		
		if(ident.attrUtil == null) {
			return null;
		}
		
		logg.mdata("getAttrTemplateAttr: start, id = " + id );
		
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		
		ArrayList<AttrTemplate> atl = er.readAttrTemplateBy("id",id);
		er.destroy();
		
		if(atl == null || atl.size() == 0) {
			return null;
		}
		
		AttrTemplate at = atl.get(0);

		if(at == null) {
			return null;
		}
		
		return ident.attrUtil.convertAttrToAttrJsp("", "", at.getAttr());
	}
	


		
	/**
	 * Delete Entry 
	 * 
	 * @param id
	 * @param webid
	 */
		
	public void deleteAttrTemplate(String id, WebId webid) {
			
		if(error) {
			return;
		}
		
		if(id == null || id.equals("")) {
			return;
		}
	
		logg.mdata("deleteAttrTemplate: start, is = " + id);
		
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		
		ArrayList<AttrTemplate> atl = er.readAttrTemplateBy("id", id);
			
		if(atl != null && atl.size() > 0) {
			for(AttrTemplate at: atl) {
				at.setDeleted(true);
				er.save(at, true);
				er.createAuditLog("DELETE", webid.getUsername(), at);
			}
		}

		er.destroy();
		
		return;
	}

	

	/**
	 * Check AttrTemplateEditForm
	 * 
	 * 
	 * @param atef: AttrTemplateEditForm
	 * @param action: "new", "edit", "copy"
	 * @return empty string or error messages
	 */
	
		
	public String checkAttrTemplateEditForm(AttrTemplateEditForm atef, String action) {
		
		String ret = "";
		
		if(error) {
			return TextUtil.text("FATAL_ERROR");
		}
		
		if(atef == null || action == null) {
			return TextUtil.text("FATAL_ERROR");
		}
		
		
		
		if(atef.getId().equals("")) {
			// if no type, just return
			return TextUtil.text("MDATEDITERR_NOTYPE");
		} 
		
		if(atef.getId().equals("NEW")) {
			return TextUtil.text("MDATEDITERR_NOTYPE");
		} 
		
		
		
		if(action.equals("new")) {
			// check for dupl
			
			EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
			
			ArrayList<AttrTemplate> atl = er.readAttrTemplateBy("id", atef.getId());
			
			er.destroy();

			if(atl != null && atl.size() > 0 ) {
				return TextUtil.text("MDATEDITERR_DUPL");
			}
		}
		
		return ret;
	}

	
	/**
	 * save data 
	 * 
	 * @param atef: AttrTemplateEditForm
	 * @param action: "new", "edit", "copy"
	 * @param atattrjsp: attributes
	 * @param webid
	 * @return empty string or error messages
	 */
	
	
	public String saveAttrTemplate(AttrTemplateEditForm atef, String action, AttrJsp atattrjsp, WebId webid) {
		
		String ret = "";
		
		if(error) {
			return TextUtil.text("FATAL_ERROR");
		}
		
		if(atef == null || action == null || atattrjsp == null) {
			return TextUtil.text("FATAL_ERROR");
		}
			
		if(ident.attrUtil == null) {
			return TextUtil.text("FATAL_ERROR");
		}
		
		AttrTemplate at = null;
				
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		
		String saction = "";
		
		if(action.equals("new")) {
			logg.mdata("saveAttrTemplate: new, setting id, type, created");
			
			at = new AttrTemplate();
			at.setCreated(Instant.now());
			at.setId(atef.getId());
			
			saction = "CREATE";
		} else {
			logg.mdata("saveAttrTemplate: existing, id = " + atef.getId());
			// get record

			
			ArrayList<AttrTemplate> atl = er.readAttrTemplateBy("id", atef.getId());
			if(atl == null || atl.isEmpty()) {
				logg.mdata("saveAttrTemplate: ATTR TEMPLATE NOT FOUND IN DB");
				er.destroy();
				return "ERROR: Attr template not founcd in DB";
			}
			
			try {
				at = atl.get(0);
				saction = "UPDATE";
			} catch (Exception ex) {
				logg.mdata("saveAttrTemplate: ATTR TEMPLATE NOT FOUND IN DB");				
				er.destroy();
				return "ERROR: Attr template not founcd in DB";
			}
		}

		if(at == null) {
			er.destroy();
			return TextUtil.text("FATAL_ERROR");
		}
		
			
		at.setDescription(atef.getDescription());
		at.setModified(Instant.now());
		
		at.setAttr(ident.attrUtil.convertAttrJspToAttr(atattrjsp.getValue(), atattrjsp.getNodes()));
		
		er.save(at, true);
		er.createAuditLog(saction, webid.getUsername(), at);
		er.destroy();
		
		return ret;
	}
}
