/*
 * Loads a theme part from an in-memory package and checks what ThemeModel exposes afterwards.
 * THEME holds a single theme tagged with scheme ID 33. It has a colour scheme with a variation
 * colour list, a font scheme, and a format scheme whose extensions carry a connector scheme,
 * connector line styles, font styles, variation style schemes and fill styles. The test packs it
 * with a document part and two relationship files, runs VisioStorageLoader, and reads colours,
 * fonts, style lists and extension data back through the model. Scheme colour names come back as
 * tint indexes, as the accent1, accent2 and dk1 checks show.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.options.LoadOptions;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ThemeModelTest {
    /**
     * Holds the namespace declarations for the a and vt prefixes, appended to the root element.
     */
    private static final String A = " xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main'"
            + " xmlns:vt='http://schemas.microsoft.com/office/visio/2012/theme'";

    /**
     * Each element below feeds an assertion in the test, such as the pattern fill's accent2
     * background and the line's width of 9525.
     */
    static final String THEME = "<a:theme name='Plain'" + A + "><a:themeElements>"
            + "<a:clrScheme name='Plain'><a:dk1><a:sysClr val='windowText' lastClr='000000'/></a:dk1>"
            + "<a:lt1><a:srgbClr val='FFFFFF'/></a:lt1><a:dk2><a:srgbClr val='1F497D'/></a:dk2><a:lt2><a:srgbClr val='EEECE1'/></a:lt2>"
            + "<a:accent1><a:srgbClr val='4F81BD'/></a:accent1><a:accent2><a:srgbClr val='C0504D'/></a:accent2>"
            + "<a:accent3><a:srgbClr val='9BBB59'/></a:accent3><a:accent4><a:srgbClr val='8064A2'/></a:accent4>"
            + "<a:accent5><a:srgbClr val='4BACC6'/></a:accent5><a:accent6><a:srgbClr val='F79646'/></a:accent6>"
            + "<a:hlink><a:srgbClr val='0000FF'/></a:hlink><a:folHlink><a:srgbClr val='800080'/></a:folHlink>"
            + "<a:extLst><a:ext><vt:variationClrSchemeLst><vt:variationClrScheme><vt:varColor1><a:srgbClr val='112233'/></vt:varColor1>"
            + "<vt:varColor2><a:srgbClr val='445566'/></vt:varColor2></vt:variationClrScheme></vt:variationClrSchemeLst></a:ext></a:extLst>"
            + "</a:clrScheme>"
            + "<a:fontScheme name='Plain'><a:majorFont><a:latin typeface='Calibri'/></a:majorFont>"
            + "<a:minorFont><a:latin typeface='Arial'/><a:ea typeface=''/></a:minorFont>"
            + "<a:extLst><a:ext><vt:schemeID schemeEnum='33'/></a:ext></a:extLst></a:fontScheme>"
            + "<a:fmtScheme name='Plain'><a:fillStyleLst><a:solidFill><a:schemeClr val='phClr'><a:shade val='50000'/></a:schemeClr></a:solidFill>"
            + "<a:noFill/><a:pattFill prst='pct5'><a:fgClr><a:srgbClr val='FF0000'/></a:fgClr><a:bgClr><a:schemeClr val='accent2'/></a:bgClr></a:pattFill>"
            + "</a:fillStyleLst><a:lnStyleLst><a:ln w='9525'><a:solidFill><a:schemeClr val='accent1'/></a:solidFill><a:prstDash val='solid'/></a:ln></a:lnStyleLst>"
            + "<a:effectStyleLst><a:effectStyle><a:effectLst><a:outerShdw blurRad='40000' dist='20000' dir='5400000'>"
            + "<a:srgbClr val='000000'/></a:outerShdw></a:effectLst></a:effectStyle></a:effectStyleLst>"
            + "<a:extLst><a:ext><vt:fmtConnectorScheme name='Conn'><a:fillStyleLst><a:noFill/></a:fillStyleLst></vt:fmtConnectorScheme></a:ext>"
            + "<a:ext><vt:lineStyles><vt:fmtConnectorSchemeLineStyles><vt:lineStyle><vt:lineEx rndg='0' start='0' end='4' endSize='2'/></vt:lineStyle>"
            + "</vt:fmtConnectorSchemeLineStyles></vt:lineStyles></a:ext>"
            + "<a:ext><vt:fontStylesGroup><vt:fontStyles><vt:fontProps><vt:color><a:schemeClr val='dk1'/></vt:color></vt:fontProps></vt:fontStyles>"
            + "</vt:fontStylesGroup></a:ext>"
            + "<a:ext><vt:variationStyleSchemeLst><vt:variationStyleScheme embellishment='1'><vt:varStyle fillIdx='1' lineIdx='2' effectIdx='3' fontIdx='4'/>"
            + "</vt:variationStyleScheme></vt:variationStyleSchemeLst></a:ext>"
            + "<a:ext><vt:fillStyles><vt:fmtSchemeFillStyles><vt:fillProps pattern='1'/></vt:fmtSchemeFillStyles></vt:fillStyles></a:ext></a:extLst></a:fmtScheme>"
            + "</a:themeElements><a:extLst><a:ext><vt:themeScheme><vt:schemeID schemeEnum='33'/></vt:themeScheme></a:ext></a:extLst></a:theme>";

    /**
     * A package's theme part, read by the package loader through ThemePartReader, gives its
     * colours, fonts, style lists and extensions back.
     */
    @Test
    void packageThemePartIsRead() throws Exception {
        VisioDocument document = new VisioDocument();
        // The package has a root relationship to the document part and a document relationship of
        // type theme pointing to theme1.xml; execute performs the load.
        new VisioStorageLoader(document, new StorageReader(VisioStorageLoaderTest.zip("_rels/.rels",
                VisioStorageLoaderTest.rels("rId1", "document", "visio/document.xml"),
                "visio/document.xml", "<VisioDocument xmlns='http://schemas.microsoft.com/office/visio/2012/main'/>",
                "visio/_rels/document.xml.rels", VisioStorageLoaderTest.rels("rId1", "theme", "theme/theme1.xml"),
                "visio/theme/theme1.xml", THEME)), new LoadOptions()).execute();

        assertEquals(1, document.getThemes().getCount());
        // The theme is found by the schemeEnum 33 in its scheme ID.
        ThemeModel theme = document.getThemes().findTheme(33);
        assertEquals("Plain", theme.getName());
        ThemeColorScheme colors = theme.getColorScheme();
        // Dark1 is a system colour, and its lastClr of 000000 is the value that is read.
        assertEquals(0x000000, colors.getDark1().getNativeObject().getRGB() & 0xFFFFFF);
        assertEquals(0x4F81BD, colors.getAccent1().getNativeObject().getRGB() & 0xFFFFFF);
        assertEquals(0x800080, colors.getFollowedHyperlink().getNativeObject().getRGB() & 0xFFFFFF);
        assertEquals(0x445566, colors.getVariationColorSchemes().getItem(0).getVariationColor2().getNativeObject().getRGB() & 0xFFFFFF);
        assertEquals("Arial", theme.getFontScheme().getMinorFont().getLatinFont());

        FormatScheme format = theme.getFormatScheme();
        // The list holds the solid fill, the no fill and the pattern fill in document order, three
        // in all.
        assertEquals(3, format.getFillStyleList().getCount());
        SolidFillElement solid = (SolidFillElement) format.getFillStyleList().getFillAt(0);
        assertTrue(solid.getColor().isEmpty());
        // The solid fill's colour is the unresolved placeholder, so it stays empty, and its shade
        // of 50000 is what the encoder reports as alpha.
        assertEquals(50000, solid.getFillEncoder().getAlpha());
        PatternFillGroup pattern = (PatternFillGroup) format.getFillStyleList().getFillAt(2);
        // The background's scheme name accent2 is stored as tint 2, just as accent1 on the line
        // below becomes tint 1.
        assertEquals(2, pattern.getBackColorStyle().getTint());
        assertEquals(9525, format.getLineStyleList().getStyle(0).getWidth());
        assertEquals(1, format.getLineStyleList().getStyle(0).getLineFormat().getFillEncoder().getTint());
        // The shadow's dir of 5400000 becomes 90.0, that is 5400000 / 60000.
        assertEquals(90.0, format.getEffectStyleList().getEffectStyleAt(0).getEffectStyle().getAngle());
        // The connector scheme in the format scheme's extLst is not read into the format scheme.
        assertEquals(1, theme.getConnectorScheme().getFillStyleList().getCount());
        // The lineEx end attribute of 4 becomes the end arrow.
        assertEquals(4, theme.getLineStyles().getConnectorLineStyles().getItem(0).getLineProperties().getEndArrow());
        // The font colour's scheme name dk1 is stored as tint 9.
        assertEquals(9, theme.getFontStyles().getShapeFontStyles().getItem(0).getFontProps().getTint());
        // The call returns 4, the fontIdx of the scheme's one varStyle.
        assertEquals(4, theme.getVariationStyleSchemes().getItem(0).getStyleValue(100, 3));
    }
}
