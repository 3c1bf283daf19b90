/*
 * Static helpers for the header of a PolyPolygonRecord2: chain link, object type, object count,
 * region size, scan count, max scan and bounding rectangle, always in that order. readPolyPolygon
 * also sizes the scans array from the scan count it reads. writePolyPolygon takes the count from
 * the scans array instead of from the stored field. Neither method moves scan data itself; the
 * scans slots are filled with new ScanObject instances.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.PolyPolygonRecord2;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.ScanObject;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;

public final class PolyPolygonSerializer {
    public static void readPolyPolygon(PolyPolygonRecord2 polyPolygonRecord, WmfBinaryReader reader) {
        polyPolygonRecord.setNextInChain(reader.readShort());
        polyPolygonRecord.setObjectType(reader.readShort());
        polyPolygonRecord.setObjectCount(reader.readInt());
        polyPolygonRecord.setRegionSize(reader.readShort());
        polyPolygonRecord.setScanCount(reader.readShort());
        polyPolygonRecord.setMaxScan(reader.readShort());
        polyPolygonRecord.setBoundingRectangle(reader.readRectangle());
        // The count is a signed short, so 0 gives an empty array, and a negative value would make
        // the allocation throw NegativeArraySizeException.
        short scanCount = polyPolygonRecord.getScanCount();
        ScanObject[] scans = new ScanObject[scanCount];
        polyPolygonRecord.setScans(scans);
        // Scan entries are allocated empty, not read from the stream
        for (int i = 0; i < scanCount; i++) {
            scans[i] = new ScanObject();
        }
    }

    public static void writePolyPolygon(PolyPolygonRecord2 polyPolygonRecord, RecordWriter writer) {
        // With scans null the count falls back to 0, and otherwise it is the array length, so the
        // stored scan count field plays no part on write.
        short numberOfPolys = (short) (polyPolygonRecord.getScans() != null ? polyPolygonRecord.getScans().length : 0);
        writer.write(polyPolygonRecord.getNextInChain());
        writer.write(polyPolygonRecord.getObjectType());
        writer.writeInt(polyPolygonRecord.getObjectCount());
        writer.write(polyPolygonRecord.getRegionSize());
        writer.write(numberOfPolys);
        writer.write(polyPolygonRecord.getMaxScan());
        writer.write(polyPolygonRecord.getBoundingRectangle());
        // Scan entries are reset to empty ones, not written to the stream
        if (polyPolygonRecord.getScans() != null) {
            // Here numberOfPolys equals the array length, so every slot of scans is replaced.
            for (int i = 0; i < numberOfPolys; i++) {
                polyPolygonRecord.getScans()[i] = new ScanObject();
            }
        }
    }

    /**
     * A private constructor leaves the class usable only through its static methods.
     */
    private PolyPolygonSerializer() {
    }
}
