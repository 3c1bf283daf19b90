/*
 * Wraps one page element as a resource for a visual brush. Visibility changes and visitor walks
 * pass through to that element, and with no element both do nothing.
 */
package com.belvovio.viewer.internal.xps2;

/**
 * The content of a visual brush: the visual it shows.
 */
final class XpsPageElement extends Resource2
{
	private XpsPage page;

	XpsPageElement(XpsPage page, XpsResourceRegistry registry)
	{
		super(registry);
		this.page = page;
	}

	XpsPage getPage()
	{
		return page;
	}

	void setPage(XpsPage value)
	{
		page = value;
	}

	@Override
	void setVisible(boolean value)
	{
		if (page != null)
			page.setVisible(value);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		if (page != null)
			page.accept(visitor);
	}
}
