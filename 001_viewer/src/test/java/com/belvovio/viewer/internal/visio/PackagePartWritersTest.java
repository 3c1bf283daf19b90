/*
 * Runs each package part writer into a fresh zip, loads that zip into a new document with the
 * storage loader, and compares selected values with the source. The source comes from another
 * test's loading method, so the expected values follow from the drawing that method loads. A
 * second test writes a style sheet straight to a memory stream and checks how its tab sets become
 * rows and leader cells.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.visio.util.zip.PackageWriterTarget;
import com.belvovio.viewer.options.LoadOptions;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The part writers the package writer calls, run over a drawing loaded from a package: the parts
 * they write load back to the same values.
 */
class PackagePartWritersTest {
    /**
     * Lets each writer call be passed as a lambda that may throw.
     */
    private interface Part {
        void write(XmlWriter writer) throws Exception;
    }

    /**
     * Opens an entry with the XML declaration, lets the writer fill it and closes it, so each
     * entry is complete before the next one opens.
     */
    private static void part(PackageWriterTarget zip, String name, Part part) throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter(name, zip, true);
        part.write(writer);
        writer.close();
    }

    @Test
    void writtenPartsLoadBackTheSameValues() throws Exception {
        VisioDocument source = new VisioDocument();
        // The source is whatever this test method loads into the passed document, and every
        // expected value below depends on it.
        new VisioStorageLoaderTest().packageLoadsPagesShapesAndCells(source);

        MemoryStream2 out = new MemoryStream2();
        PackageWriterTarget zip = new PackageWriterTarget(out);
        // Part names follow a folder layout: each list part has a matching _rels entry, and the
        // single master, page and solution each get a numbered part of their own.
        part(zip, "_rels/.rels", w -> RelationshipsWriter.writeRootRelationships(source, w));
        part(zip, "visio/_rels/document.xml.rels", w -> RelationshipsWriter.writeDocumentRelationships(source, w));
        part(zip, "visio/document.xml", w -> new CharClassifier(source, w).write());
        part(zip, "visio/masters/masters.xml", w -> new MastersWriter(source.getMasters(), w).write());
        part(zip, "visio/masters/_rels/masters.xml.rels", w -> RelationshipsWriter.writeMasterRelationships(source.getMasters(), w));
        part(zip, "visio/masters/master1.xml", w -> new MasterContentsWriter(source.getMasters().getMaster(0), w).write());
        part(zip, "visio/pages/pages.xml", w -> new PagesSerializer(source, w).write());
        part(zip, "visio/pages/_rels/pages.xml.rels", w -> RelationshipsWriter.writePageRelationships(source.getPages(), w));
        part(zip, "visio/pages/page1.xml", w -> new Reader2(source, source.getPages().getPage(0), w).write());
        part(zip, "visio/solutions/solutions.xml", w -> new SolutionsWriter(source, w).write());
        part(zip, "visio/solutions/_rels/solutions.xml.rels", w -> RelationshipsWriter.writeSolutionRelationships(source.getSolutions(), w));
        part(zip, "visio/solutions/solution7.xml", w -> new SolutionXmlWriter(source, source.getSolutions().get(0), w).writeSolution());
        part(zip, "visio/windows.xml", w -> new WindowsWriter(source.getWindows()).writeWindows(w));
        // finish completes the zip before toArray copies its bytes for loading.
        zip.finish();

        VisioDocument document = new VisioDocument();
        // execute does the whole load, and the document holds the result afterwards.
        new VisioStorageLoader(document, new StorageReader(new MemoryStream2(out.toArray())), new LoadOptions()).execute();
        Page2 page = document.getPages().getPage(0);
        assertEquals("Seite-1", page.getName());
        assertEquals(8.5, page.getSheet().getPageProps().getPageWidth().getValue());
        Shape group = page.getShapes().get(0);
        assertEquals(0, group.getType());
        assertEquals(1.0, group.getXForm().getPinX().getValue());
        assertEquals("Width*0.5", group.getXForm().getPinX().getUfe().getFormula());
        // The formula's unit code must survive the round trip together with the formula text.
        assertEquals(65, group.getXForm().getPinX().getUfe().getUnit());
        assertEquals(1, group.getProtection().getLockWidth().getValue());
        assertEquals(0.05, group.getLineStyle().getLine().getLineWeight().getValue());
        // The text keeps its inline cp marker with IX 0 ahead of the words.
        assertEquals("<cp IX='0'/>Hello", group.getText().getTexts().getText());
        assertEquals(0.5, group.getShapes().get(0).getXForm().getPinX().getValue());
        Shape instance = page.getShapes().get(1);
        // The instance points to the same master object that lookup by ID 5 returns in the loaded
        // document, not to a copy.
        assertSame(document.getMasters().findById(5), instance.getMaster());
        assertEquals(2.0, instance.getXForm().getWidth().getValue());
        assertEquals("Arial", document.getFonts().getFont(4).getName());
        Slide window = document.getWindows().getSlide(0);
        // The window refers to the loaded page object itself.
        assertSame(page, window.getPage());
        assertEquals(4.25, window.getViewCenterX());
        assertEquals(0, window.isShowGrid());
        assertEquals(9, window.getLeft());
        assertEquals(45.0, window.getPoints().get(0));
        assertEquals("Plan", document.getSolutions().get(0).getName());
        // The solution's XML is kept as raw text, with its elements and attributes unchanged.
        assertEquals("<Plan><Step n=\"1\"/></Plan>", document.getSolutions().get(0).getXmlValue());
    }

    @Test
    void eachTabSetOfAStyleSheetIsARowOfItsOwn() throws Exception {
        StyleSheet sheet = new StyleSheet();
        // Builds two tab sets, each with one stop at position 0.5.
        for (int i = 0; i < 2; i++) {
            Tabs tabs = new Tabs(sheet.getNode());
            Tab tab = new Tab(tabs.getNode());
            tab.getPosition().setValue(0.5);
            tabs.add(tab);
            sheet.getTabsCollection().add(tabs);
        }
        // a set of two tab stops gives each its own leader cell
        Tab second = new Tab(null);
        // Only the second set gets a second stop. The names 1 and 2 are what the leader cells must
        // show.
        second.getName().setValue("2");
        sheet.getTabsCollection().getTabsAt(1).add(second);
        sheet.getTabsCollection().getTabsAt(1).getTab(0).getName().setValue("1");
        MemoryStream2 out = new MemoryStream2();
        XmlWriter writer = new XmlWriter(out, new Encoding(false));
        new StyleSheetWriter(sheet, writer).write();
        writer.close();
        String xml = new String(out.toArray(), java.nio.charset.StandardCharsets.UTF_8);
        // Each tab set becomes a Row with its own index, and stop numbering starts again at 0 in
        // each row.
        assertTrue(xml.contains("<Row IX=\"0\"><Cell N=\"Position0\"") && xml.contains("<Row IX=\"1\"><Cell N=\"Position0\""), xml);
        // Leader cells are numbered by stop within the row and carry the Name values set above.
        assertTrue(xml.contains("<Cell N=\"Leader0\" V=\"1\"/>") && xml.contains("<Cell N=\"Leader1\" V=\"2\"/>"), xml);
    }
}
