package sygr.pots.app.util.sqlm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;

import sygr.pots.app.util.Otr;
import sygr.pots.extensions.Attachment;

public class SqlmAttachmentUtil {
	
	/**
	 * Metoda která ze zadaného targetu přegeneruje SQL query pro jeho uložení, ale
	 * bez binárních dat contentu. Pokud je
	 * zadán příznak changeLastMod, tak tato metoda vloží timestamp nyní, v opačném případě použije
	 * timestamp z daty zadaného objektu.
	 * @return SQL query, pokud se nezdaří, pak "".
	 */
	public static String GetSaveQuerySimple(Attachment target, boolean changeLastMod)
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
			String query = "INSERT INTO attachments(guid, info, deleted, lastmod) "
					+ "VALUES('XGUIDX', 'XINFOX', XDELETEDX, XLASTMODX);";
			
			query = query.replaceFirst("XGUIDX", Otr.tt(target.getGuid(), 40));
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
	 * This method gets to you prepared statement compatible with a content and with a guid
	 * @param conn
	 * @param target
	 * @return
	 */
	public static PreparedStatement getStatement(Connection conn, Attachment target)
	{
		if (conn == null) return null;
		if (target == null) return null;
		if (target.getContent() == null) return null;
		if (target.getGuid() == null) return null;
		try
		{
			PreparedStatement ret = conn.prepareStatement("UPDATE attachments SET content = ? WHERE guid = ?;");
			
			if (target.getContent().length > Integer.MAX_VALUE)
				target.setContent(Arrays.copyOfRange(target.getContent(), 0, Integer.MAX_VALUE));

			InputStream stream = new ByteArrayInputStream(target.getContent());
			ret.setBinaryStream(1, stream);
			ret.setString(2, target.getGuid());
			return ret;
		}
		catch (Exception ex)
		{
			return null;
		}
	}
	
	/**
	 * This method reads query data into the list.
	 * @param rs - Result set from database
	 * @param withcontent - whether the binary content is read as well
	 * @return
	 */
	public static ArrayList<Object> read(ResultSet rs, boolean withcontent)
	{
		ArrayList<Object> list = new ArrayList<Object>();

		if (rs == null) return list;
		
		try
		{
			while (rs.next())
			{
				Attachment item = new Attachment();
				item.setGuid(Otr.btt(rs.getString("guid")));
				item.setInfo(Otr.btt(rs.getString("info")));
				item.setDeleted(rs.getBoolean("deleted"));
				item.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				
				// Pokud je dotaz s obsahem, tak correkt obsah je stazen.
				if (withcontent)
					{
						InputStream input = rs.getBinaryStream("content");
						if (input != null)
						{
							ByteArrayOutputStream buffer = new ByteArrayOutputStream();
							int nRead;
							byte[] data = new byte[4];
							while ((nRead = input.readNBytes(data, 0, data.length)) != 0)
							{
								buffer.write(data, 0, nRead);
							}				
							buffer.flush();
							byte[] target = buffer.toByteArray();
							item.setContent(target);							
						}
					}
				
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
