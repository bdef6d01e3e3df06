package sygr.pots.app.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.util.MultiValueMap;

import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.BPRLinks;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.PotAttrTexts;
import sygr.pots.app.model.trans.SpringSyncResponse;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.ArrayMultiMatch;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.Creator;
import sygr.pots.extensions.ExtraMatch;
import sygr.pots.extensions.FlagUtil;
import sygr.pots.extensions.HttpHeaderValue;
import sygr.pots.extensions.MemQueueObjectAnyMessage;
import sygr.pots.extensions.MessageTranslatorResult;
import sygr.pots.extensions.NewBall;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginExtra;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.ReportingListHeader;
import sygr.pots.extensions.ReportingListItem;
import sygr.pots.extensions.SyncResponse;
import sygr.pots.extensions.SyncResult;
import sygr.pots.extensions.UpdateCommand;
import sygr.pots.extensions.Updater;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.ValueObject;

public class HelpUtil {
	/**
	 * Order-insensitive equality for two maps of string lists. Each side must contain everything
	 * in the other. Both null counts as equal, and exactly one null as unequal.
	 */
	public static boolean compareHStringAString( HashMap<String,ArrayList<String>> h1, HashMap<String,ArrayList<String>> h2 )
	{
		if(h1==null && h2==null) return true;
		if(h1==null || h2==null) return false;
		if(!compareHStringAString1dir(h1,h2)) return false;
		if(!compareHStringAString1dir(h2,h1)) return false;
		return true;
	}
	public static boolean compareAString( ArrayList<String>a1, ArrayList<String>a2 )
	{
		if(a1==null && a2==null) return true;
		if(a1==null || a2==null) return false;
		if(!compareAString1dir(a1,a2)) return false;
		if(!compareAString1dir(a2,a1)) return false;
		return true;
	}
	public static boolean compareHStringString( HashMap<String,String> h1, HashMap<String,String> h2 )
	{
		if(h1==null && h2==null) return true;
		if(h1==null || h2==null) return false;
		if(!compareHStringString1dir(h1,h2)) return false;
		if(!compareHStringString1dir(h2,h1)) return false;
		return true;
	}
	public static boolean compareHStringPlugin( HashMap<String,Plugin> h1, HashMap<String,Plugin> h2 )
	{
		if(h1==null && h2==null) return true;
		if(h1==null || h2==null) return false;
		if(!compareHStringPlugin1dir(h1,h2)) return false;
		if(!compareHStringPlugin1dir(h2,h1)) return false;
		return true;
	}
	public static boolean compareAPlugin( ArrayList<Plugin>a1, ArrayList<Plugin>a2 )
	{
		if(a1==null && a2==null) return true;
		if(a1==null || a2==null) return false;
		if(!compareAPlugin1dir(a1,a2)) return false;
		if(!compareAPlugin1dir(a2,a1)) return false;
		return true;
	}
	/**
	 * Every plugin of a1 must equal some plugin of a2 under Plugin.equals. Order and repeats are
	 * ignored.
	 */
	private static boolean compareAPlugin1dir( ArrayList<Plugin> a1, ArrayList<Plugin> a2)
	{
		for(Plugin lp : a1)
		{
			boolean found=false;
			for(Plugin rp : a2)
			{
				if(lp.equals(rp)) found=true;
			}
			if(!found) return false;
		}
		return true;
	}
	public static boolean compareAUserRole( ArrayList<UserRole>a1, ArrayList<UserRole>a2 )
	{
		if(a1==null && a2==null) return true;
		if(a1==null || a2==null) return false;
		if(!compareAUserRole1dir(a1,a2)) return false;
		if(!compareAUserRole1dir(a2,a1)) return false;
		return true;
	}
	/**
	 * Same containment rule as for plugins, using UserRole.equals.
	 */
	private static boolean compareAUserRole1dir( ArrayList<UserRole> a1, ArrayList<UserRole> a2)
	{
		for(UserRole lp : a1)
		{
			boolean found=false;
			for(UserRole rp : a2)
			{
				if(lp.equals(rp)) found=true;
			}
			if(!found) return false;
		}
		return true;
	}
	private static boolean compareHStringAString1dir( HashMap<String,ArrayList<String>> h1, HashMap<String,ArrayList<String>> h2)
	{
		Iterator<Map.Entry<String,ArrayList<String>>>it=h1.entrySet().iterator();
		if(it==null) return false;
		while(it.hasNext())
		{
			Map.Entry<String,ArrayList<String>> pair1=it.next();
			if(pair1==null) return false;
			String keystring=pair1.getKey();
			if(keystring==null) return false;
			ArrayList<String> leftvals=pair1.getValue();
			// A null list on the side being walked counts as empty. A missing or null list on the
			// other side still fails the comparison.
			if(leftvals==null) leftvals=new ArrayList<String>();
			ArrayList<String> rightvals=h2.get(keystring);
			if(rightvals==null) return false;
			if(!compareAString(leftvals,rightvals)) return false;
		}
		return true;
	}
	private static boolean compareHStringString1dir( HashMap<String,String> h1, HashMap<String,String> h2)
	{
		Iterator<Map.Entry<String,String>>it=h1.entrySet().iterator();
		if(it==null) return false;
		while(it.hasNext())
		{
			Map.Entry<String,String> pair1=it.next();
			if(pair1==null) return false;
			String keystring=pair1.getKey();
			if(keystring==null) return false;
			String leftstring=pair1.getValue();
			// A null value fails the comparison even when the other map holds null under the same
			// key.
			if(leftstring==null) return false;
			String rightstring=h2.get(keystring);
			if(rightstring==null) return false;
			if(!leftstring.equals(rightstring)) return false;
		}
		return true;
	}
	private static boolean compareHStringPlugin1dir( HashMap<String,Plugin> h1, HashMap<String,Plugin> h2)
	{
		Iterator<Map.Entry<String,Plugin>>it=h1.entrySet().iterator();
		if(it==null) return false;
		while(it.hasNext())
		{
			Map.Entry<String,Plugin> pair1=it.next();
			if(pair1==null) return false;
			String keystring=pair1.getKey();
			if(keystring==null) return false;
			Plugin leftplugin=pair1.getValue();
			if(leftplugin==null) return false;
			Plugin rightplugin=h2.get(keystring);
			if(rightplugin==null) return false;
			if(!leftplugin.equals(rightplugin)) return false;
		}
		return true;
	}
	/**
	 * Containment only. Duplicates are not counted, so [a, a, b] and [b, a] compare equal once
	 * both directions are checked.
	 */
	private static boolean compareAString1dir( ArrayList<String> a1, ArrayList<String> a2)
	{
		for(String s1: a1)
		{
			boolean found=false;
			for(String s2: a2)
			{
				if(s1.equals(s2)) found=true;
			}
			if(!found) return false;
		}
		return true;
	}
	public static int trials(String what)
	{
		// A switch on a null String throws NullPointerException, so null and "" are answered
		// before it. Unknown keys also give 0.
		if(what==null || what.equals("")) return 0;
		switch(what)
		{
			case "MAXPOTTYPE" : return 5;
			case "MAXBALLTYPE" : return 5;
			case "MAXRULE" : return 5;
			case "MAXPLUGIN" : return 5;
			case "MAXTRANS" : return 50000;
		}
		return 0;
	}
	public static boolean compareHBprlinks( HashMap<String,BPRLinks> h1, HashMap<String,BPRLinks> h2 )
	{
		if(h1==null && h2==null) return true;
		if(h1==null || h2==null) return false;
		if(!compareHBprlinks1dir(h1,h2)) return false;
		if(!compareHBprlinks1dir(h2,h1)) return false;
		return true;
	}
	private static boolean compareHBprlinks1dir( HashMap<String,BPRLinks> h1, HashMap<String,BPRLinks> h2)
	{
		// An empty or null map is contained in anything. Emptiness on the other side is caught by
		// the reverse pass.
		if(h1==null || h1.size()<=0 || h1.entrySet()==null) return true;
		Iterator<Map.Entry<String,BPRLinks>>it=h1.entrySet().iterator();
		if(it==null) return true;
		boolean same;
		while(it.hasNext())
		{
			Map.Entry<String,BPRLinks> pair=it.next();
			// Entries with a null key or value on the walked side are skipped, not failed.
			if(pair==null || pair.getValue()==null || pair.getKey()==null) continue;
			String balltype=pair.getKey();
			BPRLinks leftlinks=pair.getValue();
			BPRLinks rightlinks=h2.get(balltype);
			if(rightlinks==null && leftlinks!=null) return false;
			same=HelpUtil.compareHStringAString(leftlinks.links, rightlinks.links);
			if(!same) return false;
		}
		return true;
	}
	
	/**
	 * Conversion from ExternalPot to Pot.
	 * Types etc.filled based on PotType
	 * Match codes filed based on ExternalPot if not defined in Pot Type
	 * 
	 * @param	extpot	External Pot
	 * @param	potType	Pot Type
	 * @return			Pot
	 */
	public static Pot convertExtPotToPot(ExternalPot extpot, PotType potType)
	{
		// Null input yields an empty Pot, never null.
		if(extpot==null || potType==null) return new Pot();
		Pot pot=new Pot();
		pot.setId(extpot.getId());
		pot.setType(extpot.getType());
		// An empty match key in the pot type means the type leaves that key open, so the external
		// pot's key is used. Match values always come from the external pot.
		if(potType.getMatchkey0().equals(""))pot.setMatchkey0(extpot.getMatchkey0());
		else pot.setMatchkey0(potType.getMatchkey0());
		pot.setMatchval0(extpot.getMatchval0());
		if(potType.getMatchkey1().equals(""))pot.setMatchkey1(extpot.getMatchkey1());
		else pot.setMatchkey1(potType.getMatchkey1());
		pot.setMatchval1(extpot.getMatchval1());
		if(potType.getMatchkey2().equals(""))pot.setMatchkey2(extpot.getMatchkey2());
		else pot.setMatchkey2(potType.getMatchkey2());
		pot.setMatchval2(extpot.getMatchval2());
		if(potType.getMatchkey3().equals(""))pot.setMatchkey3(extpot.getMatchkey3());
		else pot.setMatchkey3(potType.getMatchkey3());
		pot.setMatchval3(extpot.getMatchval3());
		if(potType.getMatchkey4().equals(""))pot.setMatchkey4(extpot.getMatchkey4());
		else pot.setMatchkey4(potType.getMatchkey4());
		pot.setMatchval4(extpot.getMatchval4());
		pot.setProp0(extpot.getProp0());
		pot.setProp1(extpot.getProp1());
		pot.setProp2(extpot.getProp2());
		pot.setProp3(extpot.getProp3());
		pot.setProp4(extpot.getProp4());
		pot.setProp5(extpot.getProp5());
		pot.setProp6(extpot.getProp6());
		pot.setProp7(extpot.getProp7());
		pot.setProp8(extpot.getProp8());
		pot.setProp9(extpot.getProp9());
		pot.setMessageid(extpot.getMessageid());
		pot.setSourcesysid(extpot.getSourcesysid());

		// Fixed attributes come from the pot type, while the flexible ones come from the external
		// pot's attr.
		pot.setFixed(potType.getFixed());
		pot.setFlexi(extpot.getAttr());
		pot.setCreated(Instant.now());
		pot.setModified(Instant.now());
		pot.setFlags(extpot.getFlags());
		pot.setExtramatches(extpot.getExtramatches());
		return pot;
	}
	/**
	 *  COnversion from Creator to ExternalPot.
	 * @param	cr	Creator
	 * @param	sysid	system id of source system
	 * @param	msgid	internal message id
	 * @return	ExternalPot
	 */
	public static ExternalPot convertCreatorToExtpot(Creator cr, String sysid, String msgid, boolean sync)
	{
		// A null creator yields an empty ExternalPot. Null sysid and msgid are stored as "".
		if(cr==null) return new ExternalPot();
		if(sysid==null) sysid="";
		if(msgid==null)msgid="";
		ExternalPot ep=new ExternalPot(true);
		ep.setType(cr.getType());
		ep.setMatchkey0(cr.getMatchkey0());
		ep.setMatchval0(cr.getMatchval0());
		ep.setMatchkey1(cr.getMatchkey1());
		ep.setMatchval1(cr.getMatchval1());
		ep.setMatchkey2(cr.getMatchkey2());
		ep.setMatchval2(cr.getMatchval2());
		ep.setMatchkey3(cr.getMatchkey3());
		ep.setMatchval3(cr.getMatchval3());
		ep.setMatchkey4(cr.getMatchkey4());
		ep.setMatchval4(cr.getMatchval4());
		ep.setProp0(cr.getProp0());
		ep.setProp1(cr.getProp1());
		ep.setProp2(cr.getProp2());
		ep.setProp3(cr.getProp3());
		ep.setProp4(cr.getProp4());
		ep.setProp5(cr.getProp5());
		ep.setProp6(cr.getProp6());
		ep.setProp7(cr.getProp7());
		ep.setProp8(cr.getProp8());
		ep.setProp9(cr.getProp9());
		ep.setAttr(cr.getAttr());
		ep.setMessageid(msgid);
		ep.setSourcesysid(sysid);
		ep.setInitplugin(cr.getInitplugin());
		// Flags always start fresh from FlagUtil.getIniFlags(); the creator supplies none.
		ep.setFlags(FlagUtil.getIniFlags());
		ep.setCollaborative(cr.getCollaborative());
		ep.setBuffered(cr.getBuffered());
		
		ep.setSync(sync);
		ep.setTypeA(cr.getTypeA());
		ep.setTypeB(cr.getTypeB());
		ep.setTypeC(cr.getTypeC());
		ep.setTypeD(cr.getTypeD());
		ep.setTypeE(cr.getTypeE());
		ep.setTypeF(cr.getTypeF());
		ep.setTypeG(cr.getTypeG());
		ep.setTypeH(cr.getTypeH());
		ep.setTypeI(cr.getTypeI());
		ep.setTypeJ(cr.getTypeJ());
		
		ArrayList <ExtraMatch> ems=new ArrayList<ExtraMatch>(); 
		// Extra matches are de-duplicated by equals and keep first-seen order. For example, [x, y,
		// x] becomes [x, y].
		if(cr.getExtramatches()!=null) for(ExtraMatch em:cr.getExtramatches()) if(!ems.contains(em)) ems.add(em);
		ep.setExtramatches(ems);
		
		return ep;
	}
	/**
	 * Conversion from Updater to Ball. ID of Ball is random.
	 * @param	up	Updater
	 * @param	sysid	system id of external system
	 * @param	msgid	internal message id
	 * @return	Ball
	 */
	public static Ball convertUpdaterToBall(Updater up, String sysid, String msgid, boolean sync)
	{
		if(up==null) return new Ball();
		if(sysid==null) sysid="";
		if(msgid==null)msgid="";
		Ball b=new Ball();
		// Each call creates a new random id, so converting the same updater twice gives two
		// distinct balls.
		b.setId(Uuid.getUuid());
		b.setType(up.getType());
		b.setMatchkey(up.getMatchkey());
		b.setMatchval(up.getMatchval());
		b.setProp0(up.getProp0());
		b.setProp1(up.getProp1());
		b.setProp2(up.getProp2());
		b.setProp3(up.getProp3());
		b.setProp4(up.getProp4());
		b.setProp5(up.getProp5());
		b.setProp6(up.getProp6());
		b.setProp7(up.getProp7());
		b.setProp8(up.getProp8());
		b.setProp9(up.getProp9());
		b.setUsage(up.getUsage());
		// An empty usage defaults to SINGLE.
		if(b.getUsage().equals(""))b.setUsage("SINGLE");
		b.setAttr(up.getAttr());
		// A missing event time, an empty one or the text "0" all mean "now".
		if(up.getEventtime()==null || up.getEventtime().equals("") || up.getEventtime().equals("0"))b.setEventtime(Instant.now());
		else {
			b.setEventtime(DateUtil.textToInstant(up.getEventtime()));
			// A parsed time equal to the epoch start (0 ms) also falls back to "now". The check
			// assumes DateUtil.textToInstant signals text it could not read with that value.
			if(b.getEventtime().equals(Instant.ofEpochMilli(0)))b.setEventtime(Instant.now());
		}
		b.setCreated(Instant.now());
		b.setMultimatch(up.getMultimatch());
		b.setMessageid(msgid);
		b.setSourcesysid(sysid);
		b.setFlags(FlagUtil.getIniFlags());
		b.setThrough(up.getThrough());
		b.setExpress(up.getExpress());
		b.setNomod(up.getNomod());
		// A through ball always ends up with nomod true, usage SINGLE and an empty multimatch,
		// whatever the updater sent. This block must stay after the setters above, or they would
		// undo it.
		if(b.isThrough()) {
			b.setNomod(true);
			b.setUsage("SINGLE");
			b.setMultimatch(new ArrayMultiMatch());
		}
		b.setRegister(up.getRegister());
		b.setSync(sync);
		b.setType0(up.getType0());
		b.setType1(up.getType1());
		b.setType2(up.getType2());
		b.setType3(up.getType3());
		b.setType4(up.getType4());
		b.setType5(up.getType5());
		b.setType6(up.getType6());
		b.setType7(up.getType7());
		b.setType8(up.getType8());
		b.setType9(up.getType9());		
		return b;
	}
	/**
	 * Builds one EntityRepo per configured store type, keyed by the store type name. The returned
	 * repos are released through destroyStoreTypeErs. Missing ident parts or no store types give
	 * an empty map.
	 */
	public static HashMap<String, EntityRepo> getStoreTypeErs( Ident ident, boolean erconntype)
	{
		HashMap<String, EntityRepo> ret=new HashMap<String, EntityRepo>();
		if(ident==null || ident.configRepo==null || ident.eru==null) return ret;
		ArrayList<ConfigStoreTypes> sts=ident.configRepo.getStoreTypes(0);
		if(sts==null || sts.size()<=0) return ret;
		for(ConfigStoreTypes st: sts) ret.put(st.getStoretype(),ident.eru.getErStandardStoreType(st.getStoretype(),erconntype));
		return ret;
	}
	/**
	 * Calls destroy on every non-null repo in the map. Null entries are skipped.
	 */
	public static void destroyStoreTypeErs(HashMap<String, EntityRepo> ers)
	{
		if(ers==null || ers.entrySet()==null) return;
		Iterator<Map.Entry<String,EntityRepo>>it=ers.entrySet().iterator();
		if(it==null) return;
		while(it.hasNext())
		{
			Map.Entry<String,EntityRepo> pair=it.next();
			if(pair==null) continue;
			EntityRepo val=pair.getValue();
			if(val!=null) val.destroy();
		}
	}
	
	/**
	 * Classifies a string into a typed ValueObject. The type codes are EMP, TXT, INT, DBL, BLN and
	 * DTM. A null string gets EMP and no attrstring. An empty string gets TXT.
	 */
	public static ValueObject convertStringToValueObject(String s)
	{
		ValueObject ret=new ValueObject();
		if(s==null) {ret.setType("EMP"); return ret;}
		ret.setAttrstring(s);
		if(s.equals("")) {ret.setTextval(s); ret.setType("TXT"); return ret;}
		// The order of the attempts decides the type. Integers are tried before doubles, so "42"
		// becomes INT, not DBL. A whole number beyond the int range, such as "3000000000", fails
		// parseInt and becomes DBL 3.0E9.
		try {
			int i=Integer.parseInt(s);
			
			ret.setIntegerval(i);
			ret.setType("INT");
			return ret;
		} catch (NumberFormatException e) { }
        // Double.parseDouble also accepts "NaN", "Infinity", exponents such as "1e3", a trailing f
        // or d, and surrounding spaces. Such strings become DBL and never reach the boolean or
        // date checks.
        try {
            double d = Double.parseDouble(s);
            ret.setDoubleval(d);
			ret.setType("DBL");
            return ret;
        } catch (NumberFormatException e) { }
        
        // Only the exact lowercase words count as booleans. "True" falls through and ends as TXT.
        if(s.equals("true")) {ret.setBooleanval(true); ret.setType("BLN");return ret;}
        if(s.equals("false")) {ret.setBooleanval(false); ret.setType("BLN");return ret;}
        
        

	
		// The text must match "yyyy-MM-dd HH:mm:ss" exactly and is read as UTC. Any parse failure
		// is swallowed and the value becomes TXT.
		try {
		    DateTimeFormatter formatter=DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.from(ZoneOffset.UTC));
		    TemporalAccessor temporalAccessor=formatter.parse(s);
		    LocalDateTime localDateTime=LocalDateTime.from(temporalAccessor);			    
		    ZonedDateTime zonedDateTime=ZonedDateTime.of(localDateTime, ZoneId.from(ZoneOffset.UTC));
		    Instant result=Instant.from(zonedDateTime);
		    
		    ret.setInstantval(result);
			ret.setType("DTM");
		    	
			return ret;
		}catch(Exception e) { }
	
		ret.setTextval(s);
		ret.setType("TXT");
		return ret;
	}
	public static String entity(String table)
	{
		// Unknown table names map to "".
		switch(table)
		{
			case "pot": return "POT";
			case "oripot": return "ORIPOT";
			case "ball": return "BALL";
			case "balltypepottypelink": return  "BALLTYPEPOTTYPELINK";
			case "rulevariables": return  "RULEVARIABLES";
			case "pottypestoretypelink": return  "POTTYPESTORETYPELINK";
			case "matchcodes": return  "MATCHCODES";
			case "rulesteps": return  "RULESTEPS";
			case "ruleexterns": return  "RULEEXTERNS";
			case "rulealerts": return  "RULEALERTS";
			case "rulemain": return  "RULEMAIN";
			case "externalpot": return  "EXTERNALPOT";
			case "potballink": return  "POTBALLLINK";
			case "ballpotrulelink": return  "BALLPOTRULELINK";
			case "businessparam": return  "BUSINESSPARAM";
			case "plugin": return  "PLUGIN";
			case "attachments": return  "ATTACHMENTS";
			case "regevent": return  "REGEVENT";
			case "momenthistory": return  "MOMENTHISTORY";
			case "messageerror": return  "MESSAGEERROR";
			case "messagehistory": return  "MESSAGEHISTORY";
			case "eventsexpected": return  "EVENTSEXPECTED";
			case "eventsactual": return  "EVENTSACTUAL";
			case "auditlog": return  "AUDITLOG";
			case "alerttgtitem": return  "ALERTTGTITEM";
			case "alerttarget": return  "ALERTTARGET";
			case "alertserver": return  "ALERTSERVER";
			case "user": return  "USER";
			case "userrole": return  "USERROLE";
			case "role": return  "ROLE";
			case "pluginparam": return  "PLUGINPARAM";
			case "attrtemplate": return  "ATTRTEMPLATE";
			case "balltype": return  "BALLTYPE";
			case "pottype": return  "POTTYPE";
			case "configarlink": return  "CONFIGARLINK";
			case "msgconv": return  "MSGCONV";
			case "configarinsttypes": return  "CONFIGARINSTTYPES";
			case "configarparams": return  "CONFIGARPARAMS";
			case "configartypes": return  "CONFIGARTYPES";
			case "configcatcherdblink": return  "CONFIGCATCHERDBLINK";
			case "configgeneral": return  "CONFIGGENERAL";
			case "configdatabases": return  "CONFIGDATABASES";
			case "configsystems": return  "CONFIGSYSTEMS";
			case "configstoretypedblink": return  "CONFIGSTORETYPEDBLINK";
			case "configstoretypes": return  "CONFIGSTORETYPES";
			case "configsysparams": return  "CONFIGSYSPARAMS";
			case "configdbparams": return  "CONFIGDBPARAMS";
			case "syslog": return  "SYSLOG";
			case "potlock": return  "POTLOCK";
			default: return "";
		}
	}
	/**
	 * Builds PluginData for a message converter (MessageTranslator) plugin.
	 * Utilities used: XmlMapper, ObjectMapper.
	 * 
	 * @param	messageIn	input message
	 * @param	messageOut	produced message
	 * @param	newBalls	new balls found by MessageTranslator, to be added into DB
	 * @param	newPots	new pots found by MessageTranslator, to be added into DB
	 * @param	extras	output extra data
	 * @param	jsonMapper	JSON utility
	 * @param	xmlMapper	XML utility
	 * @param	proctype	processing type
	 * @param	pluginname	name of plugin
	 * @param	transfer	pipeline buffer
	 * @return	PluginData 
	 */
	public static PluginData getPluginDataMsgConv(MemQueueObjectAnyMessage messageIn,  MessageTranslatorResult messageOut, 
			ArrayList<NewBall> newBalls, ArrayList<Pot> newPots, ArrayList<PluginExtra> extras, 
			ObjectMapper jsonMapper, XmlMapper xmlMapper, int proctype, String pluginname, ArrayList<Object> transfer)
	{
		PluginData ret=new PluginData();
		ret.messageIn=messageIn;
		ret.messageOut=messageOut;
		ret.newBalls=newBalls;
		ret.newPots=newPots;
		ret.extras=extras;
		ret.jsonMapper=jsonMapper;
		ret.xmlMapper=xmlMapper;
		ret.plugintype="PUMSGCONV";
		ret.proctype=proctype;
		ret.pluginname=pluginname;
		// messageIn must not be null, because its web id is read here.
		ret.webid=messageIn.getWebid();
		ret.transfer=transfer;
		return ret;
	}
	
	/**
	 * Builds PluginData for pot initialization. 
	 * Utilities used: XmlMapper, ObjectMapper.
	 * 
	 * @param	pot	pot in process
	 * @param	potTypeAttr	attributes of Pot Type
	 * @param	newBalls	new balls found by pot initialization plugin, to be added into DB
	 * @param	newPots	new pots found by pot initialization plugin, to be added into DB
	 * @param	extras	output extra data
	 * @param	jsonMapper	JSON utility
	 * @param	xmlMapper	XML utility
	 * @param	proctype	processing type
	 * @param	pluginname	name of plugin
	 * @return	PluginData
	 */
	public static PluginData getPluginDataPotInit(Pot pot,  Attr potTypeAttr, 
			ArrayList<NewBall> newBalls, ArrayList<Pot> newPots, ArrayList<PluginExtra> extras, 
			ObjectMapper jsonMapper, XmlMapper xmlMapper, int proctype, String pluginname)
	{
		PluginData ret=new PluginData();
		ret.pot=pot;
		ret.potTypeAttr=potTypeAttr;
		ret.newBalls=newBalls;
		ret.newPots=newPots;
		ret.extras=extras;
		ret.jsonMapper=jsonMapper;
		ret.xmlMapper=xmlMapper;
		ret.plugintype="PUPOTINIT";
		ret.proctype=proctype;
		ret.pluginname=pluginname;
		return ret;
	}
	/**
	 * Conversion to PluginData in case of rule processing.
	 * @param	pot	To be processed Pot
	 * @param	ball	Ball used in processing
	 * @param	pots		Pots found in processing
	 * @param	contextpots	Context Pots found in processing
	 * @param	potTypeAttr	attributes of Pot Type
	 * @param	newBalls	Resulting balls in processing
	 * @param	newPots		Resulting Pots in processing
	 * @param	commands	Resulting Commands to be executed
	 * @param	extras			extra output data
	 * @param	jsonMapper	JSON utility
	 * @param	xmlMapper	XML utility
	 * @param	proctype		processing type
	 * @param	pluginname	name of plugin
	 * @return	PluginData
	 */
	public static PluginData getPluginDataRule(Pot pot,  Ball ball, ArrayList<Pot> pots, ArrayList<Pot> contextpots, Attr potTypeAttr, 
			ArrayList<NewBall> newBalls, ArrayList<Pot> newPots, ArrayList<UpdateCommand> commands, ArrayList<PluginExtra> extras, 
			ObjectMapper jsonMapper, XmlMapper xmlMapper, int proctype, String pluginname)
	{
		PluginData ret=new PluginData();
		ret.pot=pot;
		ret.ball=ball;
		// Null pot lists are replaced with empty lists so plugins can iterate them directly. The
		// other lists are passed through unchanged, nulls included.
		if(pots!=null) ret.pots=pots; else ret.pots=new ArrayList<Pot>();
		if(contextpots!=null) ret.contextPots=contextpots; else ret.contextPots=new ArrayList<Pot>();
		ret.potTypeAttr=potTypeAttr;
		ret.newBalls=newBalls;
		ret.newPots=newPots;
		ret.commands=commands;
		ret.extras=extras;
		ret.jsonMapper=jsonMapper;
		ret.xmlMapper=xmlMapper;
		ret.plugintype="PURULE";
		ret.proctype=proctype;
		ret.pluginname=pluginname;
		return ret;
	}
	/**
	 * Conversion to PluginData in case of Reporting of a Pot. Header phase.
	 * @param	reportHeader	Reporting Header
	 * @param	pot				Pot being reported
	 * @param	pluginname		name of plugin
	 * @return	PluginData 
	 */
	public static PluginData getPluginDataRepPotH(ReportingListHeader reportHeader,  Pot pot, String pluginname)
	{
		PluginData ret=new PluginData();
		ret.reportHeader=reportHeader;
		ret.pot=pot;
		ret.plugintype="PUREPPOT";
		// Reporting always runs with processing type 0.
		ret.proctype=0;
		ret.pluginname=pluginname;
		return ret;
	}

	/**
	 * Conversion to PluginData in case of Reporting of a Pot. List phase.
	 * @param	reportItems		Report items
	 * @param	pot				Pot being reported
	 * @param	storetype		store type
	 * @param	pluginname		name of plugin
	 * @return	PluginData 
	 */
	public static PluginData getPluginDataRepPotI(ArrayList<ReportingListItem>reportItems,  Pot pot, String storetype, String pluginname)
	{
		PluginData ret=new PluginData();
		ret.reportItems=reportItems;
		ret.pot=pot;
		ret.storeType=storetype;
		ret.plugintype="PUREPPOT";
		ret.proctype=0;
		ret.pluginname=pluginname;
		return ret;
	}
	/**
	 * Conversion to PluginData in case of Reporting of a Ball. Header phase.
	 * @param	reportHeader	Reporting Header
	 * @param	pluginname		name of plugin
	 * @return	PluginData 
	 */
	public static PluginData getPluginDataRepBallH(ReportingListHeader reportHeader, String pluginname)
	{
		PluginData ret=new PluginData();
		ret.reportHeader=reportHeader;
		ret.plugintype="PUREPBALL";
		ret.proctype=0;
		ret.pluginname=pluginname;
		return ret;
	}
	/**
	 * Conversion to PluginData in case of Reporting of a Ball. List phase.
	 * @param	reportItems		Report items
	 * @param	ball			Ball being reported
	 * @param	storetype		store type
	 * @param	pluginname		name of plugin
	 * @return	PluginData 
	 */
	public static PluginData getPluginDataRepBallI(ArrayList<ReportingListItem>reportItems,  Ball ball, String storetype, String pluginname)
	{
		PluginData ret=new PluginData();
		ret.reportItems=reportItems;
		ret.ball=ball;
		ret.storeType=storetype;
		ret.plugintype="PUREPBALL";
		ret.proctype=0;
		ret.pluginname=pluginname;
		return ret;
	}
	/**
	 * Conversion from SyncResult to PluginData in case of  Sync output transformation
	 * @param	result	Sync  Plugin output
	 * @return	PluginData 
	 */
	public static PluginData getPluginDataOutSync(SyncResult result, SyncResponse response, ObjectMapper jsonMapper, XmlMapper xmlMapper, String pluginname)
	{
		PluginData ret=new PluginData();
		ret.result=result;
		ret.response=response;
		ret.jsonMapper=jsonMapper;
		ret.xmlMapper=xmlMapper;
		ret.plugintype="PUOUTSYNC";
		ret.proctype=Constants2.ruleprocSYNC;
		ret.pluginname=pluginname;
		// result must not be null. Its transfer buffer and web id are carried into the plugin
		// data.
		ret.transfer=result.transfer;
		ret.webid=result.webid;
		return ret;
	}
	public static int getIntProcType(boolean sync)
	{
		if(sync) return Constants2.ruleprocSYNC;
		return Constants2.ruleprocASYNC;
	}
	/**
	 * 
	 * @param	sr	Sync Response
	 * @return	Spring Response
	 */
	public static SpringSyncResponse convertToSpring(SyncResponse sr)
	{
		SpringSyncResponse ret=new SpringSyncResponse();
		ret.setAnswer(sr.getAnswer());
		// HttpStatus.valueOf throws IllegalArgumentException for a status code Spring does not
		// know.
		ret.setStatus(HttpStatus.valueOf(sr.getStatus()));
		// A header name that appears several times is added once per value, not overwritten.
		if(sr.getHeaders()!=null) for(HttpHeaderValue hv:sr.getHeaders()) ret.getHeaders().add(hv.headerName, hv.headerValue);
		return ret;
	}
	/**
	 * 
	 * @param	input	Headers from web server: MultiValueMap
	 * @return	converted Headers: ArrayList<HttpHeaderValue>
	 */
	public static ArrayList<HttpHeaderValue> convertHeadersToInternal(MultiValueMap<String, String> input)
	{
		ArrayList<HttpHeaderValue> ret=new ArrayList<HttpHeaderValue>();
		if(input==null) return ret;
		// Flattens multi-valued headers into one item per value. A name with 3 values yields 3
		// items. Entries with a null name or null value list are skipped.
		for(Map.Entry<String, List<String>> e:input.entrySet())
		{
			String key=e.getKey();
			if(key==null || e.getValue()==null) continue;
			for(String value:e.getValue())
			{
				HttpHeaderValue hv=new HttpHeaderValue();
				hv.headerName=key;
				hv.headerValue=value;
				ret.add(hv);
			}
		}
		return ret;
	}
	public static void simpleResponse(HttpServletResponse response, int status, String text)
	{
		if(response==null) return;
		if(text==null) text="";
		// The status is set before the body is written, since once the response is committed the
		// status can no longer change.
		response.setStatus(status);
		try {
		// println appends a line separator to the text. A write failure is ignored, and the status
		// stays as set.
		response.getOutputStream().println(text);
		}catch(IOException e)
		{
			
		}	
	}
	/**
	 * Splits a pattern to tokens based on the separator and escapes each token
	 * @param	ret	array for tokens
	 * @param	text	original pattern
	 * @param	sep	separator
	 */
	public static void splitPattern(ArrayList<String> ret, String text, String sep)
	{
		// Tokens are appended to ret, and its existing contents are kept.
		if(ret==null || text==null) return;
		String split[]=null;
		try {
		// sep is a regular expression, not literal text, so "." or "|" would need escaping. An
		// invalid expression is caught and nothing is added.
		split=text.split(sep);
		}catch(Exception e) {split=null;}
		// String.split drops trailing empty tokens. Empty tokens that remain, or that become empty
		// after escaping, are skipped below.
		if(split==null||split.length==0) return;
		for(int i=0;i<split.length;i++)
		{
			try {
			String st=Otr.escaperegex(split[i]);
			if(st!=null && !st.equals("")) ret.add(st);
			}catch(Exception e) { }
		}
	}
	/**
	 * Pot attributes as texts.
	 * Fixed or flexi text longer than 4000000 characters marks the result as too big.
	 *
	 * @param attrUtil	attribute utility
	 * @param pot		Pot
	 * @return	PotAttrTexts
	 */
	public static PotAttrTexts getPotAttrTexts(AttrUtil attrUtil, Pot pot)
	{
		PotAttrTexts ret=new PotAttrTexts();
		String fixed="";
		String flexi="";
		// Null inputs are reported as too big, so callers have one flag to test.
		if(attrUtil==null || pot==null) {ret.toobig=true; return ret;}
		
		// A null attribute set is shown as "{}".
		if(pot.getFixed()!=null)fixed=attrUtil.attrToString(pot.getFixed());else fixed="{}";
		if(pot.getFlexi()!=null)flexi=attrUtil.attrToString(pot.getFlexi());else flexi="{}";
		
		
		// Each text is checked on its own against the 4000000-character limit. If either exceeds
		// it, neither text is returned.
		if(fixed.length()>4000000 || flexi.length()>4000000 ) {ret.toobig=true; return ret;}
			
		ret.toobig=false;
		ret.fixedtext=fixed;
		ret.flexitext=flexi;
		
		return ret;
	}
	
}
