/*
 * Holds the reply to a synchronous request: answer text, headers, HTTP status and the servlet
 * response. Answer and headers never come back null; the response may.
 */
package sygr.pots.extensions;

import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;

public class SyncResponse {
    private String answer = "";
    private ArrayList<HttpHeaderValue> headers = new ArrayList<>();
    private HttpServletResponse response = null;
    /**
     * Stays 501 Not Implemented until setStatus runs, and setStatus accepts any int without a
     * range check.
     */
    private int status = HttpServletResponse.SC_NOT_IMPLEMENTED;

    public String getAnswer() {
        return this.answer == null ? "" : this.answer;
    }
    public void setAnswer(String value) {
        this.answer = value == null ? "" : value;
    }

    public ArrayList<HttpHeaderValue> getHeaders() {
        return this.headers == null ? new ArrayList<HttpHeaderValue>() : this.headers;
    }
    public void setHeaders(ArrayList<HttpHeaderValue> value) {
        this.headers = value == null ? new ArrayList<HttpHeaderValue>() : value;
    }
    
    public int getStatus() {
        return status;
    }
    public void setStatus(int value) {
        status = value;
    }

    public void setResponse(HttpServletResponse value) {
        response = value;
    }
    public HttpServletResponse getResponse() {
        return response;
    }
}
