/*
 * Base for page visuals that carry an opacity and four linked properties: render transform, clip
 * geometry, opacity mask and fill. Each property is stored as a ResourceLink that the registry's
 * resources object manages. readFields loads the properties from an element, the getters resolve a
 * link to its value, and the setters replace the link through a one-element array that the
 * registry writes back into. visitChildren walks the four properties in a fixed order before the
 * inherited children. copyFrom copies the values into this registry, while linkFrom shares them.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Point2D;

/**
 * A visual element of a page with the properties all of them share: RenderTransform, Clip,
 * Opacity, OpacityMask and Fill, plus the child visuals of a canvas.
 */
public abstract class XpsVisual extends XpsPage
{
	/**
	 * Fixed at construction. The one-argument constructor uses -1 for depth and 1 for factor.
	 */
	private final int depth;
	private final int factor;
	private float opacity = 1f;
	private ResourceLink<BrushTransform> transform;
	private ResourceLink<XpsPath2> clip;
	private ResourceLink<XpsElement> opacityMask;
	private ResourceLink<XpsElement> fill;

	XpsVisual(XpsResourceRegistry registry)
	{
		this(registry, -1, 1);
	}

	XpsVisual(XpsResourceRegistry registry, int depth, int factor)
	{
		super(registry);
		this.depth = depth;
		this.factor = factor;
	}

	int getDepth()
	{
		return depth;
	}

	int getFactor()
	{
		return factor;
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	void readFields(XmlElement2 element)
	{
		// Opacity is 1 when the attribute is absent.
		opacity = XpsAttributeParser.getFloat(element, "Opacity", 1f);
		// loadProperty receives the current link in a one-element array and may replace it, so the
		// field is refreshed from holder[0] after each call. Every setter below uses the same
		// pattern.
		ResourceLink[] holder = { transform };
		registry.resources.loadProperty(this, element, holder, "RenderTransform");
		transform = holder[0];
		holder = new ResourceLink[] { clip };
		registry.resources.loadProperty(this, element, holder, "Clip");
		clip = holder[0];
		holder = new ResourceLink[] { opacityMask };
		registry.resources.loadProperty(this, element, holder, "OpacityMask");
		opacityMask = holder[0];
		holder = new ResourceLink[] { fill };
		registry.resources.loadProperty(this, element, holder, "Fill");
		fill = holder[0];
		// The XAML content is read last, after all four properties are loaded.
		readXaml(element);
	}

	@Override
	void visitChildren(ResourceVisitor visitor)
	{
		// The order transform, clip, opacity mask, fill, then inherited children is the order in
		// which visitors receive these calls.
		if (transform != null)
			transform.accept(visitor);
		if (clip != null)
			clip.accept(visitor);
		if (opacityMask != null)
			opacityMask.accept(visitor);
		if (fill != null)
			fill.accept(visitor);
		super.visitChildren(visitor);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
	}

	// Child visuals.

	public <T extends XpsVisual> T add(T element)
	{
		return addChildElement(element);
	}

	public <T extends XpsVisual> T insert(int index, T element)
	{
		return insertChildElement(index, element);
	}

	public <T extends XpsVisual> T remove(T element)
	{
		return removeChildElement(element);
	}

	XpsPath createPath(XpsResourceRegistry registry)
	{
		return new XpsPath(registry);
	}

	PathElement createGeometry(XpsResourceRegistry registry, XpsPath2 geometry)
	{
		return new PathElement(registry, geometry);
	}

	ResourceReference createText(XpsResourceRegistry registry, String text, float fontSize, FontStyle fontStyle, float originX, float originY, String fontUri)
	{
		return ResourceReference.create(registry, text, fontSize, fontStyle, new Point2D.Float(originX, originY), fontUri);
	}

	// Shared properties.

	public float getOpacity()
	{
		return opacity;
	}

	public void setOpacity(float value)
	{
		opacity = value;
	}

	public BrushTransform getTransform()
	{
		return registry.resources.getPropertyValue(transform);
	}

	BrushTransform getRenderTransform()
	{
		return getTransform();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void setTransform(BrushTransform value)
	{
		ResourceLink[] holder = { transform };
		registry.resources.setProperty(this, holder, "RenderTransform", value);
		transform = holder[0];
	}

	public XpsPath2 getClip()
	{
		return registry.resources.getPropertyValue(clip);
	}

	XpsPath2 getGeometry()
	{
		return getClip();
	}

	XpsPath2 getClipGeometry()
	{
		return getClip();
	}

	XpsPath2 getClipData()
	{
		return getClip();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void setClip(XpsPath2 value)
	{
		ResourceLink[] holder = { clip };
		registry.resources.setProperty(this, holder, "Clip", value);
		clip = holder[0];
	}

	public XpsElement getOpacityMask()
	{
		return registry.resources.getPropertyValue(opacityMask);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void setOpacityMask(XpsElement value)
	{
		ResourceLink[] holder = { opacityMask };
		registry.resources.setProperty(this, holder, "OpacityMask", value);
		opacityMask = holder[0];
	}

	public XpsElement getFill()
	{
		return registry.resources.getPropertyValue(fill);
	}

	XpsElement getFillBrush()
	{
		return getFill();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void setFill(XpsElement value)
	{
		ResourceLink[] holder = { fill };
		registry.resources.setProperty(this, holder, "Fill", value);
		fill = holder[0];
	}

	LinkTarget getLink()
	{
		return getLinkTarget();
	}

	/** Copies the properties, copying brushes and geometries into this registry. */
	void copyFrom(XpsVisual source)
	{
		opacity = source.opacity;
		// Properties that are null in the source are skipped, so this visual keeps its own values
		// for them. The link target is assigned as it is, not copied.
		if (source.getTransform() != null)
			setTransform((BrushTransform) source.getTransform().copy(true, registry));
		if (source.getClip() != null)
			setClip((XpsPath2) source.getClip().copy(true, registry));
		if (source.getOpacityMask() != null)
			setOpacityMask((XpsElement) source.getOpacityMask().copyWith(true, registry));
		if (source.getFill() != null)
			setFill((XpsElement) source.getFill().copyWith(true, registry));
		setLinkTarget(source.getLinkTarget());
	}

	/** Shares the properties' resources with the source. */
	void linkFrom(XpsVisual source)
	{
		opacity = source.opacity;
		// The source's resolved values, including nulls, go straight to the setters, so both
		// visuals refer to the same resources. Unlike copyFrom, a null in the source clears the
		// property here.
		setTransform(source.getTransform());
		setClip(source.getClip());
		setOpacityMask(source.getOpacityMask());
		setFill(source.getFill());
		setLinkTarget(source.getLinkTarget());
	}

	void copyChildrenFrom(XpsVisual source)
	{
		super.copyChildrenFrom(source);
	}
}
