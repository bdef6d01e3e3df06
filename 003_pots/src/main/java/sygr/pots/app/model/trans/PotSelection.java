/*
 * Holds two lists of pot ids: the selected ones and the context ones. Getters return the stored
 * lists themselves, so callers can change them in place.
 */
package sygr.pots.app.model.trans;

public class PotSelection {
	private java.util.ArrayList<String> potids = new java.util.ArrayList<String>();
	private java.util.ArrayList<String> contextpotids = new java.util.ArrayList<String>();

	public java.util.ArrayList<String> getPotids()
	{
		// Only the fallback list is new; changes made to it would not be kept.
		return potids == null ? new java.util.ArrayList<String>() : potids;
	}

	public void setPotids(java.util.ArrayList<String> s)
	{
		this.potids = s == null ? new java.util.ArrayList<String>() : s;
	}

	/**
	 * Null and empty ids are ignored. Nothing checks for duplicates, so adding "P1" twice leaves
	 * it in the list twice.
	 */
	public void addPotid(String s)
	{
		if(s == null || s.equals("")) return;
		if(potids == null) potids = new java.util.ArrayList<String>();
		potids.add(s);
	}

	public java.util.ArrayList<String> getContextpotids()
	{
		return contextpotids == null ? new java.util.ArrayList<String>() : contextpotids;
	}

	public void setContextpotids(java.util.ArrayList<String> s)
	{
		this.contextpotids = s == null ? new java.util.ArrayList<String>() : s;
	}

}
