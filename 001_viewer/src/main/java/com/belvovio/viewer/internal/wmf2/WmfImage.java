/*
 * Wraps a WmfMetafile as an image: width, height, flags and bounds are read from and written to
 * the held metafile and its placeable header. The record list comes from getSettings() and is
 * filled lazily by cacheData(), which parses the data stream once through WmfImageReader. Cropping
 * rewrites the header frame and size, then inserts an origin record and an extent record after the
 * last positioning record. Rendering and rasterizing go through PdfPageRenderer, and saveData
 * serializes through PsdWriter, writing to a temporary file first when compression options are
 * set. Several operations throw NotImplementedException.
 */
package com.belvovio.viewer.internal.wmf2;

import com.belvovio.viewer.internal.exceptions.ArgumentOutOfRangeException;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.Exceptions.NotImplementedException;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.render.PdfPageRenderer;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.wmf.WmfMetafile;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.metafile2.PsdWriter;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.metafile2.WmfImageReader;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.archive.PaintFactory;
import com.belvovio.viewer.internal.c.a.a.c.misc.ObjectUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.ps.internal.array.MathUtils;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.support.Base64Codec;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.binary.PathUtils2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.binary.FileUtils;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.geometry4.ObjectType;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.renderer.WmfRenderer;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.shapes2.Page2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.pathrender.PathIndexer;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.ColorPalette4;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.ResizeMode;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.ImageOptionsBase;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.RectangleF2;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.Point2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Size2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.OffsetStream;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.c.a.pd.internal.codecoptions.RenderOptions;
import com.belvovio.viewer.internal.c.a.pd.internal.codecoptions.ImageRenderer;
import com.belvovio.viewer.internal.c.a.pd.internal.records.FunctionRecord;
import com.belvovio.viewer.internal.c.a.pd.internal.records.EndBlock;
import com.belvovio.viewer.internal.c.a.pd.internal.records.Block;
import com.belvovio.viewer.internal.c.a.pd.internal.records.ResourceRecord;
import com.belvovio.viewer.internal.c.a.pd.internal.records.ShortRectRecord;
import com.belvovio.viewer.internal.c.a.pd.internal.records.MappingRecord;
import com.belvovio.viewer.internal.c.a.pd.internal.records.ResolutionBlock;
import com.belvovio.viewer.internal.c.a.pd.internal.records.FloatArrayProperty;
import com.belvovio.viewer.internal.c.a.pd.internal.records.LayerBlock;
import com.belvovio.viewer.internal.c.a.pd.internal.imageheader.Blend;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.profiles.FileStream2;
import com.belvovio.viewer.internal.c.a.pd.internal.emf.ObjectList;
import com.belvovio.viewer.internal.c.a.pd.internal.emf.RasterImage2;
import com.belvovio.viewer.internal.c.a.pd.internal.emf.ImagePath;

import java.util.ArrayList;
import java.util.List;

public class WmfImage extends RasterImage2 {
    /**
     * Set only after the reader returns without throwing, so a failed read leaves it false and the
     * next cacheData call parses again.
     */
    private boolean dataCached;
    /**
     * Holds the size, placeable header and object count; every size, flag and frame accessor here
     * delegates to it.
     */
    private WmfMetafile metafile;

    public WmfImage() {
        this.metafile = new WmfMetafile();
    }

    public WmfImage(int width, int height) {
        this.metafile = new WmfMetafile(width, height);
    }

    /**
     * The default constructor builds an empty metafile that is replaced at once by the given
     * reference, so later changes made through this image also show in the caller's object.
     */
    public static WmfImage fromMetafile(WmfMetafile metafile) {
        WmfImage image = new WmfImage();
        image.metafile = metafile;
        return image;
    }

    @Override
    public boolean isCached() {
        // Counts as cached as soon as the record list holds any record, independent of dataCached,
        // so records added through addRecord also make this true.
        return this.getSettings().size() > 0;
    }

    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedException();
    }

    @Override
    public int getWidth() {
        return this.metafile.getWidth();
    }

    @Override
    public int getHeight() {
        return this.metafile.getHeight();
    }

    public int getFlags() {
        return this.metafile.getPlaceableHeader().getFlags();
    }

    public void setFlags(int flags) {
        this.metafile.getPlaceableHeader().setFlags(flags);
    }

    @Override
    public long getFileFormat() {
        return 32768L;
    }

    public final Rectangle2 getBounds() {
        return this.metafile.getPlaceableHeader().getBoundingBox();
    }

    public WmfMetafile getImageData() {
        return this.metafile;
    }

    @Override
    public void cacheData() {
        this.verifyNotDisposed();
        // The guard ensures the stream is parsed at most once per successful read.
        if (!this.dataCached) {
            WmfImageReader reader = new WmfImageReader(this.getDataStreamContainer().getStream());

            try {
                reader.readRecords(this);
            } finally {
                // Runs in finally so the shared stream's position is put back even when reading
                // throws.
                reader.restorePosition();
            }

            this.dataCached = true;
        }

    }

    @Override
    public void resize(int newWidth, int newHeight, int resizeType) {
        WmfMetafile data = this.metafile;
        data.setWidth(newWidth);
        data.setHeight(newHeight);
    }

    @Override
    public void resize(int newWidth, int newHeight, ResizeMode settings) {
        this.resize(newWidth, newHeight, 0);
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException();
    }

    @Override
    public void setPalette(ColorPalette4 palette, boolean updateColors) {
        throw new NotImplementedException();
    }

    @Override
    public String[] getSourceNames() {
        // Records must be loaded before the layer scan, or an image that has not been read yet
        // would report no names.
        if (!this.isCached()) {
            this.cacheData();
        }

        ObjectList records = this.getSettings();
        List<String> names = new ArrayList<>(records.size());
        // Collects LayerBlock names in record order, keeping only the first occurrence of each:
        // layers named A, B, A yield [A, B].
        for (ImagePath record : (Iterable<ImagePath>) records) {
            if (TypeHelper.isInstance(record, LayerBlock.class)) {
                String name = ((LayerBlock) record).getInfo().getName();
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }

        return names.toArray(new String[0]);
    }

    @Override
    public ImageOptionsBase getDefaultOptions(Object[] options) {
        // Exactly three entries are expected: background colour, page width and page height; any
        // other length, or any entry that fails to convert, falls back to the base defaults.
        if (options.length != 3) {
            return super.getDefaultOptions(options);
        } else {
            Color2 backgroundColor = new Color2();

            try {
                // The colour is cloned into a new instance; a failing cast surfaces as a
                // RuntimeException and leads to the base defaults.
                TypeHelper.cast(options[0], Color2.class).CloneTo(backgroundColor);
            } catch (RuntimeException e) {
                return super.getDefaultOptions(options);
            }

            int pageWidth;
            try {
                pageWidth = Base64Codec.toInt(options[1]);
            } catch (RuntimeException e) {
                return super.getDefaultOptions(options);
            }

            int pageHeight;
            try {
                pageHeight = Base64Codec.toInt(options[2]);
            } catch (RuntimeException e) {
                return super.getDefaultOptions(options);
            }

            ImageRenderer renderOptions = new ImageRenderer();
            renderOptions.setBackgroundColor(backgroundColor);
            renderOptions.setPageWidth(pageWidth);
            renderOptions.setPageHeight(pageHeight);
            return renderOptions;
        }
    }

    @Override
    public void setRectangle(Rectangle2 rectangle) {
        this.verifyNotDisposed();
        RectangleF2 frame = this.metafile.getPlaceableHeader().getFrame();
        // The check uses a rectangle at the origin with the frame's size, so the frame's own
        // offset is ignored: a 100x50 frame accepts (10,10,90,40) but rejects (20,0,90,10).
        if (!(new RectangleF2(PointF2.getEmpty(), frame.getSize())).contains(RectangleF2.to_RectangleF(rectangle))) {
            throw new ArgumentOutOfRangeException("rectangle", "The rectangle must entirely contained within the image bounds.");
        } else {
            this.applyRectangle(rectangle);
        }
    }

    @Override
    public void applyRectangle(Rectangle2 rectangle) {
        this.verifyNotDisposed();
        RectangleF2 frame = this.metafile.getPlaceableHeader().getFrame();
        // Negative offsets clamp to zero so the new frame never starts before the old frame's
        // origin; width and height are taken unchanged.
        int left = Math.max(rectangle.getX(), 0);
        int top = Math.max(rectangle.getY(), 0);
        RectangleF2 newFrame = new RectangleF2(frame.getX() + left, frame.getY() + top, rectangle.getWidth(), rectangle.getHeight());
        // A non-placeable metafile gets the new frame moved to the origin, keeping only its size.
        this.metafile.getPlaceableHeader().setFrame(this.metafile.getPlaceableHeader().setFrame(this.metafile.isPlaceable() ? newFrame : new RectangleF2(PointF2.getEmpty(), newFrame.getSize())));
        // The header size is the crop width and height passed through the header's scale method.
        this.metafile.getPlaceableHeader().setSize(new Size2(this.metafile.getPlaceableHeader().scale(rectangle.getWidth()), this.metafile.getPlaceableHeader().scale(rectangle.getHeight())));
        this.resize(rectangle.getWidth(), rectangle.getHeight(), 0);
        // Records are loaded only after the header is updated, and must be present before the scan
        // below.
        if (!this.isCached()) {
            this.cacheData();
        }

        // lastIndex stays -1 when there is no positioning record, so the two new records are then
        // inserted at indices 0 and 1.
        int lastIndex = -1;
        int index = 0;
        float maxX = 0.0F;
        float maxY = 0.0F;
        ObjectList records = this.getSettings();
        // Find the last positioning record and the largest point set by the point records
        for (Object record : records) {
            if (TypeHelper.isInstance(record, FloatArrayProperty.class) || TypeHelper.isInstance(record, ResolutionBlock.class)
                    || TypeHelper.isInstance(record, ResourceRecord.class) || TypeHelper.isInstance(record, MappingRecord.class)) {
                // Only FloatArrayProperty records contribute points; the other three types only
                // move lastIndex.
                if (ObjectUtils.getTypeId(record) == TypeHelper.typeOf(FloatArrayProperty.class)) {
                    PointF2 point = Point2.to_PointF(((FloatArrayProperty) record).getPoint());
                    if (maxX < point.getX()) {
                        maxX = point.getX();
                    }

                    if (maxY < point.getY()) {
                        maxY = point.getY();
                    }
                }

                lastIndex = index;
            }

            index++;
        }

        // With no point record, or all points at zero or below, the maximum falls back to the
        // frame size, giving a scale of 1.
        if (maxX == 0.0F) {
            maxX = frame.getWidth();
        }

        if (maxY == 0.0F) {
            maxY = frame.getHeight();
        }

        // Maps frame units to record coordinates: a frame 200 wide with maxX 400 gives scaleX 2,
        // so a crop starting at x 10 yields origin x 20.
        float scaleX = maxX / frame.getWidth();
        float scaleY = maxY / frame.getHeight();
        int insertIndex = lastIndex + 1;
        ResourceRecord originRecord = new ResourceRecord();
        originRecord.setPoint(new Point2(TypeHelper.castToInt(MathUtils.round(rectangle.getX() * scaleX)), TypeHelper.castToInt(MathUtils.round(rectangle.getY() * scaleY))));
        // The origin record goes directly after the last positioning record and the extent record
        // right after it, so both follow every existing positioning record in this order.
        records.insertItem(insertIndex++, originRecord);
        ShortRectRecord extentRecord = new ShortRectRecord();
        extentRecord.setMaxY((short) rectangle.getWidth());
        extentRecord.setMaxX(TypeHelper.toShort(frame.getWidth()));
        extentRecord.setMinY((short) rectangle.getHeight());
        extentRecord.setMinX(TypeHelper.toShort(frame.getHeight()));
        records.insertItem(insertIndex, extentRecord);
    }

    /**
     * When an EndBlock arrives, the records collected so far are indexed and the highest index
     * becomes the metafile's object count; this happens before the EndBlock itself is appended.
     */
    public int addRecord(Block record) {
        if (TypeHelper.isInstance(record, EndBlock.class)) {
            this.metafile.setNumObjects(indexObjects(this.getSettings()));
        }

        return this.getSettings().addItem(record);
    }

    public final String getTitle() {
        String title = StringUtils.EMPTY;
        // Called unconditionally, because cacheData returns early once the stream has been read.
        this.cacheData();
        for (Block record : (Iterable<Block>) this.getSettings()) {
            // Concatenates, in record order and with no separator, the names of the Blend
            // parameters of every FunctionRecord whose function is 37; the result stays empty when
            // none match.
            if (TypeHelper.isInstance(record, FunctionRecord.class) && ((FunctionRecord) record).getFunction() == 37) {
                Blend parameters = TypeHelper.tryCast(((FunctionRecord) record).getParameters(), Blend.class);
                if (parameters != null) {
                    title = StringUtils.concat(title, parameters.getName());
                }
            }
        }

        return title;
    }

    @Override
    public ObjectType createImage(RenderOptions options) {
        ImageRenderer renderOptions = TypeHelper.tryCast(options, ImageRenderer.class);
        // Falls back to page 0 when the options are not an ImageRenderer or are null.
        int pageNumber = renderOptions != null ? renderOptions.getPageNumber() : 0;
        ObjectType image = new WmfRenderer(this.metafile);
        PdfPageRenderer.renderTo(image.getCanvas(), this, this.getDataStreamContainer(), pageNumber);
        return image;
    }

    @Override
    public Page2 rasterize(ImageOptionsBase options, int pageIndex, Rectangle2 bounds) {
        PdfPageRenderer renderer = new PdfPageRenderer(this, pageIndex);
        Page2 page;
        // Locks on the data stream container's sync root so rasterization does not interleave with
        // other users of the same stream; without a container it locks on this image.
        synchronized (this.getDataStreamContainer() == null ? this : this.getDataStreamContainer().getSyncRoot()) {
            page = renderer.rasterizeVector(options.getVectorRasterizationOptions(), bounds);
        }

        return page;
    }

    @Override
    public final void setImage(ObjectType image) {
        throw new NotImplementedException();
    }

    @Override
    protected synchronized void saveData(Stream2 stream) {
        Stream2 output = stream;
        String tempFileName = StringUtils.EMPTY;

        try {
            // Compressed output is written to a temporary file first and then packed into the target stream
            boolean compress = compressionOptions != null;
            if (compress) {
                tempFileName = PathUtils2.getTempFileName();
                output = new FileStream2(tempFileName, 2);
            }

            OffsetStream writerStream = new OffsetStream(output);

            try {
                (new PsdWriter(writerStream)).writeImage(this);
            } finally {
                // The writer stream is closed before the temporary file is rewound and packed.
                writerStream.close();
            }

            if (compress) {
                // Rewinds the temporary file so packing reads it from the start, storing it under
                // the entry name image.wmf.
                output.setPosition(0L);
                PaintFactory.writeTo(output, stream, "image.wmf");
            }

        } finally {
            try {
                // Cleanup runs only when a temporary stream replaced the target; any error here is
                // swallowed so it cannot hide an exception thrown by the writer.
                if (output != stream) {
                    PaintFactory.release(output);
                    output.dispose();
                    FileUtils.deleteFile(tempFileName);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Assigns indices to the records through PathIndexer and returns the highest index, which
     * addRecord stores as the object count.
     */
    static int indexObjects(ObjectList records) {
        PathIndexer.assignIndices(records);
        return PathIndexer.getMaxIndex(records);
    }
}
