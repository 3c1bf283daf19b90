/*
 * Models one figure of a path geometry: a start point, closed and filled flags, and an ordered
 * list of segments. readFields fills only the point and the flags from markup. Segments are added
 * through addSegment or insertSegment, which check for disposal and for the registry's index
 * limit. toPathData writes the figure as an M command, the segment data and an optional Z, passing
 * the current point from segment to segment so that relative segments can write offsets. copy
 * builds a figure in another registry and copies each segment with the same deep flag.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.fonts4.ValueFormatter;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A figure of a path geometry: a start point followed by segments, optionally closed and filled.
 */
public final class PathFigure extends Resource2
{
	/**
	 * Never null after construction: setStartPoint clones its argument, and a null argument fails
	 * on the clone.
	 */
	private Point2D startPoint = new Point2D.Float();
	private boolean closed;
	/**
	 * A figure is filled unless IsFilled says otherwise; closed stays false unless IsClosed is
	 * given.
	 */
	private boolean filled = true;
	private final List<XpsSegment> segments = new ArrayList<XpsSegment>();

	PathFigure(XpsResourceRegistry registry)
	{
		super(registry);
	}

	PathFigure(XpsResourceRegistry registry, Point2D startPoint, boolean closed)
	{
		super(registry);
		setStartPoint(startPoint);
		this.closed = closed;
	}

	PathFigure(XpsResourceRegistry registry, Point2D startPoint, List<XpsSegment> segments, boolean closed)
	{
		this(registry, startPoint, closed);
		for (XpsSegment segment : segments)
			addSegment(segment);
	}

	@Override
	void readFields(XmlElement2 element)
	{
		setStartPoint(XpsAttributeParser.getPoint(element, "StartPoint", true));
		// An absent or empty IsClosed or IsFilled keeps the current value.
		String value = XpsAttributeParser.getString(element, "IsClosed");
		if (value != null && value.length() > 0)
			closed = XpsAttributeParser.parseBooleanText(value);
		value = XpsAttributeParser.getString(element, "IsFilled");
		if (value != null && value.length() > 0)
			filled = XpsAttributeParser.parseBooleanText(value);
	}

	public Point2D getStartPoint()
	{
		return startPoint;
	}

	Point2D getPoint()
	{
		return startPoint;
	}

	public void setStartPoint(Point2D value)
	{
		startPoint = (Point2D) value.clone();
	}

	public boolean isClosed()
	{
		return closed;
	}

	public void setClosed(boolean value)
	{
		closed = value;
	}

	public boolean isFilled()
	{
		return filled;
	}

	public void setFilled(boolean value)
	{
		filled = value;
	}

	/** Whether the closing line is stroked: as the last segment is (true without segments). */
	boolean isStroked()
	{
		return segments.isEmpty() || segments.get(segments.size() - 1).isStroked();
	}

	/** 0 when the figure has no segment, 1 otherwise. */
	int getKind()
	{
		return segments.isEmpty() ? 0 : 1;
	}

	/** The number of segments; the save statistics count figures by it. */
	int getKey()
	{
		return segments.size();
	}

	public List<XpsSegment> getSegments()
	{
		// Returns the live list, so segments added through it skip the disposal and index checks
		// that addSegment makes.
		return segments;
	}

	public int getSegmentCount()
	{
		return segments.size();
	}

	public <T extends XpsSegment> T addSegment(T segment)
	{
		checkNotDisposed();
		// The registry checks the size the list will have after the add.
		registry.checkIndex(segments.size() + 1);
		segments.add(segment);
		return segment;
	}

	public <T extends XpsSegment> T appendSegment(T segment)
	{
		return addSegment(segment);
	}

	public <T extends XpsSegment> T insertSegment(int index, T segment)
	{
		checkNotDisposed();
		registry.checkIndex(segments.size() + 1);
		segments.add(index, segment);
		return segment;
	}

	public XpsSegment removeSegment(XpsSegment segment)
	{
		// Removes the first equal segment if there is one; the argument is returned either way.
		segments.remove(segment);
		return segment;
	}

	/** The figure as path-data text, for example "M 0,0 L 10,0 10,10 Z". */
	String toPathData()
	{
		String text = "M " + ValueFormatter.formatDouble2Decimals(startPoint.getX()) + "," + ValueFormatter.formatDouble2Decimals(startPoint.getY());
		// A one-element array holding the current point; each segment reads it and moves it to its
		// own end point. For example, a start of 10,10 and a relative L segment through 20,10 and
		// 20,20 write the offsets 10,0 and 10,10, and leave the current point at 20,20.
		Point2D.Float[] last = { new Point2D.Float((float) startPoint.getX(), (float) startPoint.getY()) };
		for (XpsSegment segment : segments)
		{
			// The arc writes its values only; its command letter is put here.
			text = segment.appendPathData(text + (segment instanceof XpsArcSegment ? (segment.isRelative() ? " a " : " A ") : " "), last);
		}
		return closed ? text + " Z" : text;
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		// Unlike PathElement, leave is called even when visit returns false.
		if (visitor.visit(this))
			for (XpsSegment segment : segments)
				segment.accept(visitor);
		visitor.leave(this);
	}

	@Override
	Resource2 copy(boolean deep, XpsResourceRegistry targetRegistry)
	{
		checkNotDisposed();
		// The constructor clones the start point, so the copy does not share it.
		PathFigure copy = new PathFigure(targetRegistry, startPoint, closed);
		copy.filled = filled;
		for (XpsSegment segment : segments)
			copy.segments.add((XpsSegment) segment.copy(deep, targetRegistry));
		return copy;
	}
}
