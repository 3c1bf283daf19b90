package com.belvovio.viewer.internal.xps2;

/**
 * A resource dictionary to be written as a package part.
 */
final class ResourceDictionary
{
	private final String name;
	private final byte[] data;

	ResourceDictionary(String name, byte[] data)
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
