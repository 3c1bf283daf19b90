/*
 * Checks the blank drawing ShapeTransform2 builds and the caption shape it adds to a page.
 * initDocument must run first: it fills in the document sheet, one style sheet, the colour and
 * font tables, and one page. createShape then reads that page's size, the document's caption and
 * its style sheets. setPageSize is checked last, on the same page.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import org.junit.jupiter.api.Test;

class ShapeTransform2Test {
    @Test
    void initDocumentBuildsBlankA4Drawing() {
        VisioDocument doc = new VisioDocument();
        ShapeTransform2.initDocument(doc);
        assertEquals("TheDoc", doc.getDocumentSheet().getNameU());
        assertEquals("201", doc.getVersion());
        assertEquals(1, doc.getStyleSheets().getCount());
        StyleSheet noStyle = doc.getStyleSheets().getStyleSheet(0);
        assertEquals("No Style", noStyle.getName());
        assertEquals(0, noStyle.getChars().getChar(0).getIX());
        // The expected tab stop equals 15 / 25.4.
        assertEquals(0.5905511811023622, noStyle.getTextBlock().getDefaultTabStop().getValue());
        assertEquals(24, doc.getColors().getCount());
        // Colours are looked up by index: index 23 is (0x1A, 0x1A, 0x1A) and index 2 is pure red.
        assertEquals(new Color(0x1A, 0x1A, 0x1A), doc.getColors().findByIndex(23).getColor().getNativeObject());
        assertEquals(new Color(255, 0, 0), doc.getColors().findByIndex(2).getColor().getNativeObject());
        assertEquals(23, doc.getFonts().getCount());
        assertEquals(3, doc.getFonts().findByName("Arial").getID());
        assertEquals(1, doc.getPages().getCount());
        Page2 page = doc.getPages().getPage(0);
        assertEquals("Page-0", page.getName());
        // The page measures 210 by 297, each divided by 25.4, which gives the 8.2677... and
        // 11.6929... used in the next test.
        assertEquals(210 / 25.4, page.getSheet().getPageProps().getPageWidth().getValue(), 1e-9);
        assertEquals(297 / 25.4, page.getSheet().getPageProps().getPageHeight().getValue(), 1e-9);
        assertEquals(9, page.getSheet().getPrintProps().getPaperKind().getValue());
    }

    @Test
    void createShapeAddsCenteredCaptionBand() {
        VisioDocument doc = new VisioDocument();
        ShapeTransform2.initDocument(doc);
        doc.setCaption("Draft");
        Page2 page = doc.getPages().getPage(0);
        Shape shape = ShapeTransform2.createShape(page, doc);
        // The first created shape gets ID 1 and takes its name from the document caption.
        assertEquals(1, shape.getID());
        assertEquals("Draft", shape.getNameU());
        assertEquals(8.26771653543307, shape.getXForm().getWidth().getValue(), 1e-9);
        // The band spans the full page width and one twelfth of the page height. PinX is half the
        // width, and LocPinY is half the band height, that is the page height over 24.
        assertEquals(11.69291338582677 / 12, shape.getXForm().getHeight().getValue(), 1e-9);
        assertEquals(4.133858267716535, shape.getXForm().getPinXCell().getValue(), 1e-9);
        assertEquals(11.69291338582677 / 24, shape.getXForm().getLocPinY().getValue(), 1e-9);
        assertSame(doc.getStyleSheets().getStyleSheet(0), shape.getTextStyle());
        // no Calibri among the default fonts: Arial's ID is taken, the name stays Calibri
        assertEquals(3, shape.getChars().getChar(0).getFont().getValue());
        assertEquals("Calibri", shape.getChars().getChar(0).getFontName().getValue());
        Geometry2 geometry = shape.getGeoms().getGeom(0);
        // The section has five rows starting with a MoveTo, and row 2 reaches an X equal to the
        // full width.
        assertEquals(5, geometry.getCoordinates().getCount());
        assertTrue(geometry.getCoordinates().get(0) instanceof MoveTo);
        assertEquals(8.26771653543307, geometry.getCoordinates().get(2).getX().getValue(), 1e-9);
        // The text is stored as two parts: a char-run marker with IX 0, then the caption.
        assertEquals("<cp IX='0'/>Draft", shape.getText().getTexts().get(0).getValue() + shape.getText().getTexts().get(1).getValue());

        ShapeTransform2.setPageSize(page);
        // Both scales come out as 1 / 25.4.
        assertEquals(1 / 25.4, page.getSheet().getPageProps().getPageScale().getValue(), 1e-12);
        assertEquals(1 / 25.4, page.getSheet().getPageProps().getDrawingScale().getValue(), 1e-12);
    }
}
