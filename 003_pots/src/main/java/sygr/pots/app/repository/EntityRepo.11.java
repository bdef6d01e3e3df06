package sygr.pots.app.repository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.PluginParam;

public class EntityRepo {
	private LogUtil logg = null;
	private boolean noDb = false;
	
		
	public ArrayList<PluginParam> readPluginParamBy(String field,String value,String field2, String value2) {
		ArrayList<PluginParam> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query="";

		if (noDb) return list;
		if (value==null) return list;
		logg.erdebug("readPluginParamBy");
		HashMap<String, String> hmqueries = new HashMap<>();
		if (field != null && !field.equals("")) {
			try {
				if (field2!=null && value2!=null) {
					query =  "SELECT * FROM pluginparam WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
           				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) )
           				.replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2) );
				}else { 
					query =  "SELECT * FROM pluginparam WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
           				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
				}
			} catch (PatternSyntaxException e) {
			}
		} else {
			query = "SELECT * FROM pluginparam WHERE deleted = false LIMIT 10000;";
		}

		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"PLUGINPARAM");
		if (o!=null) {
			for (Object ob : o) {
				if (ob instanceof PluginParam) {
					list.add((PluginParam)ob);
				}
			}
			return list;
		} else {
			return list;
		}
		
	} 
	


	 
	public ArrayList<MsgConv> readMsgConvBy(String field,String value,String field2, String value2) {
		ArrayList<MsgConv> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query="";

		if (noDb) return list;
		if (value==null) return list;
		logg.erdebug("readMsgConvBy");
		HashMap<String, String> hmqueries = new HashMap<>();
		if (field != null && !field.equals("")) {
			try {
				if (field2!=null && value2!=null) {
					query =  "SELECT * FROM msgconv WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
           				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) )
           				.replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2) );
				}else { 
					query =  "SELECT * FROM msgconv WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
           				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
				}
			} catch (PatternSyntaxException e) {
			}
		} else {
			query = "SELECT * FROM msgconv WHERE deleted = false LIMIT 1000000;";
		}

		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"MSGCONV");
		if (o!=null) {
			for (Object ob : o) {
				if (ob instanceof MsgConv) {
					list.add((MsgConv)ob);
				}
			}
			return list;
		} else {
			return list;
		}
		
	} 
	

	public ArrayList<Plugin> readPluginForEdit(String pluginid, String fqcn, String jar) {
		ArrayList<Plugin> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query="";
		if (noDb) return list;
		logg.erdebug("readPluginForEdit");
		HashMap<String, String> hmqueries = new HashMap<>();
		if (pluginid==null || pluginid.equals("") ) {
			pluginid = "%";
		} else {
			pluginid = pluginid.replaceAll("\\*", "%");
		}
		if (fqcn==null || fqcn.equals("") ) {
			fqcn = "%";
		} else {
			fqcn = fqcn.replaceAll("\\*", "%");
		}
		if (jar==null || jar.equals("") ) {
			jar = "%";
		} else {
			jar = jar.replaceAll("\\*", "%");
		}


		try {
			query =  ("SELECT * FROM plugin WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
					+ " AND XFIELD3X LIKE 'XVALUE3X' "
					+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "pluginid").replaceFirst("XVALUEX", Otr.tt(pluginid) )
         				.replaceFirst("XFIELD2X", "fqcn").replaceFirst("XVALUE2X", Otr.tt(fqcn) )
         				.replaceFirst("XFIELD3X", "jar").replaceFirst("XVALUE3X", Otr.tt(jar) )
         				;
		} catch (PatternSyntaxException e) {
		}

		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"PLUGIN");
		if (o!=null) {
			for (Object ob : o) {
				if (ob instanceof Plugin) {
					Plugin pl = (Plugin)ob;
					list.add(pl);
				}
			}
			return list;
		} else {
			return list;
		}
		
	} 
	
public ArrayList<Role> readRoleBy(String field,String value) {
	ArrayList<Role> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readRoleBy ");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (value==null) return list;
	try {
		if (field != null && !field.equals("")) {
			query =  "SELECT * FROM role WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
		} else {
			query = "SELECT * FROM role WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ROLE");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof Role) {
				list.add((Role)ob);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 
	

public ArrayList<UserRole> readUserRoleBy(String field,String value,
		String field2, String value2) {
	ArrayList<UserRole> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";

	if (noDb) return list;
	if (value==null) return list;
	logg.erdebug("readUserRoleBy");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (field != null && !field.equals("")) {
		try {
			if (field2!=null && value2!=null) {
				query =  "SELECT * FROM userrole WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) )
       				.replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2) );
			}else { 
				query =  "SELECT * FROM userrole WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
			}
		} catch (PatternSyntaxException e) {
		}
	} else {
		query = "SELECT * FROM userrole WHERE deleted = false LIMIT 1000000;";
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"USERROLE");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof UserRole) {
				list.add((UserRole)ob);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 
	

public ArrayList<User> readUserBy(String field,String value) {
	ArrayList<User> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readUserBy ");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (value==null) return list;
	try {
		if (field != null && !field.equals("")) {
			query =  "SELECT * FROM user WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
		} else {
			query = "SELECT * FROM user WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"USER");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof User) {
				User us = (User)ob;
				us.setUserroles(readUserRoleBy("username", us.getUsername(), null, null ));
				list.add(us);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 
	



public ArrayList<AlertServer> readAlertServerBy(String field,String value) {
	ArrayList<AlertServer> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertServerBy ");
	if (value==null) return list;
	HashMap<String, String> hmqueries = new HashMap<>();
	try {
		if (field != null && !field.equals("")) {
			query =  "SELECT * FROM alertserver WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
		} else {
			query = "SELECT * FROM alertserver WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTSERVER");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertServer) {
				AlertServer as = (AlertServer)ob;
				list.add(as);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 


public ArrayList<AlertTarget> readAlertTargetBy(String field,String value) {
	ArrayList<AlertTarget> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertTargetBy ");
	if (value==null) return list;
	HashMap<String, String> hmqueries = new HashMap<>();
	try {
		if (field != null && !field.equals("")) {
			query =  "SELECT * FROM alerttarget WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
		} else {
			query = "SELECT * FROM alerttarget WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTTARGET");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertTarget) {
				AlertTarget at = (AlertTarget)ob;
				list.add(at);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 


public ArrayList<AlertTgtItem> readAlertTgtItemBy(String field,String value,
					String field2,String value2) {
	ArrayList<AlertTgtItem> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertTgtItemBy ");
	if (value==null) return list;
	HashMap<String, String> hmqueries = new HashMap<>();
	try {
		if (field != null && !field.equals("")) {
			if (field2!=null && value2!=null) {
				query =  "SELECT * FROM alerttgtitem WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) )
       				.replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2) );
			}else { 
				query =  "SELECT * FROM alerttgtitem WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
			}
		} else {
			query = "SELECT * FROM alerttgtitem WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTTGTITEM");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertTgtItem) {
				AlertTgtItem at = (AlertTgtItem)ob;
				list.add(at);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 



public ArrayList<AlertTgtItem> readAlertTgtitemForEdit(String name, String itemname, 
													String aitype, String value) {
	ArrayList<AlertTgtItem> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertTgtitemForEdit");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (name==null || name.equals("") ) {
		name = "%";
	} else {
		name = name.replaceAll("\\*", "%");
	}
	if (itemname==null || itemname.equals("") ) {
		itemname = "%";
	} else {
		itemname = itemname.replaceAll("\\*", "%");
	}
	if (aitype==null || aitype.equals("") ) {
		aitype = "%";
	} else {
		aitype = aitype.replaceAll("\\*", "%");
	}
	if (value==null || value.equals("") ) {
		value = "%";
	} else {
		value = value.replaceAll("\\*", "%");
	}


	try {
		query =  ("SELECT * FROM alerttgtitem WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
				+ " AND XFIELD3X LIKE 'XVALUE3X' AND XFIELD4X LIKE 'XVALUE4X' "
				+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "name").replaceFirst("XVALUEX", Otr.tt(name) )
         				.replaceFirst("XFIELD2X", "itemname").replaceFirst("XVALUE2X", Otr.tt(itemname) )
         				.replaceFirst("XFIELD3X", "aitype").replaceFirst("XVALUE3X", Otr.tt(aitype) )
         				.replaceFirst("XFIELD4X", "value").replaceFirst("XVALUE4X", Otr.tt(value) )
         				;
	} catch (PatternSyntaxException e) {
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTTGTITEM");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertTgtItem) {
				AlertTgtItem at = (AlertTgtItem)ob;
				list.add(at);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 

public ArrayList<Role> readRoleForEdit(String rolename, String description) {
	ArrayList<Role> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readRoleForEdit");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (rolename==null || rolename.equals("") ) {
		rolename = "%";
	} else {
		rolename = rolename.replaceAll("\\*", "%");
	}
	if (description==null || description.equals("") ) {
		description = "%";
	} else {
		description = description.replaceAll("\\*", "%");
	}


	try {
		query =  ("SELECT * FROM role WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
				+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "rolename").replaceFirst("XVALUEX", Otr.tt(rolename) )
         				.replaceFirst("XFIELD2X", "description").replaceFirst("XVALUE2X", Otr.tt(description) )
         				;
	} catch (PatternSyntaxException e) {
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ROLE");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof Role) {
				Role rl = (Role)ob;

				list.add(rl);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 


public ArrayList<User> readUserForEdit(String username, String firstname, String lastname) {
	ArrayList<User> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readUserForEdit");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (username==null || username.equals("") ) {
		username = "%";
	} else {
		username = username.replaceAll("\\*", "%");
	}
	if (firstname==null || firstname.equals("") ) {
		firstname = "%";
	} else {
		firstname = firstname.replaceAll("\\*", "%");
	}
	if (lastname==null || lastname.equals("") ) {
		lastname = "%";
	} else {
		lastname = lastname.replaceAll("\\*", "%");
	}


	try {
		query =  ("SELECT * FROM user WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
				+ " AND XFIELD3X LIKE 'XVALUE3X' "
				+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "username").replaceFirst("XVALUEX", Otr.tt(username) )
         				.replaceFirst("XFIELD2X", "firstname").replaceFirst("XVALUE2X", Otr.tt(firstname) )
         				.replaceFirst("XFIELD3X", "lastname").replaceFirst("XVALUE3X", Otr.tt(lastname) )
         				;
	} catch (PatternSyntaxException e) {
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"USER");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof User) {
				User us = (User)ob;
				us.setUserroles(readUserRoleBy("username", us.getUsername(), null, null ));
				list.add(us);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 


public ArrayList<AlertServer> readAlertServerForEdit(String name, String astype,
		String description) {
	ArrayList<AlertServer> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertServerForEdit");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (name==null || name.equals("") ) {
		name = "%";
	} else {
		name = name.replaceAll("\\*", "%");
	}
	if (astype==null || astype.equals("") ) {
		astype = "%";
	} else {
		astype = astype.replaceAll("\\*", "%");
	}
	if (description==null || description.equals("") ) {
		description = "%";
	} else {
		description = description.replaceAll("\\*", "%");
	}


	try {
		query =  ("SELECT * FROM alertserver WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
				+ " AND XFIELD3X LIKE 'XVALUE3X' "
				+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "name").replaceFirst("XVALUEX", Otr.tt(name) )
         				.replaceFirst("XFIELD2X", "astype").replaceFirst("XVALUE2X", Otr.tt(astype) )
         				.replaceFirst("XFIELD3X", "description").replaceFirst("XVALUE3X", Otr.tt(description) )
         				;
	} catch (PatternSyntaxException e) {
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTSERVER");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertServer) {
				AlertServer as = (AlertServer)ob;
				list.add(as);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 

	
}
