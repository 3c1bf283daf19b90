package com.belvovio.viewer.internal.xps2;

import java.awt.geom.Point2D;

/**
 * A segment of a polyline (the segment line commands and rectangle sides create); written as "L" path data.
 */
public final class PolyQuadBezierSegment extends PolySegmentBase
{
	PolyQuadBezierSegment(XpsResourceRegistry registry, Point2D[] points)
	{
		super(registry, points);
	}

	PolyQuadBezierSegment(XpsResourceRegistry registry, Point2D[] points, boolean stroked)
	{
		super(registry, points, stroked);
	}

	@Override
	String getCommand()
	{
		return "L";
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	PolySegmentBase newSegment(XpsResourceRegistry registry, Point2D[] points)
	{
		return new PolyQuadBezierSegment(registry, points);
	}
}
