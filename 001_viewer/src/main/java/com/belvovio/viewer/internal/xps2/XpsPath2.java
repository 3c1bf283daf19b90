/*
 * Holds a path geometry: an ordered list of figures, a fill rule that is EvenOdd unless set, and
 * an optional transform. Figures come from path-data text, from PathGeometry XML (the Figures
 * attribute first, then FillRule, Transform and PathFigure children), or from code. In code, each
 * add or insert is checked against the registry's index limit. The geometry is turned back into
 * path-data text, fed segment by segment to a path builder, walked by visitors, or copied into
 * another registry.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.util.ArrayList;
import java.util.List;

/**
 * A path geometry: figures, a fill rule and an optional transform. Read from a PathGeometry
 * element (its Figures attribute holds path data) or built in code.
 */
public final class XpsPath2 extends Resource2
{
	private final List<PathFigure> figures = new ArrayList<PathFigure>();
	private XpsFillRule fillRule = XpsFillRule.EvenOdd;
	private BrushTransform transform;

	XpsPath2(XpsResourceRegistry registry)
	{
		super(registry);
	}

	XpsPath2(XpsResourceRegistry registry, List<PathFigure> figures)
	{
		super(registry);
		// Goes through appendSegment so that each figure gets the disposed check and the
		// registry's index check.
		for (PathFigure figure : figures)
			appendSegment(figure);
	}

	/** Parses path data such as "F 1 M 0,0 L 10,0 10,10 Z". */
	XpsPath2(XpsResourceRegistry registry, String data)
	{
		super(registry);
		// parseFillRule fills the figure list from the text and returns the fill rule it found.
		fillRule = XpsAttributeParser.parseFillRule(registry, data, figures);
	}

	XpsPath2(XmlElement2 element, XpsResourceRegistry registry)
	{
		super(registry);
		readXaml(element);
	}

	@Override
	void readXaml(XmlElement2 element)
	{
		// Order matters here. An explicit FillRule attribute overrides the rule taken from the
		// Figures data, and PathFigure children are appended after any figures parsed from that
		// attribute.
		String data = XpsAttributeParser.getString(element, "Figures");
		if (data != null && data.length() > 0)
			fillRule = XpsAttributeParser.parseFillRule(registry, data, figures);
		String rule = XpsAttributeParser.getString(element, "FillRule");
		if (rule != null && rule.length() > 0)
			fillRule = XpsFillRule.valueOf(rule);
		String matrix = XpsAttributeParser.getString(element, "Transform");
		// A value starting with "{" is not parsed, which leaves transform null.
		if (matrix != null && matrix.length() > 0 && !matrix.startsWith("{"))
			transform = BrushTransform.parse(registry, matrix);
		for (XmlElement2 child : element.getChildren())
		{
			// Children other than PathFigure are ignored, and so are segment elements for which
			// readSegment returns null.
			if (!"PathFigure".equals(child.getLocalName()))
				continue;
			PathFigure figure = new PathFigure(registry);
			figure.readFields(child);
			for (XmlElement2 segment : child.getChildren())
			{
				XpsSegment read = XpsElementReader.readSegment(registry, segment);
				if (read != null)
					figure.addSegment(read);
			}
			figures.add(figure);
		}
	}

	public List<PathFigure> getFigures()
	{
		return figures;
	}

	/** The number of figures; the save statistics count geometries by it. */
	int getKey()
	{
		// getKey and getSegmentCount both return the number of figures, not the number of
		// segments.
		return figures.size();
	}

	public int getSegmentCount()
	{
		return figures.size();
	}

	public PathFigure appendSegment(PathFigure figure)
	{
		checkNotDisposed();
		// The check uses the size the list will have after the add. With two figures present, 3 is
		// checked.
		registry.checkIndex(figures.size() + 1);
		figures.add(figure);
		return figure;
	}

	public PathFigure addFigure(PathFigure figure)
	{
		return appendSegment(figure);
	}

	public PathFigure insertFigure(int index, PathFigure figure)
	{
		checkNotDisposed();
		registry.checkIndex(figures.size() + 1);
		// ArrayList.add throws IndexOutOfBoundsException for an index below 0 or above the current
		// size.
		figures.add(index, figure);
		return figure;
	}

	public PathFigure removeFigure(PathFigure figure)
	{
		// There is no disposed check here, and the argument is returned even when it was not in
		// the list.
		figures.remove(figure);
		return figure;
	}

	public XpsFillRule getFillRule()
	{
		return fillRule;
	}

	public void setFillRule(XpsFillRule value)
	{
		fillRule = value;
	}

	/** True for a geometry without figures. */
	boolean isEmpty()
	{
		return figures.isEmpty();
	}

	/** The geometry's transform, identity when it has none. */
	com.belvovio.viewer.internal.drawing5.Matrix2 getMatrix()
	{
		return transform == null ? new com.belvovio.viewer.internal.drawing5.Matrix2() : transform.getMatrix();
	}

	public BrushTransform getTransform()
	{
		return transform;
	}

	public void setTransform(BrushTransform value)
	{
		transform = value;
	}

	/** The geometry as path data: "F 1" for NonZero, then each figure. */
	String toPathData()
	{
		// With NonZero and two figures the text is "F 1", a space, the first figure, a space, then
		// the second figure. With EvenOdd no prefix is written, and no space comes before the
		// first figure.
		StringBuilder text = new StringBuilder(fillRule == XpsFillRule.NonZero ? "F 1" : "");
		for (PathFigure figure : figures)
		{
			if (text.length() > 0)
				text.append(' ');
			text.append(figure.toPathData());
		}
		return text.toString();
	}

	/** Feeds the figures and segments to a path builder. */
	void writeTo(ResourceVisitor builder)
	{
		builder.beginPath(this);
		for (PathFigure figure : figures)
		{
			// When startFigure returns false, that figure's segments and its closing line are both
			// skipped.
			if (!builder.startFigure(figure))
				continue;
			for (XpsSegment segment : figure.getSegments())
			{
				// Segments of any type other than these four are skipped.
				if (segment instanceof XpsArcSegment)
					builder.addArc((XpsArcSegment) segment);
				else if (segment instanceof PolyBezierSegment)
					builder.addCubicBezier((PolyBezierSegment) segment);
				else if (segment instanceof PolyQuadraticBezierSegment)
					builder.addQuadraticBezier((PolyQuadraticBezierSegment) segment);
				else if (segment instanceof PolyQuadBezierSegment)
					builder.addPolyline((PolyQuadBezierSegment) segment);
			}
			// A closed figure gets a closing line after all its segments.
			if (figure.isClosed())
				builder.addLine(figure);
		}
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		// The result of visit is ignored, so the figures are always walked and leave is always
		// called.
		visitor.visit(this);
		for (PathFigure figure : figures)
			figure.accept(visitor);
		visitor.leave(this);
	}

	@Override
	Resource2 copy(boolean deep, XpsResourceRegistry targetRegistry)
	{
		checkNotDisposed();
		// Figures are added to the copy directly, so the disposed and index checks of
		// appendSegment are not made. Each figure is copied with the same deep flag.
		XpsPath2 copy = new XpsPath2(targetRegistry);
		copy.fillRule = fillRule;
		copy.transform = transform == null ? null : transform.copy();
		for (PathFigure figure : figures)
			copy.figures.add((PathFigure) figure.copy(deep, targetRegistry));
		return copy;
	}
}
