package com.belvovio.viewer.internal.xps2;

/**
 * Base of everything that can stand on a page (canvases, paths, glyphs): elements that may carry a
 * hyperlink.
 */
public abstract class XpsPage extends Hyperlink
{
	XpsPage(XpsResourceRegistry registry)
	{
		super(registry);
	}
}
