/*
 * Checks how view options turn into ViewInfoOptions and back, and how page rotations travel when
 * JPEG options are copied for one page, for the whole document, or into PDF options. Pages go to a
 * null page stream factory, so nothing is written. The PDF options take ByteArrayOutputStream::new
 * as their file stream supplier.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.domain.resources.NullPageStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.Rotation;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.options.ViewOptions;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class OptionsConverterTest {
    private static final PageStreamFactory PAGES = NullPageStreamFactory.INSTANCE;

    @Test
    void viewInfoOptionsCopyTheViewOptions() {
        ViewInfoOptions jpgInfo = ViewInfoOptions.forJpgView(true);
        assertTrue(jpgInfo.isExtractText());
        assertTrue(jpgInfo.isEmbedFonts());

        HtmlViewOptions html = HtmlViewOptions.forEmbeddedResources(PAGES);
        html.setImageMaxWidth(640);
        html.setRenderComments(true);
        ViewInfoOptions htmlInfo = ViewInfoOptions.fromHtmlViewOptions(html);
        assertEquals(640, htmlInfo.getMaxWidth());
        assertTrue(htmlInfo.isRenderComments());
        // The HTML conversion turns on use-original-size even though the HTML options never set
        // it.
        assertTrue(htmlInfo.isUseOriginalSize());

        PngViewOptions png = new PngViewOptions(PAGES);
        png.setMaxHeight(300);
        png.setExtractText(true);
        ViewInfoOptions pngInfo = ViewInfoOptions.fromPngViewOptions(png);
        assertEquals(300, pngInfo.getMaxHeight());
        // Image compression comes out on for info built from PNG options without being asked for.
        assertTrue(pngInfo.isExtractText() && pngInfo.isCompressImages());

        PdfViewOptions pdf = new PdfViewOptions(ByteArrayOutputStream::new);
        pdf.setImageWidth(100);
        assertEquals(100, ViewInfoOptions.fromPdfViewOptions(pdf).getWidth());

        // A null source is refused, and the exception message is the parameter name "options".
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ViewInfoOptions.fromPngViewOptions(null));
        assertEquals("options", e.getMessage());

        // Converting back picks the options class that matches the info's origin and keeps flags
        // such as render-comments.
        ViewOptions back = OptionsConverter.toViewOptions(htmlInfo);
        assertTrue(back instanceof HtmlViewOptions && back.isRenderComments());
        assertTrue(OptionsConverter.toViewOptions(pngInfo) instanceof PngViewOptions);
    }

    @Test
    void conversionsCarryPageRotations() {
        JpgViewOptions jpg = new JpgViewOptions(PAGES);
        jpg.setQuality((byte) 60);
        jpg.rotatePage(5, Rotation.ON_90);
        jpg.rotatePage(6, Rotation.ON_180);

        // The copy for page 5 renumbers that page's rotation to page 1, the copy's only page, and
        // drops page 6's rotation; quality 60 is kept.
        JpgViewOptions page5 = OptionsConverter.toJpgOptionsForPage(jpg, PAGES, 5);
        assertEquals(Map.of(1, Rotation.ON_90), page5.getPageRotations());
        assertEquals(60, page5.getQuality());
        // Page 7 has no rotation, so its single-page copy has none.
        assertTrue(OptionsConverter.toJpgOptionsForPage(jpg, PAGES, 7).getPageRotations().isEmpty());

        // Whole-document conversions keep the original page numbers, here 5 and 6, both for JPEG
        // and for PDF.
        assertEquals(jpg.getPageRotations(), OptionsConverter.toJpgOptions(jpg, PAGES).getPageRotations());
        PdfViewOptions pdf = OptionsConverter.toPdfOptions(jpg, ByteArrayOutputStream::new);
        assertEquals(Map.of(5, Rotation.ON_90, 6, Rotation.ON_180), pdf.getPageRotations());
    }
}
