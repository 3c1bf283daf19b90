/*
 * Base of the brushes, holding their opacity. create chooses the brush class from an element's
 * local name, and each brush constructor reads its own attributes. Copies are made through each
 * subclass's cloneBrush.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

/**
 * Base of the brushes: an opacity (1 by default) and the brush factory for markup.
 */
public abstract class XpsElement extends Element2
{
	private float opacity = 1f;

	XpsElement(XpsResourceRegistry registry)
	{
		super(registry);
	}

	/** The brush for a SolidColorBrush, LinearGradientBrush, RadialGradientBrush, ImageBrush or VisualBrush element. */
	static XpsElement create(XmlElement2 element, XpsResourceRegistry registry)
	{
		// Names must match exactly, case included; any other name gives null, so callers must
		// check the result.
		switch (element.getLocalName())
		{
			case "SolidColorBrush":
				return new SolidColorBrush2(element, registry);
			case "LinearGradientBrush":
				return new LinearGradientBrush2(element, registry);
			case "RadialGradientBrush":
				return new RadialGradientBrush(element, registry);
			case "ImageBrush":
				return new TiledImageBrush(element, registry);
			case "VisualBrush":
				return new VisualBrush(element, registry);
			default:
				return null;
		}
	}

	@Override
	void readXaml(XmlElement2 element)
	{
		// A missing Opacity attribute gives 1, meaning fully opaque.
		opacity = XpsAttributeParser.getFloat(element, "Opacity", 1f);
		super.readXaml(element);
	}

	public float getOpacity()
	{
		return opacity;
	}

	public void setOpacity(float value)
	{
		opacity = value;
	}

	@Override
	void copyFrom(Resource2 source)
	{
		// Opacity is copied before the base fields.
		opacity = ((XpsElement) source).opacity;
		super.copyFrom(source);
	}

	@Override
	Element2 copyWith(boolean deep, XpsResourceRegistry targetRegistry, Element2 parent, int index)
	{
		return (Element2) cloneBrush(deep, targetRegistry);
	}
}
