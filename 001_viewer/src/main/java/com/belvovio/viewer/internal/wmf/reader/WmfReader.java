/*
 * Reads a Windows Metafile from a stream. open() scans the optional leading headers and then the
 * standard file header. After that, each nextRecord() call returns one parsed record until the
 * byte budget taken from that header runs out. readHeaders() probes 4 bytes at a time. It consumes
 * a placeable header or a clipboard header when the probe matches; otherwise it stops, and those 4
 * bytes become the start of the standard header. readBytes() joins the unread tail of the previous
 * buffer with fresh stream bytes to carry data between these steps. Each record has a 6-byte
 * header holding its size in words and its id. The data that follows is parsed by a record object
 * chosen by that id. The stream, the remaining byte count and the record counter are shared state,
 * so open() must run before nextRecord().
 */
package com.belvovio.viewer.internal.wmf.reader;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.mime.imaging.metafile.wmf.generic.ConstantShortRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap.BitmapRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.bitmap.DibBitBltRecord;
import com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap.DibRecord;
import com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap.DrawRectRecord;
import com.belvovio.viewer.internal.mime.imaging.metafile.wmf.bitmap.ViewportRecord;
import com.belvovio.viewer.internal.imaging.drawing.metafile.wmf.header.Clipboard16Header;
import com.belvovio.viewer.internal.imaging.drawing.metafile.wmf.header.Clipboard32Header;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.header.EmptyRecord;
import com.belvovio.viewer.internal.imaging.drawing.metafile.wmf.header.MetaHeader;
import com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers.PlaceableHeader;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers.WmfFileHeader;
import com.belvovio.viewer.internal.c.a.e.a.shape.ArcRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.ChordRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.ClipRegionRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.EllipseRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.FrameRegionRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.ImageRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.MoveToRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.PatternFillRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.PieRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.PolyPolygonRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.PolygonRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.PolylineRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.RectRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.drawing.RectangleRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.RoundRectangleRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.SelectImageRecord;
import com.belvovio.viewer.internal.c.a.e.a.shape.TextOutRecord;
import com.belvovio.viewer.internal.c.a.e.a.escape.PayloadRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.BrushRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.DeleteObjectRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.DibBitmapRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.DibPatternBrushRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.FontRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.PaletteRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.PenRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.RegionRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.SelectObjectRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects.SelectPaletteRecord;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.BackgroundColor;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.BackgroundMode;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.ClipRegion;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.EndRecord;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.LineTo;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.MapMode;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.MoveTo;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.NoOp;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.state.OffsetViewportOrg;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.PaletteIndex;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.PenIndex;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.PolyFillMode;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.RasterOp;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.RoundRectCorner;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.state.ScaleWindowExt;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.ScaledRectangle;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.SetPixel;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.SetViewportExt;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.SetViewportOrg;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.SetWindowExt;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.SetWindowOrg;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.StretchMode;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.TextAlignment;
import com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records.TextColor;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;

public final class WmfReader {
    // Stream with WMF image data.
    private InputStream stream;

    // Records queued to be returned before reading further from the stream.
    private ArrayList pendingRecords = new ArrayList();

    // Buffer for the next record header. Filled in nextRecord() method.
    private byte[] recordBuffer = new byte[6];

    // Index of currently reading record.
    private int recordIndex;

    byte[] headers = null;
    /**
     * Bytes of record data still expected after the standard header. It is set from the file
     * header in readHeaders() and reduced by 6 for each record header and by each record's data
     * length. nextRecord() returns null once fewer than 6 remain.
     */
    long bytesToRead = 0L;

    /**
     * The stream stays null until open() supplies one, so no reading can happen before that call.
     */
    public WmfReader() {
        this.stream = null;
    }

    /// <summary>
    /// Open stream with WMF image data. Reads header and other extended start data.
    /// </summary>
    /// <param name="stream">Stream with WMF image data.</param>
    public void open(InputStream stream) throws EmfException {
        // A null stream is rejected with an unchecked exception before any state changes, so an
        // earlier stream and its counters stay as they were.
        if (stream == null) {
            throw new InvalidParameterException("Stream cannot be null.");
        }
        this.stream = stream;

        // The record counter restarts here and the headers are consumed at once, so nextRecord()
        // always begins at the first record after the standard header.
        this.recordIndex = 0;
        this.readHeaders();
    }

    /**
     * Set only when a placeable header with non-zero width and height is found. Otherwise it stays
     * null, which is what getPlaceableHeader() then returns.
     */
    PlaceableHeader placeableHeader;
    /**
     * Holds the last clipboard header parsed by readHeaders(), either the 16-bit or the 32-bit
     * form.
     */
    MetaHeader headerRecord;
    /**
     * Standard file header. Its size fields decide how many record bytes nextRecord() will read.
     */
    WmfFileHeader fileHeader;

    private void readHeaders() throws EmfException {
        try {
            // The scan starts with an empty buffer, so the first readBytes() call takes all 4
            // probe bytes from the stream.
            byte[] buf = new byte[0];
            int index = 0;

            try {
                while (true) {
                    // Check for placeable WMF signature.
                    buf = this.readBytes(buf, index, 4);
                    // The returned array starts at the first unread byte, so offsets into it start
                    // again from zero.
                    index = 0;

                    short key = DataReader.readShort(buf, 0);

                    short handle = DataReader.readShort(buf, 2);

                    // Both 16-bit words of the probe must match this signature pair, or the
                    // placeable branch is skipped.
                    if (key == -12841 && handle == -25914) {
                        // Parse the placeable header
                        buf = this.readBytes(buf, index, 22);
                        index = 0;

                        // This local shadows the field. The field is assigned only after the
                        // bounds check passes.
                        PlaceableHeader placeableHeader = new PlaceableHeader();
                        // The 22-byte buffer already includes the 4 probe bytes. The count
                        // returned by read() becomes the start of the next probe, so any bytes it
                        // did not consume are carried over.
                        index += placeableHeader.read(buf, index);

                        // A header with zero width or zero height is dropped, but its bytes stay
                        // consumed, and scanning goes on with the next 4 bytes.
                        if (placeableHeader.bounds.getWidth() == 0 || placeableHeader.bounds.getHeight() == 0) {
                            placeableHeader = null;
                            continue;
                        }

                        this.placeableHeader = placeableHeader;
                        continue;
                    }

                    // Check for Clipboard WMF signature.
                    if ((key < 0 || key > 2 || handle != 9) && (key > 0 && key <= 8)) {
                        MetaHeader header;

                        // Continue with the Clipboard 16 or 32 header structure.
                        // A 16bit platform record is 8 bytes shorter than a 32bit one;
                        // the handle field tells them apart.
                        if (handle == 0) {
                            // The 4 probe bytes are kept, so 12 new bytes come from the stream for
                            // a 32-bit header and 4 new bytes for a 16-bit one.
                            buf = this.readBytes(buf, index, 16);
                            header = new Clipboard32Header();
                        } else {
                            buf = this.readBytes(buf, index, 8);
                            header = new Clipboard16Header();
                        }

                        index = 0;
                        // index becomes the count that parse() consumed. Any bytes of buf past it
                        // are carried into the next 4-byte probe.
                        index += header.parse(buf, index);
                        this.headerRecord = header;

                        continue;
                    }
                    // The probe bytes in buf are not discarded. readBytes() below reuses them as
                    // the first 4 of the 18-byte standard header.
                    break;
                }
            } catch (EmfException ex) {
                // A broken extended header ends the scan; the standard header is read next.
            }

            WmfFileHeader wmfHeader = new WmfFileHeader();
            // With the usual 4 carried bytes at index 0, readBytes() reads 14 more from the
            // stream. If buf already holds 18 or more bytes from index onward, those bytes are
            // used and nothing new is read.
            index += wmfHeader.read(this.readBytes(buf, index, 18), 0);
            this.fileHeader = wmfHeader;

            // The difference is doubled into a byte count. For example, a size of 100 and a word
            // size of 9 give (100 - 9) * 2 = 182 bytes of records.
            this.bytesToRead = this.fileHeader.getSize() - this.fileHeader.getWordSize();
            this.bytesToRead *= 2;
        } catch (IOException ex) {
            // I/O failures, including the end-of-file error from readFully(), reach the caller as
            // EmfException. A parse error inside the extended-header scan is swallowed instead.
            throw new EmfException("IOException occured during metafile reading", ex);
        }
    }

    /**
     * Reads necessary amount of left bytes to complete required read length.
     *
     * @param buf        Last read buffer
     * @param startIndex Start byte index in last read buffer
     * @param needLength Length to read
     * @return Array, containing conjuncted left bytes of buf and read bytes, if buf contains enough
     * bytes, returns array, containing elements from [startIndex, buf.length) segment of original
     * array.
     * @throws IOException Exception occurred while reading.
     */
    private byte[] readBytes(byte[] buf, int startIndex, int needLength) throws IOException {
        // leftLength can be negative when a parser reported consuming more bytes than the buffer
        // held.
        int leftLength = buf.length - startIndex;
        byte[] output;

        if (leftLength < needLength) {
            output = new byte[needLength];

            int j = buf.length - startIndex;
            // A negative j means the stream must first skip the overrun. For example, buf of 22
            // bytes with startIndex 24 skips 2 bytes, then reads needLength fresh bytes.
            if (j < 0) {
                this.stream.skip(-j);
            }

            j = 0;
            for (int i = startIndex; i < buf.length; i++) {
                output[j++] = buf[i];
            }
            // Only the shortfall is read. For example, 4 carried bytes and needLength 22 read 18
            // bytes from the stream.
            this.readFully(output, j, needLength - j);
            return output;
        } else {
            // When enough bytes are left, the whole remainder is returned, which may be longer
            // than needLength. The readFully() call then gets a zero or negative length and reads
            // nothing.
            output = new byte[buf.length - startIndex];

            int j = 0;
            for (int i = startIndex; i < buf.length; i++) {
                output[j++] = buf[i];
            }
            this.readFully(output, j, needLength - j);
            return output;
        }
    }

    private void readFully(byte[] output, int startIndex, int length) throws IOException {
        int endIndex = startIndex + length;
        // A zero or negative length returns immediately, which the enough-bytes branch of
        // readBytes() depends on.
        if (startIndex < endIndex) {
            while (startIndex < endIndex) {
                // The stream may return fewer bytes than asked for, so the loop continues from the
                // new offset until the range is filled.
                int readLength = this.stream.read(output, startIndex, endIndex - startIndex);

                // End of stream before the range is full is an error rather than a short result.
                if (readLength < 0) {
                    throw new IOException("Unexpected end of file.");
                }
                startIndex += readLength;
            }
        }
    }

    /**
     * Reads record data of the given length, growing the buffer as data arrives.
     *
     * @param length Length to read
     * @return Array with the read bytes
     * @throws IOException Exception occurred while reading.
     */
    private byte[] readRecordData(int length) throws IOException {
        // The initial buffer is capped at 65536 bytes and grows only when filled, so memory
        // follows the bytes actually delivered rather than the declared length. A length of 0
        // returns an empty array without reading.
        byte[] data = new byte[Math.min(length, 65536)];
        int read = 0;
        while (read < length) {
            if (read == data.length) {
                // Capacity doubles but never exceeds length. For example, a length of 200000 grows
                // 65536, then 131072, then 200000.
                data = Arrays.copyOf(data, (int) Math.min((long) length, (long) data.length * 2));
            }
            int readLength = this.stream.read(data, read, data.length - read);

            if (readLength < 0) {
                throw new IOException("Unexpected end of file.");
            }
            read += readLength;
        }
        return data;
    }

    /**
     * Synchronized because the stream, the queue, the byte budget and the counter change on every
     * call. A null result means the end of the records.
     */
    public synchronized BaseRecord nextRecord() throws EmfException {
        // If records in list. Then return first.
        BaseRecord curRecord = null;

        // Queued records are returned first, oldest first, without touching the stream or the byte
        // budget.
        if (!pendingRecords.isEmpty()) {
            curRecord = (BaseRecord) pendingRecords.get(0);
            pendingRecords.remove(0);
            return curRecord;
        } else {
            curRecord = null;
        }

        // With fewer than 6 bytes left, no full record header can follow, so both this check and
        // the next end reading with null.
        if (bytesToRead <= 3) {
            return null;
        }

        try {
            if (bytesToRead < 6) {
                return null;
            }

            int bytesRead = 0;
            int currentRead;

            // The loop also ends once the 6-byte buffer is full, because a read of zero length
            // returns 0. So it stops either when the header is complete or at end of stream.
            do {
                currentRead = this.stream.read(recordBuffer, bytesRead, recordBuffer.length - bytesRead);

                if (currentRead > 0) {
                    bytesRead += currentRead;
                }
            } while (currentRead > 0);

            // The header bytes are charged to the budget before the checks below, even when the
            // read came up short.
            bytesToRead -= 6;

            // Fewer than 4 bytes is treated as a normal end of data. Exactly 4 or 5 bytes is
            // reported as a truncated file by the next check.
            if (bytesRead < 4) {
                return null;
            }

            if (bytesRead != 6) {
                throw new EmfException("Unexpected end of file.");
            }

            // The first 4 bytes give the whole record length in 16-bit words, including this
            // 6-byte header.
            int headerSize = DataReader.readInt(recordBuffer, 0);

            // A record size of zero ends reading with null and does not count as an error.
            if (headerSize == 0) {
                return null;
            }

            short recordId = DataReader.readShort(recordBuffer, 4);
            // Read WMF record data.
            int readCount = headerSize * 2 - 6; // minus header size.

            // Example: a size of 5 words gives 5 * 2 - 6 = 4 data bytes, and a size of 3 gives
            // none. A size of 1 or 2 words, or any negative size, comes out negative here and is
            // rejected.
            if (readCount < 0) {
                throw new EmfException("File broken.");
            }

            // The data is read before the id is looked at, so every record's bytes are consumed
            // whether or not its type is known.
            byte[] rawData = this.readRecordData(readCount);
            bytesToRead -= readCount;

            // Each listed id selects the record class that parses it. The data length is passed to
            // the parser, so each class sees only its own record's bytes.
            switch (recordId) {
                case 0:
                    curRecord = new EmptyRecord();
                    break;
                case 30:
                    curRecord = new EndRecord();
                    break;
                case 53:
                    curRecord = new NoOp();
                    break;
                case 247:
                    curRecord = new PaletteRecord();
                    break;
                case 258:
                    curRecord = new BackgroundMode();
                    break;
                case 259:
                    curRecord = new MapMode();
                    break;
                case 260:
                    curRecord = new RasterOp();
                    break;
                case 262:
                    curRecord = new PolyFillMode();
                    break;
                case 263:
                    curRecord = new StretchMode();
                    break;
                case 264:
                    curRecord = new ClipRegion();
                    break;
                case 295:
                    curRecord = new LineTo();
                    break;
                case 298:
                    curRecord = new ClipRegionRecord();
                    break;
                case 299:
                    curRecord = new SelectImageRecord();
                    break;
                case 300:
                    curRecord = new SelectObjectRecord();
                    break;
                case 301:
                    curRecord = new SelectPaletteRecord();
                    break;
                case 302:
                    curRecord = new TextAlignment();
                    break;
                case 322:
                    curRecord = new DibPatternBrushRecord();
                    break;
                case 496:
                    curRecord = new DeleteObjectRecord();
                    break;
                case 505:
                    curRecord = new DibBitmapRecord();
                    break;
                case 513:
                    curRecord = new BackgroundColor();
                    break;
                case 521:
                    curRecord = new TextColor();
                    break;
                case 523:
                    curRecord = new SetWindowOrg();
                    break;
                case 524:
                    curRecord = new SetWindowExt();
                    break;
                case 525:
                    curRecord = new SetViewportOrg();
                    break;
                case 526:
                    curRecord = new SetViewportExt();
                    break;
                case 527:
                    curRecord = new RoundRectCorner();
                    break;
                case 529:
                    curRecord = new OffsetViewportOrg();
                    break;
                case 531:
                    curRecord = new MoveToRecord();
                    break;
                case 532:
                    curRecord = new MoveTo();
                    break;
                case 544:
                    curRecord = new SetPixel();
                    break;
                case 552:
                    curRecord = new PatternFillRecord();
                    break;
                case 762:
                    curRecord = new PenRecord();
                    break;
                case 763:
                    curRecord = new FontRecord();
                    break;
                case 764:
                    curRecord = new BrushRecord();
                    break;
                case 804:
                    curRecord = new PolygonRecord();
                    break;
                case 805:
                    curRecord = new PolylineRecord();
                    break;
                case 1040:
                    curRecord = new ScaleWindowExt();
                    break;
                case 1042:
                    curRecord = new ScaledRectangle();
                    break;
                case 1045:
                    curRecord = new PaletteIndex();
                    break;
                case 1046:
                    curRecord = new PenIndex();
                    break;
                case 1048:
                    curRecord = new EllipseRecord();
                    break;
                case 1051:
                    curRecord = new RectangleRecord();
                    break;
                case 1065:
                    curRecord = new FrameRegionRecord();
                    break;
                case 1313:
                    curRecord = new TextOutRecord();
                    break;
                case 1336:
                    curRecord = new PolyPolygonRecord();
                    break;
                case 1564:
                    curRecord = new RoundRectangleRecord();
                    break;
                case 1565:
                    curRecord = new RectRecord();
                    break;
                case 1574:
                    curRecord = new PayloadRecord();
                    break;
                case 1791:
                    curRecord = new RegionRecord();
                    break;
                case 2071:
                    curRecord = new ArcRecord();
                    break;
                case 2074:
                    curRecord = new PieRecord();
                    break;
                case 2096:
                    curRecord = new ChordRecord();
                    break;
                case 2338:
                    curRecord = new ViewportRecord();
                    break;
                case 2368:
                    curRecord = new DibBitBltRecord();
                    break;
                case 2610:
                    curRecord = new ImageRecord();
                    break;
                case 2851:
                    curRecord = new BitmapRecord();
                    break;
                case 2881:
                    curRecord = new DrawRectRecord();
                    break;
                case 3907:
                    curRecord = new DibRecord();
                    break;
                // An unlisted id does not stop reading. It becomes a generic record that carries
                // the id, and its data is still passed to parse().
                default:
                    curRecord = new ConstantShortRecord(recordId);
                    break;
            }

            // Parse the record data.
            curRecord.parse(rawData, 0, rawData.length);
            // The counter goes up only after a successful parse. The number in the error messages
            // below is therefore the zero-based index of the record that failed.
            recordIndex++;
            return curRecord;
        } catch (IOException ex) {
            // Every failure path in this method is wrapped with the record number, including the
            // EmfExceptions thrown inside the try block. Parsers that index past rawData show up
            // as IndexOutOfBoundsException and are wrapped the same way.
            throw new EmfException("Error reading Wmf record number " + recordIndex, ex);
        } catch (EmfException ex) {
            throw new EmfException("Error reading Wmf record number " + recordIndex, ex);
        } catch (IndexOutOfBoundsException ex) {
            throw new EmfException("Error reading Wmf record number " + recordIndex, ex);
        }
    }

    /**
     * Gets placeable header.
     *
     * @return PlaceableHeader, or null if none was read
     */
    public PlaceableHeader getPlaceableHeader() {
        // Valid only after open(). It stays null when no placeable header, or only one with empty
        // bounds, was found.
        return this.placeableHeader;
    }

    /**
     * Gets file header.
     *
     * @return WmfFileHeader
     */
    public WmfFileHeader getFileHeader() {
        // Set by open() after any extended headers. It is null before open() is called.
        return this.fileHeader;
    }
}
