/*
 * Base for tiled brushes: holds the viewbox and viewport rectangles, the tile mode and two unit
 * strings, on top of the transform handling inherited from TransformedElement. Rectangles are
 * cloned on every get and set, so callers and this brush never hold the same rectangle instance.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Rectangle2D;

public abstract class TileBrush extends TransformedElement
{
	TileBrush(XpsResourceRegistry registry, Rectangle2D viewbox, Rectangle2D viewport)
	{
		super(registry);
		setViewbox(viewbox);
		setViewport(viewport);
	}

	TileBrush(XpsResourceRegistry registry)
	{
		super(registry);
	}

	/**
	 * Defaults are empty rectangles, no tiling and Absolute units; this class only reads the unit
	 * strings.
	 */
	private Rectangle2D viewbox = new Rectangle2D.Float();
	private Rectangle2D viewport = new Rectangle2D.Float();
	private XpsTileMode tileMode = XpsTileMode.None;
	private String viewboxUnits = "Absolute";
	private String viewportUnits = "Absolute";

	@Override
	void readXaml(XmlElement2 root)
	{
		setViewbox(XpsAttributeParser.getRectangle(root, "Viewbox", true));
		setViewport(XpsAttributeParser.getRectangle(root, "Viewport", true));
		String mode = XpsAttributeParser.readString(root, "TileMode");
		// A missing or empty TileMode keeps the current mode; a name not in XpsTileMode makes
		// valueOf throw IllegalArgumentException.
		if (!StringHelper.isNullOrEmpty(mode)) this.tileMode = XpsTileMode.valueOf(mode);
		super.readXaml(root);
	}

	public Rectangle2D getViewbox()
	{
		return (Rectangle2D) this.viewbox.clone();
	}

	public void setViewbox(Rectangle2D viewbox)
	{
		this.viewbox = (Rectangle2D) viewbox.clone();
	}

	public Rectangle2D getViewport()
	{
		return (Rectangle2D) this.viewport.clone();
	}

	public void setViewport(Rectangle2D viewport)
	{
		this.viewport = (Rectangle2D) viewport.clone();
	}

	public XpsTileMode getTileMode()
	{
		return this.tileMode;
	}

	public void setTileMode(XpsTileMode value)
	{
		this.tileMode = value;
	}

	String getViewboxUnits()
	{
		return this.viewboxUnits;
	}

	String getViewportUnits()
	{
		return this.viewportUnits;
	}

	@Override
	void copyFrom(Resource2 source)
	{
		TileBrush brush = (TileBrush) source;
		// Going through the setters clones the source rectangles, so the two brushes do not share
		// them.
		setViewbox(brush.viewbox);
		setViewport(brush.viewport);
		this.tileMode = brush.tileMode;
		super.copyFrom(brush);
	}
}
