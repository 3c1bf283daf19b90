/*
 * Checks the option and result value types: the defaults a new LoadOptions carries, the text each
 * result type gives from toString, and the arguments their constructors refuse with
 * IllegalArgumentException.
 */
package com.belvovio.viewer.results;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.options.LoadOptions;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ResultsTest {
    @Test
    void loadOptionsDefaults() {
        LoadOptions options = new LoadOptions();
        assertEquals(StandardCharsets.UTF_8, options.getCharset());
        assertFalse(options.isDetectCharset());
        assertEquals(30000, options.getResourceLoadingTimeout());
        assertEquals(5000, options.getUrlConnectTimeout());
        assertEquals(30000, options.getUrlReadTimeout());
        assertEquals(FileType.UNKNOWN, options.getFileType());
        // assertSame on two calls shows the archive security options are held by the LoadOptions
        // instance rather than built anew on each call.
        assertSame(options.getArchiveSecurityOptions(), options.getArchiveSecurityOptions());
        assertThrows(IllegalArgumentException.class, () -> new LoadOptions(null));
    }

    @Test
    void resultsDescribeThemselves() {
        // An empty anonymous Page is enough because only the number of pages is shown; the same
        // page listed twice still counts as two.
        Page page = new Page() {
        };
        assertEquals("Unknown with 2 page(s)", new ViewInfoImpl(FileType.UNKNOWN, List.of(page, page)).toString());
        PdfViewInfoImpl pdf = new PdfViewInfoImpl(FileType.UNKNOWN, List.of(page), true);
        assertEquals("Unknown with 1 page(s)", pdf.toString());
        assertTrue(pdf.isPrintingAllowed());
        Date start = new Date(0);
        assertEquals(start, new ProjectManagementViewInfoImpl(FileType.UNKNOWN, List.of(), start, new Date(1)).getStartDate());

        // Width and height print as "3x4px", the double Y keeps its fraction, and the character
        // list shows only as its size.
        assertEquals("Word 'ab' X=1 Y=2.5 3x4px with 2 character(s).", new WordImpl("ab", 1, 2.5, 3, 4, List.of('a', 'b')).toString());
        assertEquals("'x' X=0 Y=0 1x1px.", new TextElementImpl<>("x", 0, 0, 1, 1).toString());
        assertEquals("img.png (nested)", new Resource("img.png", true).toString());
        assertEquals("img.png", new Resource("img.png", false).toString());

        // An empty word text is refused, as are a null file type and a null resource name.
        assertThrows(IllegalArgumentException.class, () -> new WordImpl("", 1, 2, 3, 4, List.of()));
        assertThrows(IllegalArgumentException.class, () -> new ViewInfoImpl(null, List.of()));
        assertThrows(IllegalArgumentException.class, () -> new Resource(null, false));
    }
}
