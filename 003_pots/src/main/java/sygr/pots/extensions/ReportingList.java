/*
 * Pairs a ReportingListHeader with an ArrayList of ReportingListItem rows; both start freshly
 * constructed, and setters replace null with new ones, so getters never return null.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * Generic list
 */

public class ReportingList implements Serializable {

	// list
	private ReportingListHeader header;
	private ArrayList<ReportingListItem> items;



	/**
	 * Constructor.
	 */
	public ReportingList() {
		
		this.header = new ReportingListHeader();
		this.items = new ArrayList<ReportingListItem>();

	}


	/*
	 * Getters /Setters
	 */


	/**
	 * header
	 */
	public ReportingListHeader getHeader() {
	    return (this.header != null ? this.header : new ReportingListHeader());
	}
    public void setHeader(ReportingListHeader value) {
    	this.header = (value != null ? value : new ReportingListHeader());
    }


	/**
	 * items
	 */
	public ArrayList<ReportingListItem> getItems() {
	    // Returns the stored list itself, so adding to the result changes this list; a fresh
	    // unstored list appears only if the field is null.
	    return (this.items != null ? this.items : new ArrayList<ReportingListItem>());
	}
    public void setItems(ArrayList<ReportingListItem> value) {
    	// Keeps the caller's list rather than a copy, so later changes the caller makes show up
    	// here.
    	this.items = (value != null ? value : new ArrayList<ReportingListItem>());
    }


} // /Generic list
