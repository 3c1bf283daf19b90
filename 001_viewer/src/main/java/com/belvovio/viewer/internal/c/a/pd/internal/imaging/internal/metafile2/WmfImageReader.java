/*
 * Parses a WMF stream and feeds each parsed record to image.addRecord. It reads the optional
 * 22-byte placeable header into the image's metafile data and skips the 18-byte standard header.
 * Records are then read one by one until an end record, or until the stream ends cleanly between
 * records. The position at construction is kept so restorePosition can rewind the stream after
 * parsing.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.metafile2;

import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.wmf.WmfMetafile;
import com.belvovio.viewer.internal.c.a.pd.internal.records.Block;
import com.belvovio.viewer.internal.c.a.pd.internal.records.EndBlock;
import com.belvovio.viewer.internal.c.a.pd.internal.records.FloatArrayProperty;
import com.belvovio.viewer.internal.c.a.pd.internal.records.FunctionRecord;
import com.belvovio.viewer.internal.c.a.pd.internal.records.LayerBlock;
import com.belvovio.viewer.internal.c.a.pd.internal.records.MappingRecord;
import com.belvovio.viewer.internal.c.a.pd.internal.records.ResolutionBlock;
import com.belvovio.viewer.internal.c.a.pd.internal.records.ResourceRecord;
import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.wmf2.WmfImage;

/**
 * Reads a WMF from a stream into an image: the placeable header, if any, into the image's
 * metafile, then each record, up to the end record, into the image's record list. An empty
 * stream gives no records.
 */
public class WmfImageReader {
    private final Stream2 stream;
    private final long position;

    public WmfImageReader(Stream2 stream) {
        this.stream = stream;
        // Saved now, before any read, so restorePosition returns to where this reader started.
        this.position = stream.getPosition();
    }

    public void readRecords(WmfImage image) {
        byte[] start = read(4, true);
        if (start == null) {
            return;
        }
        // The first 4 bytes decide the layout: they are either the placeable key or the start of
        // the standard header.
        if (DataReader.readInt(start, 0) == WmfMetafile.PLACEABLE_KEY) {
            byte[] placeable = new byte[22];
            System.arraycopy(start, 0, placeable, 0, 4);
            // The 4 key bytes plus the next 18 give the 22-byte placeable header.
            System.arraycopy(read(18, false), 0, placeable, 4, 18);
            image.getImageData().readPlaceable(placeable);
            // Skips the 18-byte standard header that follows the placeable one.
            read(18, false);
        } else {
            // Skips the rest of the standard header, since 4 of its 18 bytes were already read.
            read(14, false);
        }
        while (true) {
            byte[] head = read(6, true);
            if (head == null) {
                break;
            }
            int type = DataReader.readUnsignedShort(head, 4);
            // The size field counts 16-bit words, including the 6-byte head. For example, size 5
            // gives a 4-byte body, and a size of 3 or less gives an empty body rather than a
            // negative count.
            byte[] body = read(Math.max(DataReader.readInt(head, 0) * 2 - 6, 0), false);
            image.addRecord(create(type, body));
            // The end record is added before the loop stops, so the list keeps it.
            if (type == 0) {
                break;
            }
        }
    }

    public void restorePosition() {
        stream.setPosition(position);
    }

    /**
     * Each listed type number gets its own record class; any other keeps its type and body in a
     * plain Block.
     */
    private static Block create(int type, byte[] body) {
        switch (type) {
            case 0x0000:
                return new EndBlock();
            case 0x0103:
                return new MappingRecord(body);
            case 0x020B:
                return new ResourceRecord(body);
            case 0x020C:
                return new FloatArrayProperty(body);
            case 0x020E:
                return new ResolutionBlock(body);
            case 0x02FB:
                return new LayerBlock(body);
            case 0x0626:
                return new FunctionRecord(body);
            default:
                return new Block(type, body);
        }
    }

    /**
     * Reads count bytes; at the very end of the stream gives null when that is allowed.
     */
    private byte[] read(int count, boolean endAllowed) {
        // Loops because one stream read may return fewer bytes than asked. Null comes only when
        // nothing at all was read; running out partway throws EmfException.
        byte[] data = new byte[count];
        int done = 0;
        while (done < count) {
            int n = stream.read(data, done, count - done);
            if (n <= 0) {
                if (done == 0 && endAllowed) {
                    return null;
                }
                throw new EmfException("Unexpected end of file.");
            }
            done += n;
        }
        return data;
    }
}
