/*
 * Models a fixed page: its width and height, the page part holding it, and its child elements. Its
 * children are walked only when the visitor's visit call returns true. Most of the class is
 * factory methods that build paths, geometry, segments, brushes, colors, images, color profiles
 * and font links in a given registry, and none of them adds its result to the page. The
 * color-profile and font-link factories read whole files or streams into memory and turn read
 * errors into IllegalArgumentException. copyTo builds a deep copy of the page in another registry.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A fixed page: its size and its visuals, plus the factory methods the document uses to create
 * content for it.
 */
public final class XpsPage2 extends XpsVisual
{
	/**
	 * The size is 816 by 1056 unless the page is read or set. readFields uses the same values when
	 * an attribute is absent.
	 */
	private float width = 816f;
	private float height = 1056f;
	private ResourcePart document;
	/**
	 * The page starts attached, and only setAttached changes it.
	 */
	private boolean attached = true;

	XpsPage2(XpsResourceRegistry registry, ResourcePart document)
	{
		super(registry);
		this.document = document;
	}

	@Override
	void readFields(XmlElement2 element)
	{
		width = XpsAttributeParser.getFloat(element, "Width", 816f, true);
		height = XpsAttributeParser.getFloat(element, "Height", 1056f, true);
		// The size is read first, and super.readFields then reads Opacity and the linked
		// properties followed by the XAML content.
		super.readFields(element);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		// When visit returns false, neither the children nor leave are visited, so leave is only
		// called for pages that were entered.
		if (visitor.visit(this))
		{
			visitChildren(visitor);
			visitor.leave(this);
		}
	}

	public float getWidth()
	{
		return width;
	}

	public void setWidth(float value)
	{
		width = value;
	}

	public float getHeight()
	{
		return height;
	}

	public void setHeight(float value)
	{
		height = value;
	}

	/** The page part holding this page. */
	ResourcePart getDocument()
	{
		return document;
	}

	void setDocument(ResourcePart value)
	{
		document = value;
	}

	boolean isAttached()
	{
		return attached;
	}

	void setAttached(boolean value)
	{
		attached = value;
	}

	// Elements.

	public <T extends XpsPage> T addElement(T element)
	{
		// Unlike XpsVisual.add, which is limited to XpsVisual subtypes, these element methods
		// accept any XpsPage.
		return addChildElement(element);
	}

	public <T extends XpsPage> T insertElement(int index, T element)
	{
		return insertChildElement(index, element);
	}

	public <T extends XpsPage> T removeElement(T element)
	{
		return removeChildElement(element);
	}

	public XpsPage getElement(int index)
	{
		return get(index);
	}

	/** A deep copy of this page in the given registry. */
	XpsPage2 copyTo(XpsResourceRegistry targetRegistry, ResourcePart part)
	{
		// The copy lives in targetRegistry and gets the part passed in, not this page's part. The
		// size is copied first, then the visual properties through copyFrom, then assign, then the
		// children.
		XpsPage2 copy = new XpsPage2(targetRegistry, part);
		copy.width = width;
		copy.height = height;
		copy.copyFrom(this);
		copy.assign(this);
		copy.copyChildrenFrom(this);
		return copy;
	}

	// Factories.

	XpsPath createPath(XpsResourceRegistry registry)
	{
		return new XpsPath(registry);
	}

	PathElement addPathElement(XpsResourceRegistry registry, XpsPath2 geometry)
	{
		// Like every factory here, this returns a new object and does not add it to the page.
		// Callers add it with addElement or insertElement.
		return new PathElement(registry, geometry);
	}

	ResourceReference addText(XpsResourceRegistry registry, String fontName, float fontSize, FontStyle style, float x, float y, String text)
	{
		// The font name goes to ResourceReference.create as its last argument, after the origin
		// point built from x and y.
		return ResourceReference.create(registry, text, fontSize, style, new Point2D.Float(x, y), fontName);
	}

	ResourceReference addText(XpsResourceRegistry registry, ResourceLink<?> fontLink, float x, float y, float fontSize, String text)
	{
		// This overload takes the position before the size. It always uses FontStyle.Regular and
		// the link's path as the font name. It sets the link's part as the font only when that
		// part exists and has a stream.
		ResourceReference glyphs = ResourceReference.create(registry, text, fontSize, FontStyle.Regular, new Point2D.Float(x, y), fontLink.getPath());
		if (fontLink.getPart() != null && fontLink.getPart().getStream() != null)
			glyphs.setFont(fontLink.getPart());
		return glyphs;
	}

	BrushTransform createBrushTransform(XpsResourceRegistry registry, float scaleX, float skewX, float skewY, float scaleY, float offsetX, float offsetY)
	{
		return new BrushTransform(registry, scaleX, skewX, skewY, scaleY, offsetX, offsetY);
	}

	XpsPath2 createPathGeometry(XpsResourceRegistry registry)
	{
		return new XpsPath2(registry);
	}

	XpsPath2 createPathGeometry(XpsResourceRegistry registry, List<PathFigure> figures)
	{
		return new XpsPath2(registry, figures);
	}

	XpsPath2 createPathGeometry(XpsResourceRegistry registry, String data)
	{
		return new XpsPath2(registry, data);
	}

	PathFigure createFigure(XpsResourceRegistry registry, Point2D startPoint, boolean isClosed)
	{
		return new PathFigure(registry, startPoint, isClosed);
	}

	PathFigure createFigure(XpsResourceRegistry registry, Point2D startPoint, List<XpsSegment> segments, boolean isClosed)
	{
		return new PathFigure(registry, startPoint, segments, isClosed);
	}

	XpsArcSegment createArcSegment(XpsResourceRegistry registry, Point2D endPoint, Dimension2D arcSize, float rotation, boolean largeArc, XpsSweepDirection sweepDirection, boolean isStroked)
	{
		XpsArcSegment arc = new XpsArcSegment(registry, endPoint, arcSize, rotation, largeArc, sweepDirection);
		// The segment constructor takes no stroke flag, so it is applied afterwards.
		arc.setStroked(isStroked);
		return arc;
	}

	PolyQuadraticBezierSegment createPolyQuadBezier(XpsResourceRegistry registry, Point2D[] points, boolean isStroked)
	{
		// createPolyQuadBezier returns a PolyQuadraticBezierSegment, while createPolyLine returns
		// a PolyQuadBezierSegment. XpsPath2.writeTo sends the latter to addPolyline.
		return new PolyQuadraticBezierSegment(registry, points, isStroked);
	}

	PolyBezierSegment createPolyBezier(XpsResourceRegistry registry, Point2D[] points, boolean isStroked)
	{
		return new PolyBezierSegment(registry, points, isStroked);
	}

	PolyQuadBezierSegment createPolyLine(XpsResourceRegistry registry, Point2D[] points, boolean isStroked)
	{
		return new PolyQuadBezierSegment(registry, points, isStroked);
	}

	SolidColorBrush2 createSolidBrush(XpsResourceRegistry registry, XpsColor color)
	{
		return new SolidColorBrush2(registry, color);
	}

	SolidColorBrush2 createSolidBrush(XpsResourceRegistry registry, Color color)
	{
		return new SolidColorBrush2(registry, color);
	}

	GradientStop2 createGradientStop(XpsResourceRegistry registry, XpsColor color, float offset)
	{
		return new GradientStop2(registry, color, offset);
	}

	GradientStop2 createGradientStop(Color color, float offset)
	{
		// Unlike the other factories, this uses the page's own registry field, and it converts the
		// AWT color with createColor(Color), which keeps its alpha.
		return new GradientStop2(registry, createColor(color), offset);
	}

	LinearGradientBrush2 createLinearGradientBrush(XpsResourceRegistry registry, List<GradientStop2> stops, Point2D startPoint, Point2D endPoint)
	{
		return new LinearGradientBrush2(registry, stops, startPoint, endPoint);
	}

	LinearGradientBrush2 createLinearGradientBrush(XpsResourceRegistry registry, Point2D startPoint, Point2D endPoint)
	{
		return new LinearGradientBrush2(registry, startPoint, endPoint);
	}

	RadialGradientBrush createRadialGradientBrush(XpsResourceRegistry registry, List<GradientStop2> stops, Point2D center, Point2D gradientOrigin, float radiusX, float radiusY)
	{
		return new RadialGradientBrush(registry, stops, center, gradientOrigin, radiusX, radiusY);
	}

	RadialGradientBrush createRadialGradientBrush(XpsResourceRegistry registry, Point2D center, Point2D gradientOrigin, float radiusX, float radiusY)
	{
		return new RadialGradientBrush(registry, center, gradientOrigin, radiusX, radiusY);
	}

	VisualBrush createVisualBrush(XpsResourceRegistry registry, XpsPage visualContent, Rectangle2D viewbox, Rectangle2D viewport)
	{
		return new VisualBrush(registry, visualContent, viewbox, viewport);
	}

	TiledImageBrush createTiledImageBrush(XpsResourceRegistry registry, ImageResource image, Rectangle2D viewbox, Rectangle2D viewport)
	{
		return new TiledImageBrush(registry, image, viewbox, viewport);
	}

	TiledImageBrush createTiledImageBrush(XpsResourceRegistry registry, String path, Rectangle2D viewbox, Rectangle2D viewport)
	{
		return new TiledImageBrush(registry, createImageResource(registry, path), viewbox, viewport);
	}

	XpsColor createColor(Color color)
	{
		// AWT components are 0 to 255 ints passed in alpha, red, green, blue order. For example,
		// new Color(255, 0, 0, 128) becomes SolidColor(128, 255, 0, 0).
		return new SolidColor(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue());
	}

	XpsColor createColor(int alpha, int red, int green, int blue)
	{
		return new SolidColor(alpha, red, green, blue);
	}

	XpsColor createColor(int red, int green, int blue)
	{
		return new SolidColor(red, green, blue);
	}

	XpsColor createColor(float alpha, float red, float green, float blue)
	{
		return new SolidColor(alpha, red, green, blue);
	}

	XpsColor createColor(float red, float green, float blue)
	{
		return new SolidColor(red, green, blue);
	}

	XpsColor createColor(XpsResourceRegistry registry, String profilePath, float... samples)
	{
		// Each call reads the profile file again and wraps it in a new ColorProfileSource.
		return new IccBasedColor(createColorProfile(registry, profilePath), samples);
	}

	XpsColor createColor(XpsResourceRegistry registry, ColorProfileSource profileSource, float... samples)
	{
		// An existing profile source is wrapped in a ResourceKey for ColorProfileSource instead of
		// being read again.
		return new IccBasedColor(ResourceKey.of(ColorProfileSource.class, registry, profileSource), samples);
	}

	ImageResource createImageResource(XpsResourceRegistry registry, String path)
	{
		return ImageResource.create(registry, path);
	}

	ImageResource createImageResource(XpsResourceRegistry registry, InputStream stream)
	{
		return ImageResource.create(registry, stream);
	}

	ColorProfileSource createColorProfile(XpsResourceRegistry registry, String path)
	{
		// The file's existence is checked before it is opened, and try-with-resources closes the
		// stream. setUri then replaces the value that the stream overload gave, so the source
		// carries the file path.
		XpsAttributeParser.checkFileExists(path);
		try (InputStream stream = new FileInputStream(path))
		{
			ColorProfileSource source = createColorProfile(registry, stream);
			source.setUri(path);
			return source;
		}
		catch (IOException e)
		{
			// The IOException becomes an IllegalArgumentException that names the path in its
			// message.
			throw new IllegalArgumentException("Cannot read the color profile: " + path);
		}
	}

	ColorProfileSource createColorProfile(XpsResourceRegistry registry, InputStream stream)
	{
		try
		{
			// The whole stream is read into memory. The stream is not closed here, so the caller
			// keeps ownership of it.
			return new ColorProfileSource(registry, "", new MemoryStream2(stream.readAllBytes()));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Cannot read the color profile stream.");
		}
	}

	/** A link to a font file; the style is carried by the text that uses it. */
	ResourceLink<?> createLink(XpsResourceRegistry registry, String url, FontStyle style)
	{
		// The style parameter is not used. The link keeps only the URL and the file's bytes.
		XpsAttributeParser.checkFileExists(url);
		try (InputStream stream = new FileInputStream(url))
		{
			return new ResourceLink<Resource2>(new ResourceKey(registry, url, new MemoryStream2(stream.readAllBytes())));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Cannot read the font: " + url);
		}
	}

	ResourceLink<?> createLink(XpsResourceRegistry registry, InputStream stream)
	{
		try
		{
			return new ResourceLink<Resource2>(new ResourceKey(registry, "", new MemoryStream2(stream.readAllBytes())));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Cannot read the font stream.");
		}
	}

	List<XpsPage> getElements()
	{
		// Builds a new list on each call and casts every child to XpsPage, so a child of another
		// type throws ClassCastException.
		List<XpsPage> result = new ArrayList<XpsPage>();
		for (Element2 child : getChildren())
			result.add((XpsPage) child);
		return result;
	}
}
