/*
 * Holds the parts of an HTTP reply for callers to fill and read back: body text, header list,
 * status code and servlet response. The text and list accessors turn null into empty values. The
 * servlet response is stored as given and may be null.
 */
package sygr.pots.extensions;

import java.util.ArrayList;

import javax.servlet.http.HttpServletResponse;

public class SyncResponse {
    private String answer;
    private ArrayList<HttpHeaderValue> headers;
    private HttpServletResponse response;
    private int status;

    public SyncResponse() {
        answer = "";
        headers = new ArrayList<>();
        response = null;
        // Until setStatus is called, the status stays 501 Not Implemented.
        status = HttpServletResponse.SC_NOT_IMPLEMENTED;
    }

    public String getAnswer() { return (answer == null) ? "" : answer; }
    public void setAnswer(String s) { this.answer = (s == null) ? "" : s; }

    /**
     * A null field yields a new empty list that is not stored, so entries added to it are lost.
     */
    public ArrayList<HttpHeaderValue> getHeaders() { return (headers == null) ? new ArrayList<>() : headers; }
    public void setHeaders(ArrayList<HttpHeaderValue> s) { this.headers = (s == null) ? new ArrayList<>() : s; }

    public int getStatus() { return status; }
    public void setStatus(int s) { this.status = s; }

    public void setResponse(HttpServletResponse s) { this.response = s; }
    public HttpServletResponse getResponse() { return response; }
}
