package com.belvovio.viewer.internal.xps2;

/**
 * A link to a page of the current document by its 1-based number, written as
 * "<sequence path>#<number>".
 */
public class PageTarget extends LinkTarget
{
	private int pageIndex;

	public PageTarget(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}

	public int getPageIndex()
	{
		return pageIndex;
	}

	void setPageIndex(int value)
	{
		pageIndex = value;
	}

	@Override
	String resolveUri(XpsResourceRegistry registry)
	{
		return registry.getPath() + "#" + pageIndex;
	}
}
