/*
 * Reads one scan block: a 16-bit count, start and end rows, count / 2 width-height pairs through
 * PointReader, then a trailing 16-bit count. The two counts should match, but a mismatch is only
 * logged and the block is still returned. Example: count 4 gives 2 pairs and 16 bytes in all.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.IntSizeRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.RleBlock;

public class ScanListReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        RleBlock obj = new RleBlock();
        obj.setColumnOffset(reader.readUInt16());
        obj.setStartRow(reader.readUInt16());
        obj.setEndRow(reader.readUInt16());
        // Integer division drops an odd count's remainder, so a count of 5 reads 2 pairs, the same
        // as 4.
        obj.setRuns(new IntSizeRecord[(obj.getColumnOffset() & 65535) / 2]);
        for (int i = 0; i < (obj.getColumnOffset() & 65535) / 2; i++) {
            obj.getRuns()[i] = (IntSizeRecord) new PointReader().read(reader);
        }
        obj.setBlockSize(reader.readUInt16());
        if ((obj.getColumnOffset() & 65535) != (obj.getBlockSize() & 65535)) {
            Diagnostics.writeLog("Warning: WmfScan.Count != WmfScan.Count2");
        }
        return obj;
    }
}
