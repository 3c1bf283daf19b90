/*
 * Tests the mappers that read and write single sections of a VDX document, such as XForm, Tab,
 * Protection, TextBlock, User rows, Window, Layout and StyleSheets. Each mapper is built on a
 * model object and either an XmlValueReader, after which execute fills the object, or a
 * VisioXmlWriter, after which finish writes the object and closeWriter ends the output. readerAt
 * moves the reader onto the first element of a given name so the mapper starts inside its own
 * section. Most tests read a fragment, check the cells, then write the object and compare the
 * text, which shows that default cells are left out and where formulas, units and extension
 * elements go.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class XmlSectionsTest {
    /**
     * seekElement must find the element, asserted true; the mapper then reads from that element to
     * its end.
     */
    private static XmlValueReader readerAt(String xml, String element) throws Exception {
        XmlValueReader reader = new XmlValueReader(new MemoryStream2(xml.getBytes(StandardCharsets.UTF_8)));
        assertTrue(reader.seekElement(element));
        return reader;
    }

    /**
     * closeWriter runs after finish and before the buffer is read, so the whole written text is in
     * out.
     */
    private static String write(XForm xform) throws Exception {
        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        new XFormSerializer(xform, writer).finish();
        writer.closeWriter();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void xformCellsReadAndWriteBack() throws Exception {
        XForm xform = new XForm(null);
        // The input holds whitespace text, an unknown Empty element and a Height element after the
        // closing XForm tag, none of which may set a cell.
        new XFormSerializer(xform, readerAt("<VisioDocument><XForm Del='1'>\n <PinX Unit='IN'>1.5</PinX>"
                + "<PinY F='Inh'>2</PinY><Width>3</Width><Empty/><FlipX>1</FlipX><ResizeMode>2</ResizeMode></XForm>"
                + "<Height>9</Height></VisioDocument>", "XForm")).execute();

        assertEquals(1.5, xform.getPinX().getValue());
        // Unit='IN' is stored as unit code 65.
        assertEquals(65, xform.getPinX().getUfe().getUnit());
        // The F attribute is kept as formula text next to the value 2.
        assertEquals("Inh", xform.getPinY().getUfe().getText());
        assertEquals(3, xform.getWidth().getValue());
        assertEquals(1, xform.getFlipX().getValue());
        assertEquals(2, xform.getResizeMode().getValue());
        assertEquals(2, xform.getDel());
        // Height comes after the end of XForm and is not part of it
        assertTrue(xform.getHeight().isDefault());

        String xml = write(xform);
        // The section's Del attribute is written back as Del="1", as it was read.
        assertTrue(xml.contains("<XForm Del=\"1\">"), xml);
        assertTrue(xml.contains("<PinX Unit=\"IN\">1.5</PinX>"), xml);
        assertTrue(xml.contains("<PinY F=\"Inh\">2</PinY>"), xml);
        assertTrue(xml.contains("<ResizeMode>2</ResizeMode>"), xml);
        // Height still holds its default, so no Height element is written.
        assertFalse(xml.contains("Height"), xml);

        XForm again = new XForm(null);
        // Reading the written text back gives cells equal to those first read.
        new XFormSerializer(again, readerAt(xml, "XForm")).execute();
        assertEquals(xform.getPinX(), again.getPinX());
        assertEquals(xform.getPinY(), again.getPinY());
        assertEquals(xform.getWidth(), again.getWidth());
    }

    @Test
    void tabCellsReadAndWriteBack() throws Exception {
        Tab tab = new Tab(null);
        new TabMapper(tab, readerAt("<Tab IX='3' Del='0'><Position>0.5</Position><Alignment F='X'>2</Alignment>"
                + "<Leader>.</Leader></Tab>", "Tab")).execute();
        assertEquals(3, tab.getIX());
        assertEquals(0.5, tab.getPosition().getValue());
        assertEquals(2, tab.getAlignment().getValue());
        assertEquals(".", tab.getName().getValue());

        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        new TabMapper(tab, writer).finish();
        writer.closeWriter();
        // Exact text: IX before Del, the cells in their input order, F kept on Alignment and
        // double quotes throughout.
        assertEquals("<Tab IX=\"3\" Del=\"0\"><Position>0.5</Position><Alignment F=\"X\">2</Alignment>"
                + "<Leader>.</Leader></Tab>", new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    void protectionWithExtensionLocks() throws Exception {
        ShapeProtection protection = new ShapeProtection(null);
        // LockBogus is an unknown name and is passed over; LockThemeColors lives in the extension
        // namespace under the vx prefix.
        new ShapeLockReader(protection, readerAt("<Shape><Protection><LockWidth>1</LockWidth><LockBogus>1</LockBogus>"
                + "<vx:LockThemeColors xmlns:vx='http://schemas.microsoft.com/visio/2006/extension' F='1'>1</vx:LockThemeColors>"
                + "</Protection></Shape>", "Protection")).execute();
        assertEquals(1, protection.getLockWidth().getValue());
        assertEquals(1, protection.getLockThemeColors().getValue());
        // The extension lock's F='1' is kept as formula text.
        assertEquals("1", protection.getLockThemeColors().getUfe().getText());
        assertTrue(protection.getLockHeight().isDefault());

        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        new ShapeLockReader(protection, writer).finish();
        writer.closeWriter();
        String xml = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // Standard locks go in a plain Protection element, and the extension locks follow in a
        // separate vx:Protection element.
        assertTrue(xml.startsWith("<Protection><LockWidth>1</LockWidth></Protection><vx:Protection"), xml);
        assertTrue(xml.contains(">1</vx:LockThemeColors>"), xml);
        // once the extension element is open, all three extension locks are written
        assertTrue(xml.contains("<vx:LockFromGroupFormat"), xml);
    }

    @Test
    void textBlockExtensionCarriesBackgroundColor() throws Exception {
        TextBlock block = new TextBlock(null);
        // Only the fill color and height are set; every other TextBlock cell keeps its default.
        block.getFillColor().setValue("#FF0000");
        block.getHeight().setValue(0.5);
        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        new TextBackgroundLoader(block, writer).finish();
        writer.closeWriter();
        String xml = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // The height is written as TextBkgndTrans inside the plain TextBlock, and the fill color
        // goes into a following vx:TextBlock as vx:TextBkgnd, which ends the output.
        assertTrue(xml.contains("<TextBkgndTrans>0.5</TextBkgndTrans></TextBlock><vx:TextBlock"), xml);
        assertTrue(xml.endsWith(">#FF0000</vx:TextBkgnd></vx:TextBlock>"), xml);
    }

    @Test
    void userRowReadAndWriteBack() throws Exception {
        UserRecord row = new UserRecord();
        // The Value element carries a V attribute as well as Unit and F; getVal takes the element
        // text 2.
        new UserPropertyReader(row, readerAt("<User ID='2' NameU='Row_1'><Value Unit='NUM' F='1+1' V='x'>2</Value>"
                + "<Prompt>Two</Prompt></User>", "User")).execute();
        assertEquals(2, row.getID());
        assertEquals("Row_1", row.getNameU());
        assertEquals("2", row.getValue().getVal());
        assertEquals("1+1", row.getValue().getUfev().getText());
        assertEquals("Two", row.getPrompt().getValue());

        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        new UserPropertyReader(row, writer).finish();
        writer.closeWriter();
        // On writing, NameU comes before ID, and Value keeps Unit and F but not the V attribute.
        assertEquals("<User NameU=\"Row_1\" ID=\"2\"><Value Unit=\"NUM\" F=\"1+1\">2</Value><Prompt>Two</Prompt></User>",
                new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    void windowReadAndWriteBack() throws Exception {
        VisioDocument document = new VisioDocument();
        // A page with ID 0 is added first so the window's Page='0' has a page to resolve to.
        Page2 page = new Page2(null);
        page.setID(0);
        document.getPages().addPage(page);
        Slide window = new Slide();
        // The two SnapAngle elements stand directly in Window, without a SnapAngles wrapper.
        new WindowSerializer(document, window, readerAt("<Windows><Window ID='1' WindowType='Drawing' Document='d.vdx'"
                + " WindowWidth='1296' WindowHeight='770' ContainerType='Page' Page='0' ViewScale='0.5'>"
                + "<ShowRulers>1</ShowRulers><ShowGrid>0</ShowGrid><SnapAngle>15</SnapAngle><SnapAngle>30</SnapAngle>"
                + "</Window></Windows>", "Window")).execute();
        assertEquals(1, window.getID());
        assertEquals(1, window.getWindowType());
        assertEquals(1296, window.getWindowWidth());
        assertEquals(page, window.getPage());
        assertEquals(0.5, window.getViewScale());
        assertEquals(0, window.isShowGrid());
        // Each SnapAngle element becomes one point, so two.
        assertEquals(2, window.getPoints().getList().size());

        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        new WindowSerializer(document, window, writer).finish();
        writer.closeWriter();
        String xml = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // ReadOnly="0" is written although the input had no ReadOnly, and attributes follow a
        // fixed order, Page after ReadOnly.
        assertTrue(xml.startsWith("<Window ID=\"1\" WindowType=\"Drawing\" Document=\"d.vdx\" WindowWidth=\"1296\""
                + " WindowHeight=\"770\" ContainerType=\"Page\" ReadOnly=\"0\" Page=\"0\" ViewScale=\"0.5\">"), xml);
        // ShowRulers holds its default and is left out
        assertTrue(xml.endsWith("<ShowGrid>0</ShowGrid><SnapAngles><SnapAngle>15</SnapAngle><SnapAngle>30</SnapAngle>"
                + "</SnapAngles></Window>"), xml);
    }

    @Test
    void layoutReadAndWriteBack() throws Exception {
        Layout2 layout = new Layout2(null);
        // ShapeFixedCode and ShapeSplit both carry an F attribute, but only the first keeps it.
        new ShapeLayoutReader(layout, readerAt("<Layout><ShapeFixedCode F='0'>2</ShapeFixedCode>"
                + "<ConLineJumpCode>1</ConLineJumpCode><ShapeSplit F='Inh'>1</ShapeSplit></Layout>", "Layout")).execute();
        assertEquals(2, layout.getShapeFixedCode().getValue());
        assertEquals("0", layout.getShapeFixedCode().getUfe().getText());
        assertEquals(1, layout.getConLineJumpCode().getValue());
        // a plain value cell takes no formula
        assertEquals(1, layout.getShapeSplit().getValue());
        // The formula text of a cell with no formula is the empty string.
        assertEquals("", layout.getShapeSplit().getUfe().getText());

        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        new ShapeLayoutReader(layout, writer).finish();
        writer.closeWriter();
        // Cells are written in input order, and ShapeSplit is written with no F attribute.
        assertEquals("<Layout><ShapeFixedCode F=\"0\">2</ShapeFixedCode><ConLineJumpCode>1</ConLineJumpCode>"
                + "<ShapeSplit>1</ShapeSplit></Layout>", new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    void styleSheetsReadLinkedAndWrittenBack() throws Exception {
        VisioDocument document = new VisioDocument();
        StyleSheetCollection sheets = document.getStyleSheets();
        // sheet 1 refers to sheet 2, which comes later in the file
        new StyleSheetLoader(sheets, readerAt("<VisioDocument><StyleSheets>"
                + "<StyleSheet ID='1' NameU='Normal' Name='Normal' LineStyle='2' FillStyle='2' TextStyle='2'>"
                + "<TextBlock><LeftMargin Unit='PT'>4</LeftMargin></TextBlock><Protection><LockDelete>1</LockDelete></Protection>"
                + "<Line><LineWeight>0.01</LineWeight></Line><Char IX='0'><Size>0.1667</Size></Char><Group><SelectMode>2</SelectMode></Group></StyleSheet>"
                + "<StyleSheet ID='2' NameU='Base' Name='Base'/></StyleSheets></VisioDocument>", "StyleSheets"),
                new MapperXMLFactory()).execute();
        StyleSheet normal = sheets.getStyleSheet(1);
        StyleSheet base = sheets.getStyleSheet(2);
        assertEquals("Base", base.getNameU());
        // The forward reference LineStyle='2' resolves to the sheet read later, so links are made
        // after all sheets are loaded.
        assertEquals(base, normal.getLineStyle());
        assertEquals(base, normal.getTextStyle());
        // The LeftMargin element is read through getMarginLeft.
        assertEquals(4, normal.getTextBlock().getMarginLeft().getValue());
        assertEquals(1, normal.getProtection().getLockDelete().getValue());
        assertEquals(0.01, normal.getLine().getLineWeight().getValue());
        assertEquals(0.1667, normal.getChars().getChar(0).getSize().getValue());

        MemoryStream2 out = new MemoryStream2();
        VisioXmlWriter writer = new VisioXmlWriter(out);
        // StyleSheetParser writes a single sheet rather than the collection.
        new StyleSheetParser(normal, writer, new MapperXMLFactory()).finish();
        writer.closeWriter();
        // Sections come out in a fixed order, Line, Char, TextBlock, Protection, Group, not the
        // input order, where TextBlock and Protection came first.
        assertEquals("<StyleSheet ID=\"1\" NameU=\"Normal\" Name=\"Normal\" LineStyle=\"2\" FillStyle=\"2\" TextStyle=\"2\">"
                + "<Line><LineWeight>0.01</LineWeight></Line><Char IX=\"0\"><Size>0.1667</Size></Char><TextBlock><LeftMargin Unit=\"PT\">4</LeftMargin></TextBlock>"
                + "<Protection><LockDelete>1</LockDelete></Protection><Group><SelectMode>2</SelectMode></Group></StyleSheet>",
                new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    void unsetSectionWritesNothing() throws Exception {
        // An XForm with every cell at its default writes no element at all, not even an empty
        // XForm tag.
        assertEquals("", write(new XForm(null)));
    }
}
