/*
 * Carries one message through an in-memory queue: its id, content, sender, timestamp, web id,
 * plugin name, HTTP headers and the servlet request it came from. Every accessor pair except the
 * request pair swaps null for a default (an empty string, the epoch-zero instant, a new WebId or
 * an empty list), so callers can read those fields without null checks.
 */
package sygr.pots.extensions;

import jakarta.servlet.http.HttpServletRequest;

import java.time.Instant;
import java.util.ArrayList;

public class MemQueueObjectAnyMessage {

    private String id = "";
    private String content = "";
    private String sender = "";
    /**
     * Epoch second zero stands for a timestamp that was never set, and setTimestamp(null) resets
     * to it.
     */
    private Instant timestamp = Instant.ofEpochSecond(0);
    private WebId webid = new WebId();
    private String plugin = "";
    private ArrayList<HttpHeaderValue> headers = new ArrayList<>();
    /**
     * Stays null until setRequest is called, and getRequest hands back null as is, so callers must
     * check it.
     */
    private HttpServletRequest request = null;

    public void setId(String value) {
        this.id = value == null ? "" :value;
    }
    public String getId() {
        return this.id == null ? "" : this.id;
    }

    public void setContent(String value) {
        this.content = value == null ? "" : value;
    }
    public String getContent() {
        return this.content == null ? "" : this.content;
    }

    public void setSender(String value) {
        this.sender = value == null ? "" : value;
    }
    public String getSender() {
        return this.sender == null ? "" : this.sender;
    }

    public void setTimestamp(Instant value) {
        this.timestamp = value == null ? Instant.ofEpochSecond(0) : value;
    }
    public Instant getTimestamp() {
        return this.timestamp == null ? Instant.ofEpochSecond(0) : this.timestamp;
    }

    public void setWebid(WebId value) {
        this.webid = value == null ? new WebId() : value;
    }
    public WebId getWebid() {
        return this.webid == null ? new WebId() : this.webid;
    }

    public void setPlugin(String value) {
        this.plugin = value == null ? "" : value;
    }
    public String getPlugin() {
        return this.plugin == null ? "" : this.plugin;
    }

    public void setRequest(HttpServletRequest value) {
        this.request = value;
    }
    public HttpServletRequest getRequest() {
        return this.request;
    }

    /**
     * Returns the stored list itself, not a copy, so adding headers to the result changes this
     * message.
     */
    public ArrayList<HttpHeaderValue> getHeaders() {
        return this.headers == null ? new ArrayList<HttpHeaderValue>() : this.headers;
    }
    public void setHeaders(ArrayList<HttpHeaderValue> value) {
        this.headers = value == null ? new ArrayList<HttpHeaderValue>() : value;
    }
}
