/*
 * Holds one Path of a page: a link to its geometry, a link to its stroke brush, and the plain
 * stroke settings (thickness, dashes, caps, join and miter limit). The markup constructor
 * registers the element, attaches it to its parent and then reads its attributes; the code
 * constructor only sets the geometry. Data and Stroke are ResourceLink values that are read, set
 * and resolved through registry.resources, while the other settings are plain fields. copyWith
 * builds a copy in another registry, either deep or sharing the geometry and stroke, and assign
 * carries the plain settings over.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

/**
 * A Path element: a geometry (Data) filled with Fill and outlined with Stroke.
 */
public final class PathElement extends XpsVisual
{
	/**
	 * Null when no Data is set; getData then returns null and getSegmentCount returns 0.
	 */
	private ResourceLink<XpsPath2> data;
	private ResourceLink<XpsElement> stroke;
	/**
	 * These defaults match the ones readFields passes for absent attributes, so a parsed element
	 * without those attributes has the same settings as a new one.
	 */
	private float strokeThickness = 1f;
	private float[] dashArray;
	private float dashOffset;
	private XpsDashCap dashCap = XpsDashCap.Flat;
	private XpsDashCap startCap = XpsDashCap.Flat;
	private XpsDashCap endCap = XpsDashCap.Flat;
	private String lineJoin = "Miter";
	private float miterLimit = 10f;

	PathElement(XpsResourceRegistry registry, XpsPath2 geometry)
	{
		super(registry);
		setData(geometry);
	}

	/**
	 * The element is registered and added to parent before its attributes are read; parent also
	 * supplies the registry.
	 */
	PathElement(XmlElement2 element, Element2 parent, int depth)
	{
		super(parent.registry, depth, 1);
		registry.registerElement(this, element);
		parent.add(this);
		readFields(element);
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	void readFields(XmlElement2 element)
	{
		// loadProperty writes its result into holder[0] and leaves it untouched when neither the
		// attribute nor the property element is present, so the one-element array carries the
		// current link in and the new one out.
		ResourceLink[] holder = { data };
		registry.resources.loadProperty(this, element, holder, "Data");
		data = holder[0];
		holder = new ResourceLink[] { stroke };
		registry.resources.loadProperty(this, element, holder, "Stroke");
		stroke = holder[0];
		strokeThickness = XpsAttributeParser.getFloat(element, "StrokeThickness", 1f);
		String value = XpsAttributeParser.getString(element, "StrokeDashArray");
		// An absent or empty StrokeDashArray keeps any earlier array; a present one replaces it.
		if (value != null && value.length() > 0)
			dashArray = XpsAttributeParser.parseFloatArray(value);
		dashOffset = XpsAttributeParser.getFloat(element, "StrokeDashOffset", 0f);
		dashCap = readCap(element, "StrokeDashCap", dashCap);
		startCap = readCap(element, "StrokeStartLineCap", startCap);
		endCap = readCap(element, "StrokeEndLineCap", endCap);
		value = XpsAttributeParser.getString(element, "StrokeLineJoin");
		if (value != null && value.length() > 0)
			lineJoin = value;
		miterLimit = XpsAttributeParser.getFloat(element, "StrokeMiterLimit", 10f);
		// The base attributes are read after the path's own ones.
		super.readFields(element);
	}

	/**
	 * Absent or empty text keeps defaultCap; otherwise the ordinal that getEnumValue returns
	 * indexes XpsDashCap.values().
	 */
	private static XpsDashCap readCap(XmlElement2 element, String name, XpsDashCap defaultCap)
	{
		String value = XpsAttributeParser.getString(element, name);
		return value == null || value.length() == 0 ? defaultCap : XpsDashCap.values()[XpsAttributeParser.getEnumValue(XpsDashCap.class, element, name)];
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		// Data is visited first, then Stroke, then the children, and leave runs only when visit
		// returned true; a false return skips the whole subtree.
		if (visitor.visit(this))
		{
			if (data != null)
				data.accept(visitor);
			if (stroke != null)
				stroke.accept(visitor);
			visitChildren(visitor);
			visitor.leave(this);
		}
	}

	@Override
	int getLevel()
	{
		return 0;
	}

	public XpsPath2 getData()
	{
		return registry.resources.getPropertyValue(data);
	}

	@Override
	XpsPath2 getGeometry()
	{
		return getData();
	}

	XpsPath2 getDataGeometry()
	{
		return getData();
	}

	@Override
	XpsPath2 getClipGeometry()
	{
		return getClip();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void setData(XpsPath2 value)
	{
		ResourceLink[] holder = { data };
		registry.resources.setProperty(this, holder, "Data", value);
		data = holder[0];
	}

	int getSegmentCount()
	{
		// Returns 0 both when no geometry is set and when the geometry has no segments.
		return getData() == null ? 0 : getData().getSegmentCount();
	}

	public XpsElement getStroke()
	{
		return registry.resources.getPropertyValue(stroke);
	}

	XpsElement getStrokeBrush()
	{
		return getStroke();
	}

	XpsElement getOutline()
	{
		return getOpacityMask();
	}

	XpsElement getFillOverlay()
	{
		return getFill();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void setStroke(XpsElement value)
	{
		ResourceLink[] holder = { stroke };
		registry.resources.setProperty(this, holder, "Stroke", value);
		stroke = holder[0];
	}

	public float getStrokeThickness()
	{
		return strokeThickness;
	}

	public void setStrokeThickness(float value)
	{
		strokeThickness = value;
	}

	public float[] getDashArray()
	{
		// Returns a copy, so callers can't change the stored dashes; returns null when none are
		// set.
		return dashArray == null ? null : dashArray.clone();
	}

	float[] getDashes()
	{
		return getDashArray();
	}

	public void setDashArray(float[] value)
	{
		// Stores a copy of value; null clears the dashes, which makes getDashStyleValue return 0.
		dashArray = value == null ? null : value.clone();
	}

	/** 0 for a solid line, 5 (custom) when a dash array is set. */
	int getDashStyleValue()
	{
		return dashArray == null || dashArray.length == 0 ? 0 : 5;
	}

	public float getDashOffset()
	{
		return dashOffset;
	}

	public void setDashOffset(float value)
	{
		dashOffset = value;
	}

	public XpsDashCap getDashCap()
	{
		return dashCap;
	}

	XpsDashCap getStrokeCap()
	{
		return dashCap;
	}

	public void setDashCap(XpsDashCap value)
	{
		dashCap = value;
	}

	public XpsDashCap getStartCap()
	{
		return startCap;
	}

	public void setStartCap(XpsDashCap value)
	{
		startCap = value;
	}

	public XpsDashCap getEndCap()
	{
		return endCap;
	}

	public void setEndCap(XpsDashCap value)
	{
		endCap = value;
	}

	public String getLineJoin()
	{
		return lineJoin;
	}

	String getJoinStyle()
	{
		return lineJoin;
	}

	public void setLineJoin(String value)
	{
		lineJoin = value;
	}

	public float getMiterLimit()
	{
		return miterLimit;
	}

	public void setMiterLimit(float value)
	{
		miterLimit = value;
	}

	@Override
	Element2 copyWith(boolean deep, XpsResourceRegistry targetRegistry, Element2 parent, int index)
	{
		checkNotDisposed();
		// A deep copy copies the geometry into targetRegistry; a shallow copy links the same
		// geometry object. The copy is attached to parent before its links and settings are filled
		// in.
		PathElement copy = new PathElement(targetRegistry, getData() == null ? null : (deep ? (XpsPath2) getData().copy(true, targetRegistry) : getData()));
		if (parent != null)
		{
			// An index of -1 appends; any other value inserts at that position.
			if (index == -1)
				parent.add(copy);
			else
				parent.insert(index, copy);
		}
		// A deep copy takes the dictionary key through copyFrom and copies the stroke brush into
		// targetRegistry. A shallow copy uses linkFrom and sets the same stroke object.
		if (deep)
		{
			copy.copyFrom(this);
			if (getStroke() != null)
				copy.setStroke((XpsElement) getStroke().copyWith(true, targetRegistry));
		}
		else
		{
			copy.linkFrom(this);
			copy.setStroke(getStroke());
		}
		// The plain stroke settings and the base state come over last, through assign.
		copy.assign(this);
		return copy;
	}

	@Override
	void assign(Resource2 source)
	{
		PathElement path = (PathElement) source;
		strokeThickness = path.strokeThickness;
		dashArray = path.dashArray;
		dashOffset = path.dashOffset;
		dashCap = path.dashCap;
		startCap = path.startCap;
		endCap = path.endCap;
		lineJoin = path.lineJoin;
		miterLimit = path.miterLimit;
		super.assign(source);
	}
}
