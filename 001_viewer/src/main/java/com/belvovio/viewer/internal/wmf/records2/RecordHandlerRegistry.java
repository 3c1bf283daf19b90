/*
 * Turns a metafile record at the reader's position into a typed record object. readRecord reads
 * the header, gets a fresh instance of the class that createRecord maps to the function code, and
 * hands it to the handler that forRecord finds by that instance's exact class. Two static maps
 * hold the shared state; both are filled once in the static block and no method changes them
 * afterwards. Every class that RECORDS can produce, and DefaultRecord, has an entry in HANDLERS,
 * so a record built here always finds a handler.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.ColorRecord;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.FontRecord;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.LogPenRecord;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.ObjectIndexRecord;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.PatternBrush;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.PenRecord;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.RecordType2610;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.RectangleRecord;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.RegionRecord;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.LayoutContext;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.RegionBounds;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.RegionFill;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.RegionStyle;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.BitmapRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.IntegerRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.LineStyleObject;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.NonZeroShortRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.PaletteRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RangeRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordType258;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordType260;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordType262;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.TrailingDataRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WordRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.ArcRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.ClipRectRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.ClipRegionRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.MapModeRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.PolyCoordsRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.PolyPolygonRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.PolylineRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.SelectObjectRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.SetDibRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.ViewportExtRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.ViewportOriginRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.WindowExtRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.WindowOriginRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.AttributeRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.BitmapShapeRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.BoundsRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.ByteValueRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.DefaultRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.MatrixRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.PairValueRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.RecordType523;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.RecordType524;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.ReferenceRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.ShapeRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.SingleValueRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.TextRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.FloatValueRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.FourShortPayloadRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.FourShortRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.IntPairRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.IntValueRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.ObjectRefRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.PolyLineRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.ShortValueRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.SingleIntOffsetRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.SingleIntRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.ValueItemRecord;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Maps each record class to the handler that reads and writes its body, and the function codes
 * whose layout a record class holds to that class. Codes it does not know are read as raw data.
 */
public final class RecordHandlerRegistry {
    /**
     * Keyed by exact runtime class, not by code, so codes that share a record class also share one
     * handler instance. That instance serves every record of the class, so any state a handler
     * kept would carry over from one record to the next.
     */
    private static final Map<Class<? extends WmfRecord>, RecordHandler> HANDLERS = new HashMap<>();
    /**
     * Holds suppliers rather than instances so that each lookup builds a new record; one shared
     * instance would be overwritten by the next record with the same code.
     */
    private static final Map<Integer, Supplier<WmfRecord>> RECORDS = new HashMap<>();

    static {
        // Both maps are filled in this one static block, which runs before any method of the class
        // can be called, so lookups never see a partly filled map.
        register(ArcRecord.class, new ArcHandler());
        register(AttributeRecord.class, new AttributeHandler());
        register(BitmapShapeRecord.class, new BitmapShapeHandler());
        register(BoundsRecord.class, new BoundsHandler());
        register(ByteValueRecord.class, new ByteValueHandler());
        register(ClipRectRecord.class, new ClipRectHandler());
        register(RecordType524.class, new ColorHandler());
        register(ColorRecord.class, new ColorRecordHandler());
        // DefaultRecord is what createRecord builds for any code missing from RECORDS; without
        // this entry forRecord would throw for every unknown code.
        register(DefaultRecord.class, new DataBlockHandler());
        register(RecordType523.class, new ElementHandler());
        register(RecordType2610.class, new ExtTextOutRecordHandler());
        register(FloatValueRecord.class, new FloatValueHandler());
        register(FontRecord.class, new FontRecordHandler());
        register(FourShortRecord.class, new FourShortHandler());
        register(FourShortPayloadRecord.class, new FourShortPayloadHandler());
        register(IntPairRecord.class, new IntPairHandler());
        // LogPenRecord, built for code 0x02FA, is read and written by LogPenHandler through its
        // readRecord and writeRecord overrides.
        register(LogPenRecord.class, new LogPenHandler());
        register(MapModeRecord.class, new MapModeHandler());
        register(MatrixRecord.class, new MatrixHandler());
        register(ObjectIndexRecord.class, new ObjectIndexRecordHandler());
        register(ObjectRefRecord.class, new ObjectRefHandler());
        register(PairValueRecord.class, new PairValueHandler());
        register(PatternBrush.class, new PatternBrushRecordHandler());
        register(PenRecord.class, new PenRecordHandler());
        register(PolyCoordsRecord.class, new PolyCoordsHandler());
        register(PolyLineRecord.class, new PolyLineHandler());
        register(PolyPolygonRecord.class, new PolyPolygonHandler());
        // PolylineRecord here and PolyLineRecord two lines up differ only in letter case. They are
        // separate classes with separate handlers, built for codes 0x0325 and 0x0436 respectively.
        register(PolylineRecord.class, new PolylineHandler());
        register(RectangleRecord.class, new RectangleRecordHandler());
        register(ReferenceRecord.class, new ReferenceHandler());
        register(RegionBounds.class, new RegionBoundsHandler());
        register(RegionFill.class, new RegionFillHandler());
        register(LayoutContext.class, new RegionIndexHandler());
        register(RegionRecord.class, new RegionRecordHandler());
        register(RegionStyle.class, new RegionStyleHandler());
        register(ClipRegionRecord.class, new SelectClipRegionHandler());
        register(SelectObjectRecord.class, new SelectObjectHandler());
        register(SetDibRecord.class, new SetDibHandler());
        register(ShapeRecord.class, new ShapeHandler());
        register(ShortValueRecord.class, new ShortValueHandler());
        register(SingleIntRecord.class, new SingleIntHandler());
        register(SingleIntOffsetRecord.class, new SingleIntOffsetHandler());
        register(SingleValueRecord.class, new SingleValueHandler());
        register(TextRecord.class, new TextHandler());
        register(IntValueRecord.class, new UnsignedShortValueHandler());
        register(ValueItemRecord.class, new ValueItemHandler());
        register(ViewportExtRecord.class, new ViewportExtHandler());
        register(ViewportOriginRecord.class, new ViewportOriginHandler());
        register(WindowExtRecord.class, new WindowExtHandler());
        register(WindowOriginRecord.class, new WindowOriginHandler());
        register(BitmapRecord.class, new WmfBitmapRecordHandler());
        register(RecordType262.class, new WmfByteRecordHandler());
        register(IntegerRecord.class, new WmfIntegerRecordHandler());
        register(NonZeroShortRecord.class, new WmfNonZeroShortRecordHandler());
        register(RecordType258.class, new WmfObjectRecordHandler());
        register(PaletteRecord.class, new WmfPaletteRecordHandler());
        register(RangeRecord.class, new WmfRangeRecordHandler());
        // The fully qualified name is needed because the simple name ShortValueRecord already
        // refers to the imported class, which is registered with ShortValueHandler and built for
        // 0x0127. This different class is built for 0x0149.
        register(com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.ShortValueRecord.class, new WmfShortObjectRecordHandler());
        register(RecordType260.class, new WmfSignedByteRecordHandler());
        register(LineStyleObject.class, new WmfTextAlignRecordHandler());
        register(TrailingDataRecord.class, new WmfTrailingDataRecordHandler());
        register(WordRecord.class, new WmfWordRecordHandler());

        // Both palette codes give a PaletteRecord and so reach one handler; readRecord passes the
        // function code in the RecordContext, which is how that handler receives which of the two
        // it is reading.
        RECORDS.put(0x0037, PaletteRecord::new);
        RECORDS.put(0x00F7, PaletteRecord::new);
        RECORDS.put(0x0102, RecordType258::new);
        RECORDS.put(0x0103, NonZeroShortRecord::new);
        RECORDS.put(0x0104, RecordType260::new);
        RECORDS.put(0x0106, RecordType262::new);
        RECORDS.put(0x0107, IntegerRecord::new);
        RECORDS.put(0x0108, SingleIntRecord::new);
        RECORDS.put(0x0127, ShortValueRecord::new);
        RECORDS.put(0x012A, SingleValueRecord::new);
        RECORDS.put(0x012B, SingleValueRecord::new);
        RECORDS.put(0x012C, ClipRegionRecord::new);
        RECORDS.put(0x012D, SelectObjectRecord::new);
        RECORDS.put(0x012E, LineStyleObject::new);
        RECORDS.put(0x0139, SingleIntOffsetRecord::new);
        RECORDS.put(0x0149, com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.ShortValueRecord::new);
        RECORDS.put(0x01F0, IntValueRecord::new);
        RECORDS.put(0x0201, ByteValueRecord::new);
        RECORDS.put(0x0209, ByteValueRecord::new);
        RECORDS.put(0x020A, PairValueRecord::new);
        RECORDS.put(0x020B, WindowOriginRecord::new);
        RECORDS.put(0x020C, WindowExtRecord::new);
        RECORDS.put(0x020D, ViewportOriginRecord::new);
        RECORDS.put(0x020E, ViewportExtRecord::new);
        RECORDS.put(0x020F, RecordType523::new);
        RECORDS.put(0x0211, RecordType524::new);
        RECORDS.put(0x0213, AttributeRecord::new);
        RECORDS.put(0x0214, ReferenceRecord::new);
        RECORDS.put(0x0220, MapModeRecord::new);
        RECORDS.put(0x0228, RegionBounds::new);
        RECORDS.put(0x0231, WordRecord::new);
        RECORDS.put(0x0234, ValueItemRecord::new);
        RECORDS.put(0x02FA, LogPenRecord::new);
        RECORDS.put(0x02FC, RegionStyle::new);
        RECORDS.put(0x0324, PolyCoordsRecord::new);
        RECORDS.put(0x0325, PolylineRecord::new);
        // 0x0410 and 0x041B share FourShortRecord, 0x0412 and 0x0418 share FourShortPayloadRecord,
        // and 0x0419 and 0x041F share RangeRecord. Each pair is read by one handler, as with the
        // palette codes.
        RECORDS.put(0x0410, FourShortRecord::new);
        RECORDS.put(0x0412, FourShortPayloadRecord::new);
        RECORDS.put(0x0415, ClipRectRecord::new);
        RECORDS.put(0x0416, ClipRectRecord::new);
        RECORDS.put(0x0418, FourShortPayloadRecord::new);
        RECORDS.put(0x0419, RangeRecord::new);
        RECORDS.put(0x041B, FourShortRecord::new);
        RECORDS.put(0x041F, RangeRecord::new);
        RECORDS.put(0x0429, RegionFill::new);
        RECORDS.put(0x0436, PolyLineRecord::new);
        RECORDS.put(0x0521, TextRecord::new);
        RECORDS.put(0x0538, PolyPolygonRecord::new);
        RECORDS.put(0x0548, RegionRecord::new);
        RECORDS.put(0x0626, FontRecord::new);
        RECORDS.put(0x0817, ArcRecord::new);
        RECORDS.put(0x081A, BoundsRecord::new);
        RECORDS.put(0x0830, BoundsRecord::new);
        RECORDS.put(0x0940, PatternBrush::new);
        RECORDS.put(0x0A32, RecordType2610::new);
        RECORDS.put(0x0B41, RectangleRecord::new);
        RECORDS.put(0x0D33, BitmapRecord::new);
        // Codes absent from this list, such as 0x0000, fall through to DefaultRecord in
        // createRecord.
        RECORDS.put(0x0F43, MatrixRecord::new);
    }

    private RecordHandlerRegistry() {
    }

    /**
     * Map.put replaces any handler already stored for the class, so the last registration of a
     * class wins; each class above is registered once.
     */
    private static void register(Class<? extends WmfRecord> type, RecordHandler handler) {
        HANDLERS.put(type, handler);
    }

    /**
     * The handler of the record's own class.
     */
    public static RecordHandler forRecord(WmfRecord record) {
        // The lookup uses the exact runtime class, so an instance of a subclass of a registered
        // class gets no handler and fails below. A null record throws NullPointerException from
        // getClass before any lookup.
        RecordHandler handler = HANDLERS.get(record.getClass());
        if (handler == null) {
            throw new ArgumentException("No handler for " + record.getClass().getName());
        }
        return handler;
    }

    /**
     * A new record for the function code; a DefaultRecord (the body as 16-bit words) when the
     * code has no record class.
     */
    private static WmfRecord createRecord(int function) {
        // getOrDefault returns the DefaultRecord constructor reference for an unknown code, and
        // get() then builds the instance. So every call, known code or not, returns a new object
        // and never null.
        return RECORDS.getOrDefault(function, DefaultRecord::new).get();
    }

    /**
     * Reads the record at the reader's position: the header (size in 16-bit words, function code),
     * then the body through the record's handler. The reader is left at the end of the record.
     */
    public static WmfRecord readRecord(WmfBinaryReader reader) {
        // The offset is taken before the header is read because the size counts the whole record,
        // header included, in 16-bit words.
        long start = reader.getPosition();
        // The size is held in a long, so the doubling to a byte length below is done in long
        // arithmetic and does not wrap at int range.
        long size = reader.readUInt32();
        // Read unsigned, so the value lies in 0 to 0xFFFF and is looked up in RECORDS as is.
        int function = reader.readUnsignedShort();
        reader.setBase(start);
        WmfRecord record = createRecord(function);
        // Calls read rather than readRecord. The base class's read forwards to readRecord, so a
        // handler that overrides either one is reached. The context hands the handler the record
        // size and function code.
        forRecord(record).read(record, reader, new RecordContext(size, function));
        // Repositions from the header size no matter how many bytes the handler consumed, so a
        // handler that reads too little or too much does not shift the next record. Example: a
        // record at offset 100 with size 5 ends at 100 + 5 * 2 = 110; after the 6-byte header its
        // body is 4 bytes. A size of 0 puts the stream back at start.
        reader.getBaseStream().setPosition(start + size * 2);
        return record;
    }
}
