package sygr.pots.app.controller.catcher;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.time.Instant;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;

import sygr.pots.app.model.trans.RestResponse;
import sygr.pots.app.model.trans.RestResponseItem;
import sygr.pots.app.model.trans.SpringSyncResponse;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.MasterDataPluginUtil;
import sygr.pots.extensions.MemQueueObjectAnyMessage;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.WebId;

public class CRestController {
	
	private Ident ident = null;
	private LogUtil logg = null;
	
	public CRestController(Ident ident) {
		this.ident = ident;
		if(this.ident != null)
			this.logg = ident.logg;
	}

	/**
	 * POST REST webservice, receives any kind of input method without parsing and stores it in the queue to be available for processing
	 * @param input
	 * @param headers
	 * @param execmode
	 * @param plugin
	 * @param outplugin
     * @param session
	 * @param request
	 * @return
	 */
	
	public ResponseEntity<String> receiveMessage(String input, MultiValueMap<String, String> headers, 
			String execmode, String plugin, String outplugin, HttpSession session, HttpServletRequest request) {		
		// HTTP.1/1 request, security necessary
		
		HttpHeaders responseheaders = new HttpHeaders();
		String answer = "";
		
		// 1) general checks		
		// null checks for joint data
		if(input == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.BAD_REQUEST);
	
		if(headers == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.BAD_REQUEST);
		
		// null checks for internal data
		if(ident == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
		
		if(ident.memqanymsg == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
		
		if(this.logg == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
		
		if(session == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

		if(request == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

		if(ident.mpu == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
		
		// Sanity checks for input data (bad request), not allowed to be empty
		if(execmode == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.BAD_REQUEST);
		if(plugin == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.BAD_REQUEST);
		if(outplugin == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.BAD_REQUEST);
		
		if(!execmode.equals("async") && !execmode.equals("sync")) // any kind of string is possible, but if neither async nor sync, let's define it to be async
			execmode = "async";
		
		if(plugin.equals(""))
			plugin = "default";
		
		if(outplugin.equals(""))
			outplugin = "default";

	    this.logg.min("REST message arrived, executing " + execmode);
	     
	    // 2) checking if user needs to login
		if(ident.au == null)		
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

		WebId webid = ident.au.checkRestFast(session, request);
		if(webid.getResterror())
			return new ResponseEntity<String>(webid.getResterrortext(), responseheaders, webid.getHttpstatus());	
		
		// 3) debugging message infos

    	this.logg.rest(" ********************************************************************** ");
    	this.logg.rest(" **                     NEW MESSAGE ARRIVED                          ** ");
    	this.logg.rest(" ********************************************************************** ");
		// full content of message
    	this.logg.rest("MESSAGE = " + input);
		
		// process webid
    	MemQueueObjectAnyMessage mqo = new MemQueueObjectAnyMessage();
    	Instant ts = Instant.now();
		
    	// put into queue element
    	mqo.setId(Uuid.getUuid());
		mqo.setContent(input);		
		mqo.setSender(request.getRemoteHost() + ":" + request.getRemotePort()); 
		mqo.setTimestamp(ts);
		mqo.setWebid(webid);
		mqo.setPlugin(plugin);		
				
		mqo.setHeaders(HelpUtil.convertHeadersToInternal(headers));
		
		// only set for http.1/1 requests
		mqo.setRequest(request);
		
		// 4) processing 
		if(execmode.equals("async")) {		
			ident.memqanymsg.push(mqo);
			
			// 5) prepare rest response
	        RestResponse rr = new RestResponse();
	        RestResponseItem rri = new RestResponseItem();
	        rri.setKey("info");
	        rri.setValue("Message received");		
	        rr.addItem(rri);
	        answer = ConvertRestResponseToJsonString(rr);
	        
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.ACCEPTED);
		}
		else if(execmode.equals("sync")) {
			// 5) process to send back prepared response
			SpringSyncResponse sr = HelpUtil.convertToSpring(ident.mpu.processSync(mqo, outplugin, null));
			return new ResponseEntity<String>(sr.getAnswer(), (MultiValueMap<String, String>)sr.getHeaders(), sr.getStatus());
		}
		else {
			answer = "Execution method " + execmode + " is invalid";
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.BAD_REQUEST); 
		}	
	}

	/**
	 * Raw-mode REST webservice, message data and parsing returned in HttpServletResponse response object
	 *
	 * @param headers
	 * @param execmode
	 * @param plugin
	 * @param outplugin
	 * @param session
	 * @param request
	 * @param response
	 */
	public void receiveMessageRaw(MultiValueMap<String, String> headers, String execmode, String plugin, String outplugin, HttpSession session, HttpServletRequest request, HttpServletResponse response) {		
		// HTTP.1/1 request, security necessary
		
		if(response == null)
			return;

		// 1) general checks		
		// null checks for joint data
		if(session == null || request == null) {
			HelpUtil.simpleResponse(response, 400, "");
			return;	
		}

		// parameters
		if(execmode == null || plugin == null || plugin.equals("") || plugin.equals("default") 
				|| ((outplugin == null || outplugin.equals("") || outplugin.equals("default")) && execmode.equals("sync")) 
				|| headers == null) {
			HelpUtil.simpleResponse(response, 400, "");
			return;	
		}
		
		// null checks for internal data
		if(ident == null || ident.memqanymsg == null || logg == null || ident.mpu == null || ident.au == null) {
			HelpUtil.simpleResponse(response, 500, "");
			return;
		}
		
		if(!execmode.equals("async") && !execmode.equals("sync")) // any kind of string is possible, but if neither async nor sync, let's define it to be async
			execmode = "async";

	    this.logg.min("REST message arrived, executing " + execmode);
	     
	    // 2) checking if user needs to login
		WebId webid = ident.au.checkRestFast(session, request);
		if(webid.getResterror()) {
			HelpUtil.simpleResponse(response, webid.getHttpstatus().value(), webid.getResterrortext());
			return;	
		}
		
		// 3) debugging message infos

    	this.logg.rest(" ********************************************************************** ");
    	this.logg.rest(" **                     NEW MESSAGE ARRIVED                          ** ");
    	this.logg.rest(" ********************************************************************** ");
    	this.logg.rest("MESSAGE RAW arrived");
		
		// process webid
    	MemQueueObjectAnyMessage mqo = new MemQueueObjectAnyMessage();
    	Instant ts = Instant.now();
		
    	// put into queue element
    	mqo.setId(Uuid.getUuid());
		mqo.setContent("");		
		mqo.setSender(request.getRemoteHost() + ":" + request.getRemotePort()); 
		mqo.setTimestamp(ts);
		mqo.setWebid(webid);
		mqo.setPlugin(plugin);		
				
		mqo.setHeaders(HelpUtil.convertHeadersToInternal(headers));
		
		mqo.setRequest(request);
		
		// 4) processing 
		if(execmode.equals("async")) {		
			ident.memqanymsg.push(mqo);
			
			// 5) prepare rest response
			HelpUtil.simpleResponse(response, 202, "Message received");			
			return;
		}
		else if(execmode.equals("sync")) {
			// 5) process to send back prepared response
			ident.mpu.processSync(mqo, outplugin, response);
			return;
		}
		else {
			HelpUtil.simpleResponse(response, 400, "Execution method " + execmode + " is invalid");
			return;	
		}
	}	

	/**
	 * Tests headers received (all set automatically) - direct http.1/1 request, security necessary
	 *
	 * @param input
	 * @param headers
     * @param session
	 * @param request
	 * @return
	 */
	 
	public ResponseEntity<String> headerTest(String input, Map<String, String> headers, HttpSession session, HttpServletRequest request) {
		HttpHeaders responseheaders = new HttpHeaders();
		String answer = "";
		
		// 1) general checks		
		// null checks for joint data
		if(input == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.BAD_REQUEST);
	
		if(headers == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.BAD_REQUEST);
		
		// null checks for internal data
		if(ident == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
		
		if(this.logg == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
		
		if(session == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

		if(request == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
		
		if(ident.au == null)
			return new ResponseEntity<String>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
		
		// 2) checking if user needs to login
		WebId webid = ident.au.check(session, request, "", "", "REST_MESSAGE", "");
		if(webid.getResterror())
			return new ResponseEntity<String>(answer, responseheaders, webid.getHttpstatus());	
		
		// 3) testing of headers
		this.logg.rest("List of header parameters:"); 
		
		if(headers != null && headers.entrySet() != null) {
			// loop through map and print all items for debugging
			for(Map.Entry<String, String> entry : headers.entrySet()) {
				this.logg.rest(entry.getKey() + ": " + entry.getValue());
			}
		}
		
		this.logg.rest("-----");

		if(request != null) {
			
			this.logg.rest("Request:"); 
			
			// User/password
			String[] up = MasterDataPluginUtil.userpasswordpFromHttpBasic(request);
			if(up == null)
				this.logg.rest("Not found user/pw");
			else {
				this.logg.rest("User: " + up[0]);
				// the password itself is never written to the log
				this.logg.rest("Password: " + (up[1] != null ? "******" : "null"));
			}
			
			this.logg.rest("AuthType: " + request.getAuthType());
			this.logg.rest("ContextPath: " + request.getContextPath());
			this.logg.rest("Method: " + request.getMethod());
			this.logg.rest("PathInfo: " + request.getPathInfo());
			this.logg.rest("PathTranslated: " + request.getPathTranslated());
			this.logg.rest("QueryString: " + request.getQueryString());
			this.logg.rest("RequestedSessionId: " + request.getRequestedSessionId());
			this.logg.rest("RequestURI: " + request.getRequestURI());
			this.logg.rest("ServletPath: " + request.getServletPath());
			this.logg.rest("ContentType: " + request.getContentType());
			
			this.logg.rest("LocalAddr: " + request.getLocalAddr());
			this.logg.rest("LocalName: " + request.getLocalName());
			this.logg.rest("LocalPort: " + request.getLocalPort());
			this.logg.rest("Protocol: " + request.getProtocol());
			this.logg.rest("RemoteAddr: " + request.getRemoteAddr());
			this.logg.rest("RemoteHost: " + request.getRemoteHost());
			this.logg.rest("RemotePort: " + request.getRemotePort());
			this.logg.rest("Scheme: " + request.getScheme());
			this.logg.rest("ServerName: " + request.getServerName());
			this.logg.rest("ServerPort: " + request.getServerPort());

		}
		
		this.logg.rest("-----");
		
		answer = "OK, see log";

        
		return new ResponseEntity<String>(answer, responseheaders, HttpStatus.OK); 
	}
	
	/**
	 * Transforms a RestResponse into JSON format using the Jackson object mapper
	 * (wraps com.fasterxml.jackson.core.JsonProcessingException into an error message)
	 * @param rr
	 * @return
	 */
	
	public String ConvertRestResponseToJsonString(RestResponse rr) {		
		String ret = "{}";
		
        if(ident == null || ident.objectMapper == null)
        	return "ERROR: NO JSON MAPPER AVAILABLE";
          
        try {
        	ret = ident.objectMapper.writeValueAsString(rr);
        } catch (JsonProcessingException e) {
            return "ERROR: CONVERTING RETURN TO JSON";
        }  
        
		return ret;
	}	
}
