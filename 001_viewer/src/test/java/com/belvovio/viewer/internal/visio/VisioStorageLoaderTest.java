/*
 * Tests that VisioStorageLoader reads a VSDX package, a zip of XML parts tied together by
 * relationship parts, into a VisioDocument through a StorageReader. The helpers build such
 * packages in memory: rels makes a relationships part from id, type and target triples, and zip
 * packs name and content pairs. The main test follows the chain from _rels/.rels to
 * visio/document.xml, then through its relationships to masters, pages, solutions and windows, and
 * through each of those to the parts they list, checking pages, shapes, cells, geometry rows,
 * masters, solutions, windows and the document sheet. A package whose root relationship names a
 * document part that is absent must make execute throw IllegalStateException.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.options.LoadOptions;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class VisioStorageLoaderTest {
    /**
     * Default namespace of the Visio parts plus the r prefix used by the Rel r:id elements that
     * point into each part's relationships file.
     */
    static final String NS = " xmlns='http://schemas.microsoft.com/office/visio/2012/main'"
            + " xmlns:r='http://schemas.openxmlformats.org/officeDocument/2006/relationships'";
    /**
     * Prepended to each short type name, so rels("rId1", "document", ...) gives a relationship
     * whose Type ends in document.
     */
    private static final String RELS = "http://schemas.microsoft.com/visio/2010/relationships/";

    /**
     * Reads its arguments three at a time as id, type and target; a length that is not a multiple
     * of three makes the last turn index past the end and throw ArrayIndexOutOfBoundsException.
     */
    static String rels(String... idTypeTarget) {
        StringBuilder xml = new StringBuilder("<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>");
        for (int i = 0; i < idTypeTarget.length; i += 3) {
            xml.append("<Relationship Id='").append(idTypeTarget[i]).append("' Type='").append(RELS).append(idTypeTarget[i + 1])
                    .append("' Target='").append(idTypeTarget[i + 2]).append("'/>");
        }
        return xml.append("</Relationships>").toString();
    }

    /**
     * Reads its arguments two at a time as entry name and content, writing entries in the given
     * order as UTF-8.
     */
    static MemoryStream2 zip(String... nameContent) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream in try-with-resources writes the zip's central directory,
        // which must be in bytes before they are copied.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < nameContent.length; i += 2) {
                zip.putNextEntry(new ZipEntry(nameContent[i]));
                zip.write(nameContent[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return new MemoryStream2(bytes.toByteArray());
    }

    @Test
    void packageLoadsPagesShapesAndCells() throws Exception {
        packageLoadsPagesShapesAndCells(new VisioDocument());
    }

    /**
     * The load and all assertions run against whatever document is passed in, so the check can be
     * applied to a document built in another way.
     */
    void packageLoadsPagesShapesAndCells(VisioDocument document) throws Exception {
        // Relationship ids are local to each rels file: rId1 means document.xml in the root rels,
        // masters.xml in document.xml.rels and master1.xml in masters.xml.rels.
        MemoryStream2 vsdx = zip(
                "[Content_Types].xml", "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'>"
                        + "<Default Extension='xml' ContentType='application/xml'/></Types>",
                "_rels/.rels", rels("rId1", "document", "visio/document.xml"),
                "visio/document.xml", "<VisioDocument" + NS + "><FaceNames><FaceName ID='4' NameU='Arial'/></FaceNames>"
                        + "<StyleSheets><StyleSheet ID='0' NameU='No Style'/><StyleSheet ID='3' NameU='Thick' LineStyle='0' FillStyle='0' TextStyle='0'>"
                        + "<Cell N='LineWeight' V='0.05'/></StyleSheet></StyleSheets>"
                        + "<DocumentSheet NameU='TheDoc' FillStyle='3'><Cell N='OutputFormat' V='2'/>"
                        + "<Section N='Layer'><Row IX='0'><Cell N='OutputFormat' V='5'/></Row></Section></DocumentSheet></VisioDocument>",
                "visio/_rels/document.xml.rels", rels("rId1", "masters", "masters/masters.xml", "rId2", "pages", "pages/pages.xml",
                        "rId3", "solutions", "solutions/solutions.xml", "rId4", "windows", "windows.xml"),
                "visio/windows.xml", "<Windows ClientWidth='800' ClientHeight='600'" + NS + "><Window ID='0' WindowType='Drawing' Page='0' ViewCenterX='4.25'>"
                        + "<ShowGrid>0</ShowGrid><GlueSettings>9</GlueSettings><SnapAngles><SnapAngle>45</SnapAngle></SnapAngles></Window></Windows>",
                "visio/solutions/solutions.xml", "<Solutions" + NS + "><Solution Name='Plan'><Rel r:id='rId7'/></Solution></Solutions>",
                "visio/solutions/_rels/solutions.xml.rels", rels("rId7", "solution", "solution7.xml"),
                "visio/solutions/solution7.xml", "<SolutionXML Name='Plan'><Plan><Step n='1'/></Plan></SolutionXML>",
                "visio/masters/masters.xml", "<Masters" + NS + "><Master ID='5' NameU='Box' Prompt='Drag me' MatchByName='1'>"
                        + "<PageSheet><Cell N='PageWidth' V='2'/></PageSheet><Rel r:id='rId1'/><Icon>AAEC</Icon></Master></Masters>",
                "visio/masters/_rels/masters.xml.rels", rels("rId1", "master", "master1.xml"),
                "visio/masters/master1.xml", "<MasterContents" + NS + "><Shapes><Shape ID='1'><Cell N='Width' V='2'/>"
                        + "<Cell N='LocPinX' V='1'/></Shape></Shapes></MasterContents>",
                "visio/pages/pages.xml", "<Pages" + NS + "><Page ID='0' NameU='Page-1' Name='Seite-1'><PageSheet><Cell N='PageWidth' V='8.5' U='IN'/></PageSheet><Rel r:id='rId3'/></Page></Pages>",
                "visio/pages/_rels/pages.xml.rels", rels("rId3", "page", "page1.xml"),
                "visio/pages/page1.xml", "<PageContents" + NS + "><Shapes>"
                        + "<Shape ID='1' Type='Group' Name='Box' LineStyle='3'><Cell N='PinX' V='1' U='IN' F='Width*0.5'/><Cell N='PinY' V='2'/>"
                        + "<Cell N='LockWidth' V='1'/><Cell N='LineWeight' V='0.01'/>"
                        + "<Section N='Geometry' IX='0'><Cell N='NoFill' V='1'/><Row T='MoveTo' IX='1'><Cell N='X' V='0'/><Cell N='Y' V='0'/></Row>"
                        + "<Row T='LineTo' IX='2'><Cell N='X' V='3'/><Cell N='Y' V='0.5'/></Row>"
                        + "<Row T='PolylineTo' IX='3'><Cell N='X' V='1'/><Cell N='A' V='0' F='POLYLINE(0,0,1,1)'/></Row>"
                        + "<Row T='SplineStart' IX='4'><Cell N='X' V='2'/><Cell N='D' V='3'/></Row>"
                        + "<Row T='SplineKnot' IX='5' Del='1'><Cell N='A' V='0.5'/></Row></Section>"
                        + "<Section N='Character'><Row IX='0'><Cell N='Font' V='Arial'/></Row></Section>"
                        + "<Section N='Connection'><Row IX='0'><Cell N='X' V='0.25'/></Row></Section>"
                        + "<Text><cp IX='0'/>Hello</Text>"
                        + "<Shapes><Shape ID='2' Type='Shape'><Cell N='PinX' V='0.5'/></Shape></Shapes></Shape>"
                        + "<Shape ID='3' Master='5'><Cell N='PinX' V='4'/></Shape>"
                        + "</Shapes></PageContents>");

        // execute walks the relationships from the package root and fills document.
        new VisioStorageLoader(document, new StorageReader(vsdx), new LoadOptions()).execute();

        assertEquals(1, document.getPages().getCount());
        Page2 page = document.getPages().getPage(0);
        assertEquals("Page-1", page.getNameU());
        assertEquals("Seite-1", page.getName());
        assertEquals(8.5, page.getSheet().getPageProps().getPageWidth().getValue());
        // Shape 2 is nested inside the group, so the page itself holds only the group and shape 3.
        assertEquals(2, page.getShapes().getCount());

        Shape group = page.getShapes().get(0);
        assertEquals(1, group.getID());
        // Type='Group' is read as 0 by getType.
        assertEquals(0, group.getType());
        assertEquals("Box", group.getName());
        assertEquals(1.0, group.getXForm().getPinX().getValue());
        assertEquals("Width*0.5", group.getXForm().getPinX().getUfe().getFormula());
        // The unit attribute U='IN' is read as unit code 65, the same code the VDX Unit='IN'
        // gives.
        assertEquals(65, group.getXForm().getPinX().getUfe().getUnit());
        assertEquals(2.0, group.getXForm().getPinY().getValue());
        assertEquals(1, group.getProtection().getLockWidth().getValue());
        Geometry2 geometry = group.getGeoms().getGeom(0);
        assertEquals(0, geometry.getIX());
        // The NoFill cell of the geometry section is read through getAdj1.
        assertEquals(1, geometry.getAdj1().getValue());
        // All five rows are kept, including the SplineKnot marked Del='1'.
        assertEquals(5, geometry.getCoordinates().getCount());
        // Index 1 is the LineTo row with X 3 and Y 0.5.
        assertEquals(3.0, geometry.getCoordinates().get(1).getX().getValue());
        assertEquals(0.5, geometry.getCoordinates().get(1).getY().getValue());
        // The formula of the A cell is kept even on a PolylineTo row.
        assertEquals("POLYLINE(0,0,1,1)", ((PathPolylineTo) geometry.getCoordinates().get(2)).getA().getUfe().getFormula());
        assertEquals(3, ((SplineStart) geometry.getCoordinates().get(3)).getD().getValue());
        SplineKnot knot = (SplineKnot) geometry.getCoordinates().get(4);
        // The Del='1' flag is stored on the row as getDel 1 and the row's cells are still read.
        assertEquals(1, knot.getDel());
        assertEquals(0.5, knot.getA().getValue());
        // LineStyle='3' on the shape resolves to the Thick sheet, whose own LineStyle='0' resolves
        // to No Style, so style links chain.
        StyleSheet thick = group.getLineStyle();
        assertEquals("Thick", thick.getNameU());
        assertEquals(0.05, thick.getLine().getLineWeight().getValue());
        assertEquals("No Style", thick.getLineStyle().getNameU());
        // The Font cell's value Arial is matched to the FaceName with that NameU, giving its ID 4.
        assertEquals(4, group.getChars().getChar(0).getFont().getValue());
        assertEquals(0.25, ((Connection) group.getConnections().getList().get(0)).getX().getValue());
        assertEquals("<cp IX='0'/>Hello", group.getText().getTexts().getText());
        assertEquals(0.5, group.getShapes().get(0).getXForm().getPinX().getValue());

        assertEquals("Plan", document.getSolutions().get(0).getName());
        // The solution's XML is taken from solution7.xml through rId7 in solutions.xml.rels, and
        // comes back with double-quoted attributes.
        assertEquals("<Plan><Step n=\"1\"/></Plan>", document.getSolutions().get(0).getXmlValue());

        Slide window = document.getWindows().getSlide(0);
        // WindowType='Drawing' is read as 1.
        assertEquals(1, window.getWindowType());
        assertSame(page, window.getPage());
        assertEquals(4.25, window.getViewCenterX());
        assertEquals(0, window.isShowGrid());
        // The window's GlueSettings value 9 is read back through getLeft.
        assertEquals(9, window.getLeft());
        // The SnapAngle inside SnapAngles becomes the first of the window's points, 45.0.
        assertEquals(45.0, window.getPoints().get(0));

        DocumentSheet sheet = document.getDocumentSheet();
        assertEquals("TheDoc", sheet.getNameU());
        // FillStyle='3' on the document sheet resolves to the same Thick object the shape uses.
        assertSame(thick, sheet.getFillStyle());
        // The document sheet's own OutputFormat, 2, wins over the 5 held in its Layer row.
        assertEquals(2, sheet.getSheetData().getOutputFormat().getValue());

        // an instance of master 5 takes its master shape's size and local pin
        Shape instance = page.getShapes().get(1);
        Master master = document.getMasters().findById(5);
        assertSame(master, instance.getMaster());
        assertEquals("Drag me", master.getPrompt());
        // MatchByName='1' is read as true.
        assertEquals(true, master.getMatchByName());
        assertEquals(2.0, master.getPageSheet().getPageProps().getPageWidth().getValue());
        assertEquals(4.0, instance.getXForm().getPinX().getValue());
        // Shape 3 has no Width or LocPinX cells, so both come from master 5's shape, while its own
        // PinX of 4 stays.
        assertEquals(2.0, instance.getXForm().getWidth().getValue());
        assertEquals(1.0, instance.getXForm().getLocPinX().getValue());
    }

    @Test
    void packageWithoutDocumentPartIsRefused() throws Exception {
        // The root rels names visio/document.xml, but no such entry is in the zip.
        MemoryStream2 vsdx = zip("_rels/.rels", rels("rId1", "document", "visio/document.xml"));
        assertThrows(IllegalStateException.class,
                () -> new VisioStorageLoader(new VisioDocument(), new StorageReader(vsdx), new LoadOptions()).execute());
    }
}
