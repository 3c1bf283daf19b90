package com.belvovio.viewer.internal.xps2;

/**
 * A position in the outline tree, by its level (1 = top).
 */
final class LevelPosition
{
	private final int level;

	LevelPosition(int level)
	{
		this.level = level;
	}

	int getLevel()
	{
		return level;
	}
}
