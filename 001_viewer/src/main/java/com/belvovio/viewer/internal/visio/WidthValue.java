/*
 * Pairs an int value with a Measure; equality compares both, while hashing uses only the int, so
 * equal objects share a hash.
 */
package com.belvovio.viewer.internal.visio;

public class WidthValue
{
	public WidthValue(int value)
	{
		this.value = value;
		settings = new Measure(Integer.MIN_VALUE, "", "");
	}

	/**
	 * Default only when the int is Integer.MIN_VALUE and the Measure also reports default.
	 */
	boolean isDefault()
	{
		return value == Integer.MIN_VALUE && settings.isDefault();
	}

	/**
	 * Gets the value.
	 */
	private int value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	/**
	 * Gets the value of Ufe.
	 */
	private Measure settings;

	public Measure getUfe()
	{
		return settings;
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;

		if (obj instanceof WidthValue)
		{
			result = value == ((WidthValue) obj).getValue() &&
					settings.equals(((WidthValue) obj).getUfe());
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		return value;
	}
}
