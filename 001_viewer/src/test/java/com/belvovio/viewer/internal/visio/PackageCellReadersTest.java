/*
 * Tests both directions of package XML. Readers walk a parsed element and pass each Cell, found by
 * its N attribute, to the handler registered for that name. Writers put XML entries into a zip
 * package that is then read back. ReadContext.parse turns a UTF-8 stream into the element the
 * readers use. PackageWriterTarget collects entries until finish, and after that PackageContainer
 * opens the same bytes.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.visio.util.zip.PackageContainer;
import com.belvovio.viewer.internal.visio.util.zip.PackageWriterTarget;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PackageCellReadersTest {
    /**
     * Wraps the text as UTF-8 bytes in a memory stream and parses it.
     */
    private static ReadContext parse(String xml) throws Exception {
        return ReadContext.parse(new MemoryStream2(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void shapeCellsReachTheirRegisteredHandlers() throws Exception {
        // PinX and LocPinX must not be mixed up; the X inside the section is not a transform cell
        String xml = "<Shape xmlns='http://schemas.microsoft.com/office/visio/2012/main' ID='1'>"
                + "<Cell N='PinX' V='1.5' F='Width*0.5'/><Cell N='LocPinX' V='0.25'/><Cell N='Width' V='3'/>"
                + "<Cell N='FlipX' V='1'/><Section N='Geometry'><Row T='MoveTo'><Cell N='X' V='9'/></Row></Section>"
                + "<Cell N='Height' V='4'/></Shape>";
        XForm xForm = new Shape(null).getXForm();
        // run fills the XForm cell by cell, taking V as the value and F as the formula text.
        new ShapePropertyReader(xForm, parse(xml)).run();
        assertEquals(1.5, xForm.getPinX().getValue());
        assertEquals("Width*0.5", xForm.getPinX().getUfe().getFormula());
        assertEquals(0.25, xForm.getLocPinX().getValue());
        assertEquals(3.0, xForm.getWidth().getValue());
        assertEquals(4.0, xForm.getHeight().getValue());
        assertEquals(1, xForm.getFlipX().getValue());
        // No PinY cell is present, so PinY keeps -Double.MAX_VALUE, the value an unset cell
        // reports here.
        assertEquals(-Double.MAX_VALUE, xForm.getPinY().getValue());

        // handler names that only end like the method ("LoadEnableLineProps" -> applyLineProps)
        StyleProp props = new StyleProp(null);
        // HideForApply with V 0 must still be stored as 0, separately from EnableLineProps and its
        // 1.
        new StyleFlagsLoader(props, parse("<StyleSheet><Cell N='EnableLineProps' V='1'/><Cell N='HideForApply' V='0'/></StyleSheet>")).run();
        assertEquals(1, props.getEnableLineProps().getValue());
        assertEquals(0, props.getHideForApply().getValue());

        // a geometry row: IX and Del from its attributes, X and Y from its cells
        MoveTo row = new MoveTo();
        // IX and Del come from attributes of Row, not from Cell elements.
        new XYRowSerializer(row, parse("<Row T='MoveTo' IX='2' Del='1'><Cell N='X' V='0.5'/><Cell N='Y' V='7'/></Row>")).run();
        assertEquals(2, row.getIX());
        assertEquals(1, row.getDel());
        assertEquals(0.5, row.getX().getValue());
        assertEquals(7.0, row.getY().getValue());
    }

    @Test
    void partsWrittenToAPackageReadBack() throws Exception {
        MemoryStream2 zip = new MemoryStream2();
        PackageWriterTarget target = new PackageWriterTarget(zip);
        target.setCompression(2);
        // The last argument, true, writes the XML declaration. The entry opened with false below
        // has none, as the read-back shows.
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/windows.xml", target, true);
        writer.writeStartElement("Windows");
        // A value with < and a double quote checks attribute escaping, and it reads back
        // unchanged.
        writer.writeAttribute("ClientWidth", "a<b\"c");
        writer.writeStartElement("Window");
        writer.writeAttribute("ID", 7L);
        writer.writeEndElement();
        writer.writeElementString("Note", "x & y");
        writer.writeEndElement();
        // close ends this entry, so the next writer can open a new entry on the same target.
        writer.close();
        XmlWriter empty = TextStreamFactory.openEntryWriter("_rels/.rels", target, false);
        empty.writeStartElement("Relationships");
        empty.close();
        // The reads below use the bytes in zip, so the package must be finished first.
        target.finish();

        // Writing left the position at the end, so the stream is rewound before it is opened.
        zip.setPosition(0);
        PackageContainer parts = PackageContainer.open(zip);
        String text = new String(((MemoryStream2) parts.openStream(parts.getEntry("visio/windows.xml"))).toArray(), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>"), text);
        assertTrue(text.endsWith("<Window ID=\"7\"/><Note>x &amp; y</Note></Windows>"), text);
        // Lookup ignores a leading slash and letter case: /Visio/Windows.xml finds the entry
        // written as visio/windows.xml.
        ReadContext windows = ReadContext.parse(parts.openStream(parts.getEntry("/Visio/Windows.xml")));
        assertEquals("a<b\"c", windows.getString("ClientWidth", ""));
        assertEquals("<Relationships/>", new String(((MemoryStream2) parts.openStream(parts.getEntry("_rels/.rels"))).toArray(), StandardCharsets.UTF_8));
        // A name that was never written gives null, not an exception.
        assertNull(parts.getEntry("visio/document.xml"));
    }
}
