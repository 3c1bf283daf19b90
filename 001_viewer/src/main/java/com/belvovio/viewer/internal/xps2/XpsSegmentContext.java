package com.belvovio.viewer.internal.xps2;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry and the segments read so far while a figure's segment elements are read.
 */
final class XpsSegmentContext
{
	final XpsResourceRegistry registry;
	private final List<XpsSegment> segments = new ArrayList<XpsSegment>();

	XpsSegmentContext(XpsResourceRegistry registry)
	{
		this.registry = registry;
	}

	void register(XpsSegment segment)
	{
		segments.add(segment);
	}

	List<XpsSegment> getSegments()
	{
		return segments;
	}
}
