/*
 * Holds one attribute's name, value and template text plus a no-template flag as a serializable
 * bean. Each string accessor turns null into an empty string, so readers of the form never get
 * null text.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class AttrJspForm implements Serializable {
    private String name = "";
    private String value = "";
    private String template = "";
    private boolean notemplate = false;

    public AttrJspForm() {}

    /**
     * For example, setName(null) stores "" and getName() then returns "", while setName("x")
     * stores "x" and returns it unchanged.
     */
    public String getName() { if( name == null ) { return ""; } else { return name; }}
    public void setName( String inname ) { if( inname == null ) { this.name = ""; } else { this.name = inname; }}
    public String getValue() { if( value == null ) { return ""; } else { return value; }}
    public void setValue( String invalue ) { if( invalue == null ) { this.value = ""; } else { this.value = invalue; }}
    public String getTemplate() { if( template == null ) { return ""; } else { return template; }}
    public void setTemplate( String intemplate ) { if( intemplate == null ) { this.template = ""; } else { this.template = intemplate; }}
    public boolean getNotemplate() { return notemplate; }
    public void setNotemplate( boolean innotemplate ) { this.notemplate = innotemplate; }
}
