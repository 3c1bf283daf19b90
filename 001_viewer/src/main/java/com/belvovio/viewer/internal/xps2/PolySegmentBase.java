/*
 * Base of the point-list segments. It stores a private array of cloned points and writes them as
 * path data after the command letter the subclass supplies, in upper case for absolute segments
 * and lower case for relative ones. copy creates a segment of the subclass's kind through
 * newSegment, then takes over the points and the base state through assign.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.fonts4.ValueFormatter;

import java.awt.geom.Point2D;
import java.util.Locale;

/**
 * A segment made of a list of points; the subclass gives its path-data command letter.
 */
public abstract class PolySegmentBase extends XpsSegment
{
	private Point2D[] points;

	PolySegmentBase(XpsResourceRegistry registry, Point2D[] points)
	{
		this(registry, points, true);
	}

	PolySegmentBase(XpsResourceRegistry registry, Point2D[] points, boolean stroked)
	{
		super(registry, stroked);
		setPoints(points);
	}

	public Point2D[] getPoints()
	{
		// Each point is cloned, so the stored array is never handed to a caller.
		Point2D[] copy = new Point2D[points.length];
		for (int i = 0; i < points.length; i++)
			copy[i] = (Point2D) points[i].clone();
		return copy;
	}

	public void setPoints(Point2D[] value)
	{
		// Each point is cloned on the way in as well; a null array or null element throws.
		points = new Point2D[value.length];
		for (int i = 0; i < value.length; i++)
			points[i] = (Point2D) value[i].clone();
	}

	/** The path-data command letter of the segment. */
	abstract String getCommand();

	Point2D getEndPoint()
	{
		// Returns the stored point itself, not a copy; returns null for an empty segment.
		return points.length == 0 ? null : points[points.length - 1];
	}

	@Override
	String appendPathData(String buffer, Point2D.Float[] lastPoint)
	{
		StringBuilder text = new StringBuilder(buffer);
		text.append(isRelative() ? getCommand().toLowerCase(Locale.ROOT) : getCommand());
		// All relative offsets are taken from the point where the segment starts, not from the
		// previous point in the list.
		Point2D.Float start = lastPoint[0];
		for (int i = 0; i < points.length; i++)
		{
			double dx = isRelative() ? start.getX() : 0;
			double dy = isRelative() ? start.getY() : 0;
			if (i > 0)
				text.append(' ');
			text.append(ValueFormatter.formatDouble2Decimals(points[i].getX() - dx)).append(',')
				.append(ValueFormatter.formatDouble2Decimals(points[i].getY() - dy));
		}
		// With no points, only the letter is written and the current point stays unchanged.
		if (points.length > 0)
			lastPoint[0] = new Point2D.Float((float) points[points.length - 1].getX(), (float) points[points.length - 1].getY());
		return text.toString();
	}

	/** A segment of the same kind. */
	abstract PolySegmentBase newSegment(XpsResourceRegistry registry, Point2D[] points);

	@Override
	Resource2 copy(boolean deep, XpsResourceRegistry targetRegistry)
	{
		checkNotDisposed();
		PolySegmentBase copy = newSegment(targetRegistry, getPoints());
		// assign sets the points again from the source, then copies the base segment state.
		copy.assign(this);
		return copy;
	}

	@Override
	void assign(Resource2 source)
	{
		setPoints(((PolySegmentBase) source).points);
		super.assign(source);
	}
}
