package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;

/**
 * Reads page markup into elements: subclasses turn each child node into an element of parent.
 * Also reads the resources a property element holds.
 */
abstract class XpsElementReader
{
	/** Reads one child node of parent's markup. */
	abstract void processAlternateContent(Element2 parent, XmlNode2 node);

	/** The brush, geometry, transform or visual written as markup under a property element. */
	static Resource2 readResource(Element2 owner, XmlElement2 element)
	{
		XpsResourceRegistry registry = owner.registry;
		switch (element.getLocalName())
		{
			case "MatrixTransform":
				return BrushTransform.parse(registry, XpsAttributeParser.getString(element, "Matrix"));
			case "PathGeometry":
				return new XpsPath2(element, registry);
			case "Canvas":
			case "Path":
			case "Glyphs":
			{
				XpsPath holder = new XpsPath(registry);
				new MarkupCompatibilityParser().processAlternateContent(holder, element);
				return new XpsPageElement((XpsPage) holder.getChildren().get(0), registry);
			}
			default:
				return XpsElement.create(element, registry);
		}
	}

	/** The segment for an ArcSegment, PolyLineSegment, PolyBezierSegment or PolyQuadraticBezierSegment element. */
	static XpsSegment readSegment(XpsResourceRegistry registry, XmlElement2 element)
	{
		XpsSegment segment;
		switch (element.getLocalName())
		{
			case "ArcSegment":
				return new XpsArcSegment(element, new XpsSegmentContext(registry));
			case "PolyLineSegment":
				segment = new PolyQuadBezierSegment(registry, XpsAttributeParser.parsePoints(XpsAttributeParser.getString(element, "Points", true)));
				break;
			case "PolyBezierSegment":
				segment = new PolyBezierSegment(registry, XpsAttributeParser.parsePoints(XpsAttributeParser.getString(element, "Points", true)));
				break;
			case "PolyQuadraticBezierSegment":
				segment = new PolyQuadraticBezierSegment(registry, XpsAttributeParser.parsePoints(XpsAttributeParser.getString(element, "Points", true)));
				break;
			default:
				return null;
		}
		segment.readFields(element);
		return segment;
	}
}
