/*
 * Holds an immutable outline entry: a description, a level and a link target. getTitle returns the
 * description, getNode and getElement return the target, and getIndex returns the level.
 */
package com.belvovio.viewer.internal.xps2;

/**
 * An outline (bookmark) entry of a fixed document: its description, level and target.
 */
final class XpsOutlineEntry
{
	private final String description;
	private final int level;
	private final LinkTarget target;

	XpsOutlineEntry(String description, int level, LinkTarget target)
	{
		this.description = description;
		this.level = level;
		this.target = target;
	}

	String getDescription()
	{
		return description;
	}

	String getTitle()
	{
		return description;
	}

	int getLevel()
	{
		return level;
	}

	LinkTarget getTarget()
	{
		return target;
	}

	LinkTarget getNode()
	{
		return target;
	}

	LinkTarget getElement()
	{
		return target;
	}

	int getIndex()
	{
		return level;
	}
}
