/*
 * Readers for single metafile objects run one after another on one BinaryReader, so each must stop
 * exactly at the end of its own object for the next to line up; the final assertion checks that
 * the whole stream was consumed. Other tests give colour-space and palette bodies to their readers
 * alone. The last test shows that undefined values make the readers throw
 * CorruptMetafileException.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapInfoHeader;
import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.BoundsRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.c.a.s.c.records4.FillRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.FontRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.HeaderRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.ItemsRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.PenRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.Rect2;
import com.belvovio.viewer.internal.c.a.s.c.records4.RleImage;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import org.junit.jupiter.api.Test;

import java.util.HexFormat;

import static org.junit.jupiter.api.Assertions.*;

class ObjectReadersTest {
    /**
     * Spaces in the hex only aid reading and are removed before parsing.
     */
    static BinaryReader reader(String hex) {
        return new BinaryReader(new MemoryStream2(HexFormat.of().parseHex(hex.replace(" ", ""))));
    }

    @Test
    void readsWmfObjectsFromOneStream() {
        BinaryReader r = reader(
                "0100 0300 0000 112233 00"                          // pen: dash, width 3, colour
                + "0200 010203 00 0400"                             // brush: hatched, colour, cross hatch
                + "0003 0200 00102030 00405060"                     // palette: start 0x300, 2 entries
                + "0000 0600 00000000 0000 0100 0000 0000 0000 0A00 0A00"  // region header, bounds
                + "0200 0000 0500 0100 0900 0200"                   // one scan: lines 0-5, x 1..9
                + "0000 1000 0200 0200 01 01 F0F0 0F0F"             // Bitmap16 16x2, 1 bpp, 4 bytes
                + "F4FF 0000 0000 0000 9001 00 01 00 00 00 00 00 00 417269616C00"  // font, "Arial"
                + "01000000 02000000 03000000 04000000 0100 0200 0300 0400"        // rect32, rect16
                + "28000000 02000000 01000000 0100 0100 00000000 00000000 00000000 00000000"
                + "00000000 00000000 FFFFFF00 00000000 C0000000");  // DIB: 2x1 mono, palette, bits
        PenRecord pen = (PenRecord) new PenReader().read(r);
        // The first word is the style and the next is the width, read into the ratio's x; the
        // third colour byte, 0x33, comes back as blue.
        assertEquals(1, pen.getStyle());
        assertEquals(3, pen.getRatio().getX());
        assertEquals(0x33, pen.getSource().getBlue());
        FillRecord brush = (FillRecord) new LogBrushRecordReader().readRecord(r);
        assertEquals(2, brush.getType());
        assertEquals(4, brush.getBrushStyle());
        assertEquals(2, brush.getBrush().getGreen());
        ItemsRecord palette = (ItemsRecord) new PaletteReader().read(r);
        assertEquals(2, palette.getItems().length);
        // The fourth byte of the second entry, 0x60, is read as red.
        assertEquals(0x60, palette.getItems()[1].getRed());
        RleImage region = (RleImage) new RegionReader().read(r);
        assertEquals(10, region.getPalette().getX2());
        assertEquals(5, region.getBlocks()[0].getEndRow());
        assertEquals(9, region.getBlocks()[0].getRuns()[0].getHeight());
        BitmapRecord bitmap = (BitmapRecord) new DibRecordReader().readRecord(r);
        // Sixteen pixels at one bit each take 2 bytes per row, so two rows give these 4 bytes.
        assertArrayEquals(new byte[] {(byte) 0xF0, (byte) 0xF0, 0x0F, 0x0F}, bitmap.getData());
        // 24 is the font's size in bytes: five 16-bit fields, eight single bytes, and the six
        // bytes of "Arial" with its terminator.
        FontRecord font = (FontRecord) new TextRecordReader(24).read(r);
        // 0xFFF4 is read as the signed value -12 and 0x0190 as 400.
        assertEquals(-12, font.getFontAscent());
        assertEquals(400, font.getFontSize());
        assertEquals(1, font.getUnderlineFlag());
        assertEquals("Arial", font.getFontName());
        Rect2 rect = (Rect2) new PointRecordReader().readRecord(r);
        assertEquals(4, rect.getBottom());
        BoundsRecord bounds = (BoundsRecord) new RectReader().read(r);
        // The third value of the 16-bit rectangle, 3, is its x2, while the fourth value of the
        // 32-bit rectangle before it gave bottom 4.
        assertEquals(3, bounds.getX2());
        // The DIB reader gets its start offset and a size of 52 bytes: a 40-byte header, two
        // 4-byte colour entries and one 4-byte row.
        long dibStart = r.getBaseStream().getPosition();
        DibImage dib = (DibImage) new BitmapObjectReader(dibStart, 52).readBitmapObject(r);
        assertEquals(1, ((BitmapInfoHeader) dib.getHeader()).getBitCount());
        // 8 matches the two colour entries of 4 bytes each.
        assertEquals(8, dib.getPalette().length);
        assertArrayEquals(new byte[] {(byte) 0xC0, 0, 0, 0}, dib.getPixels());
        // Reaching the stream's length shows that no reader read too little or too much.
        assertEquals(r.getBaseStream().getLength(), r.getBaseStream().getPosition());
    }

    @Test
    void colourSpacesSkipTheIntentAndReadTheNameTheirSizeLeaves() {
        // "PSOC", version, size 72, type, intent 4, endpoints 1..9, gammas 10..12, name "abc"; then the next object
        String space = "434F5350 00040000 48000000 00000000 04000000 01000000 02000000 03000000 04000000 05000000"
                + "06000000 07000000 08000000 09000000 0A000000 0B000000 0C000000 61626300 EEEEEEEE";
        // Both readers read a colour space the same way, so one body serves for both.
        for (ObjectReader objectReader : new ObjectReader[] {new DibBitBltReader(), new DibPatternBrushReader()}) {
            BinaryReader r = reader(space);
            HeaderRecord colourSpace = (HeaderRecord) objectReader.read(r);
            // The first endpoint value, 1, comes back as the red of the first entry, and the last
            // gamma, 12, as the row count.
            assertEquals(1, colourSpace.getRect().getFirst().getRed());
            // The fixed fields take 68 bytes: five 4-byte fields, nine endpoint values and three
            // gammas. The size of 72 leaves 4 bytes for the name, so the name keeps its
            // terminator.
            assertEquals(12, colourSpace.getRowCount());
            assertEquals("abc\0", colourSpace.getName());
            // The reader stops at the stated size of 72 and leaves the trailing 0xEEEEEEEE for the
            // next object.
            assertEquals(72, r.getBaseStream().getPosition());
        }
    }

    @Test
    void paletteEntriesFromAnOffsetFollowTheCount() {
        // the palette of a set-entries record: start 0, one entry
        ItemsRecord palette = new PaletteReader().read(reader("0000 0100 00AABBCC"));
        assertEquals(1, palette.getItems().length);
        assertEquals(0xCC, palette.getItems()[0].getRed());
    }

    @Test
    void objectsThatBreakTheFormatAreRefused() {
        // undefined pen style, hatch style and bit count
        assertThrows(CorruptMetafileException.class, () -> new PenReader().read(reader("0900 0100 0000 00000000")));
        assertThrows(CorruptMetafileException.class, () -> new LogBrushRecordReader().readRecord(reader("0200 00000000 0900")));
        assertThrows(CorruptMetafileException.class,
                () -> new BitmapCoreHeaderReader().read(reader("0C000000 0100 0100 0100 0300")));
        // a region whose object type is not 6
        assertThrows(CorruptMetafileException.class, () -> new RegionReader().read(reader("0000 0500 00000000")));
        // a DIB whose bits run past the object
        BinaryReader r = reader("28000000 20000000 20000000 0100 2000 00000000 00000000 00000000 00000000"
                + "00000000 00000000");
        // The header asks for 32 by 32 pixels at 32 bits, which is 4096 bytes, but an object size
        // of 60 leaves only 20 bytes after the 40-byte header.
        assertThrows(CorruptMetafileException.class, () -> new BitmapObjectReader(0, 60).readBitmapObject(r));
    }
}
