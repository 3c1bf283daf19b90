/*
 * Tests that VisioSectionLoader reads a VDX text into a VisioDocument when built on an
 * XmlValueReader and run with execute, and writes it back out when built on a VisioXmlWriter and
 * run with finish. Each test loads a small document, checks the objects and cell values it
 * produces, and most then save it and load the saved text again. The same document object is
 * shared between the loaded and saved side, so a round trip shows which values the writer keeps,
 * which it drops, and that references between pages, shapes, style sheets and windows resolve to
 * the same objects.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VisioSectionLoaderTest {
    /**
     * One page holding one shape, two colors, one font, one style sheet and one window; the
     * shape's LineStyle='0' and the window's Page='0' point at the style sheet and page with ID 0,
     * which the first test checks by identity.
     */
    private static final String VDX = "<?xml version='1.0' encoding='utf-8'?>"
            + "<VisioDocument xmlns='http://schemas.microsoft.com/visio/2003/core'>"
            + "<DocumentSettings TopPage='0'><GlueSettings>9</GlueSettings></DocumentSettings>"
            + "<Colors><ColorEntry IX='0' RGB='#000000'/><ColorEntry IX='1' RGB='#FF0000'/></Colors>"
            + "<FaceNames><FaceName ID='1' Name='Arial'/></FaceNames>"
            + "<StyleSheets><StyleSheet ID='0' NameU='No Style' Name='No Style'>"
            + "<Line><LineWeight>0.01</LineWeight></Line></StyleSheet></StyleSheets>"
            + "<Pages><Page ID='0' NameU='Page-1'><PageSheet><PageProps><PageWidth>8.5</PageWidth>"
            + "<PageHeight>11</PageHeight></PageProps></PageSheet><Shapes>"
            + "<Shape ID='1' Type='Shape' LineStyle='0'><XForm><PinX>1</PinX><PinY>2</PinY><Width>3</Width>"
            + "<Height>4</Height></XForm></Shape></Shapes></Page></Pages>"
            + "<Windows ClientWidth='800' ClientHeight='600'><Window ID='0' WindowType='Drawing' Page='0'>"
            + "<ShowGrid>0</ShowGrid></Window></Windows></VisioDocument>";

    /**
     * Wraps the UTF-8 bytes of the text in a MemoryStream2, and execute fills the fresh document
     * from the reader positioned at its start.
     */
    private static VisioDocument load(String xml) throws Exception {
        VisioDocument doc = new VisioDocument();
        new VisioSectionLoader(doc, new XmlValueReader(new MemoryStream2(xml.getBytes(StandardCharsets.UTF_8))))
                .execute();
        return doc;
    }

    /**
     * The same loader class, built on a writer, serializes doc through finish; the buffer is then
     * decoded as UTF-8 so the tests can search the text.
     */
    private static String save(VisioDocument doc) throws Exception {
        MemoryStream2 out = new MemoryStream2();
        new VisioSectionLoader(doc, new VisioXmlWriter(out)).finish();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void loadsPagesShapesStyleSheetsAndWindows() throws Exception {
        VisioDocument doc = load(VDX);
        // the end tag after an empty ColorEntry closes Colors, so FaceNames is read too
        assertEquals(2, doc.getColors().getCount());
        assertEquals("Arial", doc.getFonts().getFont(1).getName());
        StyleSheet noStyle = doc.getStyleSheets().getStyleSheet(0);
        assertEquals(0.01, noStyle.getLine().getLineWeight().getValue());
        Page2 page = doc.getPages().getPageAt(0);
        assertEquals("Page-1", page.getNameU());
        assertEquals(8.5, page.getSheet().getPageProps().getPageWidth().getValue());
        assertEquals(1, page.getShapes().getCount());
        Shape shape = page.getShapes().getShapeById(1);
        assertEquals(1, shape.getXForm().getPinX().getValue());
        assertEquals(3, shape.getXForm().getWidth().getValue());
        // The LineStyle attribute is resolved to the very StyleSheet object stored under ID 0, so
        // assertSame and not assertEquals.
        assertSame(noStyle, shape.getLineStyle());
        Slide window = doc.getWindows().getSlide(0);
        // The window's Page='0' attribute is linked to the loaded page object itself.
        assertSame(page, window.getPage());
        // ClientWidth comes from an attribute of the Windows element, not of a Window child.
        assertEquals(800, doc.getWindows().getClientWidth());
    }

    @Test
    void savesSetCellsOnlyAndLoadsBackTheSame() throws Exception {
        VisioDocument doc = load(VDX);
        String xml = save(doc);
        // Cells that held a value in the input are written back as plain elements with the value
        // as text.
        assertTrue(xml.contains("<PinX>1</PinX>"), xml);
        assertTrue(xml.contains("<Width>3</Width>"), xml);
        // unset cells (LocPinX, Angle…) and empty sections leave no element
        assertFalse(xml.contains("LocPinX") || xml.contains("<Angle") || xml.contains("<Fill")
                || xml.contains("<Masters") || xml.contains("WindowWidth"), xml);

        // Reading the saved text must give the same cells, the same style sheet values and the
        // same window-to-page link as the first load.
        VisioDocument again = load(xml);
        Shape shape = again.getPages().getPageAt(0).getShapes().getShapeById(1);
        Shape before = doc.getPages().getPageAt(0).getShapes().getShapeById(1);
        assertEquals(before.getXForm().getPinX(), shape.getXForm().getPinX());
        assertEquals(before.getXForm().getHeight(), shape.getXForm().getHeight());
        assertEquals(0.01, again.getStyleSheets().getStyleSheet(0).getLine().getLineWeight().getValue());
        assertEquals(11, again.getPages().getPageAt(0).getSheet().getPageProps().getPageHeight().getValue());
        assertSame(again.getPages().getPageAt(0), again.getWindows().getSlide(0).getPage());
        assertEquals(2, again.getColors().getCount());
    }

    @Test
    void savingKeepsAGroupsOwnSelectAndDisplayModes() throws Exception {
        // A group whose SelectMode is 0 and DisplayMode is 1; the assertion expects both written,
        // adjacent and in that order.
        VisioDocument doc = load("<VisioDocument><Pages><Page ID='0'><Shapes><Shape ID='1' Type='Group'>"
                + "<Group><SelectMode>0</SelectMode><DisplayMode>1</DisplayMode></Group>"
                + "</Shape></Shapes></Page></Pages></VisioDocument>");
        String xml = save(doc);
        assertTrue(xml.contains("<SelectMode>0</SelectMode><DisplayMode>1</DisplayMode>"), xml);
    }

    @Test
    void shapeTextParagraphsAndGeometryRowsRoundTrip() throws Exception {
        // One shape with a paragraph row, a geometry section holding five rows, one of them of the
        // unknown type Bogus, and a text with cp, fld and pp markers.
        String vdx = "<VisioDocument><Pages><Page ID='0'><Shapes><Shape ID='1'>"
                + "<Para IX='0'><SpLine>-1.2</SpLine><HorzAlign>1</HorzAlign></Para>"
                + "<Geom IX='0'><NoFill>1</NoFill><MoveTo IX='1'><X F='Width*0'>0</X><Y>0</Y></MoveTo>"
                + "<ArcTo IX='2'><X>1</X><Y>0</Y><A>0.5</A></ArcTo><Bogus IX='3'><X>9</X></Bogus>"
                + "<NURBSTo IX='4'><X>2</X><Y>1</Y><E F='NURBS(1,3,0,0)'>x</E></NURBSTo>"
                + "<SplineStart IX='5'><X>3</X><Y>1</Y><D>3</D></SplineStart></Geom>"
                + "<Text><cp IX='0'/>Hello <fld IX='0'>shown</fld> <pp IX='1'/>end</Text>"
                + "</Shape></Shapes></Page></Pages></VisioDocument>";
        Shape shape = load(vdx).getPages().getPageAt(0).getShapes().getShapeById(1);

        Paragraph para = shape.getParas().getParagraph(0);
        // The SpLine value -1.2 is read back through getRightMargin.
        assertEquals(-1.2, para.getRightMargin().getValue());
        assertEquals(1, para.getHorzAlign().getValue());
        Geometry2 geom = shape.getGeoms().getGeom(0);
        // The section's NoFill cell is read through getAdj1.
        assertEquals(1, geom.getAdj1().getValue());
        // the row of an unknown type is passed over
        CoordinateCollection rows = geom.getCoordinates();
        // Five row elements in, four rows kept: MoveTo, ArcTo, NURBSTo and SplineStart, at indexes
        // 0 to 3.
        assertEquals(4, rows.getCount());
        // The F attribute of a cell is kept as formula text beside its value.
        assertEquals("Width*0", rows.get(0).getX().getUfe().getText());
        assertEquals(0.5, ((ArcTo) rows.get(1)).getA().getValue());
        // The E cell of a NURBSTo row keeps its formula as text even though the element text is
        // not a number.
        assertEquals("NURBS(1,3,0,0)", ((NURBSTo) rows.get(2)).getElement().getUfe().getText());
        assertEquals(3, ((SplineStart) rows.get(3)).getD().getValue());
        StringBuilder text = new StringBuilder();
        // Each item of the text is a FormatTxt; joining their values in order rebuilds the text as
        // stored.
        for (Object item : shape.getText().getTexts()) {
            text.append(((FormatTxt) item).getValue());
        }
        // the field's shown text is not kept; the spaces around it are
        assertEquals("<cp IX='0'/>Hello <fld IX='0'/> <pp IX='1'/>end", text.toString());

        String xml = save(load(vdx));
        // The saved text holds the markers exactly as they were loaded.
        assertTrue(xml.contains("<Text><cp IX='0'/>Hello <fld IX='0'/> <pp IX='1'/>end</Text>"), xml);
        // Row attributes are written with double quotes, so this match needs escaped quotes, while
        // the input used single ones.
        assertTrue(xml.contains("<ArcTo IX=\"2\"><X>1</X><Y>0</Y><A>0.5</A></ArcTo>"), xml);
        assertFalse(xml.contains("Bogus"), xml);
        // Loading the saved text again still yields four rows, with the SplineStart D cell at
        // index 3.
        Geometry2 again = load(xml).getPages().getPageAt(0).getShapes().getShapeById(1).getGeoms().getGeom(0);
        assertEquals(4, again.getCoordinates().getCount());
        assertEquals(3, ((SplineStart) again.getCoordinates().get(3)).getD().getValue());
    }
}
