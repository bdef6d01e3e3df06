/*
 * Carries the filter values of a ball selection form: a store type, ball type, match key and
 * value, an any-property string and ten numbered property strings, an attribute key and value,
 * created and event time ranges as text, five usage flags and a plugin name. It is a plain
 * Serializable bean: every String setter stores an empty string in place of null and every String
 * getter returns one in place of null. Nothing in it parses, validates or combines the values;
 * they are only held and handed back.
 */
package sygr.pots.extensions;

import java.io.Serializable;

/*
 * Balls selection form
 */

public class ReportingBallsSelForm implements Serializable {

	// selection form
	private String 	storetype;
	private String 	balltype;
	private String 	matchkey;
    private String matchval;
	/**
	 * The any-property string is a separate field from the ten numbered ones below, and nothing
	 * here links it to them.
	 */
	private String 	propany;
	/**
	 * prop0 to prop9 are separate fields, each with its own getter and setter, rather than an
	 * array, so adding another means adding a field, a constructor default and its accessors.
	 */
	private String 	prop0;
	private String 	prop1;
	private String 	prop2;
	private String 	prop3;
	private String 	prop4;
	private String 	prop5;
	private String 	prop6;
	private String 	prop7;
	private String 	prop8;
	private String 	prop9;
	private String 	attrkey;
	private String 	attrval;
	/**
	 * The four range bounds are held as raw text; no format is imposed and nothing checks that a
	 * from value precedes its to value, so any string the caller supplies is kept as is.
	 */
	private String 	createdfrom;
	private String 	createdto;
	private String 	eventtimefrom;
	private String 	eventtimeto;
	/**
	 * The five usage flags are independent booleans; any combination, including all or none set,
	 * can be stored, and all start false.
	 */
	private boolean usagesingle;
	private boolean usagesplit;
	private boolean usagecontext;
	private boolean usagemulti;
	private boolean usagewakeup;
	private String 	plugin;




	/**
	 * Constructor.
	 */
	public ReportingBallsSelForm() {
		
		// start with empty strings rather than nulls

		this.storetype = "";
		// Every String field starts empty and every flag false, so a freshly built form reads the
		// same through the getters as one whose setters received null.
		this.balltype = "";
		this.matchkey = "";
        this.matchval = "";
		this.propany = "";
		this.prop0 = "";
		this.prop1 = "";
		this.prop2 = "";
		this.prop3 = "";
		this.prop4 = "";
		this.prop5 = "";
		this.prop6 = "";
		this.prop7 = "";
		this.prop8 = "";
		this.prop9 = "";
		this.attrkey = "";
		this.attrval = "";
		this.createdfrom = "";
		this.createdto = "";
		this.eventtimefrom = "";
		this.eventtimeto = "";
		this.usagesingle = false;
		this.usagesplit = false;
		this.usagecontext = false;
		this.usagemulti = false;
		this.usagewakeup = false;
		this.plugin = "";

	}



	/*
	 * Getters /Setters
	 */


	/**
	 * store type
	 */
	public String getStoretype() {
	    // The constructor and setter both store non-null values, so this fallback only repeats
	    // that rule; the same pattern holds for each String accessor below.
	    return this.storetype != null ? this.storetype : "";
	}
    public void setStoretype(String value) {
    	this.storetype = value != null ? value : "";
    }


	/**
	 * ball type
	 */
	public String getBalltype() {
	    return this.balltype != null ? this.balltype : "";
	}
    public void setBalltype(String value) {
	    this.balltype = value != null ? value : "";
    }


	/**
     * match key
     */
	public String getMatchkey() {
	    return this.matchkey != null ? this.matchkey : "";
	}
    public void setMatchkey(String value) {
        // matchkey and matchval are stored separately with no check that one is set when the other
        // is; an empty string is a legal value for either.
        this.matchkey = value != null ? value : "";
    }


    /**
     * match value
     */
    public String getMatchval() {
    	return this.matchval != null ? this.matchval : "";
    }
    public void setMatchval(String value) {
        this.matchval = value != null ? value : "";
    }


	/**
     * any property
     */
	public String getPropany() {
	    return this.propany != null ? this.propany : "";
	}
    public void setPropany(String value) {
        this.propany = value != null ? value : "";
    }


	/**
     * property 0
     */
	public String getProp0() {
	    return this.prop0 != null ? this.prop0 : "";
	}
    public void setProp0(String value) {
    	this.prop0 = value != null ? value : "";
    }


	/**
     * property 1
     */
	public String getProp1() {
	    return this.prop1 != null ? this.prop1 : "";
	}
    public void setProp1(String value) {
        this.prop1 = value != null ? value : "";
    }


	/**
     * property 2
     */
	public String getProp2() {
	    return this.prop2 != null ? this.prop2 : "";
	}
    public void setProp2(String value) {
        this.prop2 = value != null ? value : "";
    }


	/**
     * property 3
     */
	public String getProp3() {
	    return this.prop3 != null ? this.prop3 : "";
	}
    public void setProp3(String value) {
        this.prop3 = value != null ? value : "";
    }


	/**
     * property 4
     */
	public String getProp4() {
	    return this.prop4 != null ? this.prop4 : "";
	}
    public void setProp4(String value) {
        this.prop4 = value != null ? value : "";
    }


	/**
     * property 5
     */
	public String getProp5() {
	    return this.prop5 != null ? this.prop5 : "";
	}
    public void setProp5(String value) {
        this.prop5 = value != null ? value : "";
    }


	/**
     * property 6
     */
	public String getProp6() {
	    return this.prop6 != null ? this.prop6 : "";
	}
    public void setProp6(String value) {
        this.prop6 = value != null ? value : "";
    }


	/**
     * property 7
     */
	public String getProp7() {
	    return this.prop7 != null ? this.prop7 : "";
	}
    public void setProp7(String value) {
    	this.prop7 = value != null ? value : "";
    }


	/**
     * property 8
     */
	public String getProp8() {
	    return this.prop8 != null ? this.prop8 : "";
	}
    public void setProp8(String value) {
        this.prop8 = value != null ? value : "";
    }


	/**
     * property 9
     */
	public String getProp9() {
	    return this.prop9 != null ? this.prop9 : "";
	}
    public void setProp9(String value) {
        this.prop9 = value != null ? value : "";
    }


	/**
     * attribute key
     */
	public String getAttrkey() {
	    return this.attrkey != null ? this.attrkey : "";
	}
    public void setAttrkey(String value) {
        this.attrkey = value != null ? value : "";
    }


	/**
     * attribute value
	 */
	public String getAttrval() {
	    return this.attrval != null ? this.attrval : "";
	}
    public void setAttrval(String value) {
        // attrkey and attrval are likewise independent; setting one leaves the other unchanged.
        this.attrval = value != null ? value : "";
    }


	/**
     * created from
     */
	public String getCreatedfrom() {
	    return this.createdfrom != null ? this.createdfrom : "";
	}
    public void setCreatedfrom(String value) {
        this.createdfrom = value != null ? value : "";
    }


	/**
     * created to
     */
	public String getCreatedto() {
	    return this.createdto != null ? this.createdto : "";
	}
    public void setCreatedto(String value) {
        this.createdto = value != null ? value : "";
    }


	/**
     * event time from
     */
	public String getEventtimefrom() {
	    return this.eventtimefrom != null ? this.eventtimefrom : "";
	}
    public void setEventtimefrom(String value) {
        this.eventtimefrom = value != null ? value : "";
    }


	/**
     * event time to
     */
	public String getEventtimeto() {
	    return this.eventtimeto != null ? this.eventtimeto : "";
	}
    public void setEventtimeto(String value) {
        this.eventtimeto = value != null ? value : "";
    }



	/**
     * usage single
	 */
	public boolean getUsagesingle() {
		// The boolean accessors need no null handling because a primitive cannot be null.
		return this.usagesingle;
	}
	public void setUsagesingle(boolean value) {
		this.usagesingle = value;
	}


	/**
     * usage split
     */
	public boolean getUsagesplit() {
	    return this.usagesplit;
	}
	public void setUsagesplit(boolean value) {
		this.usagesplit = value;
	}


	/**
     * usage context
	 */
	public boolean getUsagecontext() {
		return this.usagecontext;
	}
	public void setUsagecontext(boolean value) {
		this.usagecontext = value;
	}


	/**
     * usage multi
	 */
	public boolean getUsagemulti() {
		return this.usagemulti;
	}
	public void setUsagemulti(boolean value) {
		this.usagemulti = value;
	}


	/**
     * usage wakeup
	 */
	public boolean getUsagewakeup() {
		return this.usagewakeup;
	}
	public void setUsagewakeup(boolean value) {
		this.usagewakeup = value;
	}


	/**
     * plugin
	 */
	public String getPlugin() {
		// Returns the plugin name as text; no lookup or check of the name happens here.
		return this.plugin != null ? this.plugin : "";
	}
	public void setPlugin(String value) {
		this.plugin = value != null ? value : "";
	}



} // /Balls selection form
