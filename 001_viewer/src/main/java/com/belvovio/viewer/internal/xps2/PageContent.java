package com.belvovio.viewer.internal.xps2;

/**
 * Content that is a page visual; a visual brush marks it with flag 4 (shown through a brush).
 */
final class PageContent extends ContentNode
{
	private final XpsPage page;

	PageContent(XpsPage page)
	{
		this.page = page;
	}

	XpsPage getPage()
	{
		return page;
	}
}
