package com.belvovio.viewer.internal.xps2;

/**
 * Holds the page (or other resource) an element shows, so the registry can replace it.
 */
final class XpsPageHolder<T extends Resource2>
{
	private T value;

	XpsPageHolder(T value)
	{
		this.value = value;
	}

	T getValue()
	{
		return value;
	}

	void setValue(T value)
	{
		this.value = value;
	}
}
