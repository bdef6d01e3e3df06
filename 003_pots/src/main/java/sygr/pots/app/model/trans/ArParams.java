/*
 * Plain public name and value pair, both starting as empty strings.
 */
package sygr.pots.app.model.trans;

public class ArParams {
	public String param = "";
	public String value = "";
}
