package com.belvovio.viewer.internal.xps2;

import java.awt.Paint;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Paints made from brushes while a document is rendered, so a brush used by many elements is
 * converted once; flushed when the document is done.
 */
final class XpsDocumentCache
{
	private static final XpsDocumentCache INSTANCE = new XpsDocumentCache();

	private final Map<XpsElement, Paint> paints = new IdentityHashMap<XpsElement, Paint>();

	private XpsDocumentCache()
	{
	}

	static XpsDocumentCache getInstance()
	{
		return INSTANCE;
	}

	synchronized Paint get(XpsElement brush)
	{
		return paints.get(brush);
	}

	synchronized void put(XpsElement brush, Paint paint)
	{
		paints.put(brush, paint);
	}

	synchronized void flush()
	{
		paints.clear();
	}
}
