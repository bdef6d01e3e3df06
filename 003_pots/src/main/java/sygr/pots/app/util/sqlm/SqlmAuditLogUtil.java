package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import sygr.pots.app.model.master.Auditlog;
import sygr.pots.app.util.DateUtil;
import sygr.pots.app.util.Otr;

public class SqlmAuditLogUtil {
	
	/**
	 * Metoda kterÃ¡ ze zadanÃ©ho targetu pÅ™egeneruje SQL query pro jeho uloÅ¾enÃ­. Pokud je
	 * zadÃ¡n pÅ™Ã­znak changeLastMod, tak tato metoda vloÅ¾Ã­ timestamp nynÃ­, v opaÄnÃ©m pÅ™Ã­padÄ› pouÅ¾ije
	 * timestamp z daty zadanÃ©ho objektu.
	 * @return SQL query, pokud se nezdaÅ™Ã­, pak "".
	 */
	public static String GetSaveQuery(Auditlog target, boolean changeLastMod)
	{
		if (target == null)
			return "";
		
		Instant lm = Instant.now();
		if (!changeLastMod)
		{
			lm = target.getLastmod();
		}
		
		try
		{
			String query = "INSERT INTO auditlog(guid, timestamp, objecttype, key0, key1, key2, key3, key4, "
										+ "username, saction, info, deleted, lastmod) "
					+ "VALUES('XGUIDX', XTIMESTAMPX, 'XOBJECTTYPEX', 'XKEY0X', 'XKEY1X', 'XKEY2X', 'XKEY3X', 'XKEY4X', "
									+ "'XUSERNAMEX', 'XSACTIONX', 'XINFOX', "
									+ "XDELETEDX, XLASTMODX);";
			
			query = query.replaceFirst("XGUIDX", Otr.tt(target.getGuid(), 40));
			query = query.replaceFirst("XTIMESTAMPX", String.valueOf(target.getTimestamp().toEpochMilli()));			
			query = query.replaceFirst("XOBJECTTYPEX", Otr.tt(target.getObjecttype(), 40));
			query = query.replaceFirst("XKEY0X", Otr.tt(target.getKey0(), 250));
			query = query.replaceFirst("XKEY1X", Otr.tt(target.getKey1(), 250));
			query = query.replaceFirst("XKEY2X", Otr.tt(target.getKey2(), 250));
			query = query.replaceFirst("XKEY3X", Otr.tt(target.getKey3(), 250));
			query = query.replaceFirst("XKEY4X", Otr.tt(target.getKey4(), 250));
			query = query.replaceFirst("XUSERNAMEX", Otr.tt(target.getUsername(), 40));
			query = query.replaceFirst("XSACTIONX", Otr.tt(target.getSaction(), 40));
			query = query.replaceFirst("XINFOX", Otr.tt(target.getInfo(), 995));
			query = query.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			query = query.replaceFirst("XDELETEDX", String.valueOf(target.getDeleted()));
			return query;
		}
		catch (Exception ex)
		{
			return "";
		}
	}
	
	/**
	 * This method reads query data into the list.
	 * @param rs
	 * @return
	 */
	public static ArrayList<Object> read( ResultSet rs)
	{
		ArrayList<Object> list = new ArrayList<Object>();

		if (rs == null) return list;
		
		try
		{
			while (rs.next())
			{
				Auditlog item = new Auditlog();
				item.setGuid(Otr.btt(rs.getString("guid")));
				item.setTimestamp(Instant.ofEpochMilli(rs.getLong("timestamp")));
				item.setObjecttype(Otr.btt(rs.getString("objecttype")));
				item.setKey0(Otr.btt(rs.getString("key0")));
				item.setKey1(Otr.btt(rs.getString("key1")));
				item.setKey2(Otr.btt(rs.getString("key2")));
				item.setKey3(Otr.btt(rs.getString("key3")));
				item.setKey4(Otr.btt(rs.getString("key4")));
				item.setUsername(Otr.btt(rs.getString("username")));
				item.setSaction(Otr.btt(rs.getString("saction")));
				item.setInfo(Otr.btt(rs.getString("info")));
				item.setDeleted(rs.getBoolean("deleted"));
				item.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				list.add(item);			
			}
			return list;
		}
		catch(Exception e)
		{
		}

		return list;
	}
	
	/**
	 * V zÃ¡vislosti zda se mÃ¡ filtrovat z datumu do datumu, podle pÅ™Ã­stluÅ¡nosti ke klÃ­Äi, podle 
	 * akce, autora atd.
	 * @param objecttype - TYpicky Rule, Pot, atd
	 * @param username - typicky systÃ©m uÅ¾ivatelÅ¯
	 * @param from uveÄ jako jsem to popisoval v DateUtil.textToInstant.
	 * @param to uveÄ jako jsem to popisoval v DateUtil.textToInstant.  Pokud vyjde jako počátek epochy, hledá se do roka od nyní.
	 * @param key0 - klÃ­Ä pro konkrÃ©tnÃ­ kolekci
	 * @param key1 - klÃ­Ä pro konkrÃ©tnÃ­ kolekci
	 * @param key2 - klÃ­Ä pro konkrÃ©tnÃ­ kolekci
	 * @param key3 - klÃ­Ä pro konkrÃ©tnÃ­ kolekci
	 * @param key4 - klÃ­Ä pro konkrÃ©tnÃ­ kolekci
	 * @param purpose -	Pokud je true, hledá vše, pokud je false, hledá jen záznamy s akcí DELETE
	 * @return
	 */
	public static String getSelectQuery(String objecttype, String username, String from, String to,
				String key0, String key1, String key2, String key3, String key4, boolean purpose)
	{
		String ret = "";
		if ((objecttype == null) || (objecttype.equals(""))) objecttype = "%";
		if ((username == null) || (username.equals(""))) username = "%";
		if ((key0 == null) || (key0.equals(""))) key0 = "%";
		if ((key1 == null) || (key1.equals(""))) key1 = "%";
		if ((key2 == null) || (key2.equals(""))) key2 = "%";
		if ((key3 == null) || (key3.equals(""))) key3 = "%";
		if ((key4 == null) || (key4.equals(""))) key4 = "%";
		objecttype = objecttype.replaceAll("\\*", "%");
		username = username.replaceAll("\\*", "%");
		key0 = key0.replaceAll("\\*", "%");
		key1 = key1.replaceAll("\\*", "%");
		key2 = key2.replaceAll("\\*", "%");
		key3 = key3.replaceAll("\\*", "%");
		key4 = key4.replaceAll("\\*", "%");
		
		Instant ifrom = DateUtil.textToInstant(from);
		Instant ito = DateUtil.textToInstant(to);
		if (ito.equals(Instant.ofEpochMilli(0)))
			ito = Instant.now().plus(365, ChronoUnit.DAYS);
		
		
		String basequery = "SELECT * FROM auditlog WHERE timestamp > XFROMX AND timestamp < XTOX AND objecttype LIKE 'XOBJECTTYPEX' AND key0 LIKE 'XKEY0X' AND key1 LIKE 'XKEY1X' AND key2 LIKE 'XKEY2X' AND key3 LIKE 'XKEY3X' AND key4 LIKE 'XKEY4X' AND username LIKE 'XUSERNAMEX' AND deleted = false LIMIT 10000;";
		if (!purpose)
			basequery = "SELECT * FROM auditlog WHERE timestamp > XFROMX AND timestamp < XTOX AND objecttype LIKE 'XOBJECTTYPEX' AND key0 LIKE 'XKEY0X' AND key1 LIKE 'XKEY1X' AND key2 LIKE 'XKEY2X' AND key3 LIKE 'XKEY3X' AND key4 LIKE 'XKEY4X' AND username LIKE 'XUSERNAMEX' AND saction = 'DELETE' AND deleted = false LIMIT 10000;";
		
		try
		{
			ret = basequery.replaceFirst("XOBJECTTYPEX", Otr.tt(objecttype, 40));
			ret = ret.replaceFirst("XUSERNAMEX", Otr.tt(username, 40));
			ret = ret.replaceFirst("XKEY0X", Otr.tt(key0, 250));
			ret = ret.replaceFirst("XKEY1X", Otr.tt(key1, 250));
			ret = ret.replaceFirst("XKEY2X", Otr.tt(key2, 250));
			ret = ret.replaceFirst("XKEY3X", Otr.tt(key3, 250));
			ret = ret.replaceFirst("XKEY4X", Otr.tt(key4, 250));
			ret = ret.replaceFirst("XFROMX", String.valueOf(ifrom.toEpochMilli()));
			ret = ret.replaceFirst("XTOX", String.valueOf(ito.toEpochMilli()));
			
		}
		catch (Exception	ex)
		{
			ret = "";
		}
		
		return ret;
	}

}
