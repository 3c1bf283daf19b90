/*
 * One colour stop of a gradient brush, read from a GradientStop element or built directly;
 * BrushConverter later sorts and clamps the offsets, so values outside 0..1 are kept here as
 * given.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

/**
 * A colour at an offset (0..1) of a gradient.
 */
public final class GradientStop2 extends Resource2
{
	private XpsColor color;
	private float offset;

	GradientStop2(XpsResourceRegistry registry, XpsColor color, float offset)
	{
		super(registry);
		this.color = color;
		this.offset = offset;
	}

	GradientStop2(XmlElement2 element, XpsResourceRegistry registry)
	{
		super(registry);
		color = XpsColor.parse(registry, XpsAttributeParser.getString(element, "Color", true));
		offset = XpsAttributeParser.getFloat(element, "Offset", 0f, true);
	}

	public XpsColor getColor()
	{
		return color;
	}

	public void setColor(XpsColor value)
	{
		color = value;
	}

	public float getOffset()
	{
		return offset;
	}

	public void setOffset(float value)
	{
		offset = value;
	}

	GradientStop2 copy()
	{
		return new GradientStop2(registry, color.copy(), offset);
	}

	@Override
	Resource2 copy(boolean deep, XpsResourceRegistry targetRegistry)
	{
		// A shallow copy shares this stop's XpsColor; only a deep copy calls color.copy.
		return new GradientStop2(targetRegistry, deep ? color.copy() : color, offset);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	void release()
	{
		// The colour is disposed first, then the base release runs.
		color.dispose();
		super.release();
	}
}
