package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.c.a.connector.collections.Dictionary2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * Maps WMF record function codes to the readers of their bodies. Each reader is shared by every
 * caller; none keeps per-record state.
 */
public final class RecordReaderRegistry {
    private static final Dictionary2<Integer, RecordReader> readers = new Dictionary2<>();
    private static final SeekPastRecordReader unknownReader = new SeekPastRecordReader();

    static {
        readers.addItem(0x0000, new PassthroughHandler());        // EOF
        readers.addItem(0x001E, new WrapAsPlainRecord());         // SAVEDC
        readers.addItem(0x0035, new WrapAsExtendedRecord());      // REALIZEPALETTE
        readers.addItem(0x0037, new ApplyPaletteObject());        // SETPALENTRIES
        readers.addItem(0x00F7, new PaletteHandler());            // CREATEPALETTE
        readers.addItem(0x0102, new SetBkModeHandler());          // SETBKMODE
        readers.addItem(0x0103, new SetMapModeHandler());         // SETMAPMODE
        readers.addItem(0x0104, new SetRop2Handler());            // SETROP2
        readers.addItem(0x0105, new WmfDibRecordWrapper());       // SETRELABS
        readers.addItem(0x0106, new SetPolyFillModeReader());     // SETPOLYFILLMODE
        readers.addItem(0x0107, new SetStretchBltModeReader());   // SETSTRETCHBLTMODE
        readers.addItem(0x0108, new SetTextColorRecordReader());  // SETTEXTCHAREXTRA
        readers.addItem(0x0127, new ObjectHandler());             // RESTOREDC
        readers.addItem(0x012A, new ClipHandler());               // INVERTREGION
        readers.addItem(0x012B, new RegionHandler());             // PAINTREGION
        readers.addItem(0x012C, new WmfWordListReader());         // SELECTCLIPREGION
        readers.addItem(0x012D, new ApplySingleWord());           // SELECTOBJECT
        readers.addItem(0x012E, new SetBkModeReader());           // SETTEXTALIGN
        readers.addItem(0x0139, new WmfSingleIntReader());        // RESIZEPALETTE
        readers.addItem(0x0142, new WmfDibPatternBrushReader());  // DIBCREATEPATTERNBRUSH
        readers.addItem(0x0149, new SetLayoutReader());           // SETLAYOUT
        readers.addItem(0x01F0, new SkipRecordReader());          // DELETEOBJECT
        readers.addItem(0x01F9, new DibBitmapRecordReader());     // CREATEPATTERNBRUSH
        readers.addItem(0x0201, new ApplyCreatedObject());        // SETBKCOLOR
        readers.addItem(0x0209, new SelectObjectRecordReader());  // SETTEXTCOLOR
        readers.addItem(0x020A, new ApplyTwoWords());             // SETTEXTJUSTIFICATION
        readers.addItem(0x020B, new ApplyCodeLength());           // SETWINDOWORG
        readers.addItem(0x020C, new ApplyTypeCode());             // SETWINDOWEXT
        readers.addItem(0x020D, new ApplyTypeLength());           // SETVIEWPORTORG
        readers.addItem(0x020E, new ApplyTypeSize());             // SETVIEWPORTEXT
        readers.addItem(0x020F, new ApplyValuePair());            // OFFSETWINDOWORG
        readers.addItem(0x0211, new WmfTwoPointReader());         // OFFSETVIEWPORTORG
        readers.addItem(0x0213, new PolygonHandler());            // LINETO
        readers.addItem(0x0214, new PointRecordReader());         // MOVETO
        readers.addItem(0x0220, new OffsetHandler());             // OFFSETCLIPRGN
        readers.addItem(0x0228, new WmfTwoIntReader());           // FILLREGION
        readers.addItem(0x0231, new WmfLongReader());             // SETMAPPERFLAGS
        readers.addItem(0x0234, new WmfWordReader());             // SELECTPALETTE
        readers.addItem(0x02FA, new ApplyPenObject());            // CREATEPENINDIRECT
        readers.addItem(0x02FB, new ApplyOffsetObject());         // CREATEFONTINDIRECT
        readers.addItem(0x02FC, new ApplyFillObject());           // CREATEBRUSHINDIRECT
        readers.addItem(0x0324, new ApplyDwordAndTransform());    // POLYGON
        readers.addItem(0x0325, new ApplyElementList());          // POLYLINE
        readers.addItem(0x0410, new ScaleHandler());              // SCALEWINDOWEXT
        readers.addItem(0x0412, new ApplyFourDwords());           // SCALEVIEWPORTEXT
        readers.addItem(0x0415, new WmfRectRecordReader());       // EXCLUDECLIPRECT
        readers.addItem(0x0416, new WmfFourIntReader());          // INTERSECTCLIPRECT
        readers.addItem(0x0418, new TextHandler());               // ELLIPSE
        readers.addItem(0x0419, new CreateBrushRecordReader());   // FLOODFILL
        readers.addItem(0x041B, new RectangleHandler());          // RECTANGLE
        readers.addItem(0x041F, new ViewportHandler());           // SETPIXEL
        readers.addItem(0x0429, new ApplyDwordPairs());           // FRAMEREGION
        readers.addItem(0x0436, new WmfFloodFillReader());        // ANIMATEPALETTE
        readers.addItem(0x0521, new StringRecordReader());        // TEXTOUT
        readers.addItem(0x0538, new ChecksumRecordReader());      // POLYPOLYGON
        readers.addItem(0x0548, new WmfExtFloodFillReader());     // EXTFLOODFILL
        readers.addItem(0x061C, new RectangleRecordReader());     // ROUNDRECT
        readers.addItem(0x061D, new PatBltRecordReader());        // PATBLT
        readers.addItem(0x0626, new EscapeRecordReader());        // ESCAPE
        readers.addItem(0x06FF, new PaletteRecordReader());       // CREATEREGION
        readers.addItem(0x0817, new FieldHandler());              // ARC
        readers.addItem(0x081A, new WmfRect8ParamsReader());      // PIE
        readers.addItem(0x0830, new EllipseRecordReader());       // CHORD
        readers.addItem(0x0922, new BitBltHandler());             // BITBLT
        readers.addItem(0x0940, new DibBitBltHandler());          // DIBBITBLT
        readers.addItem(0x0A32, new TextOutRecordReader());       // EXTTEXTOUT
        readers.addItem(0x0B23, new StretchBltHandler());         // STRETCHBLT
        readers.addItem(0x0B41, new DibStretchBltHandler());      // DIBSTRETCHBLT
        readers.addItem(0x0D33, new SetDibToDevHandler());        // SETDIBTODEV
        readers.addItem(0x0F43, new WmfStretchDibReader());       // STRETCHDIB
    }

    private RecordReaderRegistry() {
    }

    /**
     * The reader of the function's body; an unknown function gets the reader that skips the body.
     */
    private static RecordReader forFunction(int function) {
        RecordReader res = unknownReader;
        if (readers.containsKey(function)) {
            res = readers.get_Item(function);
        }
        return res;
    }

    /**
     * Reads the record at the stream's position: its header (size in words, function), then its
     * body through the function's reader. Gives the typed record, or the plain record when the
     * reader refused the body; either way the stream is left at the end of the record.
     */
    public static BinaryRecord readRecord(AsyncStream stream) {
        BinaryRecord[] records = {new BinaryRecord()};
        BinaryReader reader = new BinaryReader(stream);
        records[0].setEndPosition(stream.getPosition());
        records[0].setPosition(reader.readUInt32());
        records[0].setFunction(reader.readUInt16());
        forFunction(records[0].getFunction()).tryRead(records, stream);
        stream.setPosition(records[0].getEndPosition() + records[0].getPosition() * 2);
        return records[0];
    }
}
