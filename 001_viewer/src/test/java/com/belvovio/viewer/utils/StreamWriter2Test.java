/*
 * Drives StreamWriter2 through the stream factories of the view options, then checks the stream
 * helpers and wrappers. Pages go to a stream supplied by the caller, which must be released
 * afterwards, and the page input must be closed. HTML resources go to files named from the page
 * number and the resource name, and a PDF goes to whatever stream its supplier opens. A second
 * test points page output at a folder that does not exist and expects a logged error. The global
 * logger is reset to NullLogger in finally, so later tests log nothing.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioException;
import com.belvovio.viewer.internal.c.a.ms.System.NotSupportedException;
import com.belvovio.viewer.logging.FileLogger;
import com.belvovio.viewer.logging.NullLogger;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.io.wrappers.InputStreamWrapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class StreamWriter2Test {
    @TempDir
    Path dir;

    /**
     * Wraps the text as its UTF-8 bytes.
     */
    private static InputStream in(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void writesPagesResourcesAndFilesThroughTheFactories() throws Exception {
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        List<Integer> released = new ArrayList<>();
        // The first lambda hands out the page stream for a page number, and the second records
        // which page was released, so the test can see the writer give the stream back.
        JpgViewOptions jpg = new JpgViewOptions(n -> page, (n, stream) -> released.add(n));
        boolean[] inputClosed = {false};
        // Only close is overridden, to flag that the writer closed its input; reads behave
        // normally.
        InputStream input = new ByteArrayInputStream("abc".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                inputClosed[0] = true;
            }
        };
        StreamWriter2.writePage(jpg.getPageStreamFactory(), 1, input);
        assertEquals("abc", page.toString());
        assertEquals(List.of(1), released);
        assertTrue(inputClosed[0]);

        // In the patterns, {0} stands for the page number and {1} for the resource name, so page
        // 2's "i.png" lands at r_2_i.png in the temp folder.
        HtmlViewOptions html = HtmlViewOptions.forExternalResources(dir + "/p_{0}.html", dir + "/r_{0}_{1}", "r_{0}_{1}");
        ByteArrayOutputStream memory = new ByteArrayOutputStream();
        memory.write(new byte[]{9, 8});
        // One resource is written from a ByteArrayOutputStream and one from an InputStream, and
        // both end up under the same file naming.
        StreamWriter2.writeResource(html.getResourceStreamFactory(), 2, new Resource("i.png", false), memory);
        StreamWriter2.writeResource(html.getResourceStreamFactory(), 2, new Resource("s.css", false), in("p{}"));
        assertArrayEquals(new byte[]{9, 8}, Files.readAllBytes(dir.resolve("r_2_i.png")));
        assertEquals("p{}", Files.readString(dir.resolve("r_2_s.css")));

        Path pdfFile = dir.resolve("out.pdf");
        // Files.newOutputStream throws a checked IOException, which the supplier cannot pass on,
        // so it is rethrown unchecked.
        PdfViewOptions pdf = new PdfViewOptions(() -> {
            try {
                return Files.newOutputStream(pdfFile);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        StreamWriter2.writeFileBytes(pdf.getFileStreamFactory(), new byte[]{'%', 'P'});
        assertEquals("%P", Files.readString(pdfFile));

        // A resource whose source is given as an empty lambda is turned down with
        // BelvoVioException.
        assertThrows(BelvoVioException.class, () -> StreamWriter2.writeResource(html.getResourceStreamFactory(), 1,
                new Resource("x", false), () -> { }));
    }

    @Test
    void aPageThatCannotBeCreatedIsLoggedAndItsInputClosed() throws Exception {
        Path log = dir.resolve("log.txt");
        boolean[] inputClosed = {false};
        InputStream input = new ByteArrayInputStream(new byte[]{1}) {
            @Override
            public void close() {
                inputClosed[0] = true;
            }
        };
        // The page path lies under folders that are never created, so opening the page stream
        // fails.
        HtmlViewOptions html = HtmlViewOptions.forEmbeddedResources(dir + "/no/such/folder/p_{0}.html");
        try {
            ViewerLogger.setLogger(new FileLogger(log.toString()));
            StreamWriter2.writePage(html.getPageStreamFactory(), 1, input);
        } finally {
            ViewerLogger.setLogger(NullLogger.INSTANCE);
        }
        // The second argument prints the whole log as the failure message if the prefix does not
        // match.
        assertTrue(Files.readString(log).startsWith("[ERROR] d02c38d9f5bd - "), Files.readString(log));
        // The writer closes the input it was given even though writing the page failed.
        assertTrue(inputClosed[0]);
    }

    @Test
    void streamUtilitiesAndWrappers() throws Exception {
        ReusableByteStream reusable = new ReusableByteStream(in("abc"));
        assertEquals("abc", reusable.asString(StandardCharsets.UTF_8));
        // Two openStream calls give equal bytes, so the content survives the first full read.
        assertArrayEquals(reusable.openStream().readAllBytes(), reusable.openStream().readAllBytes());
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        StreamUtils.copy(StreamUtils.wrap(in("xyz")).openAutoReleasingStream(), copy);
        assertEquals("xyz", copy.toString());
        assertEquals("hello", StreamUtils.readText(in("hello")));
        assertArrayEquals(new byte[]{'q'}, StreamUtils.readBytes(in("q")));
        TextWriter.writeText("t", copy);
        // writeText appends to what copy already holds, giving "xyzt".
        assertEquals("xyzt", copy.toString());

        InputStreamWrapper wrapper = new InputStreamWrapper(in("abc"));
        byte[] two = new byte[2];
        assertEquals(2, wrapper.read(two, 0, 2));
        // After two bytes are read the position is 2, yet toByteArray still returns all three
        // bytes.
        assertEquals(2, wrapper.getPosition());
        assertEquals("abc", new String(wrapper.toByteArray(), StandardCharsets.UTF_8));
        // The input wrapper does not take writes and throws NotSupportedException.
        assertThrows(NotSupportedException.class, () -> wrapper.write(two, 0, 1));

        ByteArrayOutputStream target = new ByteArrayOutputStream();
        try (OutputStream wrapped = new OutputStreamWrapper(target)) {
            wrapped.write("ok".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("ok", target.toString());
        // Given a ByteArrayOutputStream, readText throws BelvoVioException instead of returning
        // text.
        assertThrows(BelvoVioException.class, () -> StreamUtils.readText(new ByteArrayOutputStream()));
    }
}
