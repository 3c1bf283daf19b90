/*
 * A brush that fills with an image, either given in code with viewbox and viewport or read from an
 * ImageBrush element. readXaml keeps the raw ImageSource as imageKey, resolves it to a part and
 * opens that part through the registry as an ImageResource. cloneBrush rebuilds the brush for
 * another registry.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Rectangle2D;

/**
 * An ImageBrush: an image tiled over the viewport.
 */
public final class TiledImageBrush extends TileBrush
{
	private ImageResource image;
	private String imageKey;

	TiledImageBrush(XpsResourceRegistry registry, ImageResource image, Rectangle2D viewbox, Rectangle2D viewport)
	{
		super(registry, viewbox, viewport);
		this.image = image;
	}

	TiledImageBrush(XpsResourceRegistry registry)
	{
		super(registry);
	}

	TiledImageBrush(XmlElement2 element, XpsResourceRegistry registry)
	{
		super(registry);
		readXaml(element);
	}

	@Override
	void readXaml(XmlElement2 element)
	{
		String source = XpsAttributeParser.getString(element, "ImageSource", true);
		// Kept exactly as written, before resolution, unlike the resolved part name that
		// getResource returns.
		imageKey = source;
		String uri = ResourcePart.resolvePartUri(registry, source);
		image = new ImageResource(registry, uri, registry.openResource(uri).getStream());
		super.readXaml(element);
	}

	public ImageResource getImage()
	{
		return image;
	}

	ImageResource getImageSource()
	{
		return image;
	}

	public void setImage(ImageResource value)
	{
		image = value;
	}

	/** The part name the image is written under. */
	String getResource()
	{
		return image == null ? null : image.getName();
	}

	String getImageKey()
	{
		return imageKey;
	}

	void setImageKey(String value)
	{
		imageKey = value;
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		// Only visit is called; there is no leave hook for this brush.
		visitor.visit(this);
	}

	@Override
	Resource2 cloneBrush(boolean deep, XpsResourceRegistry targetRegistry)
	{
		TiledImageBrush clone = new TiledImageBrush(targetRegistry);
		// The image is taken into the target registry. deep decides between deepCopyFrom and
		// linkTransformFrom, and copyFrom then copies the base fields in both cases.
		clone.image = ResourceKey.of(ImageResource.class, targetRegistry, image);
		clone.imageKey = imageKey;
		if (deep)
			clone.deepCopyFrom(this);
		else
			clone.linkTransformFrom(this);
		clone.copyFrom(this);
		return clone;
	}
}
