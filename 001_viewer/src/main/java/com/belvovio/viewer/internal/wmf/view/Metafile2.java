/*
 * Base for metafile types. open reads the first 64 bytes of a stream and builds either an
 * EmfMetafile or a MetafilePageView, while subclasses supply size, format and playback. Shared
 * state is the bounds rectangle, the background colour, the rendering hints and the records array
 * that playback fills. toRenderedImage maps the bounds onto a new bitmap, clears it, paints the
 * background and calls play. playRecord is the common per-record step: it turns EMF errors into an
 * exception and passes other failures to the iterator.
 */
package com.belvovio.viewer.internal.wmf.view;

import com.belvovio.viewer.internal.engine.core.drawing.common.bmp.AutoShape2;
import com.belvovio.viewer.internal.bmp.Placeholder;
import com.belvovio.viewer.internal.mime.graphics.metafile.rendering.hints.RenderingHintKey;
import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;
import com.belvovio.viewer.internal.c.a.e.a.graphics.PixelBitmap;
import com.belvovio.viewer.internal.model.tree.ErrorHandlingIterator;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.engine.core.drawing.system.exceptions.InvalidOperationException2;
import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class Metafile2 implements Cloneable {
	/**
	 * Shared by all instances.
	 */
	public static RenderingHints.Key textHintKey = new RenderingHintKey(3, "");

	protected RenderingHints hints = null;
	protected Rectangle2D.Float bounds;

	protected AutoShape2[] records = null;
	protected int minSize;
	protected int maxSize;

	protected Color background;

	protected Placeholder[] objects = null;

	/**
	 * Default value that setPixelFormat can change; renderImage picks its own format and does not
	 * read this field.
	 */
	protected int pixelFormat = 139273;

	protected Metafile2() {
		this.minSize = 0;
		// Allows sizes from 0 up to 10,000,000.
		this.maxSize = 10 * 1000 * 1000;
	}

	/** Autodetect metafile type and creates correspondent metafile */
	public static Metafile2 open(final InputStream inputStream) throws EmfException {
		// The 68-byte buffer holds the 64 peeked bytes, so reset can return to the start and the
		// chosen subclass reads the stream from its first byte.
		InputStream in = new BufferedInputStream(inputStream, 68);
		in.mark(64);
		byte[] recHeader = new byte[64];
		try {
			Metafile2.readFully(in, recHeader);
			in.reset();
		} catch (Exception e) {
			throw new EmfException("Internal error.", e);
		}

		// EMF requires both record type 1 at offset 0 and the signature int at offset 40.
		if ((DataReader.readInt(recHeader, 0) == 1)// EMR_HEADER
				&& (DataReader.readInt(recHeader, 40) == 1179469088)) { // EMF signature
			try {
				return new EmfMetafile(in);
			} catch (Exception e) {
				throw new EmfException("Error reading EMF metafile.", e);
			}
		}

		// Failing the EMF test, the first 16 bits decide: values 1 to 8, or -12841, are read as
		// WMF.
		short recordType = DataReader.readShort(recHeader, 0);
		if (((recordType > 0) && (recordType <= 8)) || (recordType == -12841)) {
			try {
				return new MetafilePageView(in);
			} catch (Exception e) {
				throw new EmfException("Error reading WMF metafile.", e);
			}
		}

		throw new EmfException("Unknown format.");
	}

	private static int readFully(final InputStream in, final byte[] b) throws IOException {
		return readFullyAt(in, b, 0, b.length);
	}

	private static int readFullyAt(final InputStream in, final byte[] b, final int offset, final int recordLength)
			throws IOException {
		int n = 0;
		int off = offset;
		int len = recordLength;
		// Reads until len bytes are in or read returns 0 or -1; end of stream counts as 0, which
		// ends the loop, so the result can be less than recordLength.
		for (int count = 1; len > 0 && count > 0; len -= count) {
			count = in.read(b, off, len);
			if (count < 0) {
				count = 0;
			}
			n += count;
			off += count;
		}
		return n;
	}

	public abstract boolean isBitmap();

	public abstract int getFormatType();

	public abstract float getWidthMm();

	public abstract float getHeightMm();

	public float getX() {
		return bounds.x;
	}

	public float getY() {
		return bounds.y;
	}

	/**
	 * Truncates the float bounds width toward zero; getHeight15 does the same for the height.
	 */
	public int getWidth15() {
		return (int) bounds.width;
	}

	public int getHeight15() {
		return (int) bounds.height;
	}

	public Rectangle2D.Float getBounds() {
		return bounds;
	}

	public abstract Iterator<MetafileRecord> beginPlayback(Canvas2 g);

	public abstract void endPlayback(Canvas2 g);

	public abstract void playRecordAt(int i, MetafileRecord r, Canvas2 g);

	public abstract void play(Canvas2 g, AffineTransform ctm) throws EmfException;

	protected void playRecord(MetafileRecord record, RenderContext2 renderContext, ErrorHandlingIterator iterator,
			int recordNo) {
		try {
			record.play(renderContext, this, recordNo);
		} catch (EmfException ex) {
			// Disposes the context before rethrowing; the message carries the record type, not
			// recordNo.
			renderContext.dispose();
			throw new InvalidOperationException2("Error playing metafile", new EmfException("Error rendering record number " + record.getRecordType(),
					ex));
		} catch (Exception e) {
			// Any other exception goes to the iterator's handleError, which decides what happens
			// next.
			iterator.handleError(e);
		}
	}

	public abstract void addRecord(MetafileRecord record);

	public RenderedImage toRenderedImage() {
		Rectangle2D.Float bounds = getBounds();
		// The three destination points map the source's top-left, top-right and bottom-left
		// corners onto the image, so bounds at x 5, y 3 move to 0,0 with a scale near 1.
		RectF srcRect = new RectF(getX(), getY(), getWidth15(), getHeight15());
		FloatPoint[] destRect = new FloatPoint[] {
				new FloatPoint(0, 0),
				new FloatPoint(bounds.width, 0),
				new FloatPoint(0, bounds.height)
		};

		Matrix2 matrix = new Matrix2(srcRect, destRect);
		// The image size rounds the float bounds; null means no extra hints.
		return renderImage(Math.round(bounds.width), Math.round(bounds.height), null, matrix.toAffineTransform());
	}

	private RenderedImage renderImage(int width, int height, RenderingHints localHints, AffineTransform t) {
		// Instance hints are added first and local hints after, so local ones win on the same key.
		RenderingHints hints = new RenderingHints(new HashMap());
		if (this.hints != null)
			hints.add(this.hints);
		if (localHints != null)
			hints.add(localHints);

		Color bkg = background;
		// A missing or partly transparent background selects the format code with alpha.
		boolean transparentBkg = (null == bkg || bkg.getAlpha() < 255);

		int format = transparentBkg
				? 2498570
				: 139273;

		PixelBitmap destImage = new PixelBitmap(width, height, format);

		int formatType = getFormatType();
		boolean vector = formatType == 4 || formatType == 5;
		// Only formats 4 and 5 take this branch, and in this code only EmfMetafile reports them,
		// so the cast holds for it.
		if (vector) {
			EmfMetafile emf = (EmfMetafile) this;
			destImage.setResolution(emf.getNativeWidth(), emf.getNativeHeight());
		}

		BufferedImage rendered = destImage.getBufferedImage();
		Canvas2 g = Canvas2.create(destImage);
		Graphics2D g2d = g.getGraphics2D();

		g2d.addRenderingHints(hints);
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);

		try {
			// clear the whole image, then paint the background if any
			Composite old = g2d.getComposite();
			// Clear sets every pixel to transparent, with a one-pixel margin past each edge; the
			// background is then painted with SrcOver if it has any alpha.
			g2d.setComposite(AlphaComposite.Clear);
			g2d.fillRect(-1, -1, width + 2, height + 2);
			if (bkg != null && bkg.getAlpha() > 0) {
				g2d.setComposite(AlphaComposite.SrcOver);
				g2d.setPaint(bkg);
				g2d.fillRect(-1, -1, width + 2, height + 2);
			}
			// Restores the composite before play so that records draw in the canvas's earlier
			// mode.
			g2d.setComposite(old);
			play(g, t);
		} catch (EmfException exc) {
			// A play failure returns null instead of an image.
			return null;
		}

		return withMetadata(rendered, format);
	}

	private BufferedImage withMetadata(BufferedImage image, int format) {
		Hashtable<String,Object> props = new Hashtable<String,Object>();
		props.put("pixelFormat", format);
		// The dpi keys hold the getWidthMm and getHeightMm values, and the returned image shares
		// the raster of the rendered one.
		props.put("bitspPixel", image.getColorModel().getPixelSize());
		props.put("dpiX", getWidthMm());
		props.put("dpiY", getHeightMm());
		return new BufferedImage(image.getColorModel(), image.getRaster(),
				image.isAlphaPremultiplied(), props);
	}

	public void setPixelFormat(int pixelFormat) {
		this.pixelFormat = pixelFormat;
	}

	public int getPixelFormat() {
		return this.pixelFormat;
	}

	@Override
	public Object clone() {
		Metafile2 o = null;
		try {
			// Metafile2 implements Cloneable, so super.clone gives a shallow copy; only hints is
			// cloned afterwards, and arrays such as records stay shared.
			o = (Metafile2) super.clone();
		} catch (CloneNotSupportedException e) {
		}

		if (this.hints != null) {
			o.hints = (RenderingHints) o.hints.clone();
		}

		return o;
	}

}
