/*
 * Converts XPS brush resources into java.awt paints and XPS matrices into AffineTransform. toPaint
 * is the entry point: when caching is on it first asks the document-wide XpsDocumentCache,
 * otherwise convert picks by brush type and builds a solid colour, a linear or radial gradient
 * from sorted and clamped stops, or a texture paint from decoded image bytes. Brush opacity is
 * folded into each colour's alpha by withOpacity. Brush types it does not handle, and images it
 * cannot read, give null.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Turns XPS brushes into Java paints for drawing, and XPS transforms into affine transforms.
 * Paints may be cached for the document (text knockout mode).
 */
final class BrushConverter
{
	/**
	 * Set through setCacheEnabled; while false, toPaint neither reads nor writes the shared cache.
	 */
	private boolean cacheEnabled;

	void setCacheEnabled(boolean value)
	{
		cacheEnabled = value;
	}

	static AffineTransform arrayToAffine(BrushTransform transform)
	{
		return transform == null ? new AffineTransform() : arrayToAffine(transform.getMatrix());
	}

	static AffineTransform arrayToAffine(Matrix2 matrix)
	{
		// Java's constructor takes (m00, m10, m01, m11, m02, m12), so the XPS order maps straight
		// through: x' = M11*x + M21*y + OffsetX and y' = M12*x + M22*y + OffsetY.
		return new AffineTransform(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getOffsetX(), matrix.getOffsetY());
	}

	/** The paint of the brush over bounds; null for no brush or one that cannot be drawn. */
	Paint toPaint(XpsElement brush, Rectangle2 bounds)
	{
		if (brush == null)
			return null;
		Paint paint = cacheEnabled ? XpsDocumentCache.getInstance().get(brush) : null;
		if (paint != null)
			return paint;
		paint = convert(brush, bounds);
		// Null results are not stored, so a brush that cannot be drawn is converted again on every
		// call.
		if (cacheEnabled && paint != null)
			XpsDocumentCache.getInstance().put(brush, paint);
		return paint;
	}

	private static Paint convert(XpsElement brush, Rectangle2 bounds)
	{
		float opacity = brush.getOpacity();
		if (brush instanceof SolidColorBrush2)
			return withOpacity(((SolidColorBrush2) brush).getBrush().toColor(), opacity);
		if (brush instanceof LinearGradientBrush2)
		{
			LinearGradientBrush2 linear = (LinearGradientBrush2) brush;
			List<GradientStop2> stops = sortedStops(linear);
			// With fewer than two stops or a zero-length line no gradient can be built, so the
			// first stop's colour fills flat; with no stops at all the result is null.
			if (stops.size() < 2 || linear.getStartPoint().equals(linear.getEndPoint()))
				return stops.isEmpty() ? null : withOpacity(stops.get(0).getColor().toColor(), opacity);
			return new LinearGradientPaint(linear.getStartPoint(), linear.getEndPoint(), fractions(stops), colors(stops, opacity),
				cycle(linear.getSpreadMethod()), MultipleGradientPaint.ColorSpaceType.SRGB, transformOf(linear));
		}
		if (brush instanceof RadialGradientBrush)
		{
			RadialGradientBrush radial = (RadialGradientBrush) brush;
			List<GradientStop2> stops = sortedStops(radial);
			// The negated test also sends a NaN RadiusX down this path.
			if (stops.size() < 2 || !(radial.getRadiusX() > 0))
				return stops.isEmpty() ? null : withOpacity(stops.get(0).getColor().toColor(), opacity);
			float radius = radial.getRadiusX();
			AffineTransform transform = transformOf(radial);
			// The ellipse is a circle of radius RadiusX scaled vertically around the centre.
			transform.translate(radial.getCenter().getX(), radial.getCenter().getY());
			// Example: RadiusX 10 and RadiusY 5 give a y scale of 0.5, which squashes the circle
			// into the ellipse while the centre stays fixed.
			transform.scale(1, radial.getRadiusY() / radius);
			transform.translate(-radial.getCenter().getX(), -radial.getCenter().getY());
			return new RadialGradientPaint(radial.getCenter(), radius, radial.getGradientOrigin(), fractions(stops), colors(stops, opacity),
				cycle(radial.getSpreadMethod()), MultipleGradientPaint.ColorSpaceType.SRGB, transform);
		}
		if (brush instanceof TiledImageBrush)
		{
			TiledImageBrush tiled = (TiledImageBrush) brush;
			try
			{
				// ImageIO.read returns null when no installed reader knows the format.
				BufferedImage image = ImageIO.read(new ByteArrayInputStream(tiled.getImage().getData()));
				if (image == null)
					return null;
				Rectangle2D viewport = tiled.getViewport();
				// A viewport with zero or negative size falls back to the bounds as the tile
				// rectangle.
				return new TexturePaint(image, viewport.getWidth() > 0 && viewport.getHeight() > 0 ? viewport
					: new Rectangle2D.Float(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
			}
			catch (IOException e)
			{
				return null;
			}
		}
		return null;
	}

	private static List<GradientStop2> sortedStops(GradientBrush brush)
	{
		List<GradientStop2> stops = new ArrayList<GradientStop2>(brush.getGradientStops());
		stops.sort(Comparator.comparingDouble(GradientStop2::getOffset));
		// Java paints need strictly increasing fractions; of two stops held at one end of 0..1, the nearer is kept.
		for (int i = stops.size() - 1; i > 0; i--)
		{
			// Example: offsets -0.5, -0.2, 0.4 clamp to 0, 0, 0.4; at i = 1 the earlier stop is
			// below 0 and is removed, which leaves -0.2 and 0.4. For 1.2 and 1.5 the later one is
			// removed. Of two equal offsets inside the range, the later stop is dropped.
			if (Math.max(0f, Math.min(1f, stops.get(i).getOffset())) <= Math.max(0f, Math.min(1f, stops.get(i - 1).getOffset())))
				stops.remove(stops.get(i - 1).getOffset() < 0f ? i - 1 : i);
		}
		return stops;
	}

	private static float[] fractions(List<GradientStop2> stops)
	{
		float[] result = new float[stops.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = Math.max(0f, Math.min(1f, stops.get(i).getOffset()));
		return result;
	}

	private static Color[] colors(List<GradientStop2> stops, float opacity)
	{
		Color[] result = new Color[stops.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = withOpacity(stops.get(i).getColor().toColor(), opacity);
		return result;
	}

	private static MultipleGradientPaint.CycleMethod cycle(XpsSpreadMethod method)
	{
		switch (method)
		{
			case Reflect:
				return MultipleGradientPaint.CycleMethod.REFLECT;
			case Repeat:
				return MultipleGradientPaint.CycleMethod.REPEAT;
			default:
				// Pad and any other spread method hold the end colours beyond the line.
				return MultipleGradientPaint.CycleMethod.NO_CYCLE;
		}
	}

	private static AffineTransform transformOf(TransformedElement brush)
	{
		return arrayToAffine(brush.getTransform());
	}

	private static Color withOpacity(Color color, float opacity)
	{
		// At opacity 1 or more the colour is returned as is; otherwise alpha is scaled and
		// rounded, so alpha 255 at opacity 0.5 becomes 128.
		return opacity >= 1f ? color : new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.round(color.getAlpha() * opacity));
	}
}
