package sygr.pots.app.util;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.util.ArrayList;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;

import sygr.pots.extensions.MemQueueObjectAnyMessage;
import sygr.pots.extensions.MessageTranslatorResult;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.SyncMessage;
import sygr.pots.extensions.SyncResponse;
import sygr.pots.extensions.SyncResult;

/**
 * Utility class for Message processing.
 * 
 * This class realizes functions to process a message in sync mode
 * and to convert the result via the default or an outbound plugin format.
 */
public class MessageProcessUtil {
	
	Ident ident = null;
	LogUtil logg = null;
	
	public MessageProcessUtil(Ident identity) {
		ident = identity;
		logg = (ident.logg == null) ? new LogUtil(ident) : ident.logg;
	}
	
	/**
	 * Method to process a message in sync mode.
	 * 
	 * @param message - The incoming message
	 * @param outplugin - The messageformat to be used for result
	 * @param response - The raw response object, in case there is any problem.
	 * 
	 * @return The response object to be used as return value.
	 */
	public SyncResponse processSync(MemQueueObjectAnyMessage message, String outplugin, HttpServletResponse response) {
		
		// check pre-requisites
		if(ident == null || ident.mestran == null) {
	        
	        // bad result return value
	        badResultRaw(response);
	        return badResult();
	        
	    }
	
		// prepare the return object
		SyncResponse ret = new SyncResponse();
		ret.setResponse(response);
		
		// convert message via universal message converter
		SyncResult sr = new SyncResult();
		sr.messageid = message.getId();
        MessageTranslatorResult r = ident.mestran.convertMessage(message, -1, sr);
		
        // Existing creator and / or updaters?
        if(ident.memqsync != null) {
            if((r.getCreators() != null && r.getCreators().size() > 0) || 
               (r.getUpdaters() != null && r.getUpdaters().size() > 0)) {

                SyncMessage sm = new SyncMessage();
                sm.message = message;
                sm.mtrresult = r;

                ident.memqsync.push(sm);

            }
        }
        
        // Convert to output format and return
        convertToOut(ret, sr, outplugin);
        
        return ret;
		
	}
	
	/**
	 * Method to prepare a bad result output object.
	 * 
	 * @return The object with predefined bad result.
	 */
	private SyncResponse badResult() {
		
		SyncResponse ret = new SyncResponse();
	    ret.setStatus(HttpStatus.NOT_ACCEPTABLE.value());
	    ret.setAnswer("No content recognized");
	    
	    return ret;
		
	}

	/**
	 * Method to prepare a bad result output response for raw responses.
	 * 
	 * @param response - The raw response object, which will be updated with bad result message.
	 */
	private void badResultRaw(HttpServletResponse response) {
		
		if(response == null) return;
		
		HelpUtil.simpleResponse(response, HttpStatus.NOT_ACCEPTABLE.value(), "No content recognized");
		
	}
	
	/**
	 * Method to convert the sync result object into a message body of the given format.
	 * 
	 * @param ret - Return value, response object to be used as return value. Will be updated.
	 * @param sr - The SyncResult object to be converted
	 * @param outplugin - Outbound plugin, name of the format to be used.
	 */
	private void convertToOut(SyncResponse ret, SyncResult sr, String outplugin) {

		// check / default settings
	    if(ret == null || sr == null) return;
	    if(outplugin == null || outplugin.equals("")) {
	    	outplugin = "default";
	    }
	    
	    if(outplugin.equals("default")) {
	    	
			// if lists are null, instantiate to prevent fatal errors later
			if(sr.pots == null) sr.pots = new ArrayList<>();
			if(sr.balls == null) sr.balls = new ArrayList<>();
			if(sr.messageid == null) sr.messageid = "";
			
			try {
				
				ret.setAnswer(ident.objectMapper.writeValueAsString(sr));
				
			    ret.setStatus(HttpStatus.OK.value());
			    
			} catch(Exception e) {
				
			    logg.error("ERROR", "Error converting to JSON", null);
			    ret.setAnswer("JSON conversion error");
			    ret.setStatus(HttpStatus.NOT_ACCEPTABLE.value());
			    
			}    	
			
	    } else {
	    	
			// this time plugin is used to convert result message
	    	
	    	if(ident.exu != null) {
	    		
	            PluginInterface piso = ident.exu.getPluginInterface(outplugin);
	            
	            if(piso != null) {
	            	
	            	PluginData data = HelpUtil.getPluginDataOutSync(sr, ret, ident.objectMapper, new XmlMapper(), 
	            													outplugin);
	            	
	            	piso.execute(data, ident.mestran.getEhu());
	            	
	            } else {
	            	
	    			ret.setAnswer("Output Converter not found.");
	    		    ret.setStatus(HttpStatus.NOT_ACCEPTABLE.value());
					HelpUtil.simpleResponse(ret.getResponse(), HttpStatus.NOT_ACCEPTABLE.value(), 
							"Output Converter not found.");
	            	
	            }
	    		

	    	} else {
    			ret.setAnswer("Output Converter not found.");
    		    ret.setStatus(HttpStatus.NOT_ACCEPTABLE.value());
				HelpUtil.simpleResponse(ret.getResponse(), HttpStatus.NOT_ACCEPTABLE.value(), 
										"Output Converter not found.");
	    		
	    	}
	    	
	    }
		
	}

}
