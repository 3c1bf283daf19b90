package com.belvovio.viewer.internal.visio;

import static com.belvovio.viewer.internal.visio.VisioDocumentLoaderTest.ole;
import static com.belvovio.viewer.internal.visio.VisioDocumentLoaderTest.pointer;
import static com.belvovio.viewer.internal.visio.VisioDocumentLoaderTest.pointerList;
import static com.belvovio.viewer.internal.visio.VisioStorageLoaderTest.NS;
import static com.belvovio.viewer.internal.visio.VisioStorageLoaderTest.rels;
import static com.belvovio.viewer.internal.visio.VisioStorageLoaderTest.zip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.options.LoadOptions;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class VisioFileDispatcherTest {
    private static VisioDocument load(MemoryStream2 stream) throws Exception {
        VisioDocument document = new VisioDocument();
        new VisioFileDispatcher(document, new LoadOptions()).loadFile(stream);
        return document;
    }

    private static MemoryStream2 save(VisioDocument document, int format) throws Exception {
        MemoryStream2 out = new MemoryStream2();
        new VisioFileDispatcher(document, new LoadOptions()).save(out, format);
        return new MemoryStream2(out.toArray());
    }

    /** A package of one page "Plan" holding the given shapes. */
    private static MemoryStream2 onePage(String shapes) throws Exception {
        return zip("_rels/.rels", rels("rId1", "document", "visio/document.xml"),
                "visio/document.xml", "<VisioDocument" + NS + "/>",
                "visio/_rels/document.xml.rels", rels("rId2", "pages", "pages/pages.xml"),
                "visio/pages/pages.xml", "<Pages" + NS + "><Page ID='0' NameU='Plan'><Rel r:id='rId3'/></Page></Pages>",
                "visio/pages/_rels/pages.xml.rels", rels("rId3", "page", "page1.xml"),
                "visio/pages/page1.xml", "<PageContents" + NS + "><Shapes>" + shapes + "</Shapes></PageContents>");
    }

    @Test
    void formatIsToldFromTheBytesAndSavedDrawingsLoadAgain() throws Exception {
        VisioDocument vsdx = load(onePage("<Shape ID='4'><Cell N='PinX' V='1.5'/></Shape>"));
        assertEquals(1.5, vsdx.getPages().getPage(0).getShapes().get(0).getXForm().getPinX().getValue());

        // an OLE file: a page holding shape 7
        ByteBuffer b = ByteBuffer.allocate(600).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(26, (short) 11);
        pointer(b, 36, 1, 100, 30, 0x40);
        pointer(b, pointerList(b, 100, 1), 21, 200, 30, 0x40);
        pointer(b, pointerList(b, 200, 1), 72, 500, 0, 0x50);
        b.putInt(216, 7);
        VisioDocument vsd = load(new MemoryStream2(ole(b)));
        assertEquals(7, vsd.getPages().getPage(0).getShapes().get(0).getID());

        // XML is told from its root element, after the declaration
        VisioDocument vdx = load(save(vsdx, 0));
        assertEquals("Plan", vdx.getPages().getPage(0).getNameU());

        VisioDocument again = load(save(vsdx, 15));
        assertEquals(1.5, again.getPages().getPage(0).getShapes().get(0).getXForm().getPinX().getValue());
    }

    @Test
    void packageRoundTripKeepsEachCellInItsSectionAndTheSections() throws Exception {
        VisioDocument vsdx = load(onePage("<Shape ID='4'><Cell N='Width' V='3'/><Cell N='Height' V='2'/><Cell N='QuickStyleFillColor' V='100'/>"
                + "<Cell N='Transparency' V='50'/><Section N='Geometry' IX='0'><Row T='MoveTo' IX='1'><Cell N='X' V='0'/></Row>"
                + "<Row T='LineTo' IX='2'><Cell N='X' V='3'/></Row></Section>"
                + "<Section N='Character'><Row IX='0'><Cell N='Size' V='0.25'/></Row></Section>"
                + "<Section N='User'><Row N='Cost'><Cell N='Value' V='2.5'/></Row></Section>"
                + "<Section N='Control'><Row N='Handle'><Cell N='X' V='0.75'/></Row></Section></Shape>"));
        Shape shape = load(save(vsdx, 15)).getPages().getPage(0).getShapes().get(0);
        // Width and Height are the transform's only, Transparency the image's only
        assertEquals(3.0, shape.getXForm().getWidth().getValue());
        assertTrue(shape.getXForm1D().getEndX().isDefault() && shape.getXForm1D().getEndY().isDefault());
        assertTrue(shape.getTextBlock().getDefaultTabStop().isDefault() && shape.getTextBlock().getTextBkgndTrans().isDefault());
        assertTrue(shape.getLine().getLineCap().isDefault());
        assertEquals(2, shape.getGeoms().getGeom(0).getCoordinates().getCount());
        assertEquals(3.0, shape.getGeoms().getGeom(0).getCoordinates().get(1).getX().getValue());
        assertEquals(0.25, shape.getChars().getChar(0).getSize().getValue());
        assertEquals("2.5", shape.getUsers().findByName("Cost").getValue().getVal());
        assertEquals(100, shape.getThemeStyleCells().getFillColorIndex().getValue());
        assertEquals(0.75, ((Control) shape.getControls().get(0)).getX().getValue());
    }

    @Test
    void layoutPlaceStyleIsSavedAsXmlInTheExtensionLayout() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        document.getStyleSheets().getStyleSheet(0).getLayout().getShapePlaceStyle().setValue(3);
        MemoryStream2 xml = save(document, 0);
        assertTrue(new String(xml.toArray(), StandardCharsets.UTF_8).contains("<Layout/><vx:Layout"));
        assertEquals(3, load(xml).getStyleSheets().getStyleSheet(0).getLayout().getShapePlaceStyle().getValue());
    }

    @Test
    void streamOfNoKnownFormatIsRefused() {
        // text, XML of another kind, and an OLE signature in a stream of 512 bytes or fewer
        byte[] shortOle = new byte[100];
        System.arraycopy(new byte[]{(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1}, 0, shortOle, 0, 8);
        for (byte[] bytes : new byte[][]{"plain text".getBytes(StandardCharsets.UTF_8),
                "<?xml version='1.0'?><!-- VisioDocument --><Drawing/>".getBytes(StandardCharsets.UTF_8), shortOle}) {
            assertThrows(UnsupportedOperationException.class, () -> load(new MemoryStream2(bytes)));
        }
    }
}
