package com.belvovio.viewer.internal.xps2;

/**
 * A piece of content handed to a resource (addContent), with flag bits telling how it is used.
 */
abstract class ContentNode
{
	private int flags;

	int getFlags()
	{
		return flags;
	}

	void setFlags(int value)
	{
		flags = value;
	}
}
