package com.belvovio.viewer.internal.xps2;

/**
 * An entry recorded on a page part: its kind (2 = link, 4 = link target) and the object.
 */
final class LinkEntry
{
	private final int kind;
	private final Object value;

	LinkEntry(int kind, Object value)
	{
		this.kind = kind;
		this.value = value;
	}

	int getKind()
	{
		return kind;
	}

	Object getValue()
	{
		return value;
	}
}
