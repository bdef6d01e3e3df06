package sygr.pots.app.model.trans;

import java.io.Serializable;

import sygr.pots.extensions.Pot;

public class ReportingPot implements Serializable
{
	//	pot
	private Pot pot = new Pot();
	public Pot getPot() { return (pot == null) ? new Pot() : pot; }
	public void setPot(Pot p) { pot = (p == null) ? new Pot() : p; }

	//	master attributes
	private AttrJsp master = new AttrJsp();
	public AttrJsp getMaster() { return (master == null) ? new AttrJsp() : master; }
	public void setMaster(AttrJsp a) { master = (a == null) ? new AttrJsp() : a; }

	//	master copy attributes
	private AttrJsp mcopy = new AttrJsp();
	public AttrJsp getMcopy() { return (mcopy == null) ? new AttrJsp() : mcopy; }
	public void setMcopy(AttrJsp a) { mcopy = (a == null) ? new AttrJsp() : a; }

	//	transient attributes
	private AttrJsp trans = new AttrJsp();
	public AttrJsp getTrans() { return (trans == null) ? new AttrJsp() : trans; }
	public void setTrans(AttrJsp a) { trans = (a == null) ? new AttrJsp() : a; }

	//	creation time
	private String created = "";
	public String getCreated() { return (created == null) ? "" : created; }
	public void setCreated(String s) { created = (s == null) ? "" : s; }

	//	modification time
	private String modified = "";
	public String getModified() { return (modified == null) ? "" : modified; }
	public void setModified(String s) { modified = (s == null) ? "" : s; }

	//	rest url from where the actual master pot can be directly fetched
	private String masterurl = "";
	public String getMasterurl() { return (masterurl == null) ? "" : masterurl; }
	public void setMasterurl(String l) { masterurl = (l == null) ? "" : l; }

	//	rest url from where the actual copypot can be directly fetched
	private String mcopyurl = "";
	public String getMcopyurl() { return (mcopyurl == null) ? "" : mcopyurl; }
	public void setMcopyurl(String l) { mcopyurl = (l == null) ? "" : l; }

	//	rest url from where the actual transient copy can be directly fetched
	private String transurl = "";
	public String getTransurl() { return (transurl == null) ? "" : transurl; }
	public void setTransurl(String l) { transurl = (l == null) ? "" : l; }
	
	//	identifies the type of storage
	private String storetype = "";
	public String getStoretype() { return (storetype == null) ? "" : storetype; }
	public void setStoretype(String t) { storetype = (t == null) ? "" : t; }

	//	should attributes found be shown
	private boolean showmatch;
	public boolean getShowmatch() { return showmatch; }
	public void setShowmatch(boolean b) { this.showmatch = b; }

	//	should order and logsummary be shown
	private boolean showprop;
	public boolean getShowprop() { return showprop; }
	public void setShowprop(boolean b) { this.showprop = b; }

	//	should master and transient be compared and differences shown
	private boolean showmaster;
	public boolean getShowmaster() { return showmaster; }
	public void setShowmaster(boolean b) { this.showmaster = b; }

	//	should copy and transient be compared and differences shown
	private boolean showmcopy;
	public boolean getShowmcopy() { return showmcopy; }
	public void setShowmcopy(boolean b) { this.showmcopy = b; }

	private boolean showtrans;
	public boolean getShowtrans() { return showtrans; }
	public void setShowtrans(boolean b) { this.showtrans = b; }

}
