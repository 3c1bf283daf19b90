package com.belvovio.viewer.internal.xps2;

import java.awt.geom.Point2D;

/**
 * A segment of cubic Bezier curves, three points per curve; written as "C" path data.
 */
public final class PolyBezierSegment extends PolySegmentBase
{
	PolyBezierSegment(XpsResourceRegistry registry, Point2D[] points)
	{
		super(registry, points);
	}

	PolyBezierSegment(XpsResourceRegistry registry, Point2D[] points, boolean stroked)
	{
		super(registry, points, stroked);
	}

	@Override
	String getCommand()
	{
		return "C";
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	PolySegmentBase newSegment(XpsResourceRegistry registry, Point2D[] points)
	{
		return new PolyBezierSegment(registry, points);
	}
}
