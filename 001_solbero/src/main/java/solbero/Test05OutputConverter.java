/*
 * Turns a plugin call's result into an HTTP reply. execute checks for input and a servlet
 * response, reads the "content" node from the first Pot's flexi data, adds a fixed prefix and
 * writes it with status 200 through simpleResponse. A missing Pot or a read failure ends in a 500
 * reply instead, while missing input or a missing response only logs and returns.
 */
package solbero;

import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;

import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.PluginUtilInterface;
import sygr.pots.extensions.Pot;

public class Test05OutputConverter implements PluginInterface
{

	@Override
	public void reloadConfig(ArrayList<String> changes, PluginUtilInterface util)
	{
	}

	
	@Override
	public void execute(PluginData data, PluginUtilInterface util)
	{
		util.log(data.pluginname+" START");
		util.log(data.pluginname+" Try to get input data");
		
		if ( data == null || data.result == null )
		{
			util.log(data.pluginname+" No input from MsgConv");
			return;
		}
		
		util.log(data.pluginname+" Try to get HttpServletResponse");
		
		// Without a servlet response nothing can be sent back, so this path only logs.
		if ( data.response == null || data.response.getResponse() == null )
		{
			util.log(data.pluginname+" No HttpServletResponse");
			return;
		}
		
		HttpServletResponse response = data.response.getResponse();
		
		util.log(data.pluginname+" Try to get the Pot");
		
		String text = "";
		if ( data.result.pots != null && data.result.pots.size() > 0 )
		{
			try
			{

				// Only the first Pot is read, and any later Pots are ignored.
				Pot pot = data.result.pots.get(0);

				text = util.getNodeValue(pot.getFlexi(), "content");

				util.log(data.pluginname+" Text got: "+text);

			}
			catch ( Exception e )
			{
				
				util.log(data.pluginname+"Cannot read text from Pot");
				
				simpleResponse(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Cannot read text from Pot");
				
				return;
				
			}
			
		}
		else
		{

			util.log(data.pluginname+"No Pot from MsgConv");
			
			simpleResponse(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Cannot read text from Pot");
			
			return;
			
		}
		
		
		text = "Result of RAW processing, input text was: "+text;

		simpleResponse(response, HttpServletResponse.SC_OK, text);

	}
	
	/**
	 * Sets the status, then writes the text plus a line break. A null response does nothing, and
	 * null text becomes an empty line.
	 */
	public static void simpleResponse(HttpServletResponse response, int status, String text)
	{
		if ( response == null )
		{
			return;
		}
		
		if ( text == null )
		{
			text = "";
		}
		
		response.setStatus(status);
		
		try
		{
			response.getOutputStream().println(text);
		}
		catch (IOException e)
		{
			// no logger available here, the error is ignored
		}
	}

}
