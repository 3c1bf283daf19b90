/*
 * Reads a DocumentSheet from Visio XML, checks the values of its sections, writes it back with
 * VisioXmlWriter and reads that output again to check that the values survive the round trip. The
 * input holds a repeated row index, a style ID that matches no style sheet, a cell given only as a
 * formula, and an element the loader does not know.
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

class DocumentSheetXmlTest {
    private static VisioDocument read(String xml) throws Exception {
        VisioDocument doc = new VisioDocument();
        // The document is prepared before loading, so that style references such as FillStyle='0'
        // can resolve.
        ShapeTransform2.initDocument(doc);
        XmlValueReader reader = new XmlValueReader(new MemoryStream2(xml.getBytes(StandardCharsets.UTF_8)));
        // The reader must stand on DocumentSheet before the loader runs; the test fails here if
        // the element is missing.
        assertTrue(reader.seekElement("DocumentSheet"));
        new ShapeSheetLoader(doc, reader).execute();
        return doc;
    }

    @Test
    void documentSheetSectionsReadAndWriteBack() throws Exception {
        VisioDocument doc = read("<VisioDocument><DocumentSheet NameU='TheDoc' UniqueID='{U}' FillStyle='0' LineStyle='7'>"
                + "<DocProps><OutputFormat>2</OutputFormat><LockPreview F='No'>0</LockPreview></DocProps>"
                + "<Scratch IX='0'><X Unit='IN'>1.25</X><B>3</B></Scratch><Scratch IX='0'><Y>4</Y></Scratch>"
                + "<Prop ID='5' NameU='Cost'><Value Unit='STR'>12</Value><Label>Cost</Label><Type>2</Type></Prop>"
                + "<Hyperlink IX='0'><Address>a.htm</Address><NewWindow>1</NewWindow></Hyperlink>"
                + "<Reviewer IX='1'><Name>R</Name><Initials>RI</Initials></Reviewer>"
                + "<Annotation IX='0'><X>2</X><Comment>note</Comment></Annotation>"
                + "<Bogus><X>1</X></Bogus></DocumentSheet></VisioDocument>");
        DocumentSheet sheet = doc.getDocumentSheet();
        assertEquals("{U}", sheet.getUniqueID());
        // FillStyle='0' resolves to the document's own style sheet 0, the same object, not a copy.
        assertSame(doc.getStyleSheets().getStyleSheet(0), sheet.getFillStyle());
        // No style sheet has the ID 7, and no attribute was given for the text style
        assertNull(sheet.getLineStyle());
        assertNull(sheet.getTextStyle());
        assertEquals(2, sheet.getSheetData().getOutputFormat().getValue());
        // The F attribute is kept as the cell's formula text.
        assertEquals("No", sheet.getSheetData().getLockPreview().getUfe().getText());
        // The second Scratch row has the IX of the first and is read into it
        assertEquals(1, sheet.getScratchs().getCount());
        Scratch scratch = sheet.getScratchs().get(0);
        // The X cell keeps the value 1.25 given with Unit='IN'.
        assertEquals(1.25, scratch.getX().getValue());
        assertEquals(4, scratch.getY().getValue());
        ShapeProperty prop = sheet.getProps().findById(5);
        assertEquals("12", prop.getValue().getVal());
        assertEquals("Cost", prop.getLabel().getValue());
        assertEquals(2, prop.getType().getValue());
        Hyperlink link = sheet.getHyperlinks().get(0);
        assertEquals("a.htm", link.getAddress().getValue());
        Reviewer reviewer = sheet.getGeometry().get(0);
        assertEquals("RI", reviewer.getInitials().getValue());
        Annotation2 note = sheet.getTextBlock().get(0);
        assertEquals("note", note.getComment().getValue());

        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        // The same loader class, given a writer instead of a reader, writes the sheet when finish
        // is called.
        new ShapeSheetLoader(doc, writer).finish();
        writer.closeWriter();
        // The bytes are read only after closeWriter has been called.
        String xml = new String(out.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<OutputFormat>2</OutputFormat>"), xml);
        // Cells are written as X, Y, B, although the input gave B before Y and put Y in a second
        // row with the same IX.
        assertTrue(xml.contains("<Scratch IX=\"0\"><X Unit=\"IN\">1.25</X><Y>4</Y><B>3</B></Scratch>"), xml);
        assertTrue(xml.contains("FillStyle=\"0\""), xml);
        // A row with only text cells set is written too
        assertTrue(xml.contains("<Reviewer IX=\"1\"><Name>R</Name><Initials>RI</Initials></Reviewer>"), xml);
        // Unset cells, sections without rows and the unmatched style reference are not written
        assertFalse(xml.contains("<A>") || xml.contains("<Connection") || xml.contains("LineStyle")
                || xml.contains("ForeignData") || xml.contains("Bogus"), xml);

        // Reading the written XML again must give back the cell, property, annotation and DocProps
        // values checked above.
        DocumentSheet again = read(xml).getDocumentSheet();
        assertEquals(scratch.getX(), ((Scratch) again.getScratchs().get(0)).getX());
        assertEquals("12", again.getProps().findById(5).getValue().getVal());
        assertEquals("note", ((Annotation2) again.getTextBlock().get(0)).getComment().getValue());
        assertEquals(2, again.getSheetData().getOutputFormat().getValue());
    }
}
