package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Point2D;

/**
 * A segment of a path figure. Segments are stroked unless IsStroked says otherwise; relative
 * segments write their points relative to the previous end point.
 */
public abstract class XpsSegment extends Resource2
{
	private boolean stroked = true;
	private boolean relative;

	XpsSegment(XpsResourceRegistry registry)
	{
		this(registry, true);
	}

	XpsSegment(XpsResourceRegistry registry, boolean stroked)
	{
		super(registry);
		this.stroked = stroked;
	}

	public boolean isStroked()
	{
		return stroked;
	}

	public void setStroked(boolean value)
	{
		stroked = value;
	}

	boolean isRelative()
	{
		return relative;
	}

	void setRelative(boolean value)
	{
		relative = value;
	}

	@Override
	void readFields(XmlElement2 element)
	{
		String value = XpsAttributeParser.getString(element, "IsStroked");
		if (value != null && value.length() > 0)
			stroked = XpsAttributeParser.parseBooleanText(value);
	}

	/** Appends this segment's path-data text to buffer; lastPoint[0] is the current point. */
	abstract String appendPathData(String buffer, Point2D.Float[] lastPoint);

	@Override
	void assign(Resource2 source)
	{
		XpsSegment segment = (XpsSegment) source;
		stroked = segment.stroked;
		relative = segment.relative;
	}
}
