/*
 * Maps the service's POST web routes, plus one GET route, onto three delegate controllers and
 * returns whatever those delegates produce. The constructor builds all three delegates from one
 * shared Ident. If the Ident is missing, it sets an error flag instead. Internal-message routes go
 * to imc, the pot and ball search and lookup routes go to crp, and the txt, raw and header-test
 * routes go to crc. Every handler checks the error flag first and answers with HTTP 500, so no
 * request reaches a delegate that was never created.
 */
package sygr.pots.app.controller;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import sygr.pots.app.controller.catcher.CReportingController;
import sygr.pots.app.controller.catcher.CRestController;
import sygr.pots.app.controller.common.InternalMsgController;
import sygr.pots.app.model.diag.DiagReport;
import sygr.pots.app.model.diag.DiagSystemLine;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.bootconfig.annotation.RestEndpoint;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.ReportingBallsSelForm;
import sygr.pots.extensions.ReportingList;
import sygr.pots.extensions.ReportingPotsSelForm;

@RestEndpoint
public class GlobalRestController 
{

	private Ident ident = null;
	/**
	 * Set to true only by the constructor when ident is null. In that case crp, crc and imc stay
	 * null, and any handler that skipped this check would throw a NullPointerException.
	 */
	private boolean error = false;
	   /**
	    * The fields from here to answer act only as the body and headers of the 500 error
	    * responses. One instance of each is shared by every request.
	    */
	   HttpHeaders responseheaders = new HttpHeaders();
	 ReportingList list = new ReportingList();
	 Pot pot = new Pot();
	 Ball ball = new Ball();
	 String answer = "";

	private CReportingController crp = null;
	private CRestController crc = null;
	private InternalMsgController imc = null;

	public GlobalRestController(Ident ident)
	{
		this.ident = ident;

		if (this.ident == null)
		{
			error=true;
			// Returning early skips creating the delegates, which is why every handler must test
			// error before using them.
			return;
		}

		// All three delegates receive the same Ident, so they share whatever state it carries.
		this.crp = new CReportingController(this.ident);
		this.crc = new CRestController(this.ident);
		this.imc = new InternalMsgController(this.ident);
	}

	
	/**
	 * Both the bare path and the trailing-slash path are listed, so either form reaches this
	 * handler.
	 */
	@RequestMapping(value = { "/imsg", "/imsg/" }, method = RequestMethod.POST) 
	public ResponseEntity<String> receive(@RequestBody InternalMessage msg, HttpSession session, HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return imc.receive(msg, session, request);
	}
	
	/**
	 * The error path still returns an empty DiagReport as the body rather than no body at all.
	 */
	@RequestMapping(value = { "/imsgdiag", "/imsgdiag/" }, method = RequestMethod.POST) 
	public ResponseEntity<DiagReport> receiveDiagRequest(@RequestBody DiagSystemLine dsl, HttpSession session,HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return imc.receiveDiagRequest(dsl,session,request);
	}
	
	
	
	/**
	 * Request headers arrive as a Map, which keeps a single value for each header name.
	 */
	@RequestMapping(value = "/searchpots", method = RequestMethod.POST) 
	public ResponseEntity<ReportingList> searchPots(@RequestBody ReportingPotsSelForm  form,@RequestHeader Map<String, String> headers, HttpSession session,HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(list, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return crp.searchPots(form,headers,session,request);
	}
	
	
	@RequestMapping(value = "/searchballs", method = RequestMethod.POST) 
	public ResponseEntity<ReportingList> searchBalls(@RequestBody ReportingBallsSelForm  form,@RequestHeader Map<String, String> headers, HttpSession session,HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(list, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return crp.searchBalls(form,headers,session,request);
	}
	
	/**
	 * The storetype and potid path segments are passed to crp unchanged, without any checking at
	 * this level.
	 */
	@RequestMapping(value = "/getpot/{storetype}/{potid}", method = RequestMethod.POST) 
	public ResponseEntity<Pot> getPot(@PathVariable("storetype") String storetype,@PathVariable("potid") String potid, @RequestHeader Map<String, String> headers, HttpSession session,HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(pot, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return crp.getPot(storetype, potid,headers,session,request);
	}
	
	@RequestMapping(value = "/getball/{storetype}/{ballid}", method = RequestMethod.POST) 
	public ResponseEntity<Ball> getBall(@PathVariable("storetype") String storetype,@PathVariable("ballid") String ballid, @RequestHeader Map<String, String> headers, HttpSession session,HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(ball, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return crp.getBall(storetype, ballid,headers,session,request);
	}
	
	@RequestMapping(value = "/getballsofpot/{storetype}/{potid}", method = RequestMethod.POST) 
	public ResponseEntity<ReportingList> getBallsOfPot(@PathVariable("storetype") String storetype,@PathVariable("potid") String potid, @RequestHeader Map<String, String> headers, HttpSession session,HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(list, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return crp.getBallsOfPot(storetype, potid, headers,session,request);
	}
	
	@RequestMapping(value = "/getpotsofball/{storetype}/{ballid}", method = RequestMethod.POST) 
	public ResponseEntity<ReportingList> getPotsOfBall(@PathVariable("storetype") String storetype,@PathVariable("ballid") String ballid, @RequestHeader Map<String, String> headers, HttpSession session,HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(list, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return crp.getPotsOfBall(storetype, ballid, headers, session, request);
	}
	
	
	
	
	/**
	 * consumes is set to ALL_VALUE, so any content type is accepted, and the body is read as plain
	 * text. This overload is chosen when the path has no outplugin segment.
	 */
	@RequestMapping(value = { "/txt/{execmode}/{plugin}", "/txt/{execmode}/{plugin}/" }, method = RequestMethod.POST, consumes = MediaType.ALL_VALUE) 
	public ResponseEntity<String>  receiveMessage(@RequestBody String input,@RequestHeader MultiValueMap<String, String> headers, @PathVariable("execmode") String execmode, @PathVariable("plugin") String plugin, HttpSession session,HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		// An empty string stands in for outplugin, so crc gets the same arguments as it does from
		// the four-segment route.
		return crc.receiveMessage(input, headers, execmode, plugin, "", session, request);
	}

	/**
	 * Headers arrive as a MultiValueMap here, so a header sent more than once keeps all its
	 * values.
	 */
	@RequestMapping(value = { "/txt/{execmode}/{plugin}/{outplugin}", "/txt/{execmode}/{plugin}/{outplugin}/" }, method = RequestMethod.POST, consumes = MediaType.ALL_VALUE) 
	public ResponseEntity<String>  receiveMessage(@RequestBody String input,@RequestHeader MultiValueMap<String, String> headers, @PathVariable("execmode") String execmode, @PathVariable("plugin") String plugin,@PathVariable("outplugin") String outplugin, HttpSession session, HttpServletRequest request) 
	{
		if (error)
			return new ResponseEntity(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
	
		return crc.receiveMessage(input, headers, execmode, plugin, outplugin, session, request);
	}

	
	/**
	 * This handler takes no body parameter and returns void. crc is handed the raw request and
	 * response and must write the reply through HttpServletResponse itself.
	 */
	@RequestMapping(value = { "/raw/{execmode}/{plugin}/{outplugin}", "/raw/{execmode}/{plugin}/{outplugin}/" }, method = RequestMethod.POST, consumes = MediaType.ALL_VALUE) 
	public void  receiveMessage(@RequestHeader MultiValueMap<String, String> headers, @PathVariable("execmode") String execmode, @PathVariable("plugin") String plugin,@PathVariable("outplugin") String outplugin, HttpSession session, HttpServletRequest request,HttpServletResponse response) 
	{
		if (error)
		{
			// With no ResponseEntity to return, the 500 status and the empty body are written
			// straight to the servlet response.
			HelpUtil.simpleResponse(response, 500, "");
			return;
		}
	
		crc.receiveMessageRaw(headers, execmode, plugin, outplugin, session, request, response);
	}

	/**
	 * This is the only GET mapping, and it still declares a request body, which is read as text.
	 */
	@RequestMapping(value = "/headertest", method = RequestMethod.GET)
	public ResponseEntity<String> headerTest(@RequestBody String input,@RequestHeader Map<String, String> headers, HttpSession session,HttpServletRequest request)
	{
		if (error)
			return new ResponseEntity(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

		return crc.headerTest(input,headers,session,request);
	}
	
}
