/*
 * Tests the defaults of DefaultViewOptions and its per-format option groups, Watermark colour and
 * placement, per-page rotations, and the messages for invalid arguments. CAD options are created
 * on first use: hasCadOptions is false until getCadOptions is called, so the order of those
 * assertions matters.
 */
package com.belvovio.viewer.options;

import org.junit.jupiter.api.Test;

import java.awt.Color;

import static org.junit.jupiter.api.Assertions.*;

class ViewOptionsTest {
    @Test
    void commonAndPerFormatOptionsHaveTheirDefaults() {
        DefaultViewOptions options = DefaultViewOptions.create();
        assertTrue(options.getSpreadsheetOptions().isRenderByPageBreaks());
        assertEquals(TextOverflowMode.OVERLAY_IF_NEXT_IS_EMPTY, options.getSpreadsheetOptions().getTextOverflowMode());
        assertFalse(options.hasCadOptions());
        assertEquals(1.0f, options.getCadOptions().getScaleFactor());
        assertTrue(options.hasCadOptions());
        assertNotNull(options.getArchiveOptions());
        // A copy made with the copy constructor does not differ from the original, so differsFrom
        // compares values.
        assertFalse(options.getWebDocumentOptions().differsFrom(new WebDocumentOptions(options.getWebDocumentOptions())));
        assertEquals(72.0f, options.getWebDocumentOptions().getTopMargin());

        EmailOptions email = options.getEmailOptions();
        // The offset is in minutes; -330 is stored and read back unchanged.
        email.setTimeZoneOffset(-330);
        assertEquals(-330, email.getTimeZoneOffsetMinutes());
        // toString shows an unset field as <null> and the page size enum by name.
        assertTrue(email.toString().contains("[dateTimeFormat=<null>,timeZoneOffset="), email.toString());
        assertTrue(email.toString().contains("pageSize=UNSPECIFIED"), email.toString());
    }

    @Test
    void watermarkAndPageRotations() {
        Watermark watermark = new Watermark("draft");
        // The default colour is red, written as # followed by two uppercase hex digits per
        // channel; 255, 128, 0 gives FF, 80, 00.
        assertEquals("#FF0000", watermark.getColorAsHex());
        assertEquals(Position.DIAGONAL, watermark.getPosition());
        assertSame(Size.FULL_SIZE, watermark.getSize());
        watermark.setColor(new Color(255, 128, 0));
        assertEquals("#FF8000", watermark.getColorAsHex());

        JpgViewOptions options = new JpgViewOptions();
        options.setWatermark(watermark);
        // Rotations are kept per page number, and getPageRotations returns them by page.
        options.rotatePage(3, Rotation.ON_90);
        options.rotatePage(4, Rotation.ON_180);
        assertEquals(Rotation.ON_90, options.getPageRotations().get(3));
        assertSame(watermark, options.getWatermark());
    }

    @Test
    void refusals() {
        JpgViewOptions options = new JpgViewOptions();
        options.rotatePage(3, Rotation.ON_90);
        // A second rotation for the same page is refused rather than replacing the first.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> options.rotatePage(3, Rotation.ON_270));
        assertEquals("Rotation for the page 3 already added.", e.getMessage());
        // Page numbers start at 1, so 0 is refused.
        e = assertThrows(IllegalArgumentException.class, () -> options.rotatePage(0, Rotation.ON_90));
        assertEquals("The number greater than zero is expected pageNumber.", e.getMessage());

        e = assertThrows(IllegalArgumentException.class, () -> SpreadsheetOptions.forSplitSheetIntoPages(0));
        assertEquals("The number greater than zero is expected countRowsPerPage.", e.getMessage());
        // The one-argument form checks rows only; the two-argument form also requires more than
        // zero columns.
        e = assertThrows(IllegalArgumentException.class, () -> SpreadsheetOptions.forSplitSheetIntoPages(5, 0));
        assertEquals("The number greater than zero is expected countColumnsPerPage.", e.getMessage());
        assertEquals(2, SpreadsheetOptions.forSplitSheetIntoPages(5, 2).getCountColumnsPerPage());

        e = assertThrows(IllegalArgumentException.class, () -> new Watermark(""));
        assertEquals("Not null and not empty string is expected for param text.", e.getMessage());
    }
}
