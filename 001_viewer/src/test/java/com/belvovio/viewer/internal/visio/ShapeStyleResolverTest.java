/*
 * Checks the colour work of ShapeStyleResolver: fromHsl conversion, and the fill, line and scheme
 * colours of a shape in a drawing that has one theme. Each theme test starts from initDocument,
 * adds a ThemeModel built on the document's themes node, and creates a shape on page 0, so the
 * resolver finds the theme through the shape's document. The connector test also checks which
 * format list the resolver picks and which theme SheetStyleCache picks for an index.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ShapeStyleResolverTest {
    /**
     * Drops the alpha byte so the checks compare only the 24-bit RGB value.
     */
    private static int rgb(Color color) {
        return color.getNativeObject().getRGB() & 0xFFFFFF;
    }

    @Test
    void fromHslGivesRedGreyAndBlack() {
        assertEquals(0xFF0000, rgb(ShapeStyleResolver.fromHsl(0, 1, 0.5)));
        // Zero saturation gives grey whatever the hue, and lightness 0.5 yields 0x7F on each
        // channel; lightness 0 yields black even at full saturation.
        assertEquals(0x7F7F7F, rgb(ShapeStyleResolver.fromHsl(200, 0, 0.5)));
        assertEquals(0x000000, rgb(ShapeStyleResolver.fromHsl(120, 1, 0)));
    }

    /**
     * A shape of a drawing with a theme resolves its theme fill and font colours from the scheme
     * slots its theme cells name; an explicit colour wins; a scheme colour's own slot and shade
     * apply; indexes 100 to 106 read the variation colours.
     */
    @Test
    void shapeResolvesColoursFromItsTheme() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        ThemeModel theme = new ThemeModel(document.getThemes().getNode());
        ThemeColorScheme colors = theme.getColorScheme();
        colors.setDark1(Color.fromArgb(0x10, 0x20, 0x30));
        colors.setAccent1(Color.fromArgb(0x4F, 0x81, 0xBD));
        colors.setAccent2(Color.fromArgb(0xC0, 0x50, 0x4D));
        VariationColorScheme variation = new VariationColorScheme(null);
        variation.setDk1(Color.fromArgb(0x11, 0x22, 0x33));
        colors.getVariationColorSchemes().add(variation);
        document.getThemes().add(theme);

        Shape shape = ShapeTransform2.createShape(document.getPages().getPage(0), document);
        // With these two style cells set, a placeholder colour resolves to accent1 for the fill
        // and to accent2 for the line in the checks below.
        shape.getThemeStyleCells().getReflectStyle().setValue(2);
        shape.getThemeStyleCells().getBevelStyle().setValue(3);
        ShapeStyleResolver resolver = new ShapeStyleResolver(shape);
        SchemeColor phClr = new SchemeColor(null);

        assertEquals(0x4F81BD, rgb(resolver.resolveFill(Color.getEmpty(), phClr)));
        assertEquals(0xC0504D, rgb(resolver.resolveLine(null, phClr)));
        Color red = Color.fromArgb(255, 0, 0);
        // An explicit colour is returned as the very same object, not a copy.
        assertSame(red, resolver.resolveFill(red, phClr));
        // Index 100 reads the first variation scheme's Dk1, while index 0 reads the theme's Dark1.
        assertEquals(0x112233, rgb(resolver.getSchemeColor(100)));
        assertEquals(0x102030, rgb(resolver.getSchemeColor(0)));

        SchemeColor dark1Shaded = new SchemeColor(null);
        // Tint 9 picks the slot that resolves to Dark1, 0x102030, here. With alpha 100000 that
        // colour comes back unchanged, and with alpha 50000 it comes out lower.
        dark1Shaded.setTint(9);
        dark1Shaded.setAlpha(100000);
        assertEquals(0x102030, rgb(resolver.resolveFill(Color.getEmpty(), dark1Shaded)));
        dark1Shaded.setAlpha(50000);
        assertTrue(rgb(resolver.resolveFill(Color.getEmpty(), dark1Shaded)) < 0x102030);
    }

    /**
     * Connectors (ObjType 2) take the connector scheme's lists unless the style type says
     * otherwise; a theme index no theme has falls back to the first theme.
     */
    @Test
    void connectorsUseTheConnectorSchemeAndUnknownThemesFallBack() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        ThemeModel theme = new ThemeModel(document.getThemes().getNode());
        document.getThemes().add(theme);
        Shape shape = ShapeTransform2.createShape(document.getPages().getPage(0), document);

        assertSame(theme.getFormatScheme(), new ShapeStyleResolver(shape).getActiveList());
        shape.getMisc().getObjType().setValue(2);
        // ObjType 2 switches the active list to the connector scheme, and setting OutlineStyle to
        // 1 afterwards brings the format scheme back.
        assertSame(theme.getConnectorScheme(), new ShapeStyleResolver(shape).getActiveList());
        shape.getThemeStyleCells().getOutlineStyle().setValue(1);
        assertSame(theme.getFormatScheme(), new ShapeStyleResolver(shape).getActiveList());
        // The document holds one theme, so an index no theme has resolves to that first theme's
        // variation style schemes.
        assertSame(theme.getVariationStyleSchemes(), SheetStyleCache.forIndex(9071, document.getThemes()).getStyle());
    }
}
