package com.belvovio.viewer.internal.xps2;

/**
 * Visitor over the XPS model. Each model object calls visit (and leave, for containers) with
 * itself; geometries also feed a path builder through beginPath, startFigure and the add methods.
 * Everything does nothing here; subclasses override what they handle.
 */
abstract class ResourceVisitor
{
	/** The document walked, or null for visitors of a single object. */
	private final XpsDocument source;

	ResourceVisitor(XpsDocument source)
	{
		this.source = source;
	}

	XpsDocument getSource()
	{
		return source;
	}

	<T extends Resource2> boolean visit(XpsPageHolder<T> holder)
	{
		return true;
	}

	<T extends Resource2> void leave(XpsPageHolder<T> holder)
	{
	}

	/** Whether to go into the resource the link holds; visitors that need it say so. */
	<T extends Resource2> boolean visit(ResourceLink<T> link)
	{
		return false;
	}

	<T extends Resource2> void leave(ResourceLink<T> link)
	{
	}

	void visit(ResourcePart part)
	{
	}

	void leave(ResourcePart part)
	{
	}

	boolean visit(XpsPage2 page)
	{
		return true;
	}

	void leave(XpsPage2 page)
	{
	}

	void visit(XpsPath path)
	{
	}

	void leave(XpsPath path)
	{
	}

	void endVisit(XpsPath path)
	{
		leave(path);
	}

	boolean visit(PathElement element)
	{
		return true;
	}

	void leave(PathElement element)
	{
	}

	void visit(ResourceReference glyphs)
	{
	}

	void leave(ResourceReference glyphs)
	{
	}

	void visit(XpsPath2 geometry)
	{
	}

	void leave(XpsPath2 geometry)
	{
	}

	boolean visit(PathFigure figure)
	{
		return true;
	}

	void leave(PathFigure figure)
	{
	}

	void visit(XpsArcSegment segment)
	{
	}

	void visit(PolyQuadBezierSegment segment)
	{
	}

	void visit(PolyBezierSegment segment)
	{
	}

	void visit(PolyQuadraticBezierSegment segment)
	{
	}

	void visit(BrushTransform transform)
	{
	}

	void visit(SolidColorBrush2 brush)
	{
	}

	void visit(LinearGradientBrush2 brush)
	{
	}

	void visit(RadialGradientBrush brush)
	{
	}

	void visit(GradientStop2 stop)
	{
	}

	void visit(TiledImageBrush brush)
	{
	}

	void visit(VisualBrush brush)
	{
	}

	void leave(VisualBrush brush)
	{
	}

	// Path building, driven by XpsPath2.writeTo.

	void beginPath(XpsPath2 path)
	{
	}

	boolean startFigure(PathFigure figure)
	{
		return true;
	}

	void addLine(PathFigure figure)
	{
	}

	void addArc(XpsArcSegment arc)
	{
	}

	void addPolyline(PolyQuadBezierSegment segment)
	{
	}

	void addCubicBezier(PolyBezierSegment segment)
	{
	}

	void addQuadraticBezier(PolyQuadraticBezierSegment segment)
	{
	}
}
