/*
 * During parse, builds a java.awt.geom.Area by adding one rectangle for each left-right pair of
 * each scan. On playback it adds a RenderContext2.Region around that area to the context.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Rectangle;
import java.awt.geom.Area;

/**
 * CreateRegion (0x06FF): a region object made of scans, each a band of top to bottom with left-right pairs.
 */
public class RegionRecord extends BaseRecord {
    public RegionRecord() {
        super(0x06FF);
    }

    private Area area;

    @Override
    public void parse(byte[] data, int offset, int length) {
        int scans = readShort(data, offset + 10) & 0xffff;
        area = new Area();
        int p = offset + 22;
        // With a scan count of zero, the area stays empty.
        for (int i = 0; i < scans; i++) {
            int count = readShort(data, p) & 0xffff;
            int top = readShort(data, p + 2);
            int bottom = readShort(data, p + 4);
            for (int j = 0; j < count / 2; j++) {
                int left = readShort(data, p + 6 + j * 4);
                int right = readShort(data, p + 8 + j * 4);
                area.add(new Area(new Rectangle(left, top, right - left, bottom - top)));
            }
            // Each scan takes 8 bytes plus count 16-bit x values, and count / 2 pairs make the
            // rectangles. For example, count 4 gives two rectangles and advances p by 16.
            p += 8 + count * 2;
        }
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.addObject(new RenderContext2.Region(area));
    }
}
