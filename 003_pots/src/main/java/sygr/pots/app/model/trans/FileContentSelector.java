/*
 * Holds one serializable selection row: a selected flag, a text, four string keys (key0 to key3)
 * and an exists flag. Setters store an empty string in place of null, and getters also fall back
 * to an empty string, so callers never see null text or keys.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;

public class FileContentSelector implements Serializable {

	/**
	 * Both booleans start false, so a new row is unselected and not marked as existing until a
	 * setter changes that.
	 */
	private boolean selected = false;
	private String text = "";
	private String key0 = "";
	private String key1 = "";
	private String key2 = "";
	private String key3 = "";
	private boolean exists = false;

	public boolean getSelected()
	{
		return this.selected;
	}

	public void setSelected(boolean s)
	{
		this.selected = s;
	}

	public String getText()
	{
		// The fallback covers a field that still holds null despite the setter, matching what
		// setText stores for null input.
		return this.text == null ? "" : this.text;
	}

	public void setText(String s)
	{
		this.text = s == null ? "" : s;
	}

	public String getKey0()
	{
		return this.key0 == null ? "" : this.key0;
	}

	public void setKey0(String s)
	{
		this.key0 = s == null ? "" : s;
	}

	public String getKey1()
	{
		return this.key1 == null ? "" : this.key1;
	}

	public void setKey1(String s)
	{
		this.key1 = s == null ? "" : s;
	}

	public String getKey2()
	{
		return this.key2 == null ? "" : this.key2;
	}

	public void setKey2(String s)
	{
		this.key2 = s == null ? "" : s;
	}

	public String getKey3()
	{
		return this.key3 == null ? "" : this.key3;
	}

	public void setKey3(String s)
	{
		this.key3 = s == null ? "" : s;
	}

	public boolean getExists()
	{
		return this.exists;
	}

	public void setExists(boolean s)
	{
		this.exists = s;
	}

}
