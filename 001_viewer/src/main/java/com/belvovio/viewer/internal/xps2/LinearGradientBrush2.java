/*
 * Linear gradient brush resource. readXaml reads StartPoint and EndPoint before the base class
 * reads the rest, and every set clones the point, so the brush keeps its own point objects.
 * BrushConverter turns it into a LinearGradientPaint.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A gradient along the line from StartPoint to EndPoint.
 */
public final class LinearGradientBrush2 extends GradientBrush
{
	private Point2D startPoint = new Point2D.Float();
	private Point2D endPoint = new Point2D.Float();

	LinearGradientBrush2(XpsResourceRegistry registry, List<GradientStop2> stops, Point2D startPoint, Point2D endPoint)
	{
		super(registry, stops);
		setStartPoint(startPoint);
		setEndPoint(endPoint);
	}

	LinearGradientBrush2(XpsResourceRegistry registry, Point2D startPoint, Point2D endPoint)
	{
		this(registry, new ArrayList<GradientStop2>(), startPoint, endPoint);
	}

	LinearGradientBrush2(XmlElement2 element, XpsResourceRegistry registry)
	{
		super(element, registry);
		readXaml(element);
	}

	@Override
	void readXaml(XmlElement2 element)
	{
		setStartPoint(XpsAttributeParser.getPoint(element, "StartPoint", true));
		setEndPoint(XpsAttributeParser.getPoint(element, "EndPoint", true));
		super.readXaml(element);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
	}

	public Point2D getStartPoint()
	{
		return startPoint;
	}

	public void setStartPoint(Point2D value)
	{
		// Point2D.clone keeps later changes to the caller's point out of the brush; the getters,
		// though, return the held point itself.
		startPoint = (Point2D) value.clone();
	}

	public Point2D getEndPoint()
	{
		return endPoint;
	}

	public void setEndPoint(Point2D value)
	{
		endPoint = (Point2D) value.clone();
	}

	@Override
	Resource2 cloneBrush(boolean deep, XpsResourceRegistry targetRegistry)
	{
		// The clone starts with no stops; deep fills them through deepCopyStops and otherwise
		// through copyStops, and copyFrom then sets the points and the base state.
		LinearGradientBrush2 clone = new LinearGradientBrush2(targetRegistry, new ArrayList<GradientStop2>(), startPoint, endPoint);
		if (deep)
			clone.deepCopyStops(this);
		else
			clone.copyStops(this);
		clone.copyFrom(this);
		return clone;
	}

	@Override
	void copyFrom(Resource2 source)
	{
		LinearGradientBrush2 brush = (LinearGradientBrush2) source;
		// Going through the cloning setters means the source and the copy never share a point
		// object.
		setStartPoint(brush.startPoint);
		setEndPoint(brush.endPoint);
		super.copyFrom(source);
	}
}
