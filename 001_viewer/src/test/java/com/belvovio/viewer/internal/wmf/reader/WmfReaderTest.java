/*
 * WmfReader is opened on a hand-built stream in which a clipboard header and a disk header come
 * before the records. nextRecord must then return the region, then the end record, then null.
 */
package com.belvovio.viewer.internal.wmf.reader;

import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.header.EmptyRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.RegionRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class WmfReaderTest {
    @Test
    void readsAClipboardAndDiskHeaderThenARegion() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each value is written as a 16-bit little-endian word. The disk header's 32 counts its
        // own 9 words, the 20-word region and the 3-word end record, but not the 4 clipboard
        // words.
        for (int w : new int[] {
                8, 100, 50, 0,                         // 16-bit clipboard header
                2, 9, 0x300, 32, 0, 1, 20, 0, 0,       // disk metafile header, 32 words
                20, 0, 0x06FF, 0, 6, 0, 0, 34, 1, 2,   // region: one scan, largest scan 2
                0, 0, 10, 10, 2, 0, 10, 0, 10, 2,      // bounds, the scan
                3, 0, 0}) {                            // end of file
            out.write(w);
            out.write(w >> 8);
        }
        WmfReader reader = new WmfReader();
        reader.open(new ByteArrayInputStream(out.toByteArray()));
        BaseRecord region = reader.nextRecord();
        assertInstanceOf(RegionRecord.class, region);
        assertInstanceOf(EmptyRecord.class, reader.nextRecord());
        assertNull(reader.nextRecord());
    }
}
