/*
 * Exercises the HTML exporter on a two-page layout tree. pages() builds a 200x100 page holding a
 * text shape, whose text needs escaping, and an image shape, followed by a blank 300x100 page. The
 * stream test checks XHTML output for document type 0 with both pages written. The file test uses
 * type 1 with a title and page numbers, and checks for HTML 4.01 output holding only the first
 * page, with the image copied into a folder named after the file. Direct calls on
 * ExternalResourceResolver show where named and indexed targets land, and type 2 is refused.
 */
package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.n.internal.layout2.ShapeElement;
import com.belvovio.viewer.internal.exceptions.NotSupportedException2;
import com.belvovio.viewer.internal.html.ExportOptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HtmlExporterTest {
    /**
     * The image bytes are compared byte for byte with the copy written beside the HTML file.
     */
    private static final byte[] IMAGE = {1, 2, 3};

    private static List<ShapeElement> pages() {
        ShapeElement first = new ShapeElement(0, 0, 200, 100);
        // addChild returns the child, so setText applies to the new shape; the '<' must come out
        // as &lt; and the fractional height 12.5 is written without rounding.
        first.addChild(new ShapeElement(10, 20, 50, 12.5f)).setText("a < b");
        // Image shape: when streaming, its name becomes the img src as given; when writing a file,
        // it becomes a path under the resource folder.
        first.addChild(new ShapeElement(0, 50, 16, 16)).setImage("img1.png", IMAGE);
        return List.of(first, new ShapeElement(0, 0, 300, 100));
    }

    @Test
    void writesXhtmlToStream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ExportOptions(0) selects the XHTML 1.0 Transitional output asserted below.
        HtmlExporter.writeToStream(out, new ExportOptions(0), pages());
        String html = out.toString(StandardCharsets.UTF_8);
        assertTrue(html.startsWith("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" "
                + "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head>"
                + "<meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\" />"), html);
        assertTrue(html.contains("<div class=\"stl_shape\" style=\"position:absolute;left:10px;top:20px;"
                + "width:50px;height:12.5px\">a &lt; b</div><img src=\"img1.png\" alt=\"\""), html);
        // The first page is followed by a page break; the last page, checked at the end, ends the
        // body without one.
        assertTrue(html.contains("width:200px;height:100px;margin:0px;page-break-after:always\">"), html);
        assertTrue(html.endsWith("width:300px;height:100px;margin:0px\"></div></body></html>"), html);
    }

    @Test
    void writesHtmlFileWithResources(@TempDir Path dir) throws Exception {
        // Type 1 gives the HTML 4.01 doctype and, with page numbers on, a bordered page; the
        // assertions below find only the first page in the output.
        ExportOptions options = new ExportOptions(1);
        options.setTitle("Report");
        options.setPageNumbers(true);
        Path file = dir.resolve("doc.html");
        HtmlExporter.writeToFile(file.toString(), options, pages());
        String html = Files.readString(file);
        assertTrue(html.startsWith("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\""), html);
        assertTrue(html.contains("<title>Report</title>"), html);
        assertTrue(html.contains("border:1px solid black\">"), html);
        // In file mode the image src gains the doc_files/ prefix derived from doc.html, and the
        // img tag has no XHTML closing slash.
        assertTrue(html.contains("<img src=\"doc_files/img1.png\" alt=\"\" style=\"position:absolute;left:0px;"
                + "top:50px;width:16px;height:16px\"></div></body></html>"), html);
        assertFalse(html.contains("300px"), "only the first page");
        // The image must actually be copied into the resource folder, not only referenced from the
        // HTML.
        assertArrayEquals(IMAGE, Files.readAllBytes(dir.resolve("doc_files").resolve("img1.png")));

        // without original names the source name is still where the stream went, even for a
        // name with a folder part; indexed targets go beside the main file
        ExternalResourceResolver resolver = new ExternalResourceResolver(file.toString(), false);
        NamedOutputTarget named = new NamedOutputTarget();
        // The media/ folder part is dropped, and the stream lands directly under doc_files.
        named.setEncodingName("media/img2.png");
        resolver.allocate(named);
        named.flushOrClose();
        assertEquals("doc_files/img2.png", named.getSourceName());
        assertTrue(Files.exists(dir.resolve(named.getSourceName())));
        // An indexed target named page2.html lands next to doc.html rather than in doc_files, and
        // its source name is the bare file name.
        IndexedOutputTarget indexed = new IndexedOutputTarget(2);
        indexed.setEncodingName("page2.html");
        resolver.allocate(indexed);
        indexed.flushOrClose();
        assertEquals("page2.html", indexed.getSourceName());
        assertTrue(Files.exists(dir.resolve("page2.html")));
    }

    @Test
    void refusesUnknownDocumentType() {
        // Type 2 raises NotSupportedException2, and the message contains the number.
        assertEquals("Document type '2' is not supported.", assertThrows(NotSupportedException2.class,
                () -> HtmlExporter.writeToStream(new ByteArrayOutputStream(), new ExportOptions(2), pages())).getMessage());
    }
}
