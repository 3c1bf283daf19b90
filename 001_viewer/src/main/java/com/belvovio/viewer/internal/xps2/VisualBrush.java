/*
 * Tile brush whose content is a page, stored as a link to a page-element wrapper held in the
 * registry. Pages pass validateVisual, which rejects null, before they are stored; updateVisual
 * either creates the wrapper on first use or retargets the existing one. accept calls visit, then
 * the visual link, the transform and base children, then leave. Cloning follows the solid brush
 * pattern: a linked copy reuses the source page, a deep copy duplicates the page into the new
 * registry.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Rectangle2D;

public final class VisualBrush extends TileBrush
{
	/**
	 * The base constructor stores the rectangles first, so a null page throws only after they are
	 * set and before any link exists.
	 */
	VisualBrush(XpsResourceRegistry registry, XpsPage visual, Rectangle2D viewbox, Rectangle2D viewport)
	{
		super(registry, viewbox, viewport);
		validateVisual(visual);
		updateVisual(visual);
	}

	VisualBrush(XpsResourceRegistry registry)
	{
		super(registry);
	}

	VisualBrush(XmlElement2 root, XpsResourceRegistry registry)
	{
		super(registry);
		readXaml(root);
		validate();
	}

	private ResourceLink<XpsPageElement> visual;

	@Override
	void readXaml(XmlElement2 root)
	{
		// Same out-parameter pattern as the transform: loadProperty may replace the link in the
		// array.
		@SuppressWarnings("rawtypes") ResourceLink[] tmpVisual = {this.visual};
		registry.resources.loadProperty(this, root, tmpVisual, "Visual");
		this.visual = tmpVisual[0];

		super.readXaml(root);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
		visitChildren(visitor);
		visitor.leave(this);
	}

	@Override
	void visitChildren(ResourceVisitor visitor)
	{
		// The visual link is visited before the transform and base children.
		this.visual.accept(visitor);
		super.visitChildren(visitor);
	}

	private XpsPageElement getVisualValue()
	{
		return registry.resources.getPropertyValue(this.visual);
	}

	private void setVisualValue(XpsPageElement value)
	{
		validateVisual(value.getPage());
		@SuppressWarnings("rawtypes") ResourceLink[] tmpVisual = {this.visual};
		registry.resources.setProperty(this, tmpVisual, "Visual", value);
		this.visual = tmpVisual[0];
	}

	public XpsPage getVisual()
	{
		// Yields null while no wrapper exists.
		return (getVisualValue() != null) ? getVisualValue().getPage() : null;
	}

	private void updateVisual(XpsPage visual)
	{
		validateVisual(visual);
		// The first call registers a new wrapper through setVisualValue; later calls change the
		// page inside the existing wrapper and keep the same link.
		if (getVisualValue() == null)
			setVisualValue(new XpsPageElement(visual, this.registry));
		else
			getVisualValue().setPage(visual);
	}

	public void setVisual(XpsPage visual)
	{
		updateVisual(visual);
	}

	@Override
	void validate()
	{
		// Checks the page inside the wrapper, so a wrapper holding no page fails here.
		validateVisual(getVisualValue().getPage());
		super.validate();
	}

	private void validateVisual(XpsPage visual)
	{
		if (visual == null)
			throw new IllegalArgumentException(
					StringHelper.format("Property {0} undefined: {1}", new Object[]{"Visual", "VisualBrush"}));
	}

	@Override
	void setVisible(boolean value)
	{
		if (getVisualValue() != null)
			getVisualValue().setVisible(value);
	}

	@Override
	void addContent(ContentNode node)
	{
		PageContent pageContent = TypeHelper.tryCast(node, PageContent.class);

		// PageContent nodes get flag value 4 before being added; other nodes pass through
		// unchanged.
		if (pageContent != null)
			pageContent.setFlags(4);

		super.addContent(node);
	}

	public VisualBrush duplicate()
	{
		return (VisualBrush) cloneBrush(true, this.registry);
	}

	@Override
	Resource2 cloneBrush(boolean copyValues, XpsResourceRegistry targetRegistry)
	{
		checkNotFrozen();
		// The new brush starts without a visual; deepCopyFrom or linkTransformFrom supplies it.
		VisualBrush brush = new VisualBrush(targetRegistry);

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
		VisualBrush other = (VisualBrush) source;
		// A linked copy points its wrapper at the same page object as the source.
		updateVisual(other.getVisual());
		super.linkTransformFrom(source);
	}

	@Override
	void deepCopyFrom(Resource2 source)
	{
		VisualBrush vb = (VisualBrush) source;

		// A deep copy duplicates the page into this brush's registry; a source without a page
		// leaves the visual unset.
		if (vb.getVisual() != null)
			updateVisual((XpsPage) vb.getVisual().createCopy(true, this.registry, null, -1));

		super.deepCopyFrom(vb);
	}

	@Override
	void dispose()
	{
		this.visual.release();
		super.dispose();
	}
}
