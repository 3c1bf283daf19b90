/*
 * Reads and writes whole metafile records by dispatching on each record's 16-bit function number.
 * A static table, filled once when the class loads, pairs each number with a handler object and a
 * factory for a fresh record; any number not in the table falls back to one shared entry. read
 * takes the header from a WmfReader, builds the record from the factory, lets the handler fill it,
 * then skips whatever the handler left unread. write emits a placeholder header, lets the handler
 * write the parameters, then seeks back to store the measured size. Records carry their type
 * number, so a record that was read can be written back through the same handler.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.AlternateMeasure;
import com.belvovio.viewer.internal.c.a.cd.g.records5.AttributeRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BlankRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BlobRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BorderStyle;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BoundsRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.CodeRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.CountRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.CountValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.EmptyRecordA;
import com.belvovio.viewer.internal.c.a.cd.g.records5.EmptyRecordB;
import com.belvovio.viewer.internal.c.a.cd.g.records5.EmptyRecordC;
import com.belvovio.viewer.internal.c.a.cd.g.records5.EmptyRecordD;
import com.belvovio.viewer.internal.c.a.cd.g.records5.EmptyRecordE;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ExtentRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.FallbackMeasure;
import com.belvovio.viewer.internal.c.a.cd.g.records5.FallbackWrapper;
import com.belvovio.viewer.internal.c.a.cd.g.records5.FlagRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.FlagRecord2;
import com.belvovio.viewer.internal.c.a.cd.g.records5.FlaggedSizePairRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.HandleRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ImageMarker;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ImageRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.IndexRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.IndexRecord2;
import com.belvovio.viewer.internal.c.a.cd.g.records5.IndexValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ItemArray;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ItemList;
import com.belvovio.viewer.internal.c.a.cd.g.records5.LayerMarker;
import com.belvovio.viewer.internal.c.a.cd.g.records5.LengthRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.LengthValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.LinkMarker;
import com.belvovio.viewer.internal.c.a.cd.g.records5.MixedValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ModeRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ObjectLinkRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ObjectRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.OffsetValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PageContainer;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PairRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PayloadRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PixelBuffer;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PlaceholderRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PropertiesRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RefHolder;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RefPairRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RegionCounter;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RegionHolder;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ReservedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RuleRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ScalarHolder;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ScalarHolder2;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ShapeRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ShortRect;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ShortRectWrapper;
import com.belvovio.viewer.internal.c.a.cd.g.records5.SizePairRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.Table;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TableRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TextBlock;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TextFrame;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TextMarker;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TextStyle;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TransformRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ValuesRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ViewRecord;
import com.belvovio.viewer.internal.core.imaging.metafile.wmf.records.IntPairRecord;
import com.belvovio.viewer.internal.core.imaging.metafile.wmf.records.IntValueRecord;
import com.belvovio.viewer.internal.core.imaging.metafile.wmf.records.ShortValueRecord;
import com.belvovio.viewer.internal.core.shared.imaging.support.wmfrecords.FontRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordLengthUtil;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Maps the function number of a metafile record (the META_* values of the WMF format) to the
 * handler that reads and writes its parameters and to the record class that holds them, and reads
 * and writes whole records, six-byte header included. A record of a type with no handler is read
 * into a {@link PixelBuffer} by the {@link RecordTailHandler}.
 */
public final class RecordHandlerRegistry {
    /**
     * Keyed by function number and filled only by the static block below, so lookups afterwards
     * see a fixed table; a second register call with the same number would replace the earlier
     * entry rather than add one.
     */
    private static final Map<Integer, Entry> ENTRIES = new HashMap<>();
    /**
     * A single entry serves every unregistered number, so one RecordTailHandler instance reads all
     * such records, each into its own new PixelBuffer.
     */
    private static final Entry UNKNOWN = new Entry(new RecordTailHandler(), PixelBuffer::new);

    static {
        // The trailing comments name the WMF function each number is registered for; the handler
        // and record class beside it decide how the parameters are laid out.
        register(0x0000, new NullHandler(), BaseRecord::new); // EOF
        register(0x001E, new NoOpHandler(), BaseRecord::new); // SAVEDC
        register(0x0035, new NoOpRecordHandler(), BaseRecord::new); // REALIZEPALETTE
        register(0x0037, new PaletteRecordHandler(), PayloadRecord::new); // SETPALENTRIES
        register(0x00F7, new PaletteRecordHandler2(), RuleRecord::new); // CREATEPALETTE
        register(0x0102, new ModeRecordHandler(), ModeRecord::new); // SETBKMODE
        register(0x0103, new FlagRecordHandler(), FlagRecord2::new); // SETMAPMODE
        register(0x0104, new MixedValueRecordHandler(), MixedValue::new); // SETROP2
        register(0x0105, new ValuesRecordHandler(), ValuesRecord::new); // SETRELABS
        register(0x0106, new ShortPairHandler(), ShortValueRecord::new); // SETPOLYFILLMODE
        register(0x0107, new IntPairHandler(), IntPairRecord::new); // SETSTRETCHBLTMODE
        register(0x0108, new SingleIntHandler(), CodeRecord::new); // SETTEXTCHAREXTRA
        register(0x0127, new PointRecordHandler(), CountValue::new); // RESTOREDC
        register(0x012A, new SingleValueHandler(), ScalarHolder::new); // INVERTREGION
        register(0x012B, new PointHandler(), ScalarHolder2::new); // PAINTREGION
        register(0x012C, new IntFieldRecordHandler(), LengthValue::new); // SELECTCLIPREGION
        register(0x012D, new ObjectRefRecordHandler(), IndexValue::new); // SELECTOBJECT
        register(0x012E, new IntValueHandler(), IntValueRecord::new); // SETTEXTALIGN
        register(0x0139, new ValueRecordHandler(), AlternateMeasure::new); // RESIZEPALETTE
        register(0x0142, new DibBitBltHandler(), ObjectLinkRecord::new); // DIBCREATEPATTERNBRUSH
        register(0x0149, new HandleRecordHandler(), HandleRecord::new); // SETLAYOUT
        register(0x01F0, new SimpleRecordHandler(), FallbackWrapper::new); // DELETEOBJECT
        register(0x01F9, new BitmapHeaderHandler(), BlobRecord::new); // CREATEPATTERNBRUSH
        register(0x0201, new OffsetValueRecordHandler(), OffsetValue::new); // SETBKCOLOR
        register(0x0209, new ByteArrayHandler(), FlagRecord::new); // SETTEXTCOLOR
        register(0x020A, new PairHandler(), SizePairRecord::new); // SETTEXTJUSTIFICATION
        register(0x020B, new FlagHandler(), EmptyRecordA::new); // SETWINDOWORG
        register(0x020C, new PenHandler(), EmptyRecordB::new); // SETWINDOWEXT
        register(0x020D, new BrushHandler2(), EmptyRecordC::new); // SETVIEWPORTORG
        register(0x020E, new PaletteHandler(), EmptyRecordD::new); // SETVIEWPORTEXT
        register(0x020F, new FontHandler(), EmptyRecordE::new); // OFFSETWINDOWORG
        register(0x0211, new FormRefHandler(), TextMarker::new); // OFFSETVIEWPORTORG
        register(0x0213, new GroupRefHandler(), LinkMarker::new); // LINETO
        register(0x0214, new ExtRefHandler(), ImageMarker::new); // MOVETO
        register(0x0220, new LayerMarkerHandler(), LayerMarker::new); // OFFSETCLIPRGN
        register(0x0228, new DoubleIntHandler(), PairRecord::new); // FILLREGION
        register(0x0231, new IndexRecordHandler(), IndexRecord::new); // SETMAPPERFLAGS
        register(0x0234, new SingleIntRecordHandler(), FallbackMeasure::new); // SELECTPALETTE
        register(0x02FA, new DeviceHandler(), PropertiesRecord::new); // CREATEPENINDIRECT
        register(0x02FB, new RegionHandler(), FontRecord::new); // CREATEFONTINDIRECT
        register(0x02FC, new TextHandler(), TransformRecord::new); // CREATEBRUSHINDIRECT
        register(0x0324, new PolyPointHandler(), ItemList::new); // POLYGON
        register(0x0325, new PolyLineHandler(), ItemArray::new); // POLYLINE
        register(0x0410, new QuadShortArrayRecordHandler(), ShortRect::new); // SCALEWINDOWEXT
        register(0x0412, new QuadShortRecordHandler(), ShortRectWrapper::new); // SCALEVIEWPORTEXT
        register(0x0415, new ClipRectHandler(), RefHolder::new); // EXCLUDECLIPRECT
        register(0x0416, new ObjectValueHandler(), PlaceholderRecord::new); // INTERSECTCLIPRECT
        register(0x0418, new ShortValueHandler(), ReservedRecord::new); // ELLIPSE
        register(0x0419, new TripleHandler(), AttributeRecord::new); // FLOODFILL
        register(0x041B, new RegionHandler2(), RegionHolder::new); // RECTANGLE
        register(0x041F, new LengthRecordHandler(), LengthRecord::new); // SETPIXEL
        register(0x0429, new QuadHandler(), FlaggedSizePairRecord::new); // FRAMEREGION
        register(0x0436, new ArrayRecordHandler(), ViewRecord::new); // ANIMATEPALETTE
        register(0x0521, new BrushHandler(), TextFrame::new); // TEXTOUT
        register(0x0538, new PolyPolygonHandler2(), Table::new); // POLYPOLYGON
        register(0x0548, new BoundsHandler(), CountRecord::new); // EXTFLOODFILL
        register(0x061C, new ThreePartRecordHandler(), RegionCounter::new); // ROUNDRECT
        register(0x061D, new RectHandler(), IndexRecord2::new); // PATBLT
        register(0x0626, new IndexedRecordHandler(), ImageRecord::new); // ESCAPE
        register(0x06FF, new PolyPolygonHandler(), PageContainer::new); // CREATEREGION
        register(0x0817, new BoundsHandler2(), RefPairRecord::new); // ARC
        register(0x081A, new ScalingHandler(), BoundsRecord::new); // PIE
        register(0x0830, new ViewportHandler(), ExtentRecord::new); // CHORD
        register(0x0922, new ComplexRecordHandler(), TextStyle::new); // BITBLT
        register(0x0940, new StretchDibHandler(), ObjectRecord::new); // DIBBITBLT
        register(0x0A32, new ExtendedRecordHandler(), TextBlock::new); // EXTTEXTOUT
        register(0x0B23, new DibBitmapHandler(), BlankRecord::new); // STRETCHBLT
        register(0x0B41, new ExtendedBitmapHandler(), ShapeRecord::new); // DIBSTRETCHBLT
        register(0x0D33, new TableRecordHandler(), TableRecord::new); // SETDIBTODEV
        register(0x0F43, new ExtTextOutHandler(), BorderStyle::new); // STRETCHDIB
    }

    private RecordHandlerRegistry() {
    }

    /**
     * Wraps the pair in an Entry so the handler and the record class for a number are always
     * looked up together and cannot drift apart.
     */
    private static void register(int type, RecordHandler handler, Supplier<BaseRecord> factory) {
        ENTRIES.put(type, new Entry(handler, factory));
    }

    /**
     * getOrDefault means no caller ever sees null here; an unknown number yields the tail handler.
     */
    private static RecordHandler getHandler(int type) {
        return ENTRIES.getOrDefault(type, UNKNOWN).handler();
    }

    /**
     * A new, empty record of the class the type's handler reads.
     */
    private static BaseRecord createRecord(int type) {
        // The supplier builds a new record on every call, so each read returns its own object,
        // while the handler from the same entry is shared by all reads of that type.
        BaseRecord record = ENTRIES.getOrDefault(type, UNKNOWN).factory().get();
        // The original number is stored even for an unknown type that got a PixelBuffer, so write
        // later finds the same handler and puts the same function number back into the header.
        record.setType(type);
        return record;
    }

    /**
     * Reads the next record: its header, then its parameters through the handler of its type. The
     * reader is left at the end of the record even when the handler reads less.
     */
    public static BaseRecord read(WmfReader reader) {
        // The header gives the record's kind and its length; the reader also remembers where this
        // record began, which the skip below depends on.
        TimedRecord header = reader.readRecordHeader();
        // Both the record class and the handler come from the header's kind, so they always belong
        // to the same table entry.
        BaseRecord record = createRecord(header.getKind());
        // The header is handed on so a handler can size variable-length parameters, such as point
        // lists, from the record length.
        getHandler(header.getKind()).read(record, reader, header);
        // Record end minus current position: the end is the reader's last record offset plus the
        // header's length in bytes. Example: a record starting at offset 100 with a length of 7
        // words ends at 114; if the handler stopped at 110, rest is 4.
        long rest = reader.getLastRecordOffset() + RecordLengthUtil.byteLength(header) - reader.getPosition();
        // When the handler has read exactly to the end, or beyond it, rest is zero or negative and
        // nothing is skipped.
        if (rest > 0) {
            // Skipping the unread bytes keeps the next call aligned on the following record's
            // header; without it, leftover parameters would be taken as the next header.
            reader.readBytes((int) rest);
        }
        return record;
    }

    /**
     * Writes the record: a header with its size in 16-bit words and its type, then its parameters
     * through the handler of its type.
     */
    public static void write(BaseRecord record, RecordWriter writer) {
        Stream2 stream = writer.getStream();
        // The stream must allow seeking back, because the size word can only be known after the
        // handler has written the parameters.
        long start = stream.getPosition();
        // Placeholder for the record size, overwritten once the parameters are written; together
        // with the type below it forms the six-byte header.
        writer.writeInt(0);
        // The type stamped on the record at read time, or set by whoever built it, picks both this
        // header value and the handler.
        writer.writeUnsignedShort(record.getType());
        // An unregistered type is written by the same tail handler that reads such records.
        getHandler(record.getType()).write(record, writer);
        // The measured span covers the header as well as the parameters, which is what the size
        // field counts.
        long end = stream.getPosition();
        stream.setPosition(start);
        // Size in 16-bit words by integer division. Example: start 200, end 210 (six header bytes
        // plus four parameter bytes) gives 10 / 2 = 5.
        writer.writeInt((int) ((end - start) / 2));
        // Returning to the end leaves the stream after this record, so the next write appends
        // rather than overwriting the parameters just written.
        stream.setPosition(end);
    }

    /**
     * Keeps a shared handler and a per-record factory together as one table value.
     */
    private record Entry(RecordHandler handler, Supplier<BaseRecord> factory) {
    }
}
