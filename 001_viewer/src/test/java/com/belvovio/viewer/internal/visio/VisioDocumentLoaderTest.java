/*
 * Builds small Visio binary drawings byte by byte in little-endian buffers, stores each as the
 * "VisioDocument" stream of an OLE compound file, and checks what the loaders read back. Each test
 * either calls parseHeader on a VisioDocumentLoader and then feeds hand-built chunk bytes to one
 * section loader through a ChunkReader, or runs VisioBodyLoader over a whole file and inspects the
 * resulting VisioDocument. The pointer, pointerList and ole helpers are static and
 * package-visible, so VisioFileDispatcherTest builds its OLE input the same way. Offsets written
 * into pointers are absolute positions in the buffer, so each pointer's offset and size must land
 * exactly on the bytes written for its chunk.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class VisioDocumentLoaderTest {
    /**
     * Writes one 18-byte pointer: type at +0, a word at +4 left zero, offset at +8, size at +12
     * and a 16-bit flags field at +16. Several tests later overwrite the word at +4 with an object
     * ID. Every caller steps 18 bytes between consecutive pointers.
     */
    static void pointer(ByteBuffer b, int at, int type, int offset, int size, int flags) {
        b.putInt(at, type).putInt(at + 4, 0).putInt(at + 8, offset).putInt(at + 12, size).putShort(at + 16, (short) flags);
    }

    /** A chunk of pointers at "at": list offset 4, count, reserved word, then the pointers. */
    static int pointerList(ByteBuffer b, int at, int count) {
        // Returns the position of the first pointer, 12 bytes in, so a chunk of n pointers needs
        // 12 + 18n bytes. For example, the root chunk of drawing() holds four pointers, hence its
        // size of 84.
        b.putInt(at, 4).putInt(at + 4, count);
        return at + 12;
    }

    /** An OLE compound file holding b as its "VisioDocument" stream. */
    static byte[] ole(ByteBuffer b) throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        // The whole backing array becomes the stream, so the stream is exactly as long as the
        // buffer was allocated, trailing zeros included.
        fs.createDocument(new ByteArrayInputStream(b.array()), "VisioDocument");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fs.writeFilesystem(out);
        return out.toByteArray();
    }

    /**
     * Puts the version at byte 26 and the root chunk at 100, whose four children are a name list
     * (type 50), a compressed chunk (type 7), transform cells (type 155) and tab stops (type 24).
     * The version is a parameter so the range test can reuse the same layout with bad values.
     */
    private static byte[] drawing(int version) throws Exception {
        // 800 bytes covers the last chunk, which ends at 600 + 144 = 744.
        ByteBuffer b = ByteBuffer.allocate(800).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(26, (short) version);
        pointer(b, 36, 1, 100, 84, 0x40);
        int p = pointerList(b, 100, 4);
        pointer(b, p, 50, 200, 48, 0x40);
        pointer(b, p + 18, 7, 300, 6, 0x52);
        pointer(b, p + 36, 155, 500, 100, 0x50);
        pointer(b, p + 54, 24, 600, 144, 0x50);
        // The name list at 200 has size 48, which is 12 + 2 × 18 for its two string pointers.
        p = pointerList(b, 200, 2);
        String[] names = {"Page-1", "Stencil"};
        for (int i = 0; i < 2; i++) {
            byte[] text = (names[i] + "\0").getBytes(StandardCharsets.UTF_16LE);
            // Each name chunk starts 60 bytes after the previous one, and its size counts 4
            // leading bytes before the text. "Page-1" plus its terminator is 7 UTF-16 units, or 14
            // bytes, so the size is 18 and the text starts at 404.
            pointer(b, p + 18 * i, 51, 400 + 60 * i, 4 + text.length, 0x50);
            b.put(404 + 60 * i, text);
        }
        // compressed: literals a, b, c, then six bytes copied from window position 4078
        b.put(300, new byte[]{0x07, 'a', 'b', 'c', (byte) 0xEE, (byte) 0xF3});
        // transform cells: PinX (unit 65, 1.5), PinY 2, Width 3; PinY inherits from the master
        // (flag bit 2), Width's own formula 2*1.5 follows the 69 fixed bytes, then zero padding
        b.put(500, (byte) 65).putDouble(501, 1.5).putDouble(510, 2).putDouble(519, 3).putShort(567, (short) 2);
        // The record length 24 counts its own 4-byte length field: 569 + 24 = 593, the first byte
        // after the 0x05 at 592.
        b.putInt(569, 24).put(573, (byte) 2).put(574, (byte) 0x20).putDouble(575, 2)
                .put(583, (byte) 0x20).putDouble(584, 1.5).put(592, (byte) 0x05);
        // two tab stops (11 bytes each from byte 5): tab 0 at 0.5 with its own position formula
        // (slot 1), tab 1 at 1.25, alignment 2, leader 3, its alignment inherited from the master
        b.putInt(600, 7).put(604, (byte) 2).put(605, (byte) 65).putDouble(606, 0.5).put(614, (byte) 1);
        // Tab 1 spans 616 to 626 and leaves its unit byte at 616 zero, while tab 0 has unit 65 at
        // 605.
        b.putDouble(617, 1.25).put(625, (byte) 2).put(626, (byte) 3).putInt(716, 32);
        // This record runs from 720 to 743, ending on the chunk's last byte since 600 + 144 = 744.
        b.putInt(720, 24).put(724, (byte) 1).put(725, (byte) 0x20).putDouble(726, 2)
                .put(734, (byte) 0x20).putDouble(735, 1.5).put(743, (byte) 0x05);

        return ole(b);
    }

    @Test
    void parseHeaderReadsVersionAndChunkTree() throws Exception {
        VisioDocumentLoader loader = new VisioDocumentLoader(new MemoryStream2(drawing(11)));
        // Reads the version at 26 and walks the pointers from the root at 36. The assertions that
        // follow check the root's children, the two names in list order and the expanded bytes of
        // the type 7 chunk.
        loader.parseHeader();
        assertEquals(11, loader.getVersion());
        assertEquals(4, loader.getRoot().getChildren().getCount());
        assertEquals(List.of("Page-1", "Stencil"), loader.getDocumentTree().getStrings());
        // Three literal bytes plus six copied bytes give the 9-byte "abcabcabc".
        assertArrayEquals("abcabcabc".getBytes(StandardCharsets.US_ASCII), loader.getRoot().findChild(7).getContent().getBytes());
    }

    @Test
    void shapeChunkTakesItsInheritanceBitsAfterTheFlipBytes() throws Exception {
        VisioDocumentLoader loader = new VisioDocumentLoader(new MemoryStream2(drawing(11)));
        loader.parseHeader();
        // A master shape is in place before loading because this chunk marks Width as inherited.
        loader.getContext().setMasterShape(new Shape(null));
        Shape shape = new Shape(null);
        // FlipX and FlipY set (67, 68), Width inherited (bit 4 at 71), then own formulas "2" of
        // PinX (slot 0) and Width (slot 2)
        ByteBuffer b = ByteBuffer.allocate(105).order(ByteOrder.LITTLE_ENDIAN);
        b.put(67, (byte) 1).put(68, (byte) 1).putShort(71, (short) 4);
        // The records sit back to back: 73 + 14 = 87 and 87 + 14 = 101. Each length covers the 4
        // length bytes, the slot, the token and an 8-byte double, and the buffer's last 4 bytes
        // stay zero.
        b.putInt(73, 14).put(77, (byte) 0).put(78, (byte) 0x20).putDouble(79, 2);
        b.putInt(87, 14).put(91, (byte) 2).put(92, (byte) 0x20).putDouble(93, 2);
        new ShapeGeometryLoader(loader, shape, new ChunkReader(b.array())).load();
        assertEquals(1, shape.getXForm().getFlipX().getValue());
        assertEquals("2", shape.getXForm().getPinX().getFormula().getFormula());
        // Width has both its inherit bit and its own slot 2 record, and the expected formula is
        // "Inh".
        assertEquals("Inh", shape.getXForm().getWidth().getFormula().getFormula());
    }

    @Test
    void shapeChunkReadsTheFillSectionAfterItsLineSection() throws Exception {
        VisioDocumentLoader loader = new VisioDocumentLoader(new MemoryStream2(drawing(11)));
        loader.parseHeader();
        Shape shape = new Shape(null);
        // every transform cell inherited (bits at 71) and no records (length 0 at 73), the line
        // section (type 48) at 76 whose records end at 124, then the fill section at 127
        ByteBuffer b = ByteBuffer.allocate(160).order(ByteOrder.LITTLE_ENDIAN);
        // 0x3FF sets the ten low bits. Bytes 127 to 129 hold FF, 80 and 00, which the assertion
        // reads as "#FF8000". No master shape is set in this test.
        b.putShort(71, (short) 0x3FF).put(76, (byte) 48).put(127, (byte) 0xFF).put(128, (byte) 0x80);
        new ShapeGeometryLoader(loader, shape, new ChunkReader(b.array())).load();
        assertEquals("#FF8000", shape.getFill().getFillForegnd().getValue());
    }

    /**
     * The test fails if loading runs past 10 seconds. Running it on a separate thread lets the
     * timeout end a load that never returns.
     */
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void cellLoaderFillsTransformValuesAndFormulas() throws Exception {
        VisioDocumentLoader loader = new VisioDocumentLoader(new MemoryStream2(drawing(11)));
        loader.parseHeader();
        Shape master = new Shape(null);
        loader.getContext().setMasterShape(master);
        XForm xform = new Shape(null).getXForm();
        // findChild(155) yields the transform chunk written at offset 500 by drawing().
        new XFormCellLoader(loader, xform, new ChunkReader(loader.getRoot().findChild(155))).load();
        assertEquals(1.5, xform.getPinX().getValue());
        assertEquals(65, xform.getPinX().getUfe().getUnit());
        assertEquals(3.0, xform.getWidth().getValue());
        assertEquals("2*1.5", xform.getWidth().getUfe().getFormula());
        assertEquals("Inh", xform.getPinY().getUfe().getFormula());
        // Height is expected as "Inh" even though only PinY's bit (value 2 at 567) is set in the
        // chunk.
        assertEquals("Inh", xform.getHeight().getUfe().getFormula());

        // rows are made from the values first, then their formulas are read
        Tabs masterTabs = new Tabs(null);
        masterTabs.setIX(0);
        Tab masterTab = new Tab(null);
        // The master's tab list holds two tabs, and the second is numbered 1, matching tab 1,
        // whose alignment the chunk marks as inherited.
        masterTab.setIX(1);
        masterTabs.add(new Tab(null));
        masterTabs.add(masterTab);
        master.getTabsCollection().add(masterTabs);
        Tabs tabs = new Tabs(null);
        new TabListReader(loader, tabs, new ChunkReader(loader.getRoot().findChild(24))).load();
        assertEquals(2, tabs.getCount());
        assertEquals(1.25, tabs.getTab(1).getPosition().getValue());
        assertEquals(2, tabs.getTab(1).getAlignment().getValue());
        // The leader byte 3 at 626 comes back as the tab's name "3".
        assertEquals("3", tabs.getTab(1).getName().getValue());
        assertEquals("2*1.5", tabs.getTab(0).getPosition().getUfe().getFormula());
        assertEquals("Inh", tabs.getTab(1).getAlignment().getUfe().getFormula());
    }

    @Test
    void bodyLoaderMakesStyleSheetsMastersPagesShapesAndText() throws Exception {
        // The last chunk written, the master shape's fill at 1544, ends at 1565, inside the 1600
        // bytes.
        ByteBuffer b = ByteBuffer.allocate(1600).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(26, (short) 11);
        pointer(b, 36, 1, 100, 84, 0x40);
        // p is 112, so the root's four pointer slots sit at 112, 130, 148 and 166, and the window
        // pointer at p + 54 is slot 3.
        int p = pointerList(b, 100, 4);
        // style sheet 3 (a leaf), page 0 holding shape 5, master 2 holding shape 8, a drawing
        // window (type 1) on page 0 centred at x 4.25
        pointer(b, p + 54, 10, 1200, 180, 0x50);
        b.putShort(1200, (short) 1).putDouble(1230, 4.25);
        pointer(b, p, 74, 200, 8, 0x50);
        // Overwrites the zero word at +4 of slot 0 with 3, the style sheet ID that the three style
        // references written at 554 to 570 name.
        b.putInt(p + 4, 3);
        pointer(b, p + 18, 21, 240, 48, 0x40);
        pointer(b, p + 36, 22, 800, 30, 0x40);
        // Slot 2's ID word becomes master ID 2, the ID that shape 5 gives at 304.
        b.putInt(p + 40, 2);
        // page 0: shape 5 and a user row of the page's own sheet
        pointer(b, pointerList(b, 240, 2), 72, 300, 218, 0x40);
        b.putInt(256, 5);
        pointer(b, 270, 180, 1100, 26, 0x50);
        // shape 5: instance of master 2's shape 8 (ids before its pointer list, which starts at 12)
        b.putInt(300, 12).putInt(304, 2).putInt(308, 8).putInt(312, 11);
        p = 320;
        pointer(b, p, 155, 1000, 100, 0x50);
        pointer(b, p + 18, 70, 520, 54, 0x50);
        pointer(b, p + 36, 14, 600, 14, 0x50);
        pointer(b, p + 54, 138, 640, 97, 0x50);
        pointer(b, p + 72, 146, 760, 22, 0x50);
        // user row 7 (value 2.5, prompt "p"), smart tag 4 at X 0.75, property 7 (value 4), then the
        // name record of the rows with ID 7
        pointer(b, p + 90, 180, 1100, 26, 0x50);
        pointer(b, p + 108, 199, 1130, 42, 0x50);
        pointer(b, p + 126, 182, 1180, 15, 0x50);
        pointer(b, p + 144, 201, 930, 10, 0x50);
        // protection: LockWidth and LockDelete set, LockWidth's own formula "1", LockHeight (flag
        // bit 9) inherited from the master shape's protection, which sets it
        pointer(b, p + 162, 140, 940, 38, 0x50);
        b.put(940, (byte) 1).put(945, (byte) 1).putInt(960, 0x200);
        b.putInt(964, 14).put(968, (byte) 0).put(969, (byte) 0x20).putDouble(970, 1);
        // tabs: two tab stops, at 1 and 2.5, the second centred (alignment 1)
        pointer(b, p + 180, 136, 1400, 120, 0x50);
        b.put(1404, (byte) 2).put(1405, (byte) 65).putDouble(1406, 1).put(1416, (byte) 65).putDouble(1417, 2.5).put(1425, (byte) 1);
        // On the first pass p + 94 is 414 = 320 + 5 × 18 + 4, the ID word of the sixth pointer.
        // The four passes give IDs to the user row, smart tag, property and name record, in that
        // order.
        for (int id : new int[]{7, 4, 7, 7}) {
            b.putInt(p + 94, id);
            p += 18;
        }
        b.put(1100, (byte) 32).putDouble(1101, 2.5);
        // Length 11 is 4 length bytes, 3 bytes for slot, token and padding, and 4 bytes for "p\0".
        // It ends at 1125, the last byte of the 26-byte chunk, and slot 1 becomes the prompt.
        b.putInt(1115, 11).put(1119, (byte) 1).put(1120, (byte) 0x25).put(1122, "p\0".getBytes(StandardCharsets.UTF_16LE));
        b.put(1130, (byte) 65).putDouble(1131, 0.75).put(1152, (byte) 2);
        b.putDouble(1181, 4);
        // "Cost\0" is 10 bytes, the chunk's whole size. Both rows with ID 7, the user row and the
        // property, take this name.
        b.put(930, "Cost\0".getBytes(StandardCharsets.UTF_16LE));
        // PinX is at 1001 and Width at 1019 = 1001 + 2 × 9; PinY's slot between them stays zero.
        b.put(1000, (byte) 65).putDouble(1001, 1.5).putDouble(1019, 3);
        // Three ints, 8 bytes apart at 554, 562 and 570, each set to 3. All three refer to style
        // sheet 3, which is why the line and text styles below are that same sheet.
        b.putInt(520 + 34, 3).putInt(520 + 42, 3).putInt(520 + 50, 3);
        // The 6 bytes of "Hi\0" end at 613, the chunk's last byte (600 + 14 − 1).
        b.put(608, "Hi\0".getBytes(StandardCharsets.UTF_16LE));
        // geometry: section flags (no line), a fixed MoveTo row (0.5, 0.25), then a LineTo row
        // (2, 1.5) with its X and Y formulas "2" and "1.5", closed by 0x8B
        b.put(644, (byte) 2);
        b.put(668, (byte) 0x40).put(669, (byte) 65).putDouble(670, 0.5).put(678, (byte) 65).putDouble(679, 0.25);
        b.put(688, (byte) 0x40).putDouble(690, 2).putDouble(699, 1.5);
        b.putInt(708, 14).put(712, (byte) 0).put(713, (byte) 0x20).putDouble(714, 2);
        // The formula records span 708 to 721 and 722 to 735, and 0x8B falls on 736 = 640 + 97 −
        // 1, the geometry chunk's last byte.
        b.putInt(722, 14).put(726, (byte) 1).put(727, (byte) 0x20).putDouble(728, 1.5).put(736, (byte) 0x8B);
        // fill: foreground #123456, pattern 1; the master's shape has a red foreground
        b.put(760, new byte[]{0x12, 0x34, 0x56}).put(768, (byte) 1);
        // The master's chunk at 800 is 30 bytes, holding one pointer at 812 whose ID word at 816
        // is 8, the master shape ID that shape 5 gives at 308.
        pointer(b, pointerList(b, 800, 1), 72, 840, 66, 0x40);
        b.putInt(816, 8);
        p = pointerList(b, 840, 3);
        pointer(b, p, 146, 1544, 22, 0x50);
        // FF followed by zeros is the red "#FF0000" asserted for the master's shape.
        b.put(1544, (byte) 0xFF);
        // the master's shape: protection with LockHeight set, layer membership "1"
        pointer(b, p + 18, 140, 1520, 24, 0x50);
        b.put(1521, (byte) 1);
        pointer(b, p + 36, 144, 1240, 17, 0x50);
        // The record ends at 1246 + 11 = 1257 = 1240 + 17, the end of the layer membership chunk.
        b.putInt(1246, 11).put(1250, (byte) 0).put(1251, (byte) 0x25).put(1253, "1\0".getBytes(StandardCharsets.UTF_16LE));

        VisioDocument doc = new VisioDocument();
        // There is no separate parseHeader call here; execute reads the whole file, including its
        // version.
        new VisioBodyLoader(doc, new VisioDocumentLoader(new MemoryStream2(ole(b)))).execute();
        assertEquals("11", doc.getVersion());
        assertEquals(1, doc.getStyleSheets().getCount());
        StyleSheet sheet = doc.getStyleSheets().getStyleSheet(3);
        assertEquals(1, doc.getPages().getCount());
        Shape shape = doc.getPages().getPage(0).getShapes().get(0);
        assertEquals(5, shape.getID());
        assertEquals(1.5, shape.getXForm().getPinX().getValue());
        assertEquals(3.0, shape.getXForm().getWidth().getValue());
        assertSame(sheet, shape.getLineStyle());
        assertSame(sheet, shape.getTextStyle());
        // the tab list's format reference (TextBodyBuilder) comes before the text
        assertInstanceOf(TypeIndexTxt.class, shape.getText().getTexts().get(0));
        assertEquals("Hi", ((StringTxt) shape.getText().getTexts().get(1)).getText());

        assertEquals("2.5", doc.getPages().getPage(0).getSheet().getUsers().getAt(0).getValue().getVal());
        Slide window = doc.getWindows().getSlide(0);
        assertSame(doc.getPages().getPage(0), window.getPage());
        assertEquals(4.25, window.getViewCenterX());

        Master master = doc.getMasters().findById(2);
        assertSame(master, shape.getMaster());
        assertSame(master.getShapes().get(0), shape.getMasterShape());
        assertEquals(8, shape.getMasterShape().getID());
        assertEquals("#FF0000", shape.getMasterShape().getFill().getFillForegnd().getValue());

        Geometry2 geometry = shape.getGeoms().getGeom(0);
        assertEquals(1, geometry.getAdj2().getValue());
        assertEquals(2, geometry.getCoordinates().getCount());
        Coordinate move = geometry.getCoordinates().get(0);
        Coordinate line = geometry.getCoordinates().get(1);
        assertInstanceOf(MoveTo.class, move);
        assertInstanceOf(LineTo.class, line);
        assertEquals(0.25, move.getY().getValue());
        assertEquals(65, move.getX().getUfe().getUnit());
        assertEquals(2, line.getIX());
        assertEquals(1.5, line.getY().getValue());
        assertEquals("2", line.getX().getUfe().getFormula());

        Fill fill = shape.getFill();
        assertEquals("#123456", fill.getFillForegnd().getValue());
        assertEquals(1, fill.getFillPattern().getValue());
        // no formula of its own: inherited from the master's fill
        assertEquals("Inh", fill.getFillBkgnd().getUfe().getFormula());

        UserRecord user = shape.getUsers().getAt(0);
        assertEquals(7, user.getID());
        assertEquals("Cost", user.getName());
        assertEquals("2.5", user.getValue().getVal());
        assertEquals("p", user.getPrompt().getValue());
        SmartTagDef tag = shape.getSmartTagDefs().get(0);
        assertEquals(4, tag.getID());
        assertEquals(0.75, tag.getX().getValue());
        assertEquals(2, tag.getXJustify().getValue());
        ShapeProperty prop = shape.getProps().getAt(0);
        assertEquals("Cost", prop.getNameU());
        assertEquals("4", prop.getValue().getVal());

        ShapeProtection protection = shape.getProtection();
        assertEquals(1, protection.getLockWidth().getValue());
        assertEquals(1, protection.getLockDelete().getValue());
        assertEquals(0, protection.getLockMoveX().getValue());
        assertEquals("1", protection.getLockWidth().getStyle().getFormula());
        assertEquals("Inh", protection.getLockHeight().getStyle().getFormula());
        // The master's protection carries the LockHeight value from byte 1521, which the page
        // shape's inherited cell refers to.
        assertEquals(1, shape.getMasterShape().getProtection().getLockHeight().getValue());
        Tabs tabs = shape.getTabsCollection().getTabsAt(0);
        assertEquals(2, tabs.getCount());
        assertEquals(1.0, tabs.getTab(0).getPosition().getValue());
        assertEquals(2.5, tabs.getTab(1).getPosition().getValue());
        assertEquals(1, tabs.getTab(1).getAlignment().getValue());
        assertEquals("1", shape.getMasterShape().getLayerMem().getLayerMember().getValue());
    }

    /** A drawing whose VBA project chunk declares length bytes, held by two stream chunks. */
    private static byte[] drawingWithProject(byte[] project, int length) throws Exception {
        // The project bytes start at 400, so the buffer grows with the project's length.
        ByteBuffer b = ByteBuffer.allocate(400 + project.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(26, (short) 11);
        pointer(b, 36, 1, 100, 30, 0x40);
        pointer(b, pointerList(b, 100, 1), 29, 200, 60, 0x40);
        // A list offset of 16 leaves room for the declared length at 208. The count 2 sits at 216
        // and the pointers at 224 = 200 + 16 + 8, so the size is 60 = 24 + 2 × 18.
        b.putInt(200, 16).putInt(208, length).putInt(216, 2);
        // half rounds down, so an odd project length puts the extra byte in the second stream
        // chunk.
        int half = project.length / 2;
        pointer(b, 224, 31, 400, half, 0x50);
        pointer(b, 242, 31, 400 + half, project.length - half, 0x50);
        b.put(400, project);
        return ole(b);
    }

    @Test
    void vbaProjectComesFromItsStreamChunksAndALengthPastThemIsRefused() throws Exception {
        POIFSFileSystem vba = new POIFSFileSystem();
        // The project is itself a compound file holding a 3-byte "dir" stream, and extractProject
        // then opens it.
        vba.createDocument(new ByteArrayInputStream(new byte[]{1, 2, 3}), "dir");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        vba.writeFilesystem(out);
        byte[] project = out.toByteArray();
        VisioDocument doc = new VisioDocument();
        new VisioBodyLoader(doc, new VisioDocumentLoader(new MemoryStream2(drawingWithProject(project, project.length)))).execute();
        // The two stream chunks joined in pointer order must equal the project bytes exactly.
        assertArrayEquals(project, doc.getStreamData());
        assertNotNull(doc.vbaSheet.extractProject(null));

        VisioBodyLoader tooLong = new VisioBodyLoader(new VisioDocument(),
                new VisioDocumentLoader(new MemoryStream2(drawingWithProject(project, project.length + 1))));
        // Declaring one byte more than the two chunks hold makes execute throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, tooLong::execute);
    }

    @Test
    void withoutLicenceAPageListsOnlyTenShapes() throws Exception {
        ByteBuffer b = ByteBuffer.allocate(600).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(26, (short) 11);
        pointer(b, 36, 1, 100, 30, 0x40);
        // 12 + 18 × 11 = 210 bytes hold the page's eleven shape pointers.
        pointer(b, pointerList(b, 100, 1), 21, 200, 12 + 18 * 11, 0x40);
        int p = pointerList(b, 200, 11);
        for (int i = 0; i < 11; i++) {
            // Every shape pointer names the same empty chunk at 500, and its ID word is set to 1
            // through 11.
            pointer(b, p + 18 * i, 72, 500, 0, 0x50);
            b.putInt(p + 18 * i + 4, i + 1);
        }

        VisioDocument doc = new VisioDocument();
        new VisioBodyLoader(doc, new VisioDocumentLoader(new MemoryStream2(ole(b)))).execute();
        ShapeCollection shapes = doc.getPages().getPage(0).getShapes();
        assertEquals(10, shapes.getCount());
        // The tenth shape kept has ID 10, so the one dropped is the eleventh in list order.
        assertEquals(10, shapes.get(9).getID());
    }

    @Test
    void textCellsTakeTheirTextFromTheirFormula() throws Exception {
        VisioDocumentLoader loader = new VisioDocumentLoader(new MemoryStream2(drawing(11)));
        loader.parseHeader();
        // 6 fixed bytes, then slot 0's formula: a string literal "1;2"
        ByteBuffer b = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        // The length 15 is 4 + 1 + 1 + 1 + 8 bytes for "1;2\0", and 6 + 15 = 21 fills the buffer.
        b.putInt(6, 15).put(11, (byte) 0x25).put(13, "1;2\0".getBytes(StandardCharsets.UTF_16LE));
        LayerMem layers = new LayerMem(null);
        new SourceShapeLoader(loader, layers, new ChunkReader(b.array())).load();
        assertEquals("1;2", layers.getLayerMember().getValue());
        // help: 30 fixed bytes, then only slot 1's formula "c"; the help topic keeps its value
        b = ByteBuffer.allocate(41).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(30, 11).put(34, (byte) 1).put(35, (byte) 0x25).put(37, "c\0".getBytes(StandardCharsets.UTF_16LE));
        HelpFormat help = new HelpFormat(null);
        new ShapeSegmentLoader(loader, help, new ChunkReader(b.array())).load();
        // The primary cell has no slot 0 record and is expected as an empty string.
        assertEquals("", help.getPrimaryCell().getValue());
        assertEquals("c", help.getSecondaryCell().getValue());
    }

    @Test
    void parseHeaderRefusesVersionsOutOfRange() throws Exception {
        VisioDocumentLoader tooOld = new VisioDocumentLoader(new MemoryStream2(drawing(2)));
        // A version below the range and one above it give different messages, "versionerr2" and
        // "versionerr", both with IllegalStateException.
        assertEquals("versionerr2", assertThrows(IllegalStateException.class, tooOld::parseHeader).getMessage());
        VisioDocumentLoader tooNew = new VisioDocumentLoader(new MemoryStream2(drawing(4097)));
        assertEquals("versionerr", assertThrows(IllegalStateException.class, tooNew::parseHeader).getMessage());
    }
}
