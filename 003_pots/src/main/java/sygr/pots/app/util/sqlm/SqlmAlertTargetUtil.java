package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.util.Otr;

public class SqlmAlertTargetUtil {
	
	/**
	 * Metoda kterÃ¡ ze zadanÃ©ho targetu pÅ™egeneruje SQL query pro jeho uloÅ¾enÃ­. Pokud je
	 * zadÃ¡n pÅ™Ã­znak changeLastMod, tak tato metoda vloÅ¾Ã­ timestamp nynÃ­, v opaÄnÃ©m pÅ™Ã­padÄ› pouÅ¾ije
	 * timestamp z daty zadanÃ©ho objektu.
	 * @return SQL query, pokud se nezdaÅ™Ã­, pak "".
	 */
	public static String GetSaveQuery(AlertTarget target, boolean changeLastMod)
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
			String query = "INSERT INTO alerttarget(name, description, deleted, lastmod) "
					+ "VALUES('XNAMEX', 'XDESCRIPTIONX', XDELETEDX, XLASTMODX);";
			
			query = query.replaceFirst("XNAMEX", Otr.tt(target.getName(), 40));
			query = query.replaceFirst("XDESCRIPTIONX", Otr.tt(target.getDescription(), 250));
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
	public static ArrayList<Object> read(ResultSet rs)
	{
		ArrayList<Object> list = new ArrayList<Object>();

		if (rs == null) return list;
		
		try
		{
			while (rs.next())
			{
				AlertTarget item = new AlertTarget();
				item.setName(Otr.btt(rs.getString("name")));
				item.setDescription(Otr.btt(rs.getString("description")));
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


}
