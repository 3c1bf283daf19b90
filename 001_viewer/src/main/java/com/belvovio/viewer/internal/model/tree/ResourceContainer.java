package com.belvovio.viewer.internal.model.tree;

import com.belvovio.viewer.internal.bmp.Placeholder;
import com.belvovio.viewer.internal.c.a.e.a.escape.PayloadRecord;
import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers.PlaceableHeader;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers.WmfFileHeader;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.MapMode;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.SetWindowExt;
import com.belvovio.viewer.internal.wmf.view.EmfMetafile;
import com.belvovio.viewer.internal.wmf.view.MetafileRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The records of a WMF page with its headers. An EMF embedded in the page's comment escapes
 * (escape 15, comment identifier "WMFC", EMF data after a 34-byte header) becomes its first
 * item once loadFirstItem runs.
 */
public class ResourceContainer {
    private static final int MFCOMMENT = 0x000F;
    private static final int WMFC = 0x43464D57;

    private final WmfFileHeader header;
    private final PlaceableHeader reference;
    private final List<MetafileRecord> records = new ArrayList<>();
    private EmfMetafile firstItem;

    public ResourceContainer(WmfFileHeader header, PlaceableHeader reference) {
        this.header = header;
        this.reference = reference;
    }

    public void add(MetafileRecord record) {
        records.add(record);
    }

    public void insertBeforeLast(MetafileRecord record) {
        records.add(Math.max(records.size() - 1, 0), record);
    }

    public PlaceableHeader getReference() {
        return reference;
    }

    /**
     * Joins the EMF chunks of the comment escapes, in record order, and opens them as an EMF.
     */
    public void loadFirstItem() throws EmfException {
        ByteArrayOutputStream emf = new ByteArrayOutputStream();
        for (MetafileRecord record : records) {
            if (record instanceof PayloadRecord && ((PayloadRecord) record).getFunction() == MFCOMMENT) {
                byte[] data = ((PayloadRecord) record).getPayload();
                if (data.length >= 34 && DataReader.readInt(data, 0) == WMFC && DataReader.readInt(data, 4) == 1) {
                    emf.write(data, 34, data.length - 34);
                }
            }
        }
        firstItem = emf.size() == 0 ? null : new EmfMetafile(new ByteArrayInputStream(emf.toByteArray()));
    }

    public EmfMetafile getFirstItem() {
        return firstItem;
    }

    /**
     * The map mode and window extent the records set last, or null when no record sets a window
     * extent.
     */
    public Cursor getCursor() {
        Cursor cursor = null;
        int mapMode = 1;
        for (MetafileRecord record : records) {
            if (record instanceof MapMode) {
                mapMode = ((MapMode) record).getMapMode();
            } else if (record instanceof SetWindowExt) {
                cursor = new Cursor(((SetWindowExt) record).getSize().width, ((SetWindowExt) record).getSize().height);
            }
            if (cursor != null) {
                cursor.mapMode = mapMode;
            }
        }
        return cursor;
    }

    public ErrorHandlingIterator createIterator() {
        return new ContainerIterator(records);
    }

    /**
     * A fresh object table with one slot per object the header counts.
     */
    public Placeholder[] getNodes() {
        return new Placeholder[header.getNumberOfObjects()];
    }

    /**
     * The map mode and window extent of a page.
     */
    public static final class Cursor {
        private int mapMode;
        private final int width;
        private final int height;

        Cursor(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getMapMode() {
            return mapMode;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
