/*
 * Parses a Windows Metafile byte stream into typed record objects. load stores the stream and
 * scans the leading headers: placeable and clipboard headers, told apart by their first four
 * bytes, then the 18-byte wmf file header, whose size fields set a byte budget for the records.
 * nextRecord then reads each six-byte record header (a 32-bit size in 16-bit words plus a 16-bit
 * type), reads the whole body, picks a record class by type and lets it parse the body. It returns
 * null once the budget runs out, the stream ends early or a zero size is met. load must run before
 * nextRecord yields records; readChunk, fillBuffer and readRecordBytes perform the stream reads
 * for both stages.
 */
package com.belvovio.viewer.internal.wmf;

import com.belvovio.viewer.internal.ext.imaging.vector.metafile.bitmap.BitBltRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records2.DibBitBltRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records2.DibStretchBltRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.bitmap.StretchBltRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records2.StretchDibRecord;
import com.belvovio.viewer.internal.wmf.draw.ArcRecord;
import com.belvovio.viewer.internal.wmf.draw.ChordRecord;
import com.belvovio.viewer.internal.wmf.draw.EllipseRecord;
import com.belvovio.viewer.internal.wmf.draw.MetafileRecord;
import com.belvovio.viewer.internal.wmf.draw.StrokedPathRecord;
import com.belvovio.viewer.internal.wmf.draw.SimpleRecord;
import com.belvovio.viewer.internal.wmf.draw.SetOriginRecord;
import com.belvovio.viewer.internal.wmf.draw.ObjectDrawRecord;
import com.belvovio.viewer.internal.wmf.draw.PieRecord;
import com.belvovio.viewer.internal.wmf.draw.PolyPolygonRecord;
import com.belvovio.viewer.internal.wmf.draw.PolygonRecord;
import com.belvovio.viewer.internal.wmf.draw.PolylineRecord;
import com.belvovio.viewer.internal.wmf.draw.RectangleRecord;
import com.belvovio.viewer.internal.wmf.draw.RoundRectRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.drawing.TextOutRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.escape.EscapeRecord;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers.ClipboardHeader;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers.EmptyRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers.LargeClipboardHeader;
import com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers.PlaceableHeader;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers.SmallClipboardHeader;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers.WmfFileHeader;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.CreateBrushIndirectRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.CreateFontIndirectRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.CreatePaletteRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.CreatePatternBrushRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.CreatePenIndirectRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.CreateRegionRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.DeleteObjectRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.DibCreatePatternBrushRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.SelectClipRegionRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects.SelectObjectRecord;
import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.ExcludeClipRectRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.IntersectClipRectRecord;
import com.belvovio.viewer.internal.metafile.records3.MoveToRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.OffsetClipRgnRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.OffsetViewportOrgRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.OffsetWindowOrgRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.RealizePaletteRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.RestoreDcRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SaveDcRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.ScaleViewportExtRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.ScaleWindowExtRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetBkColorRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetBkModeRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetMapModeRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetPolyFillModeRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetRop2Record;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetStretchBltModeRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetTextAlignRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetTextCharExtraRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetTextColorRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetViewportExtRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetViewportOrgRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetWindowExtRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.SetWindowOrgRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * Holds one stream and its read position; nextRecord is synchronized because every call changes
 * the shared headerBuffer and bytesRemaining.
 */
public final class WmfReader {
    // Input stream we use, this reader is used to parse .wmf stream
    private InputStream stream;
    // Records queued to be returned before reading further from the stream
    private ArrayList pendingRecords = new ArrayList();
    // All read records counter
    private int recordCount;
    /**
     * Scratch space for each record's six-byte header (4-byte size, 2-byte type), reused by every
     * nextRecord call.
     */
    private byte[] headerBuffer = new byte[6];
    byte[] pendingBytes = null;
    // Approximate number of bytes that left in file
    long bytesRemaining = 0;
    // Parsed placeable header (if present)
    PlaceableHeader placeableHeader;
    // Parsed clipboard header (if present)
    ClipboardHeader extraRecord;
    // Parsed wmf file header
    WmfFileHeader fileHeader;

    /// <summary>
    /// Initializes a new instance of the <see cref="WmfReader" /> class.
    /// </summary>
    public WmfReader() {
        // bytesRemaining is still 0 here, so nextRecord returns null before load without touching
        // the null stream.
        stream = null;
    }

    /// <summary>
    /// Initialize reader object, load metafile headers.
    /// </summary>
    /// <param name="input">The input.</param>
    public void load(InputStream input) throws GraphicsException {
        // A null stream is rejected up front with the unchecked InvalidParameterException rather
        // than failing later inside the header scan.
        if (input == null)
            throw new InvalidParameterException("Stream cannot be null.");

        stream = input;
        // Resetting the count keeps the record numbers in error messages relative to this stream.
        recordCount = 0;
        // Headers are parsed at once, so after load the stream sits at the first record.
        parseHeaders();
    }

    /// <summary>
    /// Scan raw stream, find headers.
    /// Afterwards the placeable, clipboard and wmf file headers are available.
    /// </summary>
    /// <exception cref="GraphicsException">IOException occured during metafile reading</exception>
    private void parseHeaders() throws GraphicsException {
        try {
            // We use dynamic buffer to support different size headers, it's size for
            // read sequence of bytes is fixed, but we always use it from start position
            byte[] buffer = new byte[0];
            // pos is the offset in buffer up to which a header has consumed bytes; readChunk
            // carries any bytes beyond it into the next buffer, or skips ahead if a header
            // consumed more than was buffered.
            int pos = 0;
            // first, read beginning record(can be any of supported)
            try {
                // Only break or a GraphicsException from a header parse ends this loop; an
                // IOException from readChunk, such as an early end of file, goes to the outer
                // handler instead.
                while (true) {
                    // If the previous header's read returned 22 on a 22-byte buffer, nothing is
                    // carried over and four fresh bytes are read.
                    buffer = readChunk(buffer, pos, 4);
                    // The returned buffer always starts at unconsumed data, so parsing restarts at
                    // offset 0.
                    pos = 0;
                    // the signature bytes stay in the buffer and are parsed again by the header
                    short type = ByteUtils.readShort(buffer, 0);
                    short val = ByteUtils.readShort(buffer, 2);

                    // check for placeable record
                    if (type == (short) 0xCDD7 && val == (short) 0x9AC6) {
                        // The 4 signature bytes are copied into a new 22-byte buffer and 18 more
                        // are read, so the placeable header parses from its own signature.
                        buffer = readChunk(buffer, pos, 22);
                        pos = 0;
                        PlaceableHeader placeable = new PlaceableHeader();
                        pos += placeable.read(buffer, pos);
                        // a header with an empty extent is ignored
                        if (placeable.bounds.getWidth() != 0.0 && placeable.bounds.getHeight() != 0.0)
                            placeableHeader = placeable;

                        // After a placeable header the scan loops, so clipboard headers or another
                        // placeable header may follow before the wmf header.
                        continue;
                    }
                    // Check for wmf header signature; anything that isn't a clipboard signature starts the wmf header too
                    if ((type >= 0 && type <= 2) && val == 9 || (type <= 0 || type > 8))
                        break;
                    // Windows clipboard signature
                    ClipboardHeader cbrd;
                    // A second value of 0 selects the 16-byte large clipboard header, any other
                    // value the 8-byte small one; either way the 4 bytes already in buffer become
                    // its first bytes.
                    if (val == 0) {
                        buffer = readChunk(buffer, pos, 16);
                        cbrd = new LargeClipboardHeader();
                    } else {
                        buffer = readChunk(buffer, pos, 8);
                        cbrd = new SmallClipboardHeader();
                    }
                    pos = 0;
                    pos += cbrd.read(buffer, pos);
                    // Each clipboard header replaces any earlier one, so only the last one scanned
                    // is kept.
                    extraRecord = cbrd;
                }
            } catch (GraphicsException ex) {
            }
            // ready to read rest of records now, read wmf header
            WmfFileHeader header = new WmfFileHeader();
            // After a break, buffer holds the 4 signature bytes at pos 0, so they become the first
            // of the header's 18 bytes and 14 more are read.
            buffer = readChunk(buffer, pos, 18);
            pos = 0;
            pos += header.read(buffer, pos);
            fileHeader = header;
            // Both values are counted in 16-bit words; e.g. size 100 and header 9 give 91 words,
            // doubled below to 182 bytes of records.
            bytesRemaining = fileHeader.getSize() - fileHeader.getWordSize(); // header size
            bytesRemaining *= 2; // convert to bytes to compare later
        } catch (IOException ex) {
            // Stream failures during the header scan reach callers only as GraphicsException.
            throw new GraphicsException("IOException occured during metafile reading", ex);
        }
    }

    /**
     * Reads next chunk of data from stream
     */
    private byte[] readChunk(byte[] buffer, int pos, int len) throws IOException {
        // Result holds buffer[pos..] followed by fresh stream data, at least len bytes long; this
        // branch runs when fewer than len bytes are left, e.g. a 4-byte buffer at pos 0 with len
        // 22 gives 22 bytes: 4 copied, 18 read.
        if (buffer.length - pos < len) {
            byte[] newBuff = new byte[len];
            int lenDiff = buffer.length - pos;
            // E.g. pos 26 on a 22-byte buffer skips 4 stream bytes, then all len bytes are read
            // fresh.
            if (lenDiff < 0) {
                // position lies past the buffered bytes: skip the missing ones in the stream
                // lenDiff is negative here
                stream.skip(-lenDiff);
            }
            // move padded bytes from buffer
            int i = 0;
            // When pos is past the end this copies nothing and i stays 0, so the whole length
            // comes from the stream.
            while (pos < buffer.length)
                newBuff[i++] = buffer[pos++];

            // read the remaining bytes
            fillBuffer(newBuff, i, len - i);
            return newBuff;
        } else {
            // Enough bytes are buffered: the whole tail is kept, so the result can be longer than
            // len, and since i is then at least len, fillBuffer is asked for zero or fewer bytes
            // and reads nothing.
            byte[] newBuff = new byte[buffer.length - pos];
            // move padded bytes from buffer
            int i = 0;
            while (pos < buffer.length)
                newBuff[i++] = buffer[pos++];

            // read the remaining bytes
            fillBuffer(newBuff, i, len - i);
            return newBuff;
        }
    }

    /**
     * Read bytes from stream, always read len bytes
     */
    private void fillBuffer(byte[] newBuff, int pos, int len) throws IOException {
        // approxLen is the end offset; read may return fewer bytes than asked, so the loop repeats
        // until the range is full, and a len of zero or less reads nothing.
        int approxLen = pos + len;
        while (pos < approxLen) {
            int red = stream.read(newBuff, pos, approxLen - pos);
            // read returns -1 only when the stream ended before the range was filled.
            if (red < 0)
                throw new IOException("Unexpected end of file.");

            pos += red;
        }
    }

    /**
     * Read record body of len bytes from stream, growing storage only as data arrives
     */
    private byte[] readRecordBytes(int len) throws IOException {
        // Bodies up to 64 KiB are read into one exactly sized array.
        final int chunkSize = 65536;
        if (len <= chunkSize) {
            byte[] result = new byte[len];
            fillBuffer(result, 0, len);
            return result;
        }
        // Larger declared sizes are read 64 KiB at a time, so memory grows with bytes actually
        // received and a truncated stream fails in fillBuffer before the full length is held; e.g.
        // 150000 bytes arrive as 65536, 65536 and 18928.
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int left = len;
        while (left > 0) {
            int n = Math.min(left, chunkSize);
            fillBuffer(chunk, 0, n);
            out.write(chunk, 0, n);
            left -= n;
        }
        return out.toByteArray();
    }

    /// <summary>
    /// Reads the next Wmf record.
    /// </summary>
    /// <returns>The record, or null at the end of the metafile</returns>
    /// <exception cref="GraphicsException">
    /// </exception>
    public synchronized BaseRecord nextRecord() throws GraphicsException {
        // Queued records are served first, oldest first, before any stream data is read.
        if (!pendingRecords.isEmpty()) {
            // we return pending record
            BaseRecord rec = (BaseRecord) pendingRecords.get(0);
            pendingRecords.remove(0);
            return rec;
        }
        BaseRecord record = null;
        // check for premature end
        if (bytesRemaining <= 3)
            return null;

        try {
            if (bytesRemaining < 6) // size and type
                return null; // this could be when some padding left at the end

            // read the six-byte record header
            int red = 0;
            int len;
            // The loop ends either at end of stream, when read returns -1, or once the buffer is
            // full, since a read of zero remaining bytes returns 0; red is then the number of
            // header bytes obtained.
            do {
                len = stream.read(headerBuffer, red, headerBuffer.length - red);
                if (len > 0) {
                    red += len;
                }
            } while (len > 0);
            // The budget drops by 6 even when fewer bytes arrived; the checks below then end or
            // fail the read.
            bytesRemaining -= headerBuffer.length;
            // Fewer than 4 bytes is treated as trailing data and ends the records with null, while
            // 4 or 5 bytes is a cut-off header and raises an error.
            if (red < 4)
                return null; //  if no bytes left add can't contain record header

            if (red != 6)
                throw new GraphicsException("Unexpected end of file.");

            // The first four bytes are the record size in 16-bit words, the six header bytes
            // included.
            int recSize = ByteUtils.readInt(headerBuffer, 0);
            // Check for EOF
            if (recSize == 0)
                return null;

            short recType = ByteUtils.readShort(headerBuffer, 4);
            // E.g. a size of 5 words is 10 bytes, leaving a 4-byte body; a size of 3 leaves an
            // empty body, and sizes 1 or 2 give a negative length that is rejected below.
            int rawRecSize = recSize * 2 - 6; // bytes to read after header
            if (rawRecSize < 0)
                throw new GraphicsException("File broken.");

            // The whole body is read before the type is inspected, so the stream lands on the next
            // record however much the record class parses, and unknown types are passed over as
            // well.
            byte[] bytes = readRecordBytes(rawRecSize);
            // The budget can go negative for a record larger than what is left, which makes the
            // next call return null.
            bytesRemaining -= rawRecSize;
            // Create record
            switch (recType) {
                case 0:
                    record = new EmptyRecord();
                    break;
                case (short) 0x1E:
                    record = new SaveDcRecord();
                    break;
                case (short) 0x35:
                    record = new RealizePaletteRecord();
                    break;
                case (short) 0xF7:
                    record = new CreatePaletteRecord();
                    break;
                case (short) 0x102:
                    record = new SetBkModeRecord();
                    break;
                case (short) 0x103:
                    record = new SetMapModeRecord();
                    break;
                case (short) 0x104:
                    record = new SetRop2Record();
                    break;
                case (short) 0x106:
                    record = new SetPolyFillModeRecord();
                    break;
                case (short) 0x107:
                    record = new SetStretchBltModeRecord();
                    break;
                case (short) 0x108:
                    record = new SetTextCharExtraRecord();
                    break;
                case (short) 0x127:
                    record = new RestoreDcRecord();
                    break;
                case (short) 0x12A:
                    record = new SimpleRecord();
                    break;
                case (short) 0x12B:
                    record = new ObjectDrawRecord();
                    break;
                case (short) 0x12C:
                    record = new SelectClipRegionRecord();
                    break;
                case (short) 0x12D:
                    record = new SelectObjectRecord();
                    break;
                case (short) 0x12E:
                    record = new SetTextAlignRecord();
                    break;
                case (short) 0x142:
                    record = new DibCreatePatternBrushRecord();
                    break;
                case (short) 0x1F0:
                    record = new DeleteObjectRecord();
                    break;
                case (short) 0x1F9:
                    record = new CreatePatternBrushRecord();
                    break;
                case (short) 0x201:
                    record = new SetBkColorRecord();
                    break;
                case (short) 0x209:
                    record = new SetTextColorRecord();
                    break;
                case (short) 0x20B:
                    record = new SetWindowOrgRecord();
                    break;
                case (short) 0x20C:
                    record = new SetWindowExtRecord();
                    break;
                case (short) 0x20D:
                    record = new SetViewportOrgRecord();
                    break;
                case (short) 0x20E:
                    record = new SetViewportExtRecord();
                    break;
                case (short) 0x20F:
                    record = new OffsetWindowOrgRecord();
                    break;
                case (short) 0x211:
                    record = new OffsetViewportOrgRecord();
                    break;
                case (short) 0x213:
                    record = new SetOriginRecord();
                    break;
                case (short) 0x214:
                    record = new MoveToRecord();
                    break;
                case (short) 0x220:
                    record = new OffsetClipRgnRecord();
                    break;
                case (short) 0x228:
                    // This SelectObjectRecord comes from the draw package and is a different class
                    // from the objects-package one used for type 0x12D, hence the full name.
                    record = new com.belvovio.viewer.internal.wmf.draw.SelectObjectRecord();
                    break;
                case (short) 0x2FA:
                    record = new CreatePenIndirectRecord();
                    break;
                case (short) 0x2FB:
                    record = new CreateFontIndirectRecord();
                    break;
                case (short) 0x2FC:
                    record = new CreateBrushIndirectRecord();
                    break;
                case (short) 0x324:
                    record = new PolygonRecord();
                    break;
                case (short) 0x325:
                    record = new PolylineRecord();
                    break;
                case (short) 0x410:
                    record = new ScaleWindowExtRecord();
                    break;
                case (short) 0x412:
                    record = new ScaleViewportExtRecord();
                    break;
                case (short) 0x415:
                    record = new ExcludeClipRectRecord();
                    break;
                case (short) 0x416:
                    record = new IntersectClipRectRecord();
                    break;
                case (short) 0x418:
                    record = new EllipseRecord();
                    break;
                case (short) 0x41B:
                    record = new RectangleRecord();
                    break;
                case (short) 0x429:
                    record = new StrokedPathRecord();
                    break;
                case (short) 0x521:
                    record = new TextOutRecord();
                    break;
                case (short) 0x538:
                    record = new PolyPolygonRecord();
                    break;
                case (short) 0x61C:
                    record = new RoundRectRecord();
                    break;
                case (short) 0x61D:
                    // The draw-package BitBltRecord, a different class from the imported bitmap
                    // BitBltRecord used for type 0x922.
                    record = new com.belvovio.viewer.internal.wmf.draw.BitBltRecord();
                    break;
                case (short) 0x626:
                    record = new EscapeRecord();
                    break;
                case (short) 0x6FF:
                    record = new CreateRegionRecord();
                    break;
                case (short) 0x817:
                    record = new PieRecord();
                    break;
                case (short) 0x81A:
                    record = new ArcRecord();
                    break;
                case (short) 0x830:
                    record = new ChordRecord();
                    break;
                case (short) 0x922:
                    record = new BitBltRecord();
                    break;
                case (short) 0x940:
                    record = new DibBitBltRecord();
                    break;
                case (short) 0xA32:
                    record = new MetafileRecord();
                    break;
                case (short) 0xB23:
                    record = new StretchBltRecord();
                    break;
                case (short) 0xB41:
                    record = new DibStretchBltRecord();
                    break;
                case (short) 0xF43:
                    record = new StretchDibRecord();
                    break;
                default:
                    // Unlisted types still yield a record that is given the type code, so callers
                    // receive every record in the stream.
                    record = new RawRecord(recType);
                    break;
            }
            // parse all added bytes inside of record
            record.read(bytes, 0, bytes.length);
            // The count rises only after a successful parse, so error messages give the number of
            // records parsed before the failing one.
            recordCount++;
            // done
            return record;
        } catch (IOException ex) {
            throw new GraphicsException("Error reading Wmf record number " + recordCount, ex);
        } catch (GraphicsException ex) {
            // A GraphicsException from the size check or from a record parser is wrapped again to
            // add the record number.
            throw new GraphicsException("Error reading Wmf record number " + recordCount, ex);
        } catch (IndexOutOfBoundsException ex) {
            // An index error from a record parsing past its body is reported as GraphicsException
            // too, so callers handle a single exception type.
            throw new GraphicsException("Error reading Wmf record number " + recordCount, ex);
        }
    }

    /// <summary>
    /// Gets the placeable header if present.
    /// </summary>
    /// <returns>PlaceableHeader object</returns>
    public PlaceableHeader getPlaceableHeader() {
        // Null when load has not run, when no placeable header was found, or when its bounds had
        // zero width or height.
        return placeableHeader;
    }

    /// <summary>
    /// Gets the standard wmf file header.
    /// </summary>
    /// <returns>WmfFileHeader object, representing file details</returns>
    public WmfFileHeader getFileHeader() {
        // Null until load has parsed the 18-byte header.
        return fileHeader;
    }
}
