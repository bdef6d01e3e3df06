/*
 * Accepts internal messages and diagnostics requests from other systems and answers each with an
 * HTTP response. Both entry points follow the same order: check the services held by the shared
 * Ident, check the request data, log, authenticate the sending system through ident.au.check in
 * "REST_INTERNAL" mode, then delegate. Messages go to ident.imu.receive, and diagnostics requests
 * run local tests through ident.diagutil. A missing service, request or session gives 500, missing
 * message data gives 400, and a failed authentication returns the status carried by the WebId.
 */
package sygr.pots.app.controller.common;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import sygr.pots.app.model.diag.DiagReport;
import sygr.pots.app.model.diag.DiagSystemLine;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.WebId;

public class InternalMsgController {

      private Ident ident = null;
      private LogUtil logg = null;

      public InternalMsgController(Ident iden) {

         this.ident = iden;

         if (this.ident != null) {
            // Uses the Ident's logger if it has one, otherwise builds a new LogUtil from it; with
            // a null Ident the logger stays null and both methods answer 500.
            this.logg = (this.ident.logg == null) ? new LogUtil(iden) : this.ident.logg;
         }   
      
      }

      public ResponseEntity<String> receive(InternalMessage msg, HttpSession session, HttpServletRequest request) {

         HttpHeaders responseheaders = new HttpHeaders();
         String answer = "";
         
         // The logger is checked first because every later step writes to it.
         if (logg == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
         }

         if (ident == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
         }

         logg.imsgrcv(ident.getSysName() + ": Internal message received");

         if (ident == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
         }

         if (ident.configRepo == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
         }

         if (ident.imu == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
         }

         // Missing message data is the caller's fault and answers 400, while missing server-side
         // pieces above and below answer 500.
         if (msg == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.BAD_REQUEST);
         }

         if (msg.getMsgtype() == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.BAD_REQUEST);
         }

         if (msg.getSendersysid() == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.BAD_REQUEST);
         }
         
         if (request == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
         }

         if (session == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
         }

         if (ident.au == null) {
            return new ResponseEntity<>(answer, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
         }

         logg.imsgrcv(ident.getSysName() + ": technically OK, start processing. Sender: " + msg.getSendersysid());

         // SYSPING is answered with "Pong" and 202 before any authentication, and the message
         // processor is not called.
         if ( msg.getMsgtype().equals("SYSPING") ) {
             answer = "Pong";
             return new ResponseEntity<>(answer, responseheaders, HttpStatus.ACCEPTED);
         }

         // NEWREGIO skips sender authentication and is rewritten in place: its type becomes
         // RELOADCONFIG and any old parameters are replaced by a single CONFIGCHANGEALL entry with
         // an empty value, which the message processor then receives.
         if ( msg.getMsgtype().equals("NEWREGIO") ) {
             msg.setMsgtype("RELOADCONFIG");
             msg.setParams( new HashMap<>() );
             msg.addparam("CONFIGCHANGEALL","");
             logg.min("NEWREGIO message arrived, reloading system environment");
          } else {
             // Every other message type must pass sender authentication; on failure the body stays
             // empty and the status comes from the WebId.
             WebId webid = ident.au.check(session, request, "", "", "REST_INTERNAL", msg.getSendersysid());
             if (webid.getResterror()) {
                logg.imsgrcv(ident.getSysName() + ": Authentication error, stop");
                return new ResponseEntity<>(answer, responseheaders, webid.getHttpstatus());
             }
          }
       
         logg.imsgrcv("Message received: " + msg.getMsgtype() + ", calling message processor");
         // The reply is 202 "Message received" once this call returns; its outcome does not change
         // the response.
         ident.imu.receive(msg);

         answer = "Message received";
         return new ResponseEntity<>(answer, responseheaders, HttpStatus.ACCEPTED);
      }

    public ResponseEntity<DiagReport> receiveDiagRequest(DiagSystemLine dsl, HttpSession session,
          HttpServletRequest request) {

       // Error responses carry an empty DiagReport rather than a null body.
       HttpHeaders responseheaders = new HttpHeaders();
       
       if (logg == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       if (ident == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       logg.imsgrcv(ident.getSysName() + ": Internal message for diagnostics request received");

       if (ident == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       if (ident.configRepo == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       if (ident.imu == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       if (ident.diagutil == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       if (dsl == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.BAD_REQUEST);
       }

       if (dsl.getSysid() == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.BAD_REQUEST);
       }
       
       if (request == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       if (session == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       if (ident.au == null) {
          return new ResponseEntity<>(new DiagReport(), responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
       }

       logg.imsgrcv(ident.getSysName() + ": technically OK, start processing. Sender: " + dsl.getSysid());

       // Authenticates using the sys id from the request line as the sending system.
       WebId webid = ident.au.check(session, request, "", "", "REST_INTERNAL", dsl.getSysid());
       if (webid.getResterror()) {
          logg.imsgrcv(ident.getSysName() + ": Authentication error, stop");
          return new ResponseEntity<>(new DiagReport(), responseheaders, webid.getHttpstatus());
       }
     
       logg.imsgrcv("Diag request received, calling diagutil");
       // The received line supplies only the sender id; the local tests run with a new, empty
       // DiagSystemLine, and their report is returned with 202.
       DiagSystemLine locdsl = new DiagSystemLine();
       DiagReport responsereport = ident.diagutil.executeTestsLocal(locdsl);
       
       return new ResponseEntity<>(responsereport, responseheaders, HttpStatus.ACCEPTED);
    }
       
}
