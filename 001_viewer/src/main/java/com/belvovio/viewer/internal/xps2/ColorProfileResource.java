package com.belvovio.viewer.internal.xps2;

/**
 * A colour profile to be written as a package part.
 */
final class ColorProfileResource
{
	private final String name;
	private final byte[] data;

	ColorProfileResource(String name, byte[] data)
	{
		this.name = name;
		this.data = data;
	}

	String getName()
	{
		return name;
	}

	byte[] getData()
	{
		return data;
	}
}
