/*
 * Adds an optional transform, held as a resource link in the registry, to an element. Every read
 * and write goes through registry.resources, which receives a one-element array and may replace
 * the link in it; the array content is then stored back in the field. Visiting, copying and
 * disposal each handle the link before delegating to the base.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

public abstract class TransformedElement extends XpsElement implements Transformable
{
	TransformedElement(XpsResourceRegistry registry)
	{
		super(registry);
	}

	private ResourceLink<BrushTransform> transform;

	@Override
	void readXaml(XmlElement2 root)
	{
		// The one-element array is an out-parameter, letting loadProperty replace the link.
		@SuppressWarnings("rawtypes") ResourceLink[] tmpTransform = {this.transform};
		registry.resources.loadProperty(this, root, tmpTransform, "Transform");
		this.transform = tmpTransform[0];
		super.readXaml(root);
	}

	@Override
	void visitChildren(ResourceVisitor visitor)
	{
		if (this.transform != null)
			this.transform.accept(visitor);

		super.visitChildren(visitor);
	}

	@Override
	public BrushTransform getTransform()
	{
		return registry.resources.getPropertyValue(this.transform);
	}

	@Override
	public void setTransform(BrushTransform value)
	{
		@SuppressWarnings("rawtypes") ResourceLink[] tmpTransform = {this.transform};
		registry.resources.setProperty(this, tmpTransform, "Transform", value);
		this.transform = tmpTransform[0];
	}

	@Override
	void linkTransformFrom(Resource2 brush)
	{
		// The source's transform object is set here as it is, not copied.
		setTransform(((TransformedElement) brush).getTransform());
	}

	@Override
	void deepCopyFrom(Resource2 brush)
	{
		TransformedElement fromBrush = (TransformedElement) brush;

		// A source without a transform leaves this element's transform unchanged.
		if (fromBrush.getTransform() != null)
			setTransform(fromBrush.getTransform().copy());
	}

	@Override
	void dispose()
	{
		// The link is released only when one exists.
		if (this.transform != null)
			this.transform.release();
		super.dispose();
	}
}
