/*
 * Integer value paired with a formula Measure and a themed flag, where equality ignores the flag
 * and deep cloning copies fields through FieldDeepCloner.
 */
package com.belvovio.viewer.internal.visio;

public class ThemeValue implements com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable, Cloneable
{
	private int value;
	private boolean themed;
	private Measure strValue;

	public ThemeValue(int value, int unit)
	{
		this.value = value;
		this.strValue = new Measure(unit, "", "");
	}

	boolean isDefault()
	{
		// Default only when value is Integer.MIN_VALUE, the Measure is default and the explicit
		// flag is off.
		return this.value == Integer.MIN_VALUE
				&& this.strValue.isDefault() && !this.themed;
	}

	public int getValue()
	{
		return this.value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public boolean isThemed()
	{
		// Also true when the Measure's text is exactly THEMEVAL(), even after setThemed(false).
		return this.themed || "THEMEVAL()".equals(this.strValue.getText());
	}

	public void setThemed(boolean value)
	{
		this.themed = value;
	}


	public Measure getUfe()
	{
		return this.strValue;
	}

	public void setUfe(Measure value)
	{
		this.strValue = value;
	}


	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ThemeValue)
		{
			ThemeValue other = (ThemeValue)obj;
			// The themed flag is left out, so values differing only in it compare equal.
			result = (value == other.value) && strValue.equals(other.strValue);
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Uses only value, so objects that are equal always share a hash.
		return value;
	}

	@Override
	public Object deepClone() throws Exception {
		Object clone = this.memberwiseClone();
		FieldDeepCloner.deepCloneFields(clone);
		return clone;
	}

	protected Object memberwiseClone() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
