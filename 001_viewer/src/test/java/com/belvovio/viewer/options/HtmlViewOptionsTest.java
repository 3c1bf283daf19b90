/*
 * Tests the HtmlViewOptions factories. Embedded mode writes each page to a file whose name comes
 * from a format, with {0} replaced by the page number. External mode also writes each resource to
 * a file named with {0} as the page and {1} as the resource file name, and builds its URL from a
 * second format. A delegate-based external variant calls the given functions instead of opening
 * files. The last test checks the messages for missing formats and delegates.
 */
package com.belvovio.viewer.options;

import com.belvovio.viewer.domain.resources.NullResourceStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.results.Resource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class HtmlViewOptionsTest {
    @TempDir
    Path dir;

    @Test
    void embeddedResourcesWritePagesToTheirFiles() throws Exception {
        // The format is built from Path.toString, and {0} becomes the page number, so page 2 is
        // written to p_2.html.
        HtmlViewOptions options = HtmlViewOptions.forEmbeddedResources(dir + "/p_{0}.html");
        assertTrue(options.isEmbedded());
        assertTrue(options.isUseOriginalSize());
        // Embedded mode gets the shared NullResourceStreamFactory instance as its resource
        // factory.
        assertSame(NullResourceStreamFactory.INSTANCE, options.getResourceStreamFactory());

        PageStreamFactory pages = options.getPageStreamFactory();
        OutputStream page = pages.createPageStream(2);
        page.write("<p>2</p>".getBytes(StandardCharsets.UTF_8));
        // The file is read only after closePageStream has been called on the stream the factory
        // returned.
        pages.closePageStream(2, page);
        assertEquals("<p>2</p>", Files.readString(dir.resolve("p_2.html")));
    }

    @Test
    void externalResourcesWriteResourceFilesAndGiveTheirUrls() throws Exception {
        HtmlViewOptions options = HtmlViewOptions.forExternalResources(dir + "/p_{0}.html", dir + "/p_{0}_{1}", "/img/p_{0}_{1}");
        assertTrue(options.isExternal());

        ResourceStreamFactory resources = options.getResourceStreamFactory();
        Resource image = new Resource("a.png", false);
        OutputStream stream = resources.createResourceStream(3, image);
        stream.write(new byte[]{1, 2, 3});
        resources.closeResourceStream(3, image, stream);
        // {1} is filled with the resource file name, so page 3 and a.png give p_3_a.png on disk
        // and in the URL.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(dir.resolve("p_3_a.png")));
        assertEquals("/img/p_3_a.png", resources.createResourceUrl(3, image));

        // delegates: the default release closes the page stream
        ByteArrayOutputStream pageOut = new ByteArrayOutputStream() {
            @Override
            public void close() {
                write('!');
            }
        };
        // A resource-stream delegate that returns null is accepted here; only the URL delegate is
        // called.
        HtmlViewOptions delegating = HtmlViewOptions.forExternalResources(p -> pageOut, (p, r) -> null, (p, r) -> "u/" + p + "/" + r.getFileName());
        delegating.getPageStreamFactory().closePageStream(1, delegating.getPageStreamFactory().createPageStream(1));
        assertEquals("!", pageOut.toString());
        assertEquals("u/4/b.css", delegating.getResourceStreamFactory().createResourceUrl(4, new Resource("b.css", false)));
    }

    @Test
    void refusesMissingFormatsAndDelegates() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> HtmlViewOptions.forEmbeddedResources(""));
        assertEquals("Not null and not empty string is expected for param filePathFormat.", e.getMessage());
        e = assertThrows(IllegalArgumentException.class, () -> HtmlViewOptions.forExternalResources("p", "r", null));
        assertEquals("Not null and not empty string is expected for param resourceUrlFormat.", e.getMessage());
        // A null delegate is refused with just the parameter name as the message, unlike the
        // string formats, which get a full sentence.
        e = assertThrows(IllegalArgumentException.class, () -> HtmlViewOptions.forExternalResources(p -> null, null, (p, r) -> ""));
        assertEquals("createResourceStream", e.getMessage());
    }
}
