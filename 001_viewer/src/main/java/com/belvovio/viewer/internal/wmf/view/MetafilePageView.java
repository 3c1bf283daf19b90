/*
 * Loads a WMF stream into a record container and exposes it as a metafile page whose size,
 * resolution and playback come from one of two strategies, chosen once after loading. When there
 * is no placeable header but the container holds a first item, every query and playback call is
 * forwarded to that embedded page; otherwise the records are measured and played here. Bounds are
 * computed lazily and cached in pixelBounds, bounds and dpi, and measuring the drawn area itself
 * plays the records onto a measuring surface. Step-by-step playback needs beginPlayback first,
 * then playRecordAt for each record, then endPlayback, because these share the stored context and
 * iterator.
 */
package com.belvovio.viewer.internal.wmf.view;

import com.belvovio.viewer.internal.emf.render.EmfPlusRenderContext;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.SetWindowExt;
import com.belvovio.viewer.internal.model.tree.ContainerIterator;
import com.belvovio.viewer.internal.model.tree.ErrorHandlingIterator;
import com.belvovio.viewer.internal.model.tree.ResourceContainer;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers.PlaceableHeader;
import com.belvovio.viewer.internal.metafile.records5.SizeRecord;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.wmf.reader.WmfReader;
import com.belvovio.viewer.internal.imaging.core.metafiles.engine.measure.AdaptiveResampler;
import com.belvovio.viewer.internal.imaging.core.metafiles.engine.page.PageSizes;
import com.belvovio.viewer.internal.imaging.core.metafiles.engine.settings.RenderSettings;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.Iterator;

public final class MetafilePageView extends Metafile {
    /**
     * Holds the headers and every record read by load; all iteration and playback read from it.
     */
    private ResourceContainer parser;
    /**
     * Page size in the metafile's logical units; null until computeBounds runs, and set back to
     * null there when it cannot be derived.
     */
    private Rectangle pixelBounds;
    /**
     * Cached drawn area found by measuring playback; null means the next getPlaceableRect call
     * measures again.
     */
    private Rectangle contentBounds = null;
    /**
     * Logical units per inch used to convert pixelBounds into bounds; set only by computeBounds.
     */
    private float dpi;
    private float defaultDpi;
    private float defaultDpiY;
    /**
     * Page rectangle used for the window and viewport of every playback context; starts at the
     * default page size and may be shifted by computeBoundsFromRecords or replaced by the
     * placeable header's rectangle.
     */
    private Rectangle pageBounds;
    /**
     * Context and iterator created by beginPlayback and used by the later playRecordAt and
     * endPlayback calls.
     */
    private EmfPlusRenderContext playback;
    private ContainerIterator recordIterator;
    /**
     * Transform put back onto the canvas by endPlayback when it is not null.
     */
    private AffineTransform transform;
    /**
     * Chosen by selectMetrics at the end of load; every public size and playback call goes through
     * it.
     */
    private PageMetrics metrics;
    private static byte[] cachedData = null;

    private MetafilePageView() {
        this.initDefaults();
    }

    public MetafilePageView(InputStream stream) throws EmfException {
        this();
        this.load(stream);
    }

    /**
     * A stream with no file header fails before any record is read. Metrics are selected only
     * after loadFirstItem, because the choice depends on whether a first item exists.
     */
    private void load(InputStream stream) throws EmfException {
        WmfReader reader = new WmfReader();
        reader.open(stream);
        if (reader.getFileHeader() == null) {
            throw new EmfException("Not WMF metafile");
        } else {
            this.parser = new ResourceContainer(reader.getFileHeader(), reader.getPlaceableHeader());

            // Read records until the end-of-file record (type 0)
            BaseRecord record = null;
            do {
                if ((record = reader.nextRecord()) != null) {
                    this.parser.add(record);
                }
            } while (record != null && record.getRecordType() != 0);

            this.parser.loadFirstItem();
            this.selectMetrics();
        }
    }

    /**
     * A placeable header always wins: with it present, the records are played here even if a first
     * item exists.
     */
    private void selectMetrics() {
        if (this.usesEmbeddedMetrics()) {
            this.metrics = new DelegatingMetrics(this.parser.getFirstItem());
        } else {
            this.metrics = new PlaybackMetrics();
        }

    }

    private void ensureBounds() {
        // bounds is the inherited field filled at the end of computeBounds, so either one missing
        // means the cache is incomplete.
        if (this.pixelBounds == null || this.bounds == null) {
            this.computeBounds();
        }
    }

    /**
     * Tries the page size sources in order: the placeable header, then the cursor's map mode and
     * extent, then the window extent found in the records, and finally the measured drawn area.
     * pixelBounds is in logical units at dpi units per inch, while bounds is the same rectangle in
     * default-DPI pixels.
     */
    private void computeBounds() {
        this.dpi = this.defaultDpi;
        this.pixelBounds = null;
        this.bounds = null;
        if (this.hasPlaceableHeader()) {
            // pageBounds is set to the same rectangle object as pixelBounds, so later changes to
            // one show in the other.
            this.pixelBounds = this.getHeader().bounds;
            this.dpi = this.getHeader().inch;
            this.pageBounds = this.pixelBounds;
        } else if (this.parser.getCursor() != null) {
            // Logical units per inch for the map mode
            switch (this.parser.getCursor().getMapMode()) {
                case 2:
                    this.dpi = 254.0F;
                    break;
                case 3:
                case 7:
                case 8:
                    this.dpi = 2540.0F;
                    break;
                case 4:
                    this.dpi = 100.0F;
                    break;
                case 5:
                    this.dpi = 1000.0F;
                    break;
                case 6:
                    this.dpi = 1440.0F;
                    break;
                default:
                    this.dpi = this.defaultDpi;
            }

            // Negative extents are made positive, so the page size is never negative here.
            this.pixelBounds = new Rectangle(0, 0, Math.abs(this.parser.getCursor().getWidth()), Math.abs(this.parser.getCursor().getHeight()));
        }

        if (this.pixelBounds == null) {
            this.computeBoundsFromRecords();
        }

        if (this.pixelBounds == null) {
            // Here the measured area is taken as default-DPI pixels and scaled to logical units: a
            // width of 192 at 96 DPI with dpi 1440 gives 192 / 96 * 1440 = 2880.
            Rectangle rectangle = new Rectangle(this.getPlaceableRect().getX(), this.getPlaceableRect().getY(), this.getPlaceableRect().getWidth(), this.getPlaceableRect().getHeight());
            this.bounds = new Rectangle2D.Float(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
            this.pixelBounds = new Rectangle(Math.round(this.bounds.x / this.defaultDpi * this.dpi), Math.round(this.bounds.y / this.defaultDpi * this.dpi), Math.round(this.bounds.width / this.defaultDpi * this.dpi), Math.round(this.bounds.height / this.defaultDpi * this.dpi));
        } else {
            // The reverse conversion: a pixel width of 2880 at dpi 1440 becomes 2880 / 1440 * 96 =
            // 192.
            this.bounds = new Rectangle2D.Float((float) this.pixelBounds.x / this.dpi * this.defaultDpi, (float) this.pixelBounds.y / this.dpi * this.defaultDpi, (float) this.pixelBounds.width / this.dpi * this.defaultDpi, (float) this.pixelBounds.height / this.dpi * this.defaultDpi);
        }

    }

    /**
     * Starts from the measured drawn area, or a 1 by 1 rectangle if measuring failed, then narrows
     * it to the page when the records' window extent fits within the page. Clearing contentBounds
     * after measuring makes the next getPlaceableRect call measure again.
     */
    private void computeBoundsFromRecords() {
        Rectangle2 cropRect = this.getPlaceableRect();
        this.pixelBounds = cropRect == null ? new Rectangle(0, 0, 1, 1) : new Rectangle(cropRect.getX(), cropRect.getY(), cropRect.getWidth(), cropRect.getHeight());
        this.contentBounds = null;
        Dimension dimension = null;
        Iterator iterator = this.getRecordIterator();

        // Keep the last window extent set by the records
        while (iterator.hasNext()) {
            MetafileRecord record = (MetafileRecord) iterator.next();
            // Type 524 and type 9 records both carry a size; only the one seen last is kept.
            if (record.getRecordType() == 524) {
                dimension = ((SetWindowExt) record).getSize();
            } else if (record.getRecordType() == 9) {
                dimension = ((SizeRecord) record).getSize();
            }
        }

        // With no extent, or one that fits the page, an oversized drawn area is clamped to the
        // page and the page is moved back by half the excess: page width 816 and area width 1016
        // give an excess of 200, so pageBounds.x drops by 100 and the width becomes 816.
        if (dimension == null || dimension.width <= this.pageBounds.width && dimension.height <= this.pageBounds.height) {
            if (this.pixelBounds.width > this.pageBounds.width) {
                this.pageBounds.x = (int) (this.pageBounds.x - (this.pixelBounds.width - this.pageBounds.width) / 2.0F);
                this.pixelBounds.width = this.pageBounds.width;
            }

            if (this.pixelBounds.height > this.pageBounds.height) {
                this.pageBounds.y = (int) (this.pageBounds.y - (this.pixelBounds.height - this.pageBounds.height) / 2.0F);
                this.pixelBounds.height = this.pageBounds.height;
            }
        }

        // A zero-sized result is discarded, so computeBounds falls back to the measured area.
        if (this.pixelBounds.width == 0 || this.pixelBounds.height == 0) {
            this.pixelBounds = null;
        }

    }

    /**
     * Both default resolutions are 96 and the starting page is the default size from PageSizes;
     * dpi stays 0 until computeBounds runs.
     */
    private void initDefaults() {
        this.defaultDpiY = 96.0F;
        this.defaultDpi = 96.0F;
        Dimension dimension = PageSizes.getDefaultSize();
        this.pageBounds = new Rectangle(dimension);
    }

    private PlaceableHeader getHeader() {
        return this.parser.getReference();
    }

    public boolean hasPlaceableHeader() {
        return this.getHeader() != null;
    }

    public boolean hasExtraHeader() {
        // True when the container loaded a first item, which selectMetrics then plays through
        // instead of the records here.
        return this.parser.getFirstItem() != null;
    }

    public boolean isBareMetafile() {
        return !this.hasPlaceableHeader() && !this.hasExtraHeader();
    }

    private boolean usesEmbeddedMetrics() {
        return !this.hasPlaceableHeader() && this.hasExtraHeader();
    }

    @Override
    public boolean isBitmap() {
        return true;
    }

    @Override
    public int getFormatType() {
        // 2 when a placeable header is present, otherwise 1.
        return this.hasPlaceableHeader() ? 2 : 1;
    }

    @Override
    public float getWidthMm() {
        // Returns what the selected metrics report as horizontal resolution: the embedded page's
        // getWidthMm when delegating, otherwise PlaybackMetrics.getDpiX.
        return this.metrics.getDpiX();
    }

    @Override
    public float getHeightMm() {
        return this.metrics.getDpiY();
    }

    @Override
    public float getX() {
        return this.metrics.getOriginX();
    }

    @Override
    public float getY() {
        return this.metrics.getOriginY();
    }

    @Override
    public int getFrameWidth() {
        return this.metrics.getFrameWidth();
    }

    @Override
    public int getFrameHeight() {
        return this.metrics.getFrameHeight();
    }

    public Rectangle2 getPlaceableRect() {
        return this.metrics.getPlaceableRect();
    }

    @Override
    public Rectangle2D.Float getBounds() {
        return this.metrics.getExactBounds();
    }

    @Override
    public Iterator<MetafileRecord> beginPlayback(Canvas2 canvas) {
        return this.metrics.iterateRecords(canvas);
    }

    @Override
    public void endPlayback(Canvas2 canvas) {
        this.metrics.endRendering(canvas);
    }

    @Override
    public void playRecordAt(int index, MetafileRecord record, Canvas2 canvas) {
        this.metrics.renderRecord(index, record, canvas);
    }

    @Override
    public void play(Canvas2 canvas, AffineTransform transform) throws EmfException {
        this.metrics.render(canvas, transform);
    }

    public Iterator<MetafileRecord> getRecordIterator() {
        // computeBoundsFromRecords uses this to scan the records for window extents.
        return this.parser.createIterator();
    }

    @Override
    public void addRecord(MetafileRecord record) {
        // Inserting before the last item keeps the record read last, normally the type 0 end
        // record, at the end.
        this.parser.insertBeforeLast(record);
    }

    private Rectangle getPixelBounds() {
        // These private getters are how PlaybackMetrics reads the cached values, computing them
        // first if needed.
        this.ensureBounds();
        return this.pixelBounds;
    }

    private Rectangle2D.Float getCachedExactBounds() {
        this.ensureBounds();
        return this.bounds;
    }

    public float getDefaultDpi() {
        return this.defaultDpi;
    }

    public float getDpi() {
        // Calling this triggers bounds computation, because dpi is set only there.
        this.ensureBounds();
        return this.dpi;
    }

    /**
     * Every query and playback call of the page goes through one of these two implementations.
     */
    private interface PageMetrics {
        float getDpiX();

        float getDpiY();

        int getFrameWidth();

        int getFrameHeight();

        float getOriginX();

        float getOriginY();

        Rectangle2 getPlaceableRect();

        Rectangle2D.Float getExactBounds();

        Iterator<MetafileRecord> iterateRecords(Canvas2 canvas);

        void endRendering(Canvas2 canvas);

        void renderRecord(int index, MetafileRecord record, Canvas2 canvas);

        void render(Canvas2 canvas, AffineTransform transform) throws EmfException;
    }

    /**
     * Forwards each call to the embedded page unchanged, so none of this class's bounds fields are
     * used on this path.
     */
    private class DelegatingMetrics implements PageMetrics {
        private EmfMetafile page;

        public DelegatingMetrics(EmfMetafile page) {
            this.page = page;
        }

        @Override
        public float getDpiX() {
            return this.page.getWidthMm();
        }

        @Override
        public float getDpiY() {
            return this.page.getHeightMm();
        }

        @Override
        public int getFrameWidth() {
            return this.page.getFrameWidth();
        }

        @Override
        public int getFrameHeight() {
            return this.page.getFrameHeight();
        }

        @Override
        public float getOriginX() {
            return this.page.getX();
        }

        @Override
        public float getOriginY() {
            return this.page.getY();
        }

        @Override
        public Rectangle2 getPlaceableRect() {
            return this.page.getPlaceableRect();
        }

        @Override
        public Rectangle2D.Float getExactBounds() {
            return this.page.getBounds();
        }

        @Override
        public Iterator<MetafileRecord> iterateRecords(Canvas2 canvas) {
            return this.page.beginPlayback(canvas);
        }

        @Override
        public void endRendering(Canvas2 canvas) {
            this.page.endPlayback(canvas);
        }

        @Override
        public void renderRecord(int index, MetafileRecord record, Canvas2 canvas) {
            this.page.playRecordAt(index, record, canvas);
        }

        @Override
        public void render(Canvas2 canvas, AffineTransform transform) throws EmfException {
            this.page.play(canvas, transform);
        }
    }

    private class PlaybackMetrics implements PageMetrics {
        @Override
        public float getDpiX() {
            // The fixed 72 is returned only when the fixed-DPI setting is on and the metafile has
            // neither header; otherwise the computed dpi is returned, which triggers bounds
            // computation.
            return RenderSettings.useFixedDpi && MetafilePageView.this.isBareMetafile() ? 72.0F : MetafilePageView.this.getDpi();
        }

        @Override
        public float getDpiY() {
            return RenderSettings.useFixedDpi && MetafilePageView.this.isBareMetafile() ? 72.0F : MetafilePageView.this.getDpi();
        }

        @Override
        public int getFrameWidth() {
            return (int) MetafilePageView.this.getPixelBounds().getWidth();
        }

        @Override
        public int getFrameHeight() {
            return (int) MetafilePageView.this.getPixelBounds().getHeight();
        }

        @Override
        public float getOriginX() {
            // The origin is the integer corner of pixelBounds, returned as a float.
            return (float) ((int) MetafilePageView.this.getPixelBounds().getMinX());
        }

        @Override
        public float getOriginY() {
            return (float) ((int) MetafilePageView.this.getPixelBounds().getMinY());
        }

        @Override
        public Rectangle2 getPlaceableRect() {
            // Measures once and caches the result: the records are played with no transform, and
            // the area is rounded by adding 0.5 and truncating, so x 3.6 becomes 4. An empty
            // measurement becomes a 1 by 1 rectangle, and a playback error returns null instead of
            // throwing.
            try {
                if (MetafilePageView.this.contentBounds == null) {
                    // Play the records onto a measuring surface to find the drawn area
                    AdaptiveResampler resampler = new AdaptiveResampler();
                    this.render(Canvas2.wrap(resampler), null);
                    Rectangle2D bounds = resampler.getResult();
                    if (bounds == null) {
                        bounds = new Rectangle2D.Float(0.0F, 0.0F, 1.0F, 1.0F);
                    }

                    MetafilePageView.this.contentBounds = new Rectangle((int) (bounds.getX() + 0.5D), (int) (bounds.getY() + 0.5D), (int) (bounds.getWidth() + 0.5D), (int) (bounds.getHeight() + 0.5D));
                }

                return new Rectangle2(MetafilePageView.this.contentBounds.x, MetafilePageView.this.contentBounds.y, MetafilePageView.this.contentBounds.width, MetafilePageView.this.contentBounds.height);
            } catch (EmfException e) {
                return null;
            }
        }

        @Override
        public Rectangle2D.Float getExactBounds() {
            return MetafilePageView.this.getCachedExactBounds();
        }

        @Override
        public Iterator<MetafileRecord> iterateRecords(Canvas2 canvas) {
            // Starts stepwise playback by storing a context with no transform and an iterator from
            // the container in the outer fields; renderRecord and endRendering use these, so they
            // must follow this call.
            MetafilePageView.this.playback = this.createPlayback(canvas, null);
            MetafilePageView.this.recordIterator = (ContainerIterator) MetafilePageView.this.parser.createIterator();
            return MetafilePageView.this.recordIterator;
        }

        @Override
        public void endRendering(Canvas2 canvas) {
            // Releases the context made by iterateRecords, then restores the stored transform if
            // one exists.
            if (MetafilePageView.this.playback != null) {
                MetafilePageView.this.playback.release();
            }

            if (MetafilePageView.this.transform != null) {
                canvas.setTransform(Matrix2.wrap(MetafilePageView.this.transform));
            }

        }

        @Override
        public void renderRecord(int index, MetafileRecord record, Canvas2 canvas) {
            // The index argument is ignored and 0 is passed; the record is played with the context
            // and iterator stored by iterateRecords.
            MetafilePageView.this.playRecord(record, MetafilePageView.this.playback, MetafilePageView.this.recordIterator, 0);
        }

        @Override
        public void render(Canvas2 canvas, AffineTransform transform) throws EmfException {
            // Plays every record with a new context under the given transform, after handing the
            // container's nodes to the context. index is incremented as each record starts, so a
            // failure on the first record reports number 1. The context is released whether
            // playback succeeds or fails.
            EmfPlusRenderContext context = this.createPlayback(canvas, Matrix2.wrap(transform));
            ErrorHandlingIterator iterator = MetafilePageView.this.parser.createIterator();
            context.setNodes(MetafilePageView.this.parser.getNodes());
            int index = 0;

            try {
                while (iterator.hasNext()) {
                    MetafileRecord record = iterator.next();
                    MetafilePageView.this.playRecord(record, context, iterator, index++);
                }
            } catch (EmfException e) {
                throw new EmfException("Error playing metafile", new EmfException("Error rendering record number " + index, e));
            } finally {
                context.release();
            }

        }

        private EmfPlusRenderContext createPlayback(Canvas2 canvas, Matrix2 matrix) {
            // Builds a context whose window is the page in pixels and whose viewport is the page
            // scaled by 25 over the default DPI: width 816 at 96 gives round(212.5) = 213, so the
            // X scale is 816 / 213, about 3.83. The DPI scale is dpi over the default, which is 15
            // for dpi 1440.
            EmfPlusRenderContext context = new EmfPlusRenderContext(canvas, matrix);
            // Measuring surfaces are used while bounds are computed, so skip it there
            if (!(canvas.getGraphics2D() instanceof AdaptiveResampler)) {
                // Outside measuring, the bounds must be ready so that the dpi used below holds the
                // computed value; calling this while measuring would re-enter computeBounds.
                MetafilePageView.this.ensureBounds();
            }

            context.getRenderState().mapMode = 8;
            // Window and viewport get copies of pageBounds, so changes made during playback do not
            // move the page.
            context.getRenderState().viewport = (Rectangle) MetafilePageView.this.pageBounds.clone();
            context.getRenderState().window = (Rectangle) MetafilePageView.this.pageBounds.clone();
            context.setAutoScale(true);
            context.setWindowSize(MetafilePageView.this.pageBounds.getSize());
            context.setViewportSize(new Dimension((int) Math.round(MetafilePageView.this.pageBounds.getWidth() * 25.0D / (double) MetafilePageView.this.defaultDpi), (int) Math.round(MetafilePageView.this.pageBounds.getHeight() * 25.0D / (double) MetafilePageView.this.defaultDpiY)));
            context.setScaleX(context.getWindowSize().getWidth() / context.getViewportSize().getWidth());
            context.setScaleY(context.getWindowSize().getHeight() / context.getViewportSize().getHeight());
            context.setDpiScale(MetafilePageView.this.dpi / MetafilePageView.this.defaultDpi);
            return context;
        }
    }
}
