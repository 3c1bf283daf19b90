package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents and renders brush the area of which is painted with defined gradient stops.
 *
 */
public final class RadialGradientBrush extends GradientBrush
{
	/// The center.
	private Point2D center = new Point2D.Float();

	/// The gradient origin.
	private Point2D gradientOrigin = new Point2D.Float();

	/// The radius x.
	private float radiusX = 0.0f;

	/// The radius y.
	private float radiusY = 0.0f;

	/**
	 * Initializes a new instance of the <see cref="RadialGradientBrush" /> class with the given gradient stops.
	 *
	 * @param innerList The gradient stops.
	 * @param center Defines the center of the gradient circle.
	 * @param gradientOrigin Defines the center of the focal point.
	 * @param radiusX Defines the horizontal radius of the gradient circle.
	 * @param radiusY Defines the vertical radius of the gradient circle.
	 */
	RadialGradientBrush(XpsResourceRegistry registry, List<GradientStop2> innerList, Point2D center, Point2D gradientOrigin,
		float radiusX, float radiusY)
	{
		super(registry, innerList);
		setCenter(center);
		setGradientOrigin(gradientOrigin);
		this.radiusX = radiusX;
		this.radiusY = radiusY;
	}

	/**
	 * Initializes a new instance of the <see cref="RadialGradientBrush" /> class.
	 *
	 * @param center Defines the center of the gradient circle.
	 * @param gradientOrigin Defines the center of the focal point.
	 * @param radiusX Defines the horizontal radius of the gradient circle.
	 * @param radiusY Defines the vertical radius of the gradient circle.
	 */
	RadialGradientBrush(XpsResourceRegistry registry, Point2D center, Point2D gradientOrigin, float radiusX,
		float radiusY)
	{
		super(registry, new ArrayList<GradientStop2>());
		setCenter(center);
		setGradientOrigin(gradientOrigin);
		this.radiusX = radiusX;
		this.radiusY = radiusY;
	}

	/**
	 * Leaves the radii at 0 and both points at the origin; cloneBrush fills them in through
	 * copyFrom, so no validation runs here.
	 */
	RadialGradientBrush(XpsResourceRegistry registry, List<GradientStop2> innerList)
	{
		super(registry, innerList);
	}

	/**
	 * Only this constructor validates the radii; the other constructors store any value, including
	 * zero or negative ones.
	 */
	RadialGradientBrush(XmlElement2 element, XpsResourceRegistry registry)
	{
		super(element, registry);
		readXaml(element);
		validateRadii();
	}

	@Override
	void readXaml(XmlElement2 element)
	{
		this.setCenter(XpsAttributeParser.getPoint(element, "Center", true));
		this.setGradientOrigin(XpsAttributeParser.getPoint(element, "GradientOrigin", true));
		this.radiusX = XpsAttributeParser.getFloat(element, "RadiusX", 0.0f, true);
		this.radiusY = XpsAttributeParser.getFloat(element, "RadiusY", 0.0f, true);
		// This brush's own attributes are read before the base class reads the rest of the
		// element.
		super.readXaml(element);
	}

	/**
	 * Performs the actions defined in specified ResourceVisitor.
	 *
	 * @param visitor The resource visitor.
	 */
	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
	}

	/**
	 * Gets the center of the gradient circle.
	 */
	public Point2D getCenter()
	{
		return (Point2D) center.clone();
	}

	/**
	 * Sets the center.
	 *
	 * @param value The value.
	 */
	public void setCenter(Point2D value)
	{
		// The point is cloned, so later changes to the caller's object do not move the center; a
		// null value throws NullPointerException.
		center = (Point2D) value.clone();
	}

	/**
	 * Gets the gradient origin.
	 */
	public Point2D getGradientOrigin()
	{
		return (Point2D) gradientOrigin.clone();
	}

	/**
	 * Sets the gradient origin.
	 *
	 * @param value The value.
	 */
	public void setGradientOrigin(Point2D value)
	{
		gradientOrigin = (Point2D) value.clone();
	}

	/**
	 * Gets the horizontal radius of the gradient circle.
	 */
	public float getRadiusX()
	{
		return radiusX;
	}

	/**
	 * Sets the horizontal radius of the gradient circle.
	 *
	 * @param value The value.
	 */
	public void setRadiusX(float value)
	{
		// Validation comes first, so a rejected value leaves the old radius in place.
		validateRadiusX(value);
		radiusX = value;
	}

	/**
	 * Gets the vertical radius of the gradient circle.
	 */
	public float getRadiusY()
	{
		return radiusY;
	}

	/**
	 * Sets the vertical radius of the gradient circle.
	 *
	 * @param value The value.
	 */
	public void setRadiusY(float value)
	{
		validateRadiusY(value);
		radiusY = value;
	}

	/**
	 * Validates the radii.
	 *
	 * @exception IllegalArgumentException {@code RadiusX} or {@code RadiusY} is less than or equal to zero.
	 */
	@Override
	void validateRadii()
	{
		this.validateRadiusX(this.getRadiusX());
		this.validateRadiusY(this.getRadiusY());
		super.validateRadii();
	}

	private void validateRadiusX(float value)
	{
		// Zero is rejected as well as negatives. The message carries the attribute and brush
		// names, not the rejected value.
		if (value <= 0)
		{
			throw new IllegalArgumentException(
				StringHelper.format("Invalid {0} value: {1}", new Object[]{"RadiusX", "RadialGradientBrush"}));
		}
	}

	private void validateRadiusY(float value)
	{
		if (value <= 0)
		{
			throw new IllegalArgumentException(
				StringHelper.format("Invalid {0} value: {1}", new Object[]{"RadiusY", "RadialGradientBrush"}));
		}
	}

	/**
	 * Creates a new object that is a copy of the current instance.
	 *
	 * @return A new object that is a copy of this instance.
	 */
	public RadialGradientBrush copy()
	{
		// Always a deep copy, built with this brush's own context.
		return (RadialGradientBrush) this.cloneBrush(true, context);
	}

	/**
	 * Creates a new object that is a copy of the current instance.
	 *
	 * @return A new object that is a copy of this instance.
	 */
	@Override
	Resource2 cloneBrush(boolean deep, XpsResourceRegistry registry)
	{
		RadialGradientBrush clone = new RadialGradientBrush(registry, new ArrayList<GradientStop2>());
		// The deep flag only chooses how the stops are copied; the remaining fields always go
		// through copyFrom.
		if (deep)
		{
			clone.deepCopyStops(this);
		}
		else
		{
			clone.copyStops(this);
		}

		clone.copyFrom(this);
		return clone;
	}

	@Override
	void copyFrom(Resource2 resource)
	{
		// Throws ClassCastException unless the source is a RadialGradientBrush.
		RadialGradientBrush source = (RadialGradientBrush) resource;
		setCenter(source.center);
		setGradientOrigin(source.gradientOrigin);
		radiusX = source.radiusX;
		radiusY = source.radiusY;
		super.copyFrom(source);
	}
}
