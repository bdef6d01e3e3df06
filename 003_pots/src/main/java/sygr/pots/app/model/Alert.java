/*
 * Holds one alert as a mutable record: a severity, where it came from (system id, class, method),
 * an alert type, a subject and message, the entity and entity id it concerns, a target, and a
 * creation time. The constructor stamps the current time and turns every null argument into an
 * empty string. The setters apply the same rule, and each getter checks again, so a getter never
 * returns null: strings fall back to "" and the time falls back to epoch zero.
 */
package sygr.pots.app.model;

import java.time.Instant;

public class Alert {
	/**
	 * Epoch zero is only the value before the constructor body runs, which replaces it with
	 * Instant.now(); the getter and setter also fall back to it when given or holding null.
	 */
	private Instant timestamp = Instant.ofEpochMilli(0);
	private String severity = "";
	private String originSysid = "";
	private String originClass = "";
	private String originMethod = "";
	private String alertType = "";
	private String subject = "";
	private String message = "";
	private String entity = "";
	private String entityid = "";
	private String target = "";

	/**
	 * All ten parameters are Strings, in the order severity, origin sysid, origin class, origin
	 * method, alert type, subject, message, entity, entity id, target, so swapping two arguments
	 * still compiles; each null becomes "".
	 */
	public Alert(String sev, String os, String oc, String om, String at, 
			String sbj, String mes, String ent, String entid, String targt) {
		this.timestamp = Instant.now();
		this.severity = (sev == null ? "" : sev);
		this.originSysid = (os == null ? "" : os);
		this.originClass = (oc == null ? "" : oc);
		this.originMethod = (om == null ? "" : om);
		this.alertType = (at == null ? "" : at);
		this.subject = (sbj == null ? "" : sbj);
		this.message = (mes == null ? "" : mes);
		this.entity = (ent == null ? "" : ent);
		this.entityid = (entid == null ? "" : entid);
		this.target = (targt == null ? "" : targt);
	}
	public Instant getTimestamp() {
		return this.timestamp == null ? Instant.ofEpochMilli(0) : this.timestamp;
	}
	/**
	 * A null argument stores 1970-01-01T00:00:00Z rather than null, so afterwards a cleared stamp
	 * looks the same as a real epoch-zero one.
	 */
	public void setTimestamp(Instant s) {
		this.timestamp = s == null ? Instant.ofEpochMilli(0) : s;
	}
	public String getSeverity() {
		return this.severity == null ? "" : this.severity;
	}
	public void setSeverity(String s) {
		this.severity = s == null ? "" : s;
	}
	public String getOriginSysid() {
		return this.originSysid == null ? "" : this.originSysid;
	}
	public void setOriginSysid(String s) {
		this.originSysid = s == null ? "" : s;
	}
	public String getOriginClass() {
		return this.originClass == null ? "" : this.originClass;
	}
	public void setOriginClass(String s) {
		this.originClass = s == null ? "" : s;
	}
	public String getOriginMethod() {
		return this.originMethod == null ? "" : this.originMethod;
	}
	public void setOriginMethod(String s) {
		this.originMethod = s == null ? "" : s;
	}
	public String getAlertType() {
		return this.alertType == null ? "" : this.alertType;
	}
	public void setAlertType(String s) {
		this.alertType = s == null ? "" : s;
	}
	public String getMessage() {
		return this.message == null ? "" : this.message;
	}
	public void setMessage(String s) {
		this.message = s == null ? "" : s;
	}
	public String getEntity() {
		return this.entity == null ? "" : this.entity;
	}
	public void setEntity(String s) {
		this.entity = s == null ? "" : s;
	}
	public String getEntityid() {
		return this.entityid == null ? "" : this.entityid;
	}
	public void setEntityid(String s) {
		this.entityid = s == null ? "" : s;
	}
	public String getTarget() {
		return this.target == null ? "" : this.target;
	}
	public void setTarget(String s) {
		this.target = s == null ? "" : s;
	}
	public String getSubject() {
		return this.subject == null ? "" : this.subject;
	}
	public void setSubject(String s) {
		this.subject = s == null ? "" : s;
	}

}
