/*
 * Carries an answer body, HTTP headers and an HTTP status as one result object. Until set, these
 * are an empty answer, empty headers and NOT_IMPLEMENTED.
 */
package sygr.pots.app.model.trans;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;

public class SpringSyncResponse {

	private String answer;
	public String getAnswer() { return (answer == null) ? "" : answer; }
	public void setAnswer(String a) { answer = (a == null) ? "" : a; }

	private HttpHeaders headers;
	public HttpHeaders getHeaders() { return (headers == null) ? new HttpHeaders() : headers; }
	public void setHeaders(HttpHeaders v) { headers = (v == null) ? new HttpHeaders() : v; }

	private HttpStatus status;
	/**
	 * A status left unset, or set to null, reads as NOT_IMPLEMENTED rather than null, so an
	 * unfilled response never reports success.
	 */
	public HttpStatus getStatus() { return (status == null) ? HttpStatus.NOT_IMPLEMENTED : status; }
	public void setStatus(HttpStatus v) { status = (v == null) ? HttpStatus.NOT_IMPLEMENTED : v; }

	public SpringSyncResponse() {
		answer = "";
		headers = new HttpHeaders();
		status = HttpStatus.NOT_IMPLEMENTED;
	}

}
