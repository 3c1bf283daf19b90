/*
 * Holds the single color of a solid-fill brush and keeps ICC-based colors keyed in the brush's own
 * registry. Colors arrive through a constructor, through readXaml from the Color attribute, or
 * through setBrush; the color-taking constructors pass the value through wrapBrush, while setBrush
 * stores it as given. Cloning builds an empty brush in the target registry, then either
 * deep-copies or shares the color before copyFrom copies the rest of the base state. dispose
 * releases the color before the base.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.Color;

public final class SolidColorBrush2 extends XpsElement
{
	SolidColorBrush2(XpsResourceRegistry registry, XpsColor brush)
	{
		super(registry);
		// A null color is rejected with a message naming the Color property and the
		// SolidColorBrush type.
		if (brush == null)
			throw new IllegalArgumentException(
					StringHelper.format("Invalid {0} property value: {1}", new Object[]{"Color", "SolidColorBrush"}));
		this.brush = wrapBrush(brush);
	}

	SolidColorBrush2(XpsResourceRegistry registry, Color brush)
	{
		// The AWT color is split into its alpha, red, green and blue channels in that order.
		this(registry, new SolidColor(brush.getAlpha(), brush.getRed(), brush.getGreen(), brush.getBlue()));
	}

	SolidColorBrush2(XpsResourceRegistry registry)
	{
		// Leaves the color null; cloneBrush uses this and fills the color straight after.
		super(registry);
	}

	SolidColorBrush2(XmlElement2 root, XpsResourceRegistry registry)
	{
		super(registry);
		readXaml(root);
		validate();
	}

	private XpsColor brush;

	@Override
	void readXaml(XmlElement2 root)
	{
		this.brush = XpsColor.parse(this.registry, XpsAttributeParser.getString(root, "Color", true));
		super.readXaml(root);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
	}

	public XpsColor getBrush()
	{
		// Every read repeats the frozen and disposed checks, which validate relies on.
		checkNotFrozen();
		this.brush.checkNotDisposed();
		return this.brush;
	}

	public void setBrush(XpsColor value)
	{
		checkNotFrozen();
		value.checkNotDisposed();
		this.brush = value;
	}

	@Override
	void validate()
	{
		// Called only for its checks; the returned color is discarded.
		getBrush();
		super.validate();
	}

	public SolidColorBrush2 duplicate()
	{
		return (SolidColorBrush2) cloneBrush(true, this.registry);
	}

	@Override
	Resource2 cloneBrush(boolean copyValues, XpsResourceRegistry targetRegistry)
	{
		checkNotFrozen();
		// The clone is created in the target registry, which may differ from this brush's own.
		SolidColorBrush2 brush = new SolidColorBrush2(targetRegistry);

		if (copyValues)
			brush.deepCopyFrom(this);
		else
			brush.linkTransformFrom(this);

		brush.copyFrom(this);
		return brush;
	}

	@Override
	void linkTransformFrom(Resource2 source)
	{
		this.brush = ((SolidColorBrush2) source).brush;
	}

	@Override
	void deepCopyFrom(Resource2 source)
	{
		SolidColorBrush2 other = (SolidColorBrush2) source;

		// Plain colors are copied with copy(); ICC colors are instead passed through wrapBrush so
		// their color space gets a key in this brush's registry.
		if (!TypeHelper.isInstance(other.brush, IccBasedColor.class))
			this.brush = other.brush.copy();
		else
			this.brush = wrapBrush(other.getBrush());
	}

	private XpsColor wrapBrush(XpsColor value)
	{
		if (!TypeHelper.isInstance(value, IccBasedColor.class))
			return value;

		IccBasedColor cvalue = (IccBasedColor) value;
		// Colors whose color space belongs to another registry get a key in this one
		return (cvalue.getColorSpace().getOwner() == this.registry) ? cvalue
				: new IccBasedColor(
				ResourceKey.of(ColorProfileSource.class, this.registry, cvalue.getColorSpace()),
				cvalue.getAlpha(), cvalue.components);
	}

	@Override
	void dispose()
	{
		this.brush.dispose();
		super.dispose();
	}
}
