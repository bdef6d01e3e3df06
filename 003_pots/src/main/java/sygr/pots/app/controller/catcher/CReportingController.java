/*
 * Serves six reporting requests over Pot and Ball entities for REST controllers, each answering
 * with a Spring ResponseEntity whose body stays a freshly built, empty object on every early exit.
 * Every method follows the same order: it null-checks its inputs and the parts of the shared Ident
 * it needs, logs a start entry, and runs ident.au.check with a request-specific permission name.
 * It then opens entity repositories, reads or searches, and hands the raw data to ident.rwu for
 * formatting into a ReportingList. Repository maps from HelpUtil are released with
 * destroyStoreTypeErs before each later return, and single repositories from ident.eru are
 * released right after their read.
 */
package sygr.pots.app.controller.catcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.ReportingBallsSelForm;
import sygr.pots.extensions.ReportingList;
import sygr.pots.extensions.ReportingListHeader;
import sygr.pots.extensions.ReportingListItem;
import sygr.pots.extensions.ReportingPotsSelForm;
import sygr.pots.extensions.WebId;

/**
 * For Spring's RESTControllers in order to handle incomming data then
 *
 */
public class CReportingController {
    /**
     * Shared context supplying logg, au, rwu and eru; each method tests the members it uses before
     * touching them, so a partly filled Ident ends in INTERNAL_SERVER_ERROR rather than an
     * exception.
     */
    private Ident ident = null;
    /**
     * Taken from ident.logg in the constructor; a null logger makes every method stop with
     * INTERNAL_SERVER_ERROR once its earlier checks pass, so logg.rest is never reached with a
     * null logger.
     */
    private LogUtil logg = null;

    /**
     * Constructor
     *
     * @param id - ident Object with relevant stuff
     */
    public CReportingController(Ident id) {
        ident = id;

        // Dereference ident only when present; with a null Ident both fields stay null and each
        // method fails its ident check instead of throwing here.
        if (ident != null) logg = ident.logg;
    }


    /**
     * Search for Pot entities by a selection form
     *
     * @param rplf - ReportingPotsSelForm object
     * @param hea  - Header Object
     * @param sess - Session Object
     * @param req  - Request object
     * @return The found Pot entities or none
     */
    public ResponseEntity<ReportingList> searchPots(ReportingPotsSelForm rplf,
                                                    Map<String, String> hea,
                                                    HttpSession sess,
                                                    HttpServletRequest req) {

        // No header is ever added to this object in any method, so every response carries an empty
        // header set.
        HttpHeaders responseheaders = new HttpHeaders();
        // The empty ReportingList doubles as the body of every error response, so callers get a
        // non-null body whatever the status.
        ReportingList result = new ReportingList();

        // No Data etc.
        if (rplf == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        // Omissions on the client side (form, header map) map to BAD_REQUEST, while missing
        // collaborators, session or request map to INTERNAL_SERVER_ERROR below; in this method the
        // header map is only tested for presence.
        if (hea == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (ident == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (ident.rwu == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (logg == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (sess == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (req == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // The start entry is written before ident.au is tested, so a request that then fails with
        // INTERNAL_SERVER_ERROR for a missing ident.au still leaves a start line in the log.
        logg.rest("Start");

        if (ident.au == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // REST_REPORT_POT names what the caller must be allowed; the returned WebId carries the
        // outcome and, on failure, the HTTP status that is forwarded unchanged. The check comes
        // before any repository is opened, so a rejected request opens none.
        WebId wi = ident.au.check(sess, req, "", "", "REST_REPORT_POT", "");
        if (wi.getResterror()) {
            return new ResponseEntity<ReportingList>(result, responseheaders, wi.getHttpstatus());
        }
        logg.rest("Get data");

        // A null map is answered with INTERNAL_SERVER_ERROR; nothing has to be released yet
        // because nothing was opened.
        HashMap<String, EntityRepo> ers = HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT);
        if (ers == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // The selection form drives the search here; the two null arguments are the id and
        // persistence type slots that getPotsOfBall fills instead. A null result is treated as not
        // found and answered with NOT_FOUND once the repositories are released.
        HashMap<String, java.util.ArrayList<Pot>> pots = ident.rwu.getPotsList(wi, rplf, null, null, ers);
        if (pots == null) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.NOT_FOUND);
        }

        // Header and item list start empty, are handed to formatPotsList and only then attached to
        // result, so whatever that call puts in them is what the client receives.
        ReportingListHeader lihea = new ReportingListHeader();
        ArrayList<ReportingListItem> lst = new ArrayList<ReportingListItem>();

        // The form's plugin and the request locale go to the formatter together with the
        // still-open repositories, which is why ers is destroyed only after this call.
        ident.rwu.formatPotsList(lihea, lst, pots, rplf.getPlugin(), req.getLocale(), ers);

        result.setHeader(lihea);
        result.setItems(lst);

        // Release the repositories on the success path just as on each earlier exit that followed
        // their creation.
        HelpUtil.destroyStoreTypeErs(ers);
        logg.rest("Send back result");

        return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.OK);
    }


    /**
     * Search for Ball entities by a selection form
     *
     * @param rplf - ReportingBallsSelForm object
     * @param hea  - Header Object
     * @param sess - Session Object
     * @param req  - Request object
     * @return The found Ball entitie(s) or none
     */
    public ResponseEntity<ReportingList> searchBalls(ReportingBallsSelForm rplf,
                                                     Map<String, String> hea,
                                                     HttpSession sess,
                                                     HttpServletRequest req) {

        HttpHeaders responseheaders = new HttpHeaders();
        ReportingList result = new ReportingList();

        // No Data etc.
        if (rplf == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (hea == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (ident == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (ident.rwu == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (logg == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (sess == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (req == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        logg.rest("Start");

        if (ident.au == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // Same flow as searchPots but gated by REST_REPORT_BALL; the order of checks and the
        // release of ers are identical.
        WebId wi = ident.au.check(sess, req, "", "", "REST_REPORT_BALL", "");
        if (wi.getResterror()) {
            return new ResponseEntity<ReportingList>(result, responseheaders, wi.getHttpstatus());
        }
        logg.rest("Get data");

        HashMap<String, EntityRepo> ers = HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT);
        if (ers == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // getBallsList takes the form here; getBallsOfPot calls it with a null form and the Pot id
        // plus persistence type instead.
        HashMap<String, java.util.ArrayList<Ball>> balls = ident.rwu.getBallsList(wi, rplf, null, null, ers);
        if (balls == null) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.NOT_FOUND);
        }

        ReportingListHeader lihea = new ReportingListHeader();
        ArrayList<ReportingListItem> lst = new ArrayList<ReportingListItem>();

        // The open repository map is needed by the formatter, so ers is destroyed only after this
        // call.
        ident.rwu.formatBallsList(lihea, lst, balls, rplf.getPlugin(), req.getLocale(), ers);
        result.setHeader(lihea);
        result.setItems(lst);

        HelpUtil.destroyStoreTypeErs(ers);
        logg.rest("Send back result");

        return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.OK);
    }


    /**
     * Get a Pot definition in a persisatnce type
     *
     * @param pt   - Persisatnce type
     * @param pid  - The Pot's ID
     * @param hea  - Header Object
     * @param sess - Session Object
     * @param req  - Request object
     * @return The found Pot entity or none
     */
    public ResponseEntity<Pot> getPot(String pt,
                                      String pid,
                                      Map<String, String> hea,
                                      HttpSession sess,
                                      HttpServletRequest req) {

        HttpHeaders responseheaders = new HttpHeaders();
        // Starts as an empty Pot and is replaced by the read entity only if one is found; an
        // authorization failure at the end answers with a different fresh Pot rather than this
        // variable.
        Pot result = new Pot();

        // No Data etc.
        if (hea == null) return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.BAD_REQUEST);
        // Unlike searchPots, pt and pid are tested only after the collaborators, so with a null
        // ident a missing id yields INTERNAL_SERVER_ERROR, not BAD_REQUEST. ident.eru is required
        // because the single repository comes from it, not from HelpUtil.
        if (ident == null)
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (ident.rwu == null)
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (ident.eru == null)
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (logg == null)
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (pt == null) return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (pid == null) return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (sess == null)
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (req == null)
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        logg.rest("Start");

        if (ident.au == null)
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // Passing the generic REST_REPORT_POT check only admits the request; whether this
        // particular Pot may be shown is decided later by fits against its type, which is only
        // known after the read.
        WebId wi = ident.au.check(sess, req, "", "", "REST_REPORT_POT", "");
        if (wi.getResterror()) {
            return new ResponseEntity<Pot>(result, responseheaders, wi.getHttpstatus());
        }
        logg.rest("Get data");

        // A single repository is chosen by the persistence type pt, using the same
        // Constants2.DBDEFAULTCONNECT argument as the list methods.
        EntityRepo er = ident.eru.getErStandardStoreType(pt, Constants2.DBDEFAULTCONNECT);
        // Looks up by the "id" field; the list result allows for zero or several matches.
        ArrayList<Pot> pts = er.readPotBy("id", pid);
        // Released immediately after the read, so none of the later return paths needs cleanup for
        // it.
        er.destroy();
        // Null and empty lists both answer NOT_FOUND with the empty Pot.
        if ((pts == null) || (pts.size() == 0)) {
            logg.rest("A RESTful message arrived, but no Pot found");
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.NOT_FOUND);
        }
        // With several matches only the first is reported; for example, two Pots returned for the
        // same id yield only pts.get(0).
        result = pts.get(0);

        logg.rest("Send back result");

        // The REPORTPOT rule is checked against the found Pot's type; on failure a new empty Pot
        // goes out with UNAUTHORIZED, so the read entity's data is not sent.
        if (ident.au.fits(wi, "REPORTPOT", result.getType()))
            return new ResponseEntity<Pot>(result, responseheaders, HttpStatus.OK);
        else return new ResponseEntity<Pot>(new Pot(), responseheaders, HttpStatus.UNAUTHORIZED);
    }


    /**
     * Get a Ball definition in a persisatnce type
     *
     * @param pt   - Persisatnce type
     * @param bid  - The Ball's ID
     * @param hea  - Header Object
     * @param sess - Session Object
     * @param req  - Request object
     * @return The found Ball entity or none
     */
    public ResponseEntity<Ball> getBall(String pt,
                                        String bid,
                                        Map<String, String> hea,
                                        HttpSession sess,
                                        HttpServletRequest req) {

        HttpHeaders responseheaders = new HttpHeaders();
        Ball result = new Ball();

        // No Data etc.
        if (hea == null) return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (ident == null)
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (ident.rwu == null)
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (ident.eru == null)
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (logg == null)
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (pt == null) return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (bid == null) return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (sess == null)
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (req == null)
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        logg.rest("Start");

        if (ident.au == null)
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // Mirrors getPot, with REST_REPORT_BALL here and REPORTBALL in the final fits check.
        WebId wi = ident.au.check(sess, req, "", "", "REST_REPORT_BALL", "");
        if (wi.getResterror()) {
            return new ResponseEntity<Ball>(result, responseheaders, wi.getHttpstatus());
        }
        logg.rest("Get data");

        // The single repository for pt comes from ident.eru, so ident.eru is checked above.
        EntityRepo er = ident.eru.getErStandardStoreType(pt, Constants2.DBDEFAULTCONNECT);
        ArrayList<Ball> bls = er.readBallBy("id", bid);
        // Released right after the read, before the result is inspected.
        er.destroy();
        if ((bls == null) || (bls.size() == 0)) {
            logg.rest("A RESTful message arrived, but no Ball found");
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.NOT_FOUND);
        }
        // Only the first match is reported if the read returns several Balls.
        result = bls.get(0);

        logg.rest("Send back result");

        // On a type mismatch a fresh empty Ball is returned with UNAUTHORIZED instead of the one
        // that was read.
        if (ident.au.fits(wi, "REPORTBALL", result.getType()))
            return new ResponseEntity<Ball>(result, responseheaders, HttpStatus.OK);
        else return new ResponseEntity<Ball>(new Ball(), responseheaders, HttpStatus.UNAUTHORIZED);
    }


    /**
     * Get the Ball's of a given pot
     *
     * @param pt   - Persistance Type
     * @param pid  - A pot Id
     * @param hea  - A hashmap with headers
     * @param sess - A HttpSession object
     * @param req  - A HttpServletRequest object
     * @return A ResponseEntity object with the status of the result and the result itself
     */
    public ResponseEntity<ReportingList> getBallsOfPot(String pt,
                                                       String pid,
                                                       Map<String, String> hea,
                                                       HttpSession sess,
                                                       HttpServletRequest req) {

        HttpHeaders responseheaders = new HttpHeaders();
        ReportingList result = new ReportingList();

        // No Data etc.
        if (hea == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (ident == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (ident.rwu == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (logg == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (pt == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (pid == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (sess == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (req == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        logg.rest("Start");

        if (ident.au == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // Access is checked with the Pot permission REST_REPORT_POT here and later with REPORTPOT
        // on the Pot's type.
        WebId wi = ident.au.check(sess, req, "", "", "REST_REPORT_POT", "");
        if (wi.getResterror()) {
            return new ResponseEntity<ReportingList>(result, responseheaders, wi.getHttpstatus());
        }
        logg.rest("Get data");

        // The full repository map is opened even though the Pot is read from one entry, because
        // getBallsList and formatBallsList both receive the whole map.
        HashMap<String, EntityRepo> ers = HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT);
        if (ers == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // pt selects the repository from the map; a persistence type with no entry is answered
        // with INTERNAL_SERVER_ERROR, not BAD_REQUEST, after the map is released.
        EntityRepo er = ers.get(pt);
        if (er == null) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        // The Pot is read first to learn its type for the fits check; an unknown id ends with
        // NOT_FOUND.
        ArrayList<Pot> pots = er.readPotBy("id", pid);
        if ((pots == null) || (pots.size() == 0)) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.NOT_FOUND);
        }
        Pot orgpot = pots.get(0);
        // The Pot's type must satisfy REPORTPOT before any of its Balls are read; a mismatch
        // returns the empty list with UNAUTHORIZED.
        if (!ident.au.fits(wi, "REPORTPOT", orgpot.getType())) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.UNAUTHORIZED);
        }

        // The form slot is null here; the Pot id and its persistence type select the Balls
        // instead. A null result answers NOT_FOUND.
        HashMap<String, java.util.ArrayList<Ball>> balls = ident.rwu.getBallsList(wi, null, pid, pt, ers);
        if (balls == null) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.NOT_FOUND);
        }

        ReportingListHeader lihea = new ReportingListHeader();
        ArrayList<ReportingListItem> lst = new ArrayList<ReportingListItem>();

        // No selection form exists on this path, so the plugin argument is null.
        ident.rwu.formatBallsList(lihea, lst, balls, null, req.getLocale(), ers);
        result.setHeader(lihea);
        result.setItems(lst);

        // Released only after formatting, since the formatter received the open map.
        HelpUtil.destroyStoreTypeErs(ers);
        logg.rest("Send back result");

        return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.OK);
    }


    /**
     * Get the Pot's of a given ball
     *
     * @param pt   - Persistance Type
     * @param bid  - A ball id
     * @param hea  - A hashmap with headers
     * @param sess - A HttpSession object
     * @param req  - A HttpServletRequest object
     * @return A ResponseEntity object with the status of the result and the result itself
     */
    public ResponseEntity<ReportingList> getPotsOfBall(String pt,
                                                       String bid,
                                                       Map<String, String> hea,
                                                       HttpSession sess,
                                                       HttpServletRequest req) {

        HttpHeaders responseheaders = new HttpHeaders();
        ReportingList result = new ReportingList();

        // No Data etc.
        if (hea == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (ident == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (ident.rwu == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (logg == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (pt == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (bid == null) return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.BAD_REQUEST);
        if (sess == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        if (req == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        logg.rest("Start");

        if (ident.au == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // Mirror of getBallsOfPot with roles swapped: REST_REPORT_BALL here, then REPORTBALL on
        // the Ball's type.
        WebId wi = ident.au.check(sess, req, "", "", "REST_REPORT_BALL", "");
        if (wi.getResterror()) {
            return new ResponseEntity<ReportingList>(result, responseheaders, wi.getHttpstatus());
        }
        logg.rest("Get data");

        HashMap<String, EntityRepo> ers = HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT);
        if (ers == null)
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);

        // An unknown persistence type has no entry in the map and ends with INTERNAL_SERVER_ERROR
        // after the map is released.
        EntityRepo er = ers.get(pt);
        if (er == null) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        // The Ball is read only to obtain its type for the fits check; an unknown id ends with
        // NOT_FOUND.
        ArrayList<Ball> balls = er.readBallBy("id", bid);
        if ((balls == null) || (balls.size() == 0)) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.NOT_FOUND);
        }
        Ball orgball = balls.get(0);
        // The Ball's type must satisfy REPORTBALL before its Pots are searched.
        if (!ident.au.fits(wi, "REPORTBALL", orgball.getType())) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.UNAUTHORIZED);
        }

        // The Ball id and persistence type select the Pots; the form slot is null.
        HashMap<String, java.util.ArrayList<Pot>> pots = ident.rwu.getPotsList(wi, null, bid, pt, ers);
        // Unlike getBallsOfPot, a null result here answers OK with the empty ReportingList rather
        // than NOT_FOUND.
        if (pots == null) {
            HelpUtil.destroyStoreTypeErs(ers);
            return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.OK);
        }

        ReportingListHeader lihea = new ReportingListHeader();
        ArrayList<ReportingListItem> lst = new ArrayList<ReportingListItem>();

        // No form, so no plugin; the locale still comes from the request.
        ident.rwu.formatPotsList(lihea, lst, pots, null, req.getLocale(), ers);
        result.setHeader(lihea);
        result.setItems(lst);

        HelpUtil.destroyStoreTypeErs(ers);
        logg.rest("Send back result");

        return new ResponseEntity<ReportingList>(result, responseheaders, HttpStatus.OK);
    }

}
