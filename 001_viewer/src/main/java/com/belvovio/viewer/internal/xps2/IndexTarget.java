package com.belvovio.viewer.internal.xps2;

/**
 * A link to a page by its 0-based index in the rendered output.
 */
final class IndexTarget extends PageTarget
{
	IndexTarget(int index)
	{
		super(index + 1);
	}

	int getIndex()
	{
		return getPageIndex() - 1;
	}
}
