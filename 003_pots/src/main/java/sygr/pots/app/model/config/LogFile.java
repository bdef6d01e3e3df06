/*
 * Collects text lines in insertion order; setLines and getLines substitute an empty list for null,
 * and add ignores null or empty text.
 */
package sygr.pots.app.model.config;

import java.util.ArrayList;

public class LogFile {
	private ArrayList<String> lines = new ArrayList<>();
	
	public void setLines(ArrayList<String> newLines) {
		lines = (newLines == null ? new ArrayList<> () : newLines);		
	}	
	
	public ArrayList<String> getLines() {
		return lines == null ? new ArrayList<> () : lines;
	}
	
	public void add(String text) {
		if (text == null || text.equals("")) return;
		
		if (lines == null) {
			lines = new ArrayList<> ();
		}
		
		lines.add(text);
	}	
}
