/*
 * Parses a FrameRegion record's two object indices and its frame size. On play it fetches both
 * objects and fills the inner border band of the region with the brush. Nothing is drawn unless
 * the region slot holds a RenderContext2.Region and the brush slot holds a RenderContext2.Brush.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.Area;

/**
 * FrameRegion (0x0429): paints the border of a region with a brush, width by height thick.
 */
public class FrameRegionRecord extends BaseRecord {
    public FrameRegionRecord() {
        super(0x0429);
    }

    private int regionIndex;
    private int brushIndex;
    private int height;
    private int width;

    @Override
    public void parse(byte[] data, int offset, int length) {
        // The object indices are masked to unsigned values, while the height and width words stay
        // signed; height comes before width in the record.
        regionIndex = readShort(data, offset) & 0xffff;
        brushIndex = readShort(data, offset + 2) & 0xffff;
        height = readShort(data, offset + 4);
        width = readShort(data, offset + 6);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        Object region = context.getObject(regionIndex);
        Object brush = context.getObject(brushIndex);
        if (region instanceof RenderContext2.Region && brush instanceof RenderContext2.Brush) {
            Shape shape = ((RenderContext2.Region) region).getShape();
            // A stroke is centred on the outline and reaches half its width to each side, so a
            // stroke twice the larger size reaches that far inside. Intersecting it with the
            // region keeps only the inner half. Example: width 2 and height 3 give a stroke 6
            // wide, which leaves a 3-unit border.
            Area border = new Area(new BasicStroke(2 * Math.max(width, height)).createStrokedShape(shape));
            border.intersect(new Area(shape));
            context.fill(border, (RenderContext2.Brush) brush);
        }
    }
}
