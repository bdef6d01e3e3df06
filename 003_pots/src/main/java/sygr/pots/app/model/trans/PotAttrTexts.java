/*
 * Plain holder with public fields: a toobig flag and two texts, fixedtext and flexitext.
 */
package sygr.pots.app.model.trans;

public class PotAttrTexts {
	public boolean toobig = false;
	public String fixedtext = "";
	public String flexitext = "";
}
