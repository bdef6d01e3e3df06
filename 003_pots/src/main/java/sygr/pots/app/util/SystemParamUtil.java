/*
 * Reads runtime parameters once, at construction, from a JSON resource into a table, and answers
 * typed lookups against it. Each getter logs whether the parameter was found. For a fixed set of
 * known names it falls back to a default from the identity or a constant; any other name falls
 * back to false, zero or an empty string. writeSystemParamFile writes a fixed two-entry table to
 * the same resource.
 */
package sygr.pots.app.util;

import java.io.File;
import java.net.URL;

import sygr.pots.app.model.config.SystemParamTable;
import sygr.pots.extensions.ValueObject;

public class SystemParamUtil {

	private Ident ident = null;
	private LogUtil logg = null;
	
	private SystemParamTable sptab = new SystemParamTable();
	
	// CONSTRUCTORS
	
	
	public SystemParamUtil(Ident identity) {
		this.ident = identity;
		// readSystemParamFile checks ident.logg and not this field, so an identity without a
		// logger starts with an empty table.
		this.logg = ident.logg == null ? new LogUtil(ident) : ident.logg;
		this.sptab = readSystemParamFile();
	}
	
		
	// METHODS
	
    public boolean getBoolean(String param) {
		// A value counts as found only when it converts to a "BLN" value object; anything else
		// gets the default. For example, a missing "techlog" returns ident.techlog.
		boolean ret = false;
		boolean found = false;
		
		if (param == null || param.equals("")) {
			return ret;
		}
		
		String value = "";
		ValueObject vo = new ValueObject();
		
		if (sptab != null) {
			value = sptab.getParam(param);
			vo = HelpUtil.convertStringToValueObject(value);
			 
			if (vo.getType().equals("BLN")) {
				found = true;
				ret = vo.getBooleanval();
			}
		}
		
		if (found) {
			this.logg.ident("System runtime parameter " + param + " found, value = " + ret);
		} else {
			this.logg.ident("System runtime parameter " + param + " not found, using system default");
		}
		
		
		// The first three names default to false. The others take the identity's matching field.
		switch (param) {
		case "changedbstatus" :
			 return found == true ? ret : false ; 	
		case "changelastdbstatus" :
			return found == true ? ret : false ;
		case "tmplog":
			return found == true ? ret : false;
		case "techlog": 
			return found == true ? ret : this.ident.techlog;
		case "contentinitstresstest":
			return found == true ? ret : this.ident.contentInitStressTest;
		case "dbkeepconnection":
			return found == true ? ret : this.ident.dbkeepconnection;
		case "dbinitsecure":
			return found == true ? ret : this.ident.dbinitsecure;
		case "dbfixhash":
			return found == true ? ret : this.ident.dbfixhash;
		case "logusefile":
			return found == true ? ret : this.ident.logusefile;
		case "logerrortodb":
			return found == true ? ret : this.ident.logerrortodb;
		case "acceptselfcertificate":
			return found == true ? ret : this.ident.acceptselfcertificate;
		case "multidbbackgroundsave":
			return found == true ? ret : this.ident.multidbbackgroundsave;
		}
		
		return ret;
	}
	
	
	/**
	 * A value counts as found only when it converts to an "INT" value object.
	 */
	public long getLong(String param) {
		long ret = 0L;
		boolean found = false;
		
		if (param == null || param.equals("")) {
			return ret;
		}
		
		String value = "";
		ValueObject vo = new ValueObject();
		
		if (sptab != null) {
			value = sptab.getParam(param);
			vo = HelpUtil.convertStringToValueObject(value);
			 
			if (vo.getType().equals("INT")) {
				found = true;
				ret = vo.getIntegerval();
			}
		}
		
		if (found) {
			this.logg.ident("System runtime parameter " + param + " found, value = " + ret);
			
		} else {
			this.logg.ident("System runtime parameter " + param + " not found, using system default");
		}
		
		
		switch (param) {
		case "systemerroralertwaitmins":
			return found == true ? ret : ConstantParams.SYSTEMERRORALERTWAITMINS; // default: 5 minutes
		}
		
		return ret;
	}
		
	
	
	public String getString(String param) {
		String ret = "";
		
		if (param == null || param.equals("")) {
			return ret;
		}
		
		if (sptab != null) {
			ret = sptab.getParam(param);
		}
		// An empty string counts as not found, so a parameter set to "" also gets the default.
		boolean found = !ret.equals("");
		
		if (found) {
			this.logg.ident("System runtime parameter " + param + " found, value = " + ret);
		} else {
			this.logg.ident("System runtime parameter " + param + " not found, using system default");
		}
		
		switch (param) {
		case "ipprobeaddress":
			return found == true ? ret : "8.8.8.8"; // AlertFramework.sendInfo learns its own IP by a UDP connect to it
		}
		
		return ret;
	}
	
	
	/**
	 * Returns a table on every path. That table is empty when the identity, mapper or logger is
	 * missing, the resource can't be found, or parsing fails or yields null.
	 */
	public SystemParamTable readSystemParamFile() {
		SystemParamTable res = new SystemParamTable();
		
		if (ident == null || ident.objectMapper == null || ident.logg == null) {
			return res;
		}
		
		// read file 'sysparam.json' from resource directory
		
		URL url = this.getClass().getClassLoader().getResource("/sysparam.json");
		
		File file = null;
		
		if (url == null) {
			ident.logg.error("SystemParamUtil", "ERROR: No URL to sysparam.json", null);
			return res;
		}
		
		try {
			file = new File(url.toURI());
		} catch (Exception e) {
			// Falls back to the raw URL path when the URL can't be turned into a URI.
			file = new File(url.getPath());
		}
		
		try {
			res = ident.objectMapper.readValue(file, SystemParamTable.class);
		} catch (Exception e) {
			ident.logg.min("Cannot read resource file config.json, probably new system");
		}
		
		if (res == null) {
			ident.logg.min("Cannot read resource file config.json, probably new system");
			res = new SystemParamTable();
			return res;
		}
		
		return res;
	}
	
	
	/**
	 * Overwrites the resource file with a fixed table. It does nothing when the identity is
	 * incomplete or the resource can't be found, and logs an error when the write fails.
	 */
	public void writeSystemParamFile() {
		SystemParamTable spt = new SystemParamTable();
		spt.addParam("dbinitsecure", "false");
		spt.addParam("dummyparam", "dummyvalue");
		
		if (ident == null || ident.objectMapper == null || ident.logg == null) {
			return;
		}
		
		
		File file = null;
		URL url = null;
		try {
			url = this.getClass().getClassLoader().getResource("/sysparam.json");
		} catch (Exception e) {
			ident.logg.error("SystemParamUtil", "ERROR: Cannot open resource file sysparam.json", e);
			return;
		}
		if (url == null) {
			return;
		}
		
		try {
			file = new File(url.toURI());
		} catch (Exception e) {
			file = new File(url.getPath());
		}
		
		try {
			ident.objectMapper.writeValue(file, spt);
		} catch (Exception e) {
			ident.logg.error("SystemParamUtil", "ERROR: Cannot write resource file sysparam.json", e);
			return;
		}
		
	}
	

}
