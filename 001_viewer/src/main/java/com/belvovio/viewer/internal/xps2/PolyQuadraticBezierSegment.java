package com.belvovio.viewer.internal.xps2;

import java.awt.geom.Point2D;

/**
 * A segment of quadratic Bezier curves, two points per curve; written as "Q" path data.
 */
public final class PolyQuadraticBezierSegment extends PolySegmentBase
{
	PolyQuadraticBezierSegment(XpsResourceRegistry registry, Point2D[] points)
	{
		super(registry, points);
	}

	PolyQuadraticBezierSegment(XpsResourceRegistry registry, Point2D[] points, boolean stroked)
	{
		super(registry, points, stroked);
	}

	@Override
	String getCommand()
	{
		return "Q";
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	PolySegmentBase newSegment(XpsResourceRegistry registry, Point2D[] points)
	{
		return new PolyQuadraticBezierSegment(registry, points);
	}
}
