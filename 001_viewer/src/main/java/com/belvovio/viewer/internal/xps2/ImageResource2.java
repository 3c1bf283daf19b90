/*
 * Holds an image resource's part name, its ImageBounds value and its raw bytes in final fields;
 * the byte array is stored and returned as given, without copying.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.imaging2.ImageBounds;

class ImageResource2
{
	private final String name;

	private final ImageBounds type;

	private final byte[] data;

	ImageResource2(String name, ImageBounds type, byte[] data)
	{
		this.name = name;
		this.type = type;
		this.data = data;
	}

	String getName()
	{
		return name;
	}

	ImageBounds getType()
	{
		return type;
	}

	byte[] getData()
	{
		return data;
	}
}
