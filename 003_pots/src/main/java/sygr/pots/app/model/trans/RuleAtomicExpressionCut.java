/*
 * Holds the three string parts of a cut. Each setter and getter maps null to an empty string, so
 * readers of any part never get null.
 */
package sygr.pots.app.model.trans;

//  leftside >>> middle >>> rightside

public class RuleAtomicExpressionCut {

	private String left = "";
	public void setLeft(String v) { this.left = (v == null) ? "" : v; }
	public String getLeft() { return (left == null) ? "" : left; }

	private String middle = "";
	public void setMiddle(String v) { this.middle = (v == null) ? "" : v; }
	public String getMiddle() { return (middle == null) ? "" : middle; }

	private String right = "";
	public void setRight(String v) { this.right = (v == null) ? "" : v; }
	public String getRight() { return (right == null) ? "" : right; }

}
