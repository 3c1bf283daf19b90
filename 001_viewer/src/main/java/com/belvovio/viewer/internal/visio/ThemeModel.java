/*
 * Holds one theme's schemes and style lists under a "theme" tree node, and turns the numeric style
 * cells of a ThemeProps into text colours and line settings. The constructor creates the root node
 * first, then builds every scheme as a child of it. The apply methods read modes from fragment
 * cells. They strip the 100 or 200 offset to choose a variation style, pick a style reference, and
 * look up a 1-based font or line style entry or a colour from the colour scheme. The static
 * setters fill groups of those cells with one value, and the apply methods read those cells back
 * later.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;
import com.belvovio.viewer.internal.visio.util.zip.PackageContainer;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class ThemeModel {

    private NamedNode rootNode;
    private String name;
    private int themeIndex;
    private EncodedStringSource presetSource;
    private ThemeColorScheme colorScheme;
    private PathData fontScheme;
    private FormatScheme formatScheme;
    private FormatScheme connectorScheme;
    private VariationStyleSchemeList variationStyleSchemes;
    private FillStyleCollection fillStyles;
    private FontStylesGroup fontStyles;
    private LineStyles lineStyles;
    private PackageContainer customColor;
    String label;

    public ThemeModel(NamedNode parent) {
        // The root must exist before initSchemes runs, because every scheme takes getRootNode() as
        // its parent.
        rootNode = new ThemeRoot(this, parent);
        initSchemes();
    }

    // Initialize theme schemes
    private void initSchemes() {
        colorScheme = new ThemeColorScheme(getRootNode());
        fontScheme = new PathData(getRootNode());
        // Both format schemes use the same class and differ only by node name, which keeps the
        // plain and connector schemes apart in the tree.
        formatScheme = new FormatScheme(getRootNode(), "fmtScheme");
        connectorScheme = new FormatScheme(getRootNode(), "fmtConnectorScheme");
        variationStyleSchemes = new VariationStyleSchemeList(getRootNode());
        fillStyles = new FillStyleCollection(getRootNode());
        fontStyles = new FontStylesGroup(getRootNode());
        lineStyles = new LineStyles(getRootNode());
    }

    // Gets or sets custom color package
    public PackageContainer getCustomColor() {
        return customColor;
    }

    public void setCustomColor(PackageContainer customColor) {
        this.customColor = customColor;
    }

    // Gets or sets theme name
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Gets or sets theme index
    public int getThemeIndex() {
        return themeIndex;
    }

    public void setThemeIndex(int themeIndex) {
        this.themeIndex = themeIndex;
    }

    // Sets preset source
    public void setPresetSource(EncodedStringSource presetSource) {
        this.presetSource = presetSource;
    }

    // Gets color scheme
    public ThemeColorScheme getColorScheme() {
        return colorScheme;
    }

    // Gets font scheme
    public PathData getFontScheme() {
        return fontScheme;
    }

    // Gets format scheme
    public FormatScheme getFormatScheme() {
        return formatScheme;
    }

    // Gets connector scheme
    public FormatScheme getConnectorScheme() {
        return connectorScheme;
    }

    // Gets variation style schemes
    public VariationStyleSchemeList getVariationStyleSchemes() {
        return variationStyleSchemes;
    }

    // Gets fill styles
    public FillStyleCollection getFillStyles() {
        return fillStyles;
    }

    // Gets font styles
    public FontStylesGroup getFontStyles() {
        return fontStyles;
    }

    // Gets line styles
    public LineStyles getLineStyles() {
        return lineStyles;
    }

    // Applies the theme text color to a character format
    public void applyTextColor(Char target, ThemeProps fragment, boolean useEffect) {
        // The camera style cell is used as the colour mode and the shadow style cell as the style
        // mode.
        applyThemeColor(target, fragment.getCameraStyle().getValue(), fragment.getShadowStyle().getValue(), useEffect);
    }

    // Applies line color to shape
    public void applyLineColor(LineInfoReader slideState, ThemeProps fragment) {
        // The glow value is shifted down by 101 to get a colour mode, so a glow of 103 gives mode
        // 2 (Accent1), and the bold cell picks the variation colour set.
        slideState.setColor(resolveColor(fragment.getGlowStyle().getValue() - 101, fragment.getBoldStyle().getValue()));
        // The weight already on the reader is cut to a third, so 0.75 becomes 0.25, and a second
        // call shrinks it again.
        slideState.setWeight(slideState.getWeight() / 3.0F);
    }

    // Applies line style to shape
    public void applyLineStyle(LineInfoReader slideState, ThemeProps fragment, boolean useEffect) {
        // Cells still at their default leave colour and line effects untouched. Here the glow
        // value is used without a shift, so 0 to 8 select scheme colours and 100 to 106 or 200 to
        // 206 select variation colours.
        if (!fragment.getGlowStyle().isDefault()) {
            slideState.setColor(resolveColor(fragment.getGlowStyle().getValue(), fragment.getBoldStyle().getValue()));
        }
        if (!fragment.getThreeDStyle().isDefault()) {
            applyThemeEffect(slideState, fragment.getThreeDStyle().getValue(), fragment.getShadowStyle().getValue(), useEffect);
        }
    }

    // Sets fill style index
    static void setFillStyleIndex(ThemeProps fragment, int mode) {
        // The same mode goes into five cells: fill, line, text, effect and font.
        fragment.getFillStyle().setValue(mode);
        fragment.getLineStyle().setValue(mode);
        fragment.getTextStyle().setValue(mode);
        fragment.getEffectStyle().setValue(mode);
        fragment.getFontStyle().setValue(mode);
    }

    // Sets line style index
    static void setLineStyleIndex(ThemeProps fragment, int mode) {
        // The bold cell later chooses the variation colour set in resolveColor, and the shadow
        // cell serves as the style mode in applyThemeColor and applyThemeEffect.
        fragment.getBoldStyle().setValue(mode);
        fragment.getShadowStyle().setValue(mode);
    }

    // Sets text color index
    static void setTextColorIndex(ThemeProps fragment, int mode) {
        // Writes one value into all eight cells from glow through camera, which are the cells
        // applyShapeStyle splits into two groups.
        fragment.getGlowStyle().setValue(mode);
        fragment.getReflectStyle().setValue(mode);
        fragment.getSoftEdgeStyle().setValue(mode);
        fragment.getBevelStyle().setValue(mode);
        fragment.getThreeDStyle().setValue(mode);
        fragment.getLightStyle().setValue(mode);
        fragment.getMaterialStyle().setValue(mode);
        fragment.getCameraStyle().setValue(mode);
    }

    // Applies shape style
    static void applyShapeStyle(Shape shape, int colorMode, int styleMode) {
        ThemeProps fragment = shape.getThemeStyleCells();
        // For a connecting or one-dimensional shape, any colour mode above 3 falls back to 1. So a
        // mode of 5 becomes 1, while a mode of 3 is kept.
        if (isConnectingObject(shape) && colorMode > 3) {
            colorMode = 1;
        }
        // styleMode fills the first four cells and colorMode the last four. The three-D and camera
        // cells are read back as colour modes by applyLineStyle and applyTextColor.
        fragment.getGlowStyle().setValue(styleMode);
        fragment.getReflectStyle().setValue(styleMode);
        fragment.getSoftEdgeStyle().setValue(styleMode);
        fragment.getBevelStyle().setValue(styleMode);
        fragment.getThreeDStyle().setValue(colorMode);
        fragment.getLightStyle().setValue(colorMode);
        fragment.getMaterialStyle().setValue(colorMode);
        fragment.getCameraStyle().setValue(colorMode);
    }

    // Checks if shape is one-dimensional or a connecting object
    static boolean isConnectingObject(Shape shape) {
        // A shape counts as one-dimensional if it or its master has the OneD flag; a missing
        // master counts as false.
        boolean hasOneD = shape.getOneD() || (shape.getMasterShape() != null && shape.getMasterShape().getOneD());
        UserRecord categoryCell = shape.getUsers().findByName("msvShapeCategories");
        // The category user cell must equal "Connecting Object" exactly. If the cell is missing,
        // the shape is not treated as connecting by this test.
        boolean isConnecting = categoryCell != null && "Connecting Object".equals(categoryCell.getValue().getVal());
        // Any one of the three tests is enough.
        return isConnecting || hasOneD || shape.isConnectorShape();
    }

    // Returns preset theme path
    static String getPresetThemePath(int themeId) {
        // For example, themeId 3 gives Themes_Templates/PresetTheme3.xml.
        return "Themes_Templates/PresetTheme" + themeId + ".xml";
    }

    // Applies theme color to text
    private void applyThemeColor(Char target, int colorMode, int styleMode, boolean useEffect) {
        // Removes the 200 or 100 offset, so 205 becomes 5, 105 becomes 5, 150 becomes 50 and 99
        // stays 99.
        int baseMode = colorMode - (colorMode >= 200 ? 200 : colorMode >= 100 ? 100 : 0);
        // An unknown base mode falls back to variation style 0, and on the next line an unknown
        // style mode falls back to reference 0.
        VariationStyles styles = getVariationStyleSchemes().isExist(baseMode) ? getVariationStyleSchemes().getItem(baseMode) : getVariationStyleSchemes().getItem(0);
        int styleIndex = (styles.getStyleRefs().isExist(styleMode) ? styles.getStyleRefs().getItem(styleMode) : styles.getStyleRefs().getItem(0)).getFontStyleIndex();
        // Font style indices are used as 1-based, hence the -1. With useEffect set, the connector
        // style list wins when it has that entry, otherwise the shape list is used.
        FontProps fontProps = useEffect
            ? (getFontStyles().getConnectorFontStyles().isExist(styleIndex - 1)
                ? getFontStyles().getConnectorFontStyles().getItem(styleIndex - 1)
                : getFontStyles().getShapeFontStyles().getItem(styleIndex - 1))
            : getFontStyles().getShapeFontStyles().getItem(styleIndex - 1);
        // An explicit font colour wins. A null or empty colour falls through to the font's colour
        // index, which is resolved by resolveDefaultColor.
        if (fontProps.getColor() != null && fontProps.getColor() != Color.getEmpty()) {
            target.getColor().setValue(DrawingUtils.formatColor(fontProps.getColor()));
        } else {
            Color defaultColor = resolveDefaultColor(fontProps.getFontProps().getColorIndex());
            target.getColor().setValue(DrawingUtils.formatColor(defaultColor));
        }
    }

    // Applies theme effect to line
    private void applyThemeEffect(LineInfoReader slideState, int colorMode, int styleMode, boolean useEffect) {
        // Uses the same offset stripping as applyThemeColor, but here an unknown variation or
        // reference has no fallback.
        int baseMode = colorMode - (colorMode >= 200 ? 200 : colorMode >= 100 ? 100 : 0);
        VariationStyles styles = getVariationStyleSchemes().isExist(baseMode) ? getVariationStyleSchemes().getItem(baseMode) : null;
        StyleRef styleRef = styles != null && styles.getStyleRefs().isExist(styleMode) ? styles.getStyleRefs().getItem(styleMode) : null;
        // Integer.MIN_VALUE marks that no style reference was found. It also stops the fixed arrow
        // values below from being applied; note that styleIndex - 1 then wraps to
        // Integer.MAX_VALUE.
        int styleIndex = styleRef != null ? styleRef.getLineStyleIndex() : Integer.MIN_VALUE;
        LineStyleEntry lineStyle = null;
        // With useEffect set, only the connector line styles are searched. When a reference exists
        // but its entry does not, fixed arrow values are used: begin size 4, end arrow 2 and end
        // size 1.
        if (useEffect) {
            if (getLineStyles().getConnectorLineStyles().isExist(styleIndex - 1)) {
                lineStyle = getLineStyles().getConnectorLineStyles().getItem(styleIndex - 1);
            } else if (styleIndex != Integer.MIN_VALUE) {
                slideState.setBeginArrowSize(4);
                slideState.setEndArrow(2);
                slideState.setEndArrowSize(1);
            }
        } else {
            // Without useEffect, a missing scheme line style leaves lineStyle null, so the reader
            // keeps its current settings.
            lineStyle = getLineStyles().getSchemeLineStyles().isExist(styleIndex - 1)
                ? getLineStyles().getSchemeLineStyles().getItem(styleIndex - 1)
                : null;
        }
        // A found entry overwrites the cap, both arrows, both sizes and the rounding. In the
        // connector case this replaces any earlier fixed arrow values.
        if (lineStyle != null) {
            slideState.setCap(lineStyle.getLineProperties().getLineCap());
            slideState.setBeginArrow(lineStyle.getLineProperties().getBeginArrow());
            slideState.setBeginArrowSize(lineStyle.getLineProperties().getBeginArrowSize());
            slideState.setEndArrow(lineStyle.getLineProperties().getEndArrow());
            slideState.setEndArrowSize(lineStyle.getLineProperties().getEndArrowSize());
            slideState.setRounding((float)lineStyle.getLineProperties().getRounding());
        }
    }

    // Applies the connector scheme line width as line weight
    void applyLineWeight(LineInfoReader slideState, int styleIndex) {
        LineStyle lineStyle = null;
        // Unlike the 1-based lookups above, styleIndex goes straight into the connector scheme's
        // line style list. A missing index leaves the weight unchanged.
        if (getConnectorScheme().getLineStyleList().isExist(styleIndex)) {
            lineStyle = getConnectorScheme().getLineStyleList().getStyle(styleIndex);
            // The width divided by emuPerPoint gives points, and dividing by 72 then gives inches.
            // For example, a width equal to 36 × emuPerPoint gives 36 points, which becomes 0.5.
            slideState.setWeight((float)lineStyle.getWidth() / (float)ShapeCollection.emuPerPoint / 72.0F);
        }
    }

    // Resolves color based on mode and index
    private Color resolveColor(int mode, int index) {
        // With no variation colour sets, every mode returns empty, including the plain scheme
        // slots 0 to 8.
        if (colorScheme.getVariationColorSchemes().getCount() == 0) {
            return Color.getEmpty();
        }
        // An index outside the variation sets falls back to set 0.
        VariationColorScheme colorSet = colorScheme.getVariationColorSchemes().isExist(index) ? colorScheme.getVariationColorSchemes().getItem(index) : colorScheme.getVariationColorSchemes().getItem(0);
        // Modes 0 to 8 map to scheme slots, and 100 to 106 and 200 to 206 share the same seven
        // variation colours. Any other mode, such as 9 or 150, gives an empty colour.
        switch (mode) {
            case 0:
                return colorScheme.getDark1();
            case 1:
                return colorScheme.getLight1();
            case 2:
                return colorScheme.getAccent1();
            case 3:
                return colorScheme.getAccent2();
            case 4:
                return colorScheme.getAccent3();
            case 5:
                return colorScheme.getAccent4();
            case 6:
                return colorScheme.getAccent5();
            case 7:
                return colorScheme.getAccent6();
            case 8:
                return colorScheme.getBackground();
            case 100:
            case 200:
                return colorSet.getVariationColor1();
            case 101:
            case 201:
                return colorSet.getVariationColor2();
            case 102:
            case 202:
                return colorSet.getVariationColor3();
            case 103:
            case 203:
                return colorSet.getVariationColor4();
            case 104:
            case 204:
                return colorSet.getVariationColor5();
            case 105:
            case 205:
                return colorSet.getVariationColor6();
            case 106:
            case 206:
                return colorSet.getVariationColor7();
            default:
                return Color.getEmpty();
        }
    }

    // Resolves default color
    private Color resolveDefaultColor(int mode) {
        // The mode here is the font's colour index. Modes 7 and 8 both give the background colour,
        // and anything outside 0 to 14 gives an empty colour.
        switch (mode) {
            case 0:
                // Only mode 0 climbs the node tree to the document and takes the first entry of
                // its colour list, so that list must not be empty.
                return getThemeColors().getColors().get(0).getColor();
            case 1:
                return getColorScheme().getAccent1();
            case 2:
                return getColorScheme().getAccent2();
            case 3:
                return getColorScheme().getAccent3();
            case 4:
                return getColorScheme().getAccent4();
            case 5:
                return getColorScheme().getAccent5();
            case 6:
                return getColorScheme().getAccent6();
            case 7:
            case 8:
                return getColorScheme().getBackground();
            case 9:
                return getColorScheme().getDark1();
            case 10:
                return getColorScheme().getLight2();
            case 11:
                return getColorScheme().getHyperlink();
            case 12:
                return getColorScheme().getFollowedHyperlink();
            case 13:
                return getColorScheme().getLight1();
            case 14:
                return getColorScheme().getDark2();
            default:
                return Color.getEmpty();
        }
    }

    // Gets context factory
    private VisioDocument getThemeColors() {
        // Expects the root's grandparent to be the document's node. Any other node type
        // throws ClassCastException.
        return ((VisioDocument.DocumentNode)getRootNode().getParent().getParent()).getDocument();
    }

    // Checks if read-only
    boolean isReadOnly() {
        // Always returns false, so the theme root never reports itself as read-only.
        return false;
    }

    // Gets root node
    NamedNode getRootNode() {
        return rootNode;
    }

    // Gets node name
    String getNodeName() {
        // Also serves as the root node's name, passed in by ThemeRoot's constructor.
        return "theme";
    }

    // Root node for theme
    class ThemeRoot extends NamedNode {
        private ThemeModel theme;

        ThemeRoot(ThemeModel theme, NamedNode parent) {
            super(theme.getNodeName(), parent);
            this.theme = theme;
        }

        @Override
        boolean isReadOnly() {
            // Read-only state is taken from the owning theme, not stored on the node.
            return theme.isReadOnly();
        }

        @Override
        protected String getPath() {
            // Formats the theme index into brackets after the base path, so sibling theme nodes
            // with the same name still get distinct paths.
            return super.getPath() + MessageFormatter.format("[{0}]", theme.getThemeIndex());
        }
    }
}
