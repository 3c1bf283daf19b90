/*
 * Saves documents built in memory through VisioStorageLoader's writing constructor, then reads the
 * resulting zip back. The tests check which parts are written, what those parts contain and what
 * loads again. entries lists part names in archive order; part returns one part decoded as UTF-8,
 * or null when it is absent; load runs the reading constructor over a StorageReader. Most tests
 * start from ShapeTransform2.initDocument, add shapes, masters, themes or sheet rows, call finish
 * with format 15 or 18, and compare the loaded copy. The themed helper resolves theme-driven style
 * values so results can be compared before and after a round trip.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.options.LoadOptions;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VisioPackageWriterTest {
    private static List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // Walks entries until getNextEntry returns null and never reads their content, so the
            // names come back in the order they were written.
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    private static VisioDocument load(byte[] zip) throws Exception {
        VisioDocument document = new VisioDocument();
        new VisioStorageLoader(document, new StorageReader(new MemoryStream2(zip)), new LoadOptions()).execute();
        return document;
    }

    @Test
    void newDrawingSavedAsPackageLoadsBack() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        Page2 page = document.getPages().getPage(0);
        Shape shape = ShapeTransform2.createShape(page, document);
        shape.getXForm().getPinX().setValue(1);
        shape.getProtection().getLockVtxEdit().setValue(1);
        shape.getProtection().getLockSelect().setValue(1);
        shape.getMisc().getHideText().setValue(2);
        shape.getMisc().getShapeKeywords().setValue("pump");
        SmartTagDef tag = new SmartTagDef(shape.getNode());
        tag.setID(0);
        tag.getTagName().setValue("price");
        shape.getSmartTagDefs().add(tag);
        page.getShapes().add(shape);
        StyleSheet style = document.getStyleSheets().get(0);
        style.getStyleProp().getHideForApply().setValue(1);
        style.getProtection().getLockCalcWH().setValue(1);
        MemoryStream2 out = new MemoryStream2();
        // The writing constructor takes the output stream and the format; finish writes the whole
        // package into out.
        new VisioStorageLoader(document, out, 15).finish();

        List<String> names = entries(out.toArray());
        assertTrue(names.containsAll(List.of("_rels/.rels", "docProps/app.xml", "docProps/core.xml", "visio/document.xml",
                "visio/pages/pages.xml", "visio/pages/page1.xml", "visio/windows.xml", "[Content_Types].xml")), names.toString());
        // Neither solutions nor data parts are expected, since this drawing holds no such content.
        assertFalse(names.stream().anyMatch(name -> name.startsWith("visio/solutions/") || name.startsWith("visio/data/")));
        VisioDocument loaded = load(out.toArray());
        Shape read = loaded.getPages().getPage(0).getShapes().get(0);
        assertEquals(1.0, read.getXForm().getPinX().getValue());
        // Arial is found in the loaded font table although the test adds no font itself.
        assertEquals("Arial", loaded.getFonts().findByName("Arial").getName());
        // locks, behaviour flags and style flags load back; smart tags are written, not read back
        assertEquals(List.of(1, 1, 2), List.of(read.getProtection().getLockVtxEdit().getValue(),
                read.getProtection().getLockSelect().getValue(), read.getMisc().getHideText().getValue()));
        assertEquals("pump", read.getMisc().getShapeKeywords().getValue());
        assertEquals(1, loaded.getStyleSheets().get(0).getStyleProp().getHideForApply().getValue());
        assertEquals(1, loaded.getStyleSheets().get(0).getProtection().getLockCalcWH().getValue());
        // The smart tag row is expected verbatim in the page part, with its IX, TagName and value.
        assertTrue(part(out.toArray(), "visio/pages/page1.xml")
                .contains("<Section N=\"SmartTag\"><Row IX=\"0\"><Cell N=\"TagName\" V=\"price\"/></Row></Section>"));
    }

    /**
     * Returns the first entry whose name matches. When none matches it returns null, and a
     * following contains call then throws NullPointerException.
     */
    private static String part(byte[] zip, String name) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (entry.getName().equals(name)) {
                    // readAllBytes here reads only the current entry's data.
                    return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static byte[] vbaProject(String project) throws Exception {
        try (org.apache.poi.poifs.filesystem.POIFSFileSystem storage = new org.apache.poi.poifs.filesystem.POIFSFileSystem()) {
            // ISO-8859-1 maps each character to one byte, so the "PROJECT" stream holds the text
            // unchanged.
            storage.createDocument(new ByteArrayInputStream(project.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)), "PROJECT");
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            storage.writeFilesystem(bytes);
            return bytes.toByteArray();
        }
    }

    @Test
    void optionalPartsFollowWhatTheDrawingHolds() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        Master master = new Master(document.getMasters().getNode());
        master.setID(5);
        master.setPrompt("Drag me");
        master.setMatchByName(true);
        master.setIcon(new byte[] {1, 2, 3});
        UserRecord user = new UserRecord();
        user.setNameU("Kind");
        user.getValue().setVal("7");
        master.getPageSheet().getUsers().add(user);
        document.getMasters().add(master);
        Page2 page = document.getPages().getPage(0);
        // Both shapes point at the same master.
        for (int i = 0; i < 2; i++) {
            Shape shape = ShapeTransform2.createShape(page, document);
            shape.setMaster(master);
            page.getShapes().add(shape);
        }
        // This theme has no label, while the second one is labelled "theme4.xml". The assertions
        // expect a single theme written as theme1.xml, with no theme2.xml.
        ThemeModel unlabelled = new ThemeModel(document.getThemes().getNode());
        document.getThemes().add(unlabelled);
        ThemeModel theme = new ThemeModel(document.getThemes().getNode());
        theme.label = "visio/theme/theme4.xml";
        theme.getColorScheme().setDark1(com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color.fromArgb(1, 2, 3));
        theme.getFontScheme().getMajorFont().setLatinFont("Calibri");
        document.getThemes().add(theme);
        document.vbaSheet = new ShapeSheet();
        document.vbaSheet.setProject(vbaProject("Name=\"Tools\"\r\n"));
        // projectName is set to "Tools" so the loaded copy can be compared to it.
        document.vbaSheet.projectName = "Tools";
        MemoryStream2 out = new MemoryStream2();
        // Format 18, with a VBA project present, is expected to give the macro-enabled content
        // type checked below.
        new VisioStorageLoader(document, out, 18).finish();

        byte[] zip = out.toArray();
        List<String> names = entries(zip);
        assertTrue(names.containsAll(List.of("visio/theme/theme1.xml", "visio/vbaProject.bin", "visio/masters/master1.xml")), names.toString());
        assertFalse(names.contains("visio/theme/theme2.xml") || names.contains("visio/validation.xml") || names.contains("visio/comments.xml"));
        assertTrue(part(zip, "[Content_Types].xml").contains("drawing.macroEnabled.main+xml"));
        // both shapes use one master: one master relationship
        assertEquals(1, part(zip, "visio/pages/_rels/page1.xml.rels").split("masters/master1.xml", -1).length - 1);

        VisioDocument loaded = load(zip);
        assertEquals(1, loaded.getThemes().getCount());
        // fromArgb(1, 2, 3) has blue 3, which is read back from the first loaded theme's Dark1.
        assertEquals(3, loaded.getThemes().getTheme(0).getColorScheme().getDark1().getB());
        assertEquals("Calibri", loaded.getThemes().getTheme(0).getFontScheme().getMajorFont().getLatinFont());
        assertEquals("Tools", loaded.vbaSheet.projectName);
        Master read = loaded.getMasters().findById(5);
        assertEquals(read, loaded.getPages().getPage(0).getShapes().get(1).getMaster());
        // the masters part keeps each master's attributes, page sheet and icon
        assertEquals("Drag me", read.getPrompt());
        assertTrue(read.getMatchByName());
        assertArrayEquals(new byte[] {1, 2, 3}, read.getIcon());
        assertEquals("7", read.getPageSheet().getUsers().findByName("Kind").getValue().getVal());
    }

    @Test
    void aPageImageReusingAMasterImageTakesTheMastersRelId() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        Master master = new Master(document.getMasters().getNode());
        master.setID(5);
        document.getMasters().add(master);
        Page2 page = document.getPages().getPage(0);
        // The first shape is made on the master's shapes node and the second through createShape
        // on the page.
        Shape[] shapes = {new Shape(master.getShapes().getNode()), ShapeTransform2.createShape(page, document)};
        master.getShapes().add(shapes[0]);
        page.getShapes().add(shapes[1]);
        for (Shape shape : shapes) {
            shape.getForeignData().setValue(new byte[] {1, 2, 3});
            // Both shapes get the same image bytes and the same media map key.
            shape.getForeignData().getMediaMap().put("../media/pic.png", "");
        }
        // The written bytes are discarded; only the relationship IDs assigned during finish are
        // checked.
        new VisioStorageLoader(document, new MemoryStream2(), 18).finish();
        assertEquals("rId1", shapes[1].getForeignData().getRelId());
    }

    /**
     * What a shape and a connector resolve from their drawing's theme (fill, line, effect and font
     * colours, variation colour, theme line ends, fill pattern, shadow).
     */
    private static List<Object> themed(VisioDocument document, int objType) throws Exception {
        // The shape has no parent node and is tied to the document only through setDiagram.
        Shape shape = new Shape(null);
        shape.setDiagram(document);
        shape.getMisc().getObjType().setValue(objType);
        ThemeProps cells = shape.getThemeStyleCells();
        cells.getReflectStyle().setValue(2);
        // The light, 3-D, material and camera style indexes are all set to 1, and the reflection
        // index to 2.
        for (ArrayBase index : List.of(cells.getLightStyle(), cells.getThreeDStyle(), cells.getMaterialStyle(), cells.getCameraStyle())) {
            index.setValue(1);
        }
        ShapeStyleResolver resolver = new ShapeStyleResolver(shape);
        OuterShadowEffect shadow = resolver.getLinkedShape();
        // Arrays.asList is used because the shadow entry may be null, and List.of rejects null
        // elements.
        return java.util.Arrays.asList(DrawingUtils.formatColor(resolver.getFillColor()), DrawingUtils.formatColor(resolver.getSecondaryColor()),
                DrawingUtils.formatColor(resolver.getFirstEffectColor()), DrawingUtils.formatColor(resolver.getSchemeColor(101)),
                resolver.getSelectedFill().getLineProperties().getEndArrow(), resolver.getOpacity(),
                shadow == null ? null : shadow.getAngle() + "/" + shadow.getBlur());
    }

    @Test
    void themeStylesLoadBackTheSame() throws Exception {
        VisioDocument document = load(VisioStorageLoaderTest.zip("_rels/.rels",
                VisioStorageLoaderTest.rels("rId1", "document", "visio/document.xml"),
                "visio/document.xml", "<VisioDocument xmlns='http://schemas.microsoft.com/office/visio/2012/main'/>",
                "visio/_rels/document.xml.rels", VisioStorageLoaderTest.rels("rId1", "theme", "theme/theme1.xml"),
                "visio/theme/theme1.xml", ThemeModelTest.THEME).toArray());
        List<Object> shape = themed(document, 0);
        List<Object> connector = themed(document, 2);
        // Fixed values are given only for the shape; the connector's results are compared with
        // themselves after the round trip.
        assertEquals(java.util.Arrays.asList("#375D8A", "#4F81BD", "#000000", "#445566", 0, 1, "90.0/40000.0"), shape);
        MemoryStream2 out = new MemoryStream2();
        new VisioStorageLoader(document, out, 15).finish();

        VisioDocument loaded = load(out.toArray());
        assertEquals(shape, themed(loaded, 0));
        assertEquals(connector, themed(loaded, 2));
        FormatScheme format = loaded.getThemes().getTheme(0).getFormatScheme();
        // The fill at index 2 of the loaded format scheme must still be a pattern fill with preset
        // "pct5" and background tint 2.
        assertEquals("pct5", ((PatternFillGroup) format.getFillStyleList().getFillAt(2)).getPreset());
        assertEquals(2, ((PatternFillGroup) format.getFillStyleList().getFillAt(2)).getBackColorStyle().getTint());
        assertEquals("solid", format.getLineStyleList().getStyle(0).getDash());
        assertEquals(33, loaded.getThemes().getTheme(0).getFontScheme().getSchemeId());
    }

    @Test
    void validationDataAndThumbnailPartsAreWrittenWhenPresent() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        document.getValidation().getFieldRule().add(new RuleSet());
        document.getDataConnections().getItems().add(new DataConnection());
        DataRecordSet recordSet = new DataRecordSet();
        recordSet.setID(2);
        // The record set carries raw XML bytes, which are expected back as the recordset2.xml
        // part.
        recordSet.setBytes("<DataRecordSet/>".getBytes());
        document.getRecordSets().getItems().add(recordSet);
        document.getDocumentProps().setThumbnailBytes(new byte[] {1, 2, 3});
        MemoryStream2 out = new MemoryStream2();
        new VisioStorageLoader(document, out, 15).finish();

        byte[] zip = out.toArray();
        assertTrue(entries(zip).containsAll(List.of("visio/validation.xml", "visio/data/connections.xml",
                "visio/data/recordsets.xml", "visio/data/recordset2.xml", "docProps/thumbnail.emf")));
        // Record set ID 2 gives both the part name recordset2.xml and the relationship ID rId2.
        assertTrue(part(zip, "visio/data/_rels/recordsets.xml.rels").contains("Id=\"rId2\""));
        assertTrue(part(zip, "visio/_rels/document.xml.rels").contains("Target=\"validation.xml\""));
        // The third thumbnail byte, 3, is expected back from docProps/thumbnail.emf after loading.
        assertEquals(3, load(zip).getDocumentProps().getThumbnailBytes()[2]);
    }

    @Test
    void rowValueCellsAreWrittenOnceAndLoadBack() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        UserRecord user = new UserRecord();
        user.setNameU("Flag");
        user.getValue().setVal("7");
        document.getDocumentSheet().getUsers().add(user);
        Scratch scratch = new Scratch(document.getDocumentSheet().getScratchs().getNode());
        scratch.getA().setVal("5");
        document.getDocumentSheet().getScratchs().add(scratch);
        Paragraph para = new Paragraph();
        para.getIndFirst().setValue(0.25);
        para.getLeftMargin().setValue(0.5);
        document.getStyleSheets().get(0).getParas().add(para);
        MemoryStream2 out = new MemoryStream2();
        new VisioStorageLoader(document, out, 15).finish();

        String xml = part(out.toArray(), "visio/document.xml");
        // Counting with split −1 requires V="0.25" exactly once in document.xml, so the first-line
        // indent is written a single time.
        assertEquals(1, xml.split("V=\"0.25\"", -1).length - 1, xml);
        // The paragraph's LeftMargin is expected under the cell name IndLeft.
        assertTrue(xml.contains("<Cell N=\"IndLeft\" V=\"0.5\"/>"), xml);
        VisioDocument loaded = load(out.toArray());
        assertEquals("7", loaded.getDocumentSheet().getUsers().getAt(0).getValue().getVal());
        assertEquals("5", ((Scratch) loaded.getDocumentSheet().getScratchs().getList().get(0)).getA().getVal());
        // The added paragraph is read back at paragraph index 1 of style sheet 0.
        assertEquals(0.5, loaded.getStyleSheets().get(0).getParas().getParagraph(1).getLeftMargin().getValue());
    }

    @Test
    void pageSheetSectionsAndPropCellsLoadBack() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        Page2 page = document.getPages().getPage(0);
        UserRecord user = new UserRecord();
        user.setNameU("Step");
        user.getValue().setVal("3");
        page.getSheet().getUsers().add(user);
        Shape shape = ShapeTransform2.createShape(page, document);
        page.getShapes().add(shape);
        ShapeProperty prop = new ShapeProperty();
        prop.setNameU("Cost");
        prop.getLabel().setValue("Price");
        prop.getFormat().setValue("0.00");
        prop.getValue().setVal("12");
        shape.getProps().add(prop);
        MemoryStream2 out = new MemoryStream2();
        new VisioStorageLoader(document, out, 15).finish();

        String xml = part(out.toArray(), "visio/pages/page1.xml");
        // The property's Label and Format cells have to appear in the page part as their own
        // cells.
        assertTrue(xml.contains("<Cell N=\"Label\" V=\"Price\"/>") && xml.contains("<Cell N=\"Format\" V=\"0.00\"/>"), xml);
        VisioDocument loaded = load(out.toArray());
        assertEquals("3", loaded.getPages().getPage(0).getSheet().getUsers().findByName("Step").getValue().getVal());
        ShapeProperty read = loaded.getPages().getPage(0).getShapes().get(0).getProps().getAt(0);
        assertEquals("Price", read.getLabel().getValue());
        assertEquals("0.00", read.getFormat().getValue());
        // The property's Value comes back as the string "12", read through getVal.
        assertEquals("12", read.getValue().getVal());
    }
}
