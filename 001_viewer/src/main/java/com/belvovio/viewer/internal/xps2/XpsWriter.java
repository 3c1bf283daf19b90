/*
 * Builds the FixedPage markup of one page while a walker calls matching visit and leave methods on
 * its parts. visit(ResourcePart) starts a fresh XML document and hands it to the part, and
 * visit(XpsPage2) makes its root. Each container visit pushes its element onto the elements stack,
 * so append puts later children under it, and the matching leave pops it. A second stack, open,
 * marks constructs in progress ("Glyphs", "Property", "Figures"), so nested calls can see where
 * they are and leave pops only what its visit pushed.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.fonts4.ValueFormatter;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes one page as FixedPage markup while the page is visited. Colours, transforms and
 * geometries are written as attributes; other brushes as property elements.
 */
final class XpsWriter
{
	/**
	 * Every element this writer creates is in the page namespace.
	 */
	private static final String NS = ResourcePart.PAGE_NAMESPACE;

	/**
	 * Creates package parts for embedded font streams and turns link targets into URIs.
	 */
	private final PackageResourceWriter resources;
	/**
	 * Set by visit(ResourcePart) and cleared by leave(ResourcePart); every element of the page is
	 * created from it.
	 */
	private XmlDocument2 document;
	/**
	 * The top element is the parent of whatever append creates next, so each push in a visit must
	 * be matched by one pop in its leave.
	 */
	private final Deque<XmlElement2> elements = new ArrayDeque<XmlElement2>();
	/**
	 * Names of the constructs being written; a name can appear more than once when constructs
	 * nest.
	 */
	private final Deque<String> open = new ArrayDeque<String>();

	XpsWriter(PackageResourceWriter resources)
	{
		this.resources = resources;
	}

	/** True while the named construct is being written (for example "Figures" of a path). */
	boolean isOpen(String name)
	{
		// Searches the whole deque, so a construct opened further out still counts as open.
		return open.contains(name);
	}

	void visit(ResourcePart part)
	{
		document = new XmlDocument2();
		XpsAttributeParser.readDocument(document);
		// A stack left from an earlier part would make append attach new elements to that part's
		// elements, so it is emptied for each part.
		elements.clear();
		// The part saves the markup before the writer leaves it, so it gets the document now.
		part.setMarkup(document);
	}

	void leave(ResourcePart part)
	{
		document = null;
	}

	void visit(XpsPage2 page)
	{
		// The page is the root, so it is created here rather than through append, which would need
		// a parent on the stack.
		XmlElement2 element = document.createElement("FixedPage", NS);
		element.setAttribute("xmlns", NS);
		element.setAttribute("Width", number(page.getWidth()));
		element.setAttribute("Height", number(page.getHeight()));
		element.setAttribute("xml:lang", "und");
		writeVisual(element, page);
		document.setRoot(element);
		// Pushed after it becomes the root, so the page's canvases, paths and glyphs are appended
		// under FixedPage.
		elements.push(element);
	}

	void leave(XpsPage2 page)
	{
		elements.pop();
	}

	void visit(XpsPath canvas)
	{
		// Canvas groups child visuals; it stays on the stack until leave(XpsPath) so the children
		// nest inside it.
		XmlElement2 element = append("Canvas");
		writeVisual(element, canvas);
		elements.push(element);
	}

	void leave(XpsPath canvas)
	{
		elements.pop();
	}

	void visit(PathElement path)
	{
		XmlElement2 element = append("Path");
		writeVisual(element, path);
		// Stroke attributes are written only when the path has a stroke. Each one is left out when
		// it equals the value compared against (Flat caps, Miter join, miter limit 10), so a
		// stroke of thickness 2 with those values gets only StrokeThickness.
		if (path.getStroke() != null)
		{
			element.setAttribute("StrokeThickness", number(path.getStrokeThickness()));
			if (path.getDashArray() != null)
				element.setAttribute("StrokeDashArray", XpsAttributeParser.formatFloats(path.getDashArray()));
			if (path.getDashOffset() != 0)
				element.setAttribute("StrokeDashOffset", number(path.getDashOffset()));
			if (path.getDashCap() != XpsDashCap.Flat)
				element.setAttribute("StrokeDashCap", path.getDashCap().name());
			if (path.getStartCap() != XpsDashCap.Flat)
				element.setAttribute("StrokeStartLineCap", path.getStartCap().name());
			if (path.getEndCap() != XpsDashCap.Flat)
				element.setAttribute("StrokeEndLineCap", path.getEndCap().name());
			if (!"Miter".equals(path.getLineJoin()))
				element.setAttribute("StrokeLineJoin", path.getLineJoin());
			if (path.getMiterLimit() != 10f)
				element.setAttribute("StrokeMiterLimit", number(path.getMiterLimit()));
		}
		elements.push(element);
	}

	void leave(PathElement path)
	{
		elements.pop();
	}

	void visit(ResourceReference glyphs)
	{
		// When a Glyphs element is already on top and marked open, no second Glyphs is nested
		// inside it.
		if (!elements.isEmpty() && "Glyphs".equals(elements.peek().getLocalName()) && open.contains("Glyphs"))
			return;
		XmlElement2 element = append("Glyphs");
		writeVisual(element, glyphs);
		element.setAttribute("FontRenderingEmSize", number(glyphs.getFontSize()));
		element.setAttribute("OriginX", number(glyphs.getOriginX()));
		element.setAttribute("OriginY", number(glyphs.getOriginY()));
		element.setAttribute("UnicodeString", glyphs.getUnicodeString());
		// FontUri comes from the first source that gives one: the file name, then a package part
		// made from the embedded resource's stream, then the font URI. With none of them, no
		// FontUri is written.
		String font = glyphs.getFileName();
		if (font == null && glyphs.getResource() != null && glyphs.getResource().getStream() != null)
			font = resources.createResource(glyphs.getResource().getUri(), glyphs.getResource().getName());
		if (font == null)
			font = glyphs.getFontUri();
		if (font != null)
			element.setAttribute("FontUri", font);
		if (glyphs.getIndicesText() != null)
			element.setAttribute("Indices", glyphs.getIndicesText());
		if (glyphs.getStyleSimulations() != XpsStyleSimulations.None)
			element.setAttribute("StyleSimulations", glyphs.getStyleSimulations().name());
		if (glyphs.getBidiLevel() != 0)
			element.setAttribute("BidiLevel", Integer.toString(glyphs.getBidiLevel()));
		if (glyphs.isSideways())
			element.setAttribute("IsSideways", "true");
		elements.push(element);
		// The "Glyphs" marker is what lets leave know that this visit pushed an element.
		open.push("Glyphs");
	}

	void leave(ResourceReference glyphs)
	{
		// Pops the element and its marker together, and only when "Glyphs" is the innermost open
		// construct.
		if (!open.isEmpty() && "Glyphs".equals(open.peek()))
		{
			open.pop();
			elements.pop();
		}
	}

	/** Attributes every visual shares. */
	private void writeVisual(XmlElement2 element, XpsVisual visual)
	{
		// Name is written only when it is not empty, Opacity only when it is not 1, and a link
		// target only after resources resolves it.
		if (visual.name != null && visual.name.length() > 0)
			element.setAttribute("Name", visual.name);
		if (visual.getOpacity() != 1f)
			element.setAttribute("Opacity", number(visual.getOpacity()));
		if (visual.getLinkTarget() != null)
			element.setAttribute("FixedPage.NavigateUri", resources.resolveLinkTarget(visual.getLinkTarget()));
	}

	// Geometry: written as path data by the link that holds it.

	void visit(XpsPath2 geometry)
	{
		// The geometry is written as path data by the link that holds it. The marker only tells
		// isOpen callers that its figures are being walked.
		open.push("Figures");
	}

	void leave(XpsPath2 geometry)
	{
		// Deque.remove drops the first occurrence, which is the one pushed most recently, so
		// nested geometries unwind in order.
		open.remove("Figures");
	}

	/**
	 * Figures and segments add no elements; toPathData of the geometry already covers them.
	 */
	void visit(PathFigure figure)
	{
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

	// Properties holding resources.

	/**
	 * Writes a colour, transform or geometry as an attribute of the current element and returns
	 * false; for other brushes opens the property element and returns true.
	 */
	<T extends Resource2> boolean visit(ResourceLink<T> link)
	{
		// Nothing is written, and false is returned, when there is no resource, no property name
		// or no element to own the value.
		T resource = link.getResource();
		String property = link.getProperty();
		if (resource == null || property == null || elements.isEmpty())
			return false;
		// Dictionary resources are written in place, as the page's dictionary is not written.
		XmlElement2 owner = elements.peek();
		// Colours, transforms and geometries become attributes of the owning element named by the
		// property. They return false because nothing was pushed, and leave checks the same types
		// and pops nothing.
		if (resource instanceof SolidColorBrush2)
		{
			owner.setAttribute(property, ((SolidColorBrush2) resource).getBrush().toString());
			return false;
		}
		if (resource instanceof BrushTransform)
		{
			owner.setAttribute(property, resource.toString());
			return false;
		}
		if (resource instanceof XpsPath2)
		{
			owner.setAttribute(property, ((XpsPath2) resource).toPathData());
			return false;
		}
		// Other brushes get a property element named after the owner, e.g. owner "Path" and
		// property "Fill" give "Path.Fill". It is pushed so that the brush visit that follows
		// appends inside it.
		XmlElement2 element = (XmlElement2) owner.appendChild((XmlNode2) document.createElement(owner.getLocalName() + "." + property, NS));
		elements.push(element);
		open.push("Property");
		return true;
	}

	<T extends Resource2> void leave(ResourceLink<T> link)
	{
		// Pops only for the resource types that made visit push a property element and its
		// "Property" marker.
		if (!open.isEmpty() && "Property".equals(open.peek()) && link.getResource() != null
			&& !(link.getResource() instanceof SolidColorBrush2 || link.getResource() instanceof BrushTransform || link.getResource() instanceof XpsPath2))
		{
			open.pop();
			elements.pop();
		}
	}

	void visit(BrushTransform transform, String property)
	{
	}

	void visit(SolidColorBrush2 brush)
	{
		// A solid colour brush has no children, so it is appended but not pushed.
		XmlElement2 element = append("SolidColorBrush");
		element.setAttribute("Color", brush.getBrush().toString());
		writeBrush(element, brush);
	}

	void visit(TiledImageBrush brush)
	{
		XmlElement2 element = append("ImageBrush");
		// The image source is the image's name when it has one, otherwise the brush's image key.
		element.setAttribute("ImageSource", brush.getImage().getName() != null ? brush.getImage().getName() : brush.getImageKey());
		writeTile(element, brush);
		writeBrush(element, brush);
	}

	void visit(VisualBrush brush)
	{
		XmlElement2 element = append("VisualBrush");
		writeTile(element, brush);
		writeBrush(element, brush);
		XmlElement2 visual = (XmlElement2) element.appendChild((XmlNode2) document.createElement("VisualBrush.Visual", NS));
		elements.push(element);
		// Both the brush and its Visual property element are pushed, so the visual's content lands
		// in VisualBrush.Visual; leave pops the two of them.
		elements.push(visual);
	}

	void leave(VisualBrush brush)
	{
		elements.pop();
		elements.pop();
	}

	void visit(LinearGradientBrush2 brush)
	{
		XmlElement2 element = append("LinearGradientBrush");
		element.setAttribute("StartPoint", point(brush.getStartPoint()));
		element.setAttribute("EndPoint", point(brush.getEndPoint()));
		writeGradient(element, brush);
		// Stays on the stack so that the GradientStops element opened next is appended under this
		// brush; leave(GradientBrush) pops it.
		elements.push(element);
	}

	void visit(RadialGradientBrush brush)
	{
		XmlElement2 element = append("RadialGradientBrush");
		element.setAttribute("Center", point(brush.getCenter()));
		element.setAttribute("GradientOrigin", point(brush.getGradientOrigin()));
		element.setAttribute("RadiusX", number(brush.getRadiusX()));
		element.setAttribute("RadiusY", number(brush.getRadiusY()));
		writeGradient(element, brush);
		elements.push(element);
	}

	/** Opens the gradient stops of the brush written last. */
	void visit(GradientBrush brush, String name)
	{
		// The name comes from the caller, e.g. "LinearGradientBrush" gives
		// "LinearGradientBrush.GradientStops" under the brush on top of the stack.
		elements.push(append(name + ".GradientStops"));
	}

	void leave(GradientBrush brush, String name)
	{
		elements.pop();
	}

	void leave(GradientBrush brush)
	{
		elements.pop();
	}

	void visit(GradientStop2 stop)
	{
		// A stop has no children, so it is appended to the open GradientStops element and not
		// pushed.
		XmlElement2 element = append("GradientStop");
		element.setAttribute("Color", stop.getColor().toString());
		element.setAttribute("Offset", number(stop.getOffset()));
	}

	private void writeGradient(XmlElement2 element, GradientBrush brush)
	{
		// MappingMode is always written; SpreadMethod only when it is not Pad.
		element.setAttribute("MappingMode", brush.getMappingMode());
		if (brush.getSpreadMethod() != XpsSpreadMethod.Pad)
			element.setAttribute("SpreadMethod", brush.getSpreadMethod().name());
		writeBrush(element, brush);
	}

	private void writeTile(XmlElement2 element, TileBrush brush)
	{
		// Rectangles are written as "x,y,width,height"; TileMode only when it is not None.
		element.setAttribute("Viewbox", rectangle(brush.getViewbox()));
		element.setAttribute("Viewport", rectangle(brush.getViewport()));
		element.setAttribute("ViewboxUnits", brush.getViewboxUnits());
		element.setAttribute("ViewportUnits", brush.getViewportUnits());
		if (brush.getTileMode() != XpsTileMode.None)
			element.setAttribute("TileMode", brush.getTileMode().name());
	}

	private void writeBrush(XmlElement2 element, XpsElement brush)
	{
		if (brush.getOpacity() != 1f)
			element.setAttribute("Opacity", number(brush.getOpacity()));
		// Transform is written only for brushes that carry one and whose transform is set.
		if (brush instanceof TransformedElement && ((TransformedElement) brush).getTransform() != null)
			element.setAttribute("Transform", ((TransformedElement) brush).getTransform().toString());
	}

	private XmlElement2 append(String name)
	{
		XmlElement2 element = document.createElement(name, NS);
		// With an empty stack the new element has no parent, and the caller must place it.
		if (!elements.isEmpty())
			elements.peek().appendChild((XmlNode2) element);
		return element;
	}

	private static String number(double value)
	{
		// Every number in the markup goes through this formatter, so all the numeric attributes
		// share one format.
		return ValueFormatter.formatDouble2Decimals(value);
	}

	private static String point(Point2D point)
	{
		// Points are written as "x,y".
		return number(point.getX()) + "," + number(point.getY());
	}

	private static String rectangle(Rectangle2D rectangle)
	{
		return number(rectangle.getX()) + "," + number(rectangle.getY()) + "," + number(rectangle.getWidth()) + "," + number(rectangle.getHeight());
	}
}
