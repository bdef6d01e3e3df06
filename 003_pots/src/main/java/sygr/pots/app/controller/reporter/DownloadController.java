/*
 * Serves the reporter's master-data export and import pages. Export shows a selection form, taken
 * from the session attribute "dldsf" when present, and its POST streams bytes built by
 * ident.dldutil back as a JSON file attachment. Import runs in two steps that must happen in
 * order: the file POST parses the upload into a DownloadContent and an UploadSelectForm and stores
 * both in the session as "dlcontent" and "usform", and the selection page and its actions then
 * read those attributes back. Every handler first calls ident.au.check for the "REPORTERHOME"
 * realm and stops or redirects when the returned WebId asks for a redirect.
 */
package sygr.pots.app.controller.reporter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.DownloadSelectForm;
import sygr.pots.app.model.form.UploadSelectForm;
import sygr.pots.app.model.trans.DownloadContent;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class DownloadController {

	// defining instance variables
	private Ident ident = null;
	/**
	 * Taken from ident.logg when that is set, otherwise a new LogUtil built on ident; stays null
	 * when no Ident is injected, which is why the page handlers test it before logging.
	 */
	private LogUtil logg = null;

	// ------------------------------------------------------------------------
	// constructor
	// ------------------------------------------------------------------------
	public DownloadController(Ident identP) {
		this.ident = identP;
		// With a null Ident both fields stay null, and every handler then ends in an error
		// redirect or an early return.
		if (this.ident != null) {
			this.logg = this.ident.logg==null ? new LogUtil(this.ident) : this.ident.logg;
		}
	}

	// ------------------------------------------------------------------------
	// request mapping action for calling static web page download
	// ------------------------------------------------------------------------
	@RequestMapping(value = "/reporter/download", method = RequestMethod.GET)
	public ModelAndView downloadStart(HttpSession session, HttpServletRequest request) throws Exception {
		// Each dependency is checked before use, so a partly wired Ident gives a redirect to
		// /error instead of a NullPointerException during rendering.
		if (this.ident == null) { return new ModelAndView("redirect:/error"); }
		if (this.ident.dldutil == null) { return new ModelAndView("redirect:/error"); }
		if (this.logg == null) { return new ModelAndView("redirect:/error"); }
		// The view is created before the authorization check but only returned when the check
		// passes; a failed check returns a different ModelAndView.
		ModelAndView model = new ModelAndView("reporter/Download");
		this.logg.mdata("start");
		if (this.ident.au == null) { return new ModelAndView("redirect:/error"); }
		// The returned WebId carries the redirect decision; GET handlers use its getGotomodel view
		// name, while the POST handlers use getGotoview as a URL for a RedirectView.
		WebId webid = this.ident.au.check(session, request, 
				"", "", "REPORTERHOME", "");
		if (webid.getRedirect()) { return new ModelAndView(webid.getGotomodel()); }
		try {
			// A missing attribute, or one of another type, falls through to a fresh empty form, so
			// the page always has a form to bind.
			Object attr = session.getAttribute("dldsf");
			DownloadSelectForm dldsf = attr instanceof DownloadSelectForm 
					? (DownloadSelectForm) attr : null;
			if (dldsf == null) {
				dldsf = new DownloadSelectForm();
			}
			// Adds a back-arrow navigation entry that leads to the master-data home page.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>",
					"/reporterhome/masterdata");
			model.addObject("webid", webid);
			model.addObject("ident", this.ident);
			model.addObject("logg", this.ident.logg);
			model.addObject("dldsf", dldsf);
			model.addObject("currentpage", TextUtil.text("DOWNLOADHEADER"));
		} catch (java.lang.IllegalStateException noHttpSessErr) {
			// session already invalidated: ignored
		}
		// If the session was invalidated inside the try block, the model reaches the view without
		// its objects.
		this.logg.mdata("calling JSP reporter/Download");
		return model;
	}

	// ------------------------------------------------------------------------
	// request mapping action cancel download inputs
	// ------------------------------------------------------------------------
	@RequestMapping(value = "/reporter/downloadinput/cancel", method = RequestMethod.POST)
	public View downloadInputCancel(HttpSession session, HttpServletRequest request) throws Exception {
		// The arguments true and false make the URL relative to the servlet context and, not being
		// HTTP 1.0 compatible, send a 303 redirect.
		return new RedirectView("/reporterhome/masterdata", true, false);
	}

	// ------------------------------------------------------------------------
	// request mapping action execute download
	// ------------------------------------------------------------------------
	@RequestMapping(value = "/reporter/downloadinput/ok", method = RequestMethod.POST)
	public void downloadInputOk(
			@ModelAttribute DownloadSelectForm dldsf,
			HttpSession session, HttpServletRequest request, HttpServletResponse response )
					throws Exception {
		// Every failure here returns without writing a body, so the client receives an empty
		// response instead of a redirect.
		if (this.ident == null) 		{ return; }
		if (this.ident.dldutil == null) { }
		if (session == null) 			{ return; }
		if (request == null) 			{ return; }
		if (dldsf == null) {
			this.logg.mdata("ERROR: no dowload select form got from .jsp");
			return;
		}
		if (this.ident.au == null) {
			return; 
		}
		// Unlike the page handlers, a failed check only logs and returns; the browser is not sent
		// to the login or realm page.
		WebId webid = this.ident.au.check(session, request, 
				"", "", "REPORTERHOME", "");
		if (webid.getRedirect()) { 
			this.logg.mdata("ERROR: no authorization/wrong realm");
			return;
		}

		// Set the content type
		this.logg.mdata("Set content type");
		// Headers must be set before the body is written, because once the output stream commits
		// the response later header changes are ignored.
		response.setContentType("application/json; charset=UTF-8");

		// The attachment value makes the browser offer the content as a file download
		// This header includes the attachment value, and also includes the name of the file to be downloaded
		this.logg.mdata("Set file name");
		// The filename is inserted as given, with no quoting, so its value from dldutil forms the
		// header text directly.
		response.addHeader("Content-Disposition", "attachment; filename=" + this.ident.dldutil.getDownloadFilename());

		// Get the content in byte format
		this.logg.mdata("Get the content in byte format");
		byte[] content = this.ident.dldutil.getDownloadData(webid, dldsf);

		this.logg.mdata("Set content length");
		// The length is the byte count, not the character count; for example, a 10-character JSON
		// text with one two-byte UTF-8 character gives 11.
		response.setContentLength(content.length);
		
		// write and flush the content
		this.logg.mdata("Write to output stream");
		// The body is written in one call and flush commits the response; the stream is not closed
		// here and is left to the servlet container.
		response.getOutputStream().write(content);
		this.logg.mdata("Flush");
		response.getOutputStream().flush();
	}

	// ------------------------------------------------------------------------
	// request mapping action for calling static web page upload
	// ------------------------------------------------------------------------
	@RequestMapping(value = "/reporter/uploadselfile", method = RequestMethod.GET)
	public ModelAndView uploadStart(HttpSession session, HttpServletRequest request) throws Exception {
		// Same guard order as downloadStart; dldutil is required even though this page only shows
		// the file picker.
		if (this.ident == null) { return new ModelAndView("redirect:/error"); }
		if (this.ident.dldutil == null) { return new ModelAndView("redirect:/error"); }
		if (this.logg == null) { return new ModelAndView("redirect:/error"); }
		ModelAndView model = new ModelAndView("reporter/UploadSelectFile");
		this.logg.mdata("start");
		if (this.ident.au == null) { return new ModelAndView("redirect:/error"); }
		WebId webid = this.ident.au.check(session, request, 
				"", "", "REPORTERHOME", "");
		if (webid.getRedirect()) { return new ModelAndView(webid.getGotomodel()); }
		webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporterhome/masterdata");
		model.addObject("webid", webid);
		model.addObject("ident", this.ident);
		model.addObject("logg", this.ident.logg);
		model.addObject("currentpage", TextUtil.text("UPLOADFILESELHEADER"));
		this.logg.mdata("calling JSP reporter/Download");
		return model;
	}

	// ------------------------------------------------------------------------
	// request mapping action cancel upload file selection
	// ------------------------------------------------------------------------
	@RequestMapping(value = "/reporter/uploadselfile/cancel", method = RequestMethod.POST)
	public View uploadSelFileCancel(HttpSession session, HttpServletRequest request) throws Exception {
		return new RedirectView("/reporterhome/masterdata", true, false);
	}

	// ------------------------------------------------------------------------
	// request mapping action upload file selection 
	// ------------------------------------------------------------------------
	@RequestMapping(value = "/reporter/uploadselfile/ok", method = RequestMethod.POST)
	public View uploadSelFileOk(
			@RequestParam("file") MultipartFile file, 
			ModelMap modelMap,
			HttpSession session, HttpServletRequest request) throws Exception {
		// As a POST handler it answers every failure with a RedirectView, keeping the browser on a
		// GET after form submission.
		if (this.ident == null) 		{ return new RedirectView("/error", true, false); }
		if (this.logg == null) 			{ return new RedirectView("/error", true, false); }
		if (session == null) 			{ return new RedirectView("/error", true, false); }
		if (request == null) 			{ return new RedirectView("/error", true, false); }
		if (this.ident.dldutil == null) { return new RedirectView("/error", true, false); }
		if (this.ident.au == null) 		{ return new RedirectView("/error", true, false); }
		WebId webid = this.ident.au.check(session, request, 
				"", "", "REPORTERHOME", "");
		if (webid.getRedirect()) { 
			 return new RedirectView(webid.getGotoview(), true, false); 
		}

		// check if file is empty
		if (file == null || file.isEmpty() || file.getSize() == 0) {
			this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", 
					TextUtil.text("UPLOADFILEERROR"));
			this.logg.mdata("ERROR: no file uploaded");
			return new RedirectView("/reporter/uploadselfile", true, false); 
		}
		
		// check if file is a text or json file
		if (!file.getContentType().equals("text/plain") 
				&& !file.getContentType().equals("application/json")) {
			this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", 
					TextUtil.text("UPLOADFILEWORNGTYPE"));
			this.logg.mdata("ERROR: file is not JSON or TXT");
			return new RedirectView("/reporter/uploadselfile", true, false); 
		}
		
		// deserializar el contenido del archivo json
		DownloadContent dlcontent = this.ident.dldutil.convertFileToContent(webid, file);
		if (dlcontent == null) {
			this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", 
					TextUtil.text("UPLOADWRONGCONTENT"));
			this.logg.mdata("ERROR: file content cannot be parsed");
			return new RedirectView("/reporter/uploadselfile", true, false); 
		}
		
		// prepare data of select form
		UploadSelectForm usform = this.ident.dldutil.convertMdContentToSelForm(webid, dlcontent);
		if (usform == null) {
			this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", 
					TextUtil.text("UPLOADNOCONTENT"));
			this.logg.mdata("ERROR: content cannot be converted to selection form");
			return new RedirectView("/reporter/uploadselfile", true, false); 
		}

		// go to begin of upload select data
		try {
			// Both attributes must be set, because the selection page and every action except
			// cancel read them back; an invalidated session skips storing but still redirects, and
			// the next page then reports the missing attribute.
			session.setAttribute("dlcontent", dlcontent);
			session.setAttribute("usform", usform);
		} catch (java.lang.IllegalStateException noHttpSessErr) {
			// session already invalidated: ignored
		}
		// Redirecting to the GET page instead of rendering directly keeps a browser refresh from
		// posting the file again.
		return new RedirectView("/reporter/uploadseldatastart", true, false);
	}

	// ------------------------------------------------------------------------
	// request mapping action for calling static web page upload select data
	// ------------------------------------------------------------------------
	@RequestMapping(value = "/reporter/uploadseldatastart", method = RequestMethod.GET)
	public ModelAndView selectDataStart(HttpSession session, HttpServletRequest request) throws Exception {
		if (this.ident == null) { return new ModelAndView("redirect:/error"); }
		if (this.logg == null) { return new ModelAndView("redirect:/error"); }
		ModelAndView model = new ModelAndView("reporter/UploadSelectData");
		this.logg.mdata("start");
		if (this.ident.au == null) { return new ModelAndView("redirect:/error"); }
		WebId webid = this.ident.au.check(session, request, 
				"", "", "REPORTERHOME", "");
		if (webid.getRedirect()) { return new ModelAndView(webid.getGotomodel()); }
		try {
			Object attr = session.getAttribute("dlcontent");
			DownloadContent dlcontent = attr instanceof DownloadContent 
					? (DownloadContent) attr : null;
			// Reaching this page without a preceding file upload, or after cancel, ends here with
			// FATAL_ERROR and a return to file selection.
			if (dlcontent == null) {
				this.ident.jspUtil.jspInfoAddToSession(session, "ERROR",
						TextUtil.text("FATAL_ERROR"));
				this.logg.mdata("ERROR: session attribute DLCONTENT missing");
				return new ModelAndView("redirect:/reporter/uploadselfile");
			}
			attr = session.getAttribute("usform");
			UploadSelectForm usform = attr instanceof UploadSelectForm 
					? (UploadSelectForm) attr : null;
			if (usform == null) {
				this.ident.jspUtil.jspInfoAddToSession(session, "ERROR",
						TextUtil.text("FATAL_ERROR"));
				this.logg.mdata("ERROR: session attribute USFORM missing");
				return new ModelAndView("redirect:/reporter/uploadselfile");
			}
			// The back link here returns to file selection, not to master data, since the uploaded
			// content belongs to that step.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/uploadselfile");
			model.addObject("webid", webid);
			model.addObject("ident", this.ident);
			model.addObject("logg", this.ident.logg);
			model.addObject("usform", usform);
			model.addObject("currentpage", TextUtil.text("UPLOADSELDATA"));
		} catch (java.lang.IllegalStateException noHttpSessErr) {
			// session already invalidated: ignored
		}
		this.logg.mdata("calling JSP reporter/UploadSelectData");
		return model;
	}

	// ------------------------------------------------------------------------
	// request mapping action when leaving selection data form
	// ------------------------------------------------------------------------
	@RequestMapping(value = "/reporter/uploadseldata/{action}", method = RequestMethod.POST)
	public View selectDataInput(
			@PathVariable("action") String action, 
			@ModelAttribute UploadSelectForm usform,
			HttpSession session, HttpServletRequest request) throws Exception {
		if (this.ident == null) 		{ return new RedirectView("/error", true, false); }
		if (this.ident.dldutil == null) { return new RedirectView("/error", true, false); }
		if (this.logg == null) 			{ return new RedirectView("/error", true, false); }
		// A null action would throw in the string switch below, so it is turned away early.
		if (action == null) 			{ return new RedirectView("/error", true, false); }
		if (usform == null) 			{ return new RedirectView("/error", true, false); }
		if (session == null) 			{ return new RedirectView("/error", true, false); }
		if (request == null) 			{ return new RedirectView("/error", true, false); }
		this.logg.mdata("start action = " + action);
		if (this.ident.au == null) 		{ return new RedirectView("/error", true, false); }
		WebId webid = this.ident.au.check(session, request, 
				"", "", "REPORTERHOME", "");
		if (webid.getRedirect()) { 
			return new RedirectView(webid.getGotoview(), true, false); 
		}

		// check screen action
		try {

			// save data from the screen into session attribute
			session.setAttribute("usform", usform);

			// Check the action against possible values to take different action
			switch (action) {

			// Cancel Upload Selected Data
			case "cancel":
				// Cancel discards both import attributes, so a later visit to the selection page
				// sends the user back to upload a file.
				session.removeAttribute("usform");
				session.removeAttribute("dlcontent");
				return new RedirectView("/reporter/uploadselfile", true, false);

			// Both actions share one path and pass the action string to saveUploadedData, which
			// receives it as its fourth argument.
			case "onlynew":
			case "overwrite":
				this.logg.mdata("executing action = " + action);
				Object attr = session.getAttribute("dlcontent");
				DownloadContent dlcontent = attr instanceof DownloadContent 
						? (DownloadContent) attr : null;
				if (dlcontent == null) {
					this.ident.jspUtil.jspInfoAddToSession(session, "ERROR",
							TextUtil.text("FATAL_ERROR"));
					this.logg.mdata("ERROR: session attribute DLCONTENT missing");
					return new RedirectView("/error", true, false);
				}
				this.logg.mdata("call dldutil.saveUploadedData");
				String check = this.ident.dldutil.saveUploadedData(webid, usform, dlcontent, action);
				// A null or empty result shows no message.
				if (check != null && !check.equals("")) {
					// Only a result equal to the translated text of that exact key is shown as
					// ERROR; any other non-empty text appears as INFO, for example a summary of
					// saved rows.
					if (check.equals(TextUtil.text("Error saving selected data."))) {
						this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", check);
					} else {
						this.ident.jspUtil.jspInfoAddToSession(session, "INFO", check);
					}
				}
				// The selection page reloads usform from the session, so the screen keeps the
				// ticks that were just posted.
				return new RedirectView("/reporter/uploadseldatastart", true, false);

			case "selall":
			case "desall":
				// attr and dlcontent were declared in the earlier case; Java scopes switch-case
				// declarations over the whole switch block, so they are only reassigned here.
				attr = session.getAttribute("dlcontent");
				dlcontent = attr instanceof DownloadContent 
						? (DownloadContent) attr : null;
				if (dlcontent == null) {
					this.ident.jspUtil.jspInfoAddToSession(session, "ERROR",
							TextUtil.text("FATAL_ERROR"));
					this.logg.mdata("ERROR: session attribute DLCONTENT missing");
					return new RedirectView("/error", true, false);
				}
				
				// selectDeselectAll receives the form object and the action string; the form is
				// stored again afterwards so the session holds the form as it stands after the
				// call.
				this.ident.dldutil.selectDeselectAll(usform, action);
				session.setAttribute("usform", usform);
				return new RedirectView("/reporter/uploadseldatastart", true, false);
				
			// unknown action
			default:
				// Any path segment other than the five known actions is logged and sent to the
				// error page, though the posted form was already saved.
				this.logg.mdata("wrong action");
				return new RedirectView("/error", true, false);
			}
		} catch (java.lang.IllegalStateException noHttpSessErr) {
			// session already invalidated
			return new RedirectView("/error", true, false);
		}
	}
}
