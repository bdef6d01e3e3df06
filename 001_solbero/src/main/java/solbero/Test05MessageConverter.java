/*
 * Reads the first line of an HTTP request body during synchronous plugin execution and hands it
 * back as a new Pot. The text goes into the Pot's flexi attribute under the node "content". Each
 * step is logged, and async runs, a missing request or an I/O failure end the method without
 * adding a Pot.
 */
package solbero;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.util.ArrayList;

import sygr.pots.extensions.Attr;
import sygr.pots.extensions.ExtConstants;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.PluginUtilInterface;
import sygr.pots.extensions.Pot;

public class Test05MessageConverter implements PluginInterface
{

	@Override
	public void reloadConfig(ArrayList<String> changes, PluginUtilInterface util)
	{
	}

	
	@Override
	public void execute(PluginData data, PluginUtilInterface util)
	{
		util.log(data.pluginname+" START");
		
		// Async runs stop here, so no Pot is produced for them.
		if ( data.proctype == ExtConstants.execASYNC )
		{
			util.log(data.pluginname+" is for SYNC execution only.");
			return;
		}
		
		util.log(data.pluginname+" Get HttpServletRequest");
		
		if ( data.messageIn == null || data.messageIn.getRequest() == null )
		{
			util.log(data.pluginname+" HttpServletRequest is missing");
			return;
		}

		HttpServletRequest request = data.messageIn.getRequest();

		util.log(data.pluginname+" Get ServletInputStream");
		
		ServletInputStream instream = null;
		try
		{
			instream = request.getInputStream();
		}
		catch (IOException e)
		{
			util.log(data.pluginname+" Cannot get InputStream");
			return;
		}
		
		util.log(data.pluginname+" Try to read into buffer");

		byte buffer[] = new byte[10000];
		
		int readlength = 0;
		try
		{
			// readLine stops after a newline or 10000 bytes, so only the first line is kept; at
			// end of stream it returns -1.
			readlength = instream.readLine(buffer, 0, buffer.length);
		}
		catch (IOException e)
		{
			util.log(data.pluginname+" Cannot read from the InputStream");
			return;
		}
		
		util.log(data.pluginname+" Read "+readlength+" bytes.");
		
		String result = "";
		// Both 0 and -1 fall through to an empty content string.
		if ( readlength > 0 )
		{
			// Bytes are decoded with the platform default charset.
			result = new String(buffer, 0, readlength);
		}
		else
		{
			util.log(data.pluginname+" Nothing was read from the InputStream");
		}
		

		util.log(data.pluginname+" String: "+result);
		util.log(data.pluginname+" Create Pot");

		Pot pot = new Pot();
		pot.setType("Dummy type for Test05");

		Attr flexi = new Attr();
		util.setNodeValue(flexi, result, "content");
		
		pot.setFlexi(flexi);
		
		// Appending to newPots is this method's only output.
		data.newPots.add(pot);
		
	}

}
