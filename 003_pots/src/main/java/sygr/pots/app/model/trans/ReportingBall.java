package sygr.pots.app.model.trans;

import java.io.Serializable;

import sygr.pots.extensions.Ball;

public class ReportingBall implements Serializable
{
	//	ball
	private Ball ball = new Ball();
	public Ball getBall() { return (ball == null) ? new Ball() : ball; }
	public void setBall(Ball b) { ball = (b == null) ? new Ball() : b; }

	//	current master attributes of this object
	private AttrJsp master = new AttrJsp();
	public AttrJsp getMaster() { return (master == null) ? new AttrJsp() : master; }
	public void setMaster(AttrJsp a) { master = (a == null) ? new AttrJsp() : a; }

	//	current transient attributes of this object
	private AttrJsp trans = new AttrJsp();
	public AttrJsp getTrans() { return (trans == null) ? new AttrJsp() : trans; }
	public void setTrans(AttrJsp a) { trans = (a == null) ? new AttrJsp() : a; }

	//	creation time
	private String created = "";
	public String getCreated() { return (created == null) ? "" : created; }
	public void setCreated(String s) { created = (s == null) ? "" : s; }

	//	event time
	private String eventtime = "";
	public String getEventtime() { return (eventtime == null) ? "" : eventtime; }
	public void setEventtime(String s) { eventtime = (s == null) ? "" : s; }

	//	rest url from where the actual master copy can be directly fetched
	private String masterurl = "";
	public String getMasterurl() { return (masterurl == null) ? "" : masterurl; }
	public void setMasterurl(String l) { masterurl = (l == null) ? "" : l; }

	//	rest url from where the actual transient copy can be directly fetched
	private String transurl = "";
	public String getTransurl() { return (transurl == null) ? "" : transurl; }
	public void setTransurl(String l) { transurl = (l == null) ? "" : l; }
	
	//	identifies the type of storage
	private String storetype = "";
	public String getStoretype() { return (storetype == null) ? "" : storetype; }
	public void setStoretype(String t) { storetype = (t == null) ? "" : t; }

	//	should order and logsummary be shown
	private boolean showprop;
	public boolean getShowprop() { return showprop; }
	public void setShowprop(boolean b) { this.showprop = b; }

	//	should master and transient be compared and differences shown
	private boolean showmaster;
	public boolean getShowmaster() { return showmaster; }
	public void setShowmaster(boolean b) { this.showmaster = b; }

	private boolean showtrans;
	public boolean getShowtrans() { return showtrans; }
	public void setShowtrans(boolean b) { this.showtrans = b; }

	//	should multiple matching hashballs be shown
	private boolean showmultimatch;
	public boolean getShowmultimatch() { return showmultimatch; }
	public void setShowmultimatch(boolean b) { this.showmultimatch = b; }
}
