/*
 * Reads an EMF stream once into a record list and replays it onto a Canvas2. Playback happens
 * either in a single play call or record by record through beginPlayback, playRecordAt and
 * endPlayback. The constructor parses the header, sets the reader's cap on record size and
 * computes the inherited bounds. Later size and format queries read that header and the list built
 * there. Record-by-record playback keeps its render context and iterator in fields, so
 * beginPlayback must run before playRecordAt and endPlayback.
 */
package com.belvovio.viewer.internal.wmf.view;

import com.belvovio.viewer.internal.engine.core.drawing.common.bmp.AutoShape2;
import com.belvovio.viewer.internal.imaging.engine.shared.drawing.header.EmfHeaderRecord;
import com.belvovio.viewer.internal.imaging.engine.shared.drawing.header.EmfPaletteRecord;
import com.belvovio.viewer.internal.core.common.engine.format.records.ColorRecord;
import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.core.imaging.vector.metafile.records.Record;
import com.belvovio.viewer.internal.engine.core.drawing.common.rendering.DisplayResolution;
import com.belvovio.viewer.internal.exceptions.NotSupportedException2;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.escape.EmfRecordReader;
import com.belvovio.viewer.internal.emf.render.EmfRenderContext;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.model.tree.ErrorHandlingIterator;
import com.belvovio.viewer.internal.model.tree.MergingIterator;
import com.belvovio.viewer.internal.model.tree.MergingNodeList;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.Iterator;

public final class EmfMetafile extends Metafile2 {
    /**
     * Holds the header and every record read by parse; all queries and iterators come from it.
     */
    private MergingNodeList metafileReader;
    private EmfRenderContext renderContext;

    /**
     * Set by beginPlayback and passed to playRecord so that record errors reach the iterator that
     * is in use.
     */
    private MergingIterator playbackIterator;

    private static byte[] scratch = null;

    private EmfMetafile() {
        super();
    }

    public EmfMetafile(InputStream in) throws EmfException {
        this();
        parse(in);
    }

    private void parse(InputStream in) throws EmfException {
        EmfRecordReader reader = new EmfRecordReader();
        reader.setStream(in);
        EmfHeaderRecord header;
        try {
            header = (EmfHeaderRecord) reader.readRecord();
            // Uses the header's byte count as the cap on record size; a zero or negative count
            // falls back to 16 MiB.
            if (header.bytes > 0)
                reader.setMaxRecordSize(header.bytes);
            else
                reader.setMaxRecordSize(16 * 1024 * 1024);
        } catch (Exception e) {
            // Any failure reading or casting the first record, including a first record that is
            // not a header, ends parsing here, and the cause is not kept.
            throw new EmfException("EMF header not found.");
        }

        metafileReader = new MergingNodeList(header);

        Record record;
        while ((record = reader.readRecord()) != null) {
            metafileReader.add(record);
            // Reading stops after the first palette record, which is still added, so records after
            // it are never read.
            if (record instanceof EmfPaletteRecord)
                break;
        }
        metafileReader.finishAll();

        double xRatio = header.referenceSize.getWidth() / header.deviceSize.getWidth();
        double yRatio = header.referenceSize.getHeight() / header.deviceSize.getHeight();

        // Frame values are divided by 100 and scaled by referenceSize/deviceSize, and width and
        // height add 0.5 before ceil; a frame 21000 wide with ratio 1 gives 210.5, rounded up to
        // 211, and a negative width counts by its absolute value.
        bounds = new Rectangle2D.Float(
                (float) (header.frame.getX() / 100.0 * xRatio),
                (float) (header.frame.getY() / 100.0 * yRatio),
                (float) Math.ceil(Math.abs(header.frame.getWidth()) / 100.0 * xRatio + 0.5d),
                (float) Math.ceil(Math.abs(header.frame.getHeight()) / 100.0 * yRatio + 0.5d));
    }

    public EmfHeaderRecord getHeader() {
        return metafileReader.getSource();
    }

    /**
     * Takes the value from the record that findEmbeddedFont returns, if there is one, and
     * otherwise falls back to getWidthMm; getNativeHeight does the same with getBlue and
     * getHeightMm.
     */
    public float getNativeWidth() {
        ColorRecord colorRecord = metafileReader.findEmbeddedFont();
        if (colorRecord != null)
            return colorRecord.getGreen();
        else
            return getWidthMm();
    }

    public float getNativeHeight() {
        ColorRecord colorRecord = metafileReader.findEmbeddedFont();
        if (colorRecord != null)
            return colorRecord.getBlue();
        else
            return getHeightMm();
    }

    @Override
    public boolean isBitmap() {
        return false;
    }

    @Override
    public int getFormatType() {
        ColorRecord colorRecord = metafileReader.findEmbeddedFont();
        // Returns 5 or 4, chosen by that record's flag 0, when the record exists, and 3 when it
        // does not; Metafile2.renderImage treats 4 and 5 as vector and casts to this class.
        if (colorRecord != null)
            return colorRecord.isFlag0Set() ? 5 : 4;
        return 3;
    }

    @Override
    public float getWidthMm() {
        // Multiplies the ratio referenceSize/deviceSize by 25.4; the frame is not used here.
        return (float) (getHeader().referenceSize.getWidth() / getHeader().deviceSize.getWidth() * 25.4f);
    }

    @Override
    public float getHeightMm() {
        return (float) (getHeader().referenceSize.getHeight() / getHeader().deviceSize.getHeight() * 25.4f);
    }

    public int getFrameWidth() {
        return getHeader().bounds.width;
    }

    public int getFrameHeight() {
        return getHeader().bounds.height;
    }

    /**
     * Gives the same rectangle as getBoundingBox, built fresh from the header bounds on each call.
     */
    public Rectangle2 getPlaceableRect() {
        return getBoundingBox();
    }

    public Rectangle2 getBoundingBox() {
        return new Rectangle2(getHeader().bounds.x, getHeader().bounds.y, getHeader().bounds.width, getHeader().bounds.height);
    }

    private AffineTransform createScaleTransform() {
        // Scales for format 3, or when both mm values are below the display resolution; in every
        // other case the transform is the identity.
        boolean scale = getFormatType() == 3
                || (getHeightMm() < DisplayResolution.getVertical() && getWidthMm() < DisplayResolution.getHorizontal());

        if (scale) {
            EmfHeaderRecord header = getHeader();

            // EMF coordinates are in .01 mm
            double xRatio = header.referenceSize.getWidth() / header.deviceSize.getWidth();
            double yRatio = header.referenceSize.getHeight() / header.deviceSize.getHeight();

            float nativeWidth = (float) (header.frame.getWidth() / 100.0 * xRatio);
            float nativeHeight = (float) (header.frame.getHeight() / 100.0 * yRatio);

            // Maps the signed frame size onto the rounded bounds size; with a frame 21000 wide and
            // ratio 1, nativeWidth is 210 and getWidth15 is 211, so scaleX is about 1.0048.
            double scaleX = getWidth15() / nativeWidth;
            double scaleY = getHeight15() / nativeHeight;
            return AffineTransform.getScaleInstance(scaleX, scaleY);
        } else {
            return new AffineTransform();
        }
    }

    private EmfRenderContext createRenderContext(Canvas2 g, AffineTransform ctm) {
        AffineTransform worldCtm = createScaleTransform();

        if (ctm == null) {
            ctm = worldCtm;
        } else {
            // preConcatenate changes the caller's ctm in place, so points pass through ctm first
            // and then through the scale.
            ctm.preConcatenate(worldCtm);
        }

        return new EmfRenderContext(g, Matrix2.wrap(ctm));
    }

    @Override
    public Iterator<MetafileRecord> beginPlayback(Canvas2 g) {
        // Passes a null ctm, so the playback context uses only the scale transform.
        renderContext = createRenderContext(g, null);
        playbackIterator = (MergingIterator) metafileReader.createIterator();
        return playbackIterator;
    }

    @Override
    public void endPlayback(Canvas2 g) {
        // Needs beginPlayback to have run first; before that, renderContext is null.
        renderContext.dispose();
    }

    @Override
    public void playRecordAt(int i, MetafileRecord r, Canvas2 g) {
        // The index i and the canvas g are not used; the record plays on the context from
        // beginPlayback with record number 0.
        playRecord(r, renderContext, playbackIterator, 0);
    }

    @Override
    public void play(Canvas2 g, AffineTransform ctm) throws EmfException {
        // Unlike beginPlayback, this uses ctm as given, without the scale transform.
        RenderContext2 renderContext = new EmfRenderContext(g, Matrix2.wrap(ctm));

        int recordNo = 0;
        ErrorHandlingIterator iterator = metafileReader.createIterator();
        try {
            while (iterator.hasNext()) {
                playRecord(iterator.next(), renderContext, iterator, recordNo++);
            }
        } catch (EmfException ex) {
            // recordNo has already been incremented for the record being played, so the reported
            // number includes that record.
            throw new EmfException("Error playing metafile", new EmfException("Error rendering record number " + recordNo, ex));
        } finally {
            // Disposes the context on success and on failure alike.
            renderContext.dispose();
        }

        // Copies any shapes the context collected into the inherited records array, replacing the
        // previous array.
        if (renderContext.records != null) {
            int count = renderContext.records.size();
            this.records = new AutoShape2[count];
            for (int i = 0; i < count; i++)
                this.records[i] = renderContext.records.get(i);
        }
    }

    public Iterator<MetafileRecord> getRecords() {
        return metafileReader.createIterator();
    }

    @Override
    public void addRecord(MetafileRecord record) {
        // Records come only from the stream, so adding one is rejected.
        throw new NotSupportedException2();
    }
}
