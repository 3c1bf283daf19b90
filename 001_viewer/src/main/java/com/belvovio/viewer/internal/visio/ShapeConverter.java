/*
 * Wraps one shape of the diagram model and derives, on demand, what a renderer needs from it:
 * transforms, geometry, line and fill styles turned into pens and fills, an embedded image, text
 * bounds and per-run character formatting. The constructor resolves the effective transforms,
 * builds a child converter for every non-deleted subshape, and then picks the theme and style
 * properties that later getters read. Line and fill styles are built lazily and cached. Each
 * builder takes a themed path when the shape is styled by a theme the document holds, and a plain
 * path otherwise. Building the line style can append arrow-marker and line-pattern children to the
 * child list, so it changes what getChildShapes returns. Most rules fall back from the shape to
 * its master shape, and colors pass through a step that turns a 0..1 transparency into an alpha of
 * 255..0.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

import com.belvovio.viewer.internal.pdf.objects3.AngleUtil;
import com.belvovio.viewer.internal.pdf.objects3.DirectObject;
import com.belvovio.viewer.internal.pdf.objects3.Defaults;
import com.belvovio.viewer.internal.pdf.objects3.DrawingObject;
import com.belvovio.viewer.internal.pdf.objects3.GradientShading;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.pdf.objects3.PathCommand;
import com.belvovio.viewer.internal.pdf.objects3.PathFill;
import com.belvovio.viewer.internal.pdf.objects3.PdfColor;
import com.belvovio.viewer.internal.pdf.objects3.Pen;
import com.belvovio.viewer.internal.pdf.objects3.RelativeCrop;
import com.belvovio.viewer.internal.pdf.objects3.ScaledRectangle;
import com.belvovio.viewer.internal.conversion.diagram.visio.pdf.objects.StringValue;
import com.belvovio.viewer.internal.drawing.style.ColorConverter2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.RectangleF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.visio.runtime.system.CloneUtil;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.NumberRounder;

/// <summary>
/// Adapts Visio shape to an interface required by rendering algorithms.
/// </summary>
class ShapeConverter {
    public FontCollection getFonts() {
        return shape.getDiagram().getFonts();
    }

    /**
     * Color table of the owning document; applyFillAccentColor indexes it from the end, so the
     * table must hold at least three entries when those branches run.
     */
    public ColorEntryCollection getColorEntries() {
        return this.getSourceShape().getDiagram().getColors();
    }

    private Matrix2 transform;

    public Matrix2 getCachedTransform() {
        return this.transform;
    }

    /**
     * Width and height come from the effective transform resolved once in the constructor,
     * narrowed from double to float.
     */
    public float getWidth() {
        return (float) (this.xForm.getWidth().getValue());
    }

    public float getHeight() {
        return (float) (this.xForm.getHeight().getValue());
    }

    public Matrix2 getLocalTransform() {
        return ShapeTransformUtil.createScaledTransform(this.xForm);
    }

    public Matrix2 getBaseTransform() {
        return ShapeTransformUtil.createRotationTransform(this.xForm);
    }

    /**
     * Filled once by initChildShapes during construction; addEndMarker and addArrowheads append
     * marker and pattern children to it later, while the line style is built.
     */
    private FormatCollectionBase children;

    /// <summary>Gets shape's children shapes list.</summary>
    public FormatCollectionBase getChildShapes() {
        // An inherited converter reports no children. Each call returns a new empty collection, so
        // anything added through this getter on such a converter does not persist.
        if (inherited) {
            return new FormatCollectionBase();
        }

        return this.children;
    }


    /**
     * Takes the shape's own subshapes, or the master shape's subshapes when the shape has none and
     * a master exists. Subshapes whose Del value is 2 are skipped. Every child is a non-inherited
     * converter, so construction recurses through the whole subshape tree, and each child resolves
     * its own styles before the parent resolves its own.
     */
    private void initChildShapes() throws Exception {
        children = new FormatCollectionBase();

        if ((shape.getShapes().getCount() == 0) && (shape.getMasterShape() != null)) {
            for (Shape shp1 : (Iterable<Shape>) shape.getMasterShape().getShapes()) {
                Shape shp = shp1;
                if (shp.getDel() != 2) {
                    ShapeConverter child = new ShapeConverter(shp, page, false);
                    children.add(child);
                }
            }
        } else {
            for (Shape shp1 : (Iterable<Shape>) shape.getShapes()) {
                Shape shp = shp1;
                if (shp.getDel() != 2) {
                    ShapeConverter child = new ShapeConverter(shp, page, false);
                    children.add(child);
                }
            }
        }
    }

    private ShapeConverter() {
    }


    /**
     * Set by buildTextBounds when the text width formula contains TEXTWIDTH(TheText); it stays
     * false until getTextBounds has been called at least once.
     */
    private boolean textWidthUsed = false;
    private Shape shape;

    Shape getSourceShape() {
        return shape;
    }

    /**
     * May be null. getPageRatio, getFontScale, buildLineRender and buildLayerBrush check for this;
     * the first three then use a ratio of 1.
     */
    private Page2 page;

    Page2 getPage() {
        return page;
    }

    /**
     * Cache for getGeometryList; once set it is never recomputed, so later changes to the shape's
     * geometry are not seen.
     */
    private GeometryCollection geometryList;

    /**
     * Checks run in order, and the first one that matches decides. They read the fill style's
     * ShadowShow and shadow pattern, the parent link and the geometry count, so calling this
     * builds the fill style if it is not already cached.
     */
    public boolean isDrawable() throws Exception {
        FillInfoReader fillStyle = this.getFillStyle();
        // A subshape with ShadowShow 0 and shadow pattern 0 is never drawn, even when it has
        // geometry.
        if (fillStyle.getShadowShow().getValue() == 0 && shape.getParentShape() != null) {
            if (fillStyle.getShadowPattern() == 0) {
                return false;
            }
        }

        // A non-inherited top-level shape with ShadowShow 1 is drawn when it has at least one
        // geometry section.
        if (fillStyle.getShadowShow().getValue() == 1
                && this.inherited == false
                && shape.getParentShape() == null
                && this.getGeometryList().getCount() > 0) {
            return true;
        }

        // ShadowShow 0 with geometry draws any non-inherited shape. Subshapes only get this far
        // when their shadow pattern is non-zero.
        if (fillStyle.getShadowShow().getValue() == 0
                && this.inherited == false
                && this.getGeometryList().getCount() > 0) {
            return true;
        }

        // A positive shadow pattern makes the shape drawable whatever its inheritance or geometry.
        // This is what lets inherited copies, which never pass the checks above, be drawn.
        if (fillStyle.getShadowPattern() > 0) {
            return true;
        }

        // Last case: ShadowShow 2 with a non-zero fill pattern, not a group, and a shadow
        // foreground that is set, non-empty and differs from black when compared as ARGB integers.
        return fillStyle.getShadowShow().getValue() == 2
                && fillStyle.getFillPattern() != 0
                && !shape.isGroup()
                && fillStyle.getShadowForeground() != null
                && !fillStyle.getShadowForeground().isEmpty()
                && fillStyle.getShadowForeground().toArgb() != Color.getBlack().toArgb();
    }

    /**
     * Set from the constructor flag. It empties the child list, trims the geometry to one section,
     * makes the fill builders use shadow cells instead of fill cells, and makes the line take the
     * fill foreground as its color.
     */
    private boolean inherited;

    public boolean isInherited() {
        return this.inherited;
    }

    /**
     * Defaults to 1. addEndMarker writes the reciprocal of a size taken from the arrow master into
     * this field on the marker child it creates.
     */
    private float scale = 1;

    /// <summary>Gets shape scale factor.</summary>
    public float getScale() {
        return this.scale;
    }

    public boolean isConnector() throws Exception {
        // Calls isDrawable first, so this also builds and caches the fill style.
        if (isDrawable() && shape.getType() == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * HideText 2 on the shape hides it. A master with HideText 2 hides it only when the shape's
     * own value is 0; any other own value leaves the shape visible.
     */
    public boolean isHidden() {
        if (shape.getMisc().getHideText().getValue() == 2) {
            return true;
        }

        if (shape.getMasterShape() != null) {
            if (shape.getMasterShape().getMisc().getHideText().getValue() == 2
                    && shape.getMisc().getHideText().getValue() == 0) {
                return true;
            }
        }

        return false;
    }

    public boolean isOneDimensional() {
        return shape.getOneD();
    }

    /**
     * Resolved on first call and cached. Which collection is used depends on the inherited flag,
     * the shape's own geometry count and whether a master exists.
     */
    public GeometryCollection getGeometryList() throws Exception {
        if (this.geometryList == null) {
            // An inherited copy with several sections keeps just one. With a master, that is the
            // first merged section whose Adj3 is not 2; if every merged section has Adj3 2, the
            // collection stays empty. Without a master, it is the shape's first own section.
            if (this.inherited && (shape.getGeoms().getCount() > 1)) {
                GeometryCollection collection = new GeometryCollection(null);

                if (shape.getMasterShape() != null) {
                    for (Geometry2 geom : (Iterable<Geometry2>) ShapeMerger.mergeGeometry(shape)) {
                        if (geom.getAdj3().getValue() == 2) {
                            continue;
                        }

                        collection.add(geom);
                        break;
                    }
                } else {
                    collection.add(shape.getGeoms().getGeometry(0));
                }

                this.geometryList = collection;
            } else if (shape.getGeoms().getCount() == 0) {
                if (shape.getMasterShape() != null) {
                    this.geometryList = shape.getMasterShape().getGeoms();
                } else {
                    this.geometryList = new GeometryCollection(null);
                }
            } else if (shape.getGeoms().getCount() > 0 && ((shape.getMasterShape() == null) || (shape.getMasterShape().getGeoms().getCount() == 0))) {
                this.geometryList = shape.getGeoms();
            } else if (shape.getMasterShape() != null) {
                this.geometryList = ShapeMerger.mergeGeometry(shape);
            } else {
                this.geometryList = new GeometryCollection(null);
            }
        }

        return this.geometryList;
    }


    /**
     * Effective transform from ShapeTransformUtil. Its width and height are in the same units as
     * the geometry coordinates used by computeBounds, and getPageFlip and getAbsoluteTransform
     * multiply them by 72.
     */
    private XForm xForm;

    /**
     * Effective text transform; the constructor may shift its pin Y after resolving it.
     */
    private TextTransform textXForm;

    private LineInfoReader lineStyle;

    /**
     * Built on first request by buildLine or buildThemedLine. The build can add marker children,
     * and for inherited copies it also builds the fill style, because the line color comes from
     * the fill foreground.
     */
    public LineInfoReader getLineStyle() throws Exception {
        if (lineStyle == null) {
            buildLine();
        }

        return lineStyle;
    }

    private FillInfoReader fillStyle;

    /**
     * Built on first request by buildFill or buildThemedFill; isDrawable, the inherited line path
     * and buildFillRender all share this cached instance.
     */
    public FillInfoReader getFillStyle() throws Exception {
        if (fillStyle == null) {
            buildFill();
        }

        return fillStyle;
    }

    /// <summary>Gets the pen used to draw the shape's outline.</summary>
    public Pen getLineRender() throws Exception {
        // Not cached: every call creates a new pen from the cached line style and rescales it by
        // the page ratio.
        return this.buildLineRender();
    }

    /// <summary>Gets single color or gradient shading Fill object.</summary>
    /// <value>The fill.</value>
    public PathFill getFillRender() throws Exception {
        return this.buildFillRender();
    }

    public PdfColor getLayerBrush() {
        return this.buildLayerBrush();
    }

    public DrawingObject getImage() throws Exception {
        return buildImage();
    }

    public Matrix2 getPageFlip() {
        // Mirrors Y and moves it down by the shape height times 72, so y' = 72h - y. For a height
        // of 2, a point at y = 0 maps to 144 and y = 144 maps to 0.
        Matrix2 flip = new Matrix2(1, 0, 0, -1, 0, (float) this.xForm.getHeight().getValue() * 72);
        return flip;
    }

    public Matrix2 getAbsoluteTransform() {
        // Starts from the text transform and walks up every ancestor. Ancestors with a missing or
        // empty transform are skipped. Each flipped ancestor appends one mirror and one shift, so
        // flips compound once per flipped level.
        Matrix2 matrix = ShapeTransformUtil.createTextTransform(this.textXForm, this.xForm);

        Shape shp = shape.getParentShape();
        for (; shp != null; shp = shp.getParentShape()) {
            XForm transform = shp.getXForm();
            if (transform == null) {
                continue;
            }

            if (transform.isEmpty()) {
                continue;
            }

            // A horizontal flip (value 2) mirrors X and then shifts back by 72 times the source
            // shape's text width when that cell is set, or by 72 times the shape width otherwise.
            if (transform.getFlipX().getValue() == 2) {
                matrix.multiply(new Matrix2(-1, 0, 0, 1, 0, 0));

                if (!getSourceShape().getTextXForm().getWidth().isDefault()) {
                    matrix.translate(-(float) getSourceShape().getTextXForm().getWidth().getValue() * 72, 0);
                } else {
                    matrix.translate(-(float) this.xForm.getWidth().getValue() * 72, 0);
                }
            }

            // A vertical flip always shifts by 72 times this shape's height, whether or not a text
            // height is set.
            if (transform.getFlipY().getValue() == 2) {
                matrix.multiply(new Matrix2(1, 0, 0, -1, 0, 0));
                matrix.translate(0, -(float) (this.xForm.getHeight().getValue() * 72));
            }
        }

        return matrix;
    }

    public float getTextMargin() throws Exception {
        return this.getTextMarginValue();
    }

    public RectangleF2 getTextBounds() throws Exception {
        return this.buildTextBounds();
    }

    boolean isTextWidthBased() {
        return this.textWidthUsed;
    }

    public Text2 getTextBlock2() {
        return this.buildTextBlock();
    }

    /**
     * Cache for loadTextInfo, filled from ShapeMerger on first use.
     */
    private TextBlock textInfo;

    public TextBlock getTextInfo() throws Exception {
        return this.loadTextInfo();
    }

    public Color getTextColor() throws Exception {
        // Returns an empty color when there is no text block or its fill color is default.
        // Otherwise the value is parsed as an indexed color against the document color table.
        TextBlock text = this.loadTextInfo();
        if ((text != null) && !text.getFillColor().isDefault()) {
            return StyleHelper.parseIndexedColor(text.getFillColor().getValue(), shape.getDiagram().getColors());
        } else {
            return Color.getEmpty();
        }
    }

    /**
     * Ratio is PageScale divided by DrawingScale, or 1 without a page. For PageScale 1 and
     * DrawingScale 4 it is 0.25.
     */
    public float getPageRatio() {
        if (page == null) {
            return 1;
        }

        return (float) (page.getPageSheet().getPageProps().getPageScale().getValue() / page.getPageSheet().getPageProps().getDrawingScale().getValue());
    }

    public Matrix2 getGroupTransform() throws Exception {
        return ShapeTransformUtil.createShadowTransform(this, page);
    }


    /**
     * Created lazily by getThemeResolver for the source shape. shouldUseThemedChars creates it as
     * a side effect whenever a theme is loaded.
     */
    private ShapeStyleResolver themeResolver;

    ShapeStyleResolver getThemeResolver() throws Exception {
        if (themeResolver == null) {
            themeResolver = new ShapeStyleResolver(this.getSourceShape());
        }

        return themeResolver;
    }

    /**
     * Takes the merged run and rewrites theme placeholders on it directly. A theme-valued color
     * gets the resolver's highlight color. Each font slot whose name is the literal Themed gets
     * the minor font for its script, and also the font ID when the document font table has that
     * name. A null run is passed through unchanged.
     */
    public Char getThemedChar(int formatIndex) throws Exception {
        boolean themedChars = false;
        Char ch = ShapeMerger.getCharMerged(formatIndex, shape, false);

        if (ch == null) {
            return null;
        }

        if (ch.getColor().isThemeValue()) {
            ch.getColor().setValue(DrawingUtils.formatColor(this.getThemeResolver().getHighlightColor()));
        }

        if ("Themed".equals(ch.getAsianFontName().getValue())) {
            ch.getAsianFontName().setValue(this.getThemeResolver().getFormatStyle().getMinorFont().getAsianFont());
            if (shape.getDiagram() != null) {
                Font font = shape.getDiagram().getFonts().findByName(ch.getAsianFontName().getValue());
                if (font != null) {
                    ch.getAsianFont().setValue(font.getID());
                }
            }
        }

        if ("Themed".equals(ch.getFontName().getValue())) {
            ch.getFontName().setValue(this.getThemeResolver().getFormatStyle().getMinorFont().getLatinFont());
            if (shape.getDiagram() != null) {
                Font font = shape.getDiagram().getFonts().findByName(ch.getFontName().getValue());
                if (font != null) {
                    ch.getFont().setValue(font.getID());
                }
            }
        }

        if ("Themed".equals(ch.getComplexScriptFontName().getValue())) {
            ch.getComplexScriptFontName().setValue(this.getThemeResolver().getFormatStyle().getMinorFont().getComplexFont());
            if (shape.getDiagram() != null) {
                Font font = shape.getDiagram().getFonts().findByName(ch.getComplexScriptFontName().getValue());
                if (font != null) {
                    ch.getComplexScriptFont().setValue(font.getID());
                }
            }
        }

        return ch;
    }

    /**
     * Runs for theme-styled shapes go to getThemedChar. Otherwise the run from getCharAt goes
     * through a chain of color rules and then font rules. Each rule weighs the shape's own run,
     * the master's runs and the theme properties, and charColorApplied records whether the theme
     * already colored the run, which turns off some later steps.
     */
    public Char getCharacter(int formatIndex) throws Exception {
        if (shouldUseThemedChars()) {
            return getThemedChar(formatIndex);
        }

        boolean themedChars = false;
        boolean charColorApplied = false;

        // For groups, shouldOverrideCharColor also treats a theme-valued color as replaceable.
        if (isGroupShape()) {
            themedChars = true;
        }

        Char ch = ShapeMerger.getCharAt(formatIndex, shape);

        // shouldOverrideCharColor returns false for a null character, so applyTextColor is never
        // given null.
        if (shouldOverrideCharColor(ch, themedChars, formatIndex)) {
            themeSet.applyTextColor(ch, styleInfo, themedChars);
            charColorApplied = true;
        }

        // Black text, when theme index is 65535 and the theme has just colored it, may take the
        // msvThemeAccentColor user cell of the master named in the theme index formula. That
        // helper only acts when the shape has no master.
        if (ch != null) {
            if ("#000000".equals(ch.getColor().getValue())
                    && (themeSet != null)
                    && (this.styleInfo.getThemeIndex().getValue() == 65535)
                    && (charColorApplied)) {
                applyCharAccentColor(ch);
            }
        }

        if (ch != null) {
            // When both the color scheme and variation indices are 101, the own run at this index
            // has no color, and the merged color is null, 0 or Themed, a fixed color is written.
            if ((this.styleInfo != null)
                    && (this.styleInfo.getColorSchemeIndex().getValue() == 101)
                    && (this.styleInfo.getVariationIndex().getValue() == 101)
                    && (shape.getChars().getCount() > formatIndex)
                    && (shape.getChars().get(formatIndex).getColor().isDefault())
                    && ((ch.getColor() == null)
                    || "0".equals(ch.getColor().getValue())
                    || "Themed".equals(ch.getColor().getValue()))) {
                ch.getColor().setValue("#4F88BB");
            } else if (((shape.getChars().getCount() > formatIndex)
                    && (shape.getChars().get(formatIndex) != null)
                    && (((this.getSourceShape().getChars().get(formatIndex).getColor().isDefault())
                    || (shape.getChars().get(formatIndex).getColor().isThemeValue())))
                    || (ch.getColor().isThemeValue())
                    && (shape.getMasterShape() != null)
                    && (shape.getParentShape() != null)
                    || ((shape.getChars().getCount() == 0)
                    && (shape.getMasterShape() != null)
                    && (shape.getMasterShape().getChars().getCount() == 1)
                    && shape.getLine().getLineColor().isDefault()
                    && (this.getSourceShape().getMasterShape().getChars().get(0).getColor().isDefault())))
                    && (!ch.getSize().isDefault())
                    && ((shape.getMasterShape() == null)
                    || ((shape.getMasterShape() != null)
                    && !"#ffffff".equals(shape.getMasterShape().getTextBlock().getFillColor().getValue())))) {
                if (themeSet != null) {
                    // For the listed font color indices, the scheme's dark1 color is written, but
                    // only when the theme did not already color the run.
                    if (((this.styleInfo.getFontColorIndex().getValue() == 33)
                            && ((ch.getStyle().getValue() & 1) == 0))
                            || ((this.styleInfo.getFontColorIndex().getValue() == 65534)
                            && (shape.getChars().getCount() > 0)
                            && (this.themeSet.getFontScheme().getSchemeId() == 33))
                            || (this.styleInfo.getFontColorIndex().getValue() == 43)
                            || ((this.styleInfo.getFontColorIndex().getValue() == 34)
                            && ((shape.getMasterShape() != null)
                            && (shape.getMasterShape().getProtection().getLockText().getValue() != 2)))
                            || (this.styleInfo.getFontColorIndex().getValue() == 35)
                            || (this.styleInfo.getFontColorIndex().getValue() == 59)) {
                        if (charColorApplied == false) {
                            Color c = this.themeSet.getColorScheme().getDark1();
                            ch.getColor().setValue(DrawingUtils.formatColor(c));
                        }
                    }

                    // When the master has a single run with a theme color, a BackCharColor user
                    // cell on the shape replaces the color with its value. This runs after the
                    // dark1 step and wins over it.
                    if ((shape.getMasterShape() != null)
                            && (shape.getMasterShape().getChars().getCount() == 1)
                            && (shape.getMasterShape().getChars().get(0).getColor().isThemeValue() == true)) {
                        if ((shape.getUsers().findByName("BackCharColor") != null)) {
                            ch.getColor().setValue(shape.getUsers().findByName("BackCharColor").getValue().getVal());
                        }
                    }
                }
            }
        }

        // Font rules look at a copy of the shape's runs. The copy only supplies the Themed markers
        // and the fallback font; every change is written to ch.
        CharCollection chars = ShapeMerger.getCharsCopy(shape);
        if ((chars.getCount() > formatIndex) && (ch != null)) {
            Char chown = chars.get(formatIndex);

            // When both the Asian and Latin names of the copied run are Themed and no theme color
            // was applied, the Latin font comes from the theme's minor font. Without a theme, it
            // comes from the first run of the document's first style sheet.
            if ("Themed".equals(chown.getAsianFontName().getValue())
                    && "Themed".equals(chown.getFontName().getValue())
                    && (charColorApplied == false)) {
                if (themeSet != null) {
                    ch.getFontName().setValue(this.themeSet.getFontScheme().getMinorFont().getLatinFont());
                    if (shape.getDiagram() != null) {
                        Font font = shape.getDiagram().getFonts().findByName(ch.getFontName().getValue());
                        if (font != null) {
                            ch.getFont().setValue(font.getID());
                        }
                    }
                } else if (shape.getDiagram() != null) {
                    ch.getFont().setValue(shape.getDiagram().getStyleSheets().get(0).getChars().get(0).getFont().getValue());
                    ch.getFontName().setValue(shape.getDiagram().getStyleSheets().get(0).getChars().get(0).getFontName().getValue());
                }
            } else if ("Themed".equals(ch.getFontName().getValue())
                    && ch.getFont().getValue() == Integer.MIN_VALUE) {
                ch.getFont().setValue(chown.getFont().getValue());
                ch.getFontName().setValue(chown.getFontName().getValue());
            }
        }

        return ch;
    }

    public Paragraph getParagraph(int formatIndex) throws Exception {
        return ShapeMerger.getParagraph(formatIndex, shape);
    }

    public Tabs getBulletFormat(int formatIndex) throws Exception {
        return ShapeMerger.getTabs(formatIndex, shape);
    }

    /// <summary>Gets the largest character size divided by the page scale ratio.</summary>
    /// <param name="defaultValue">Value returned when no character has a size.</param>
    public double getFontScale(float defaultValue) {
        // Only positive sizes can raise the maximum, so a shape with no runs, or only zero or
        // negative sizes, returns defaultValue.
        double maxFontSize = 0;

        for (Char character : (Iterable<Char>) shape.getChars()) {
            if (character.getSize().getValue() > maxFontSize) {
                maxFontSize = character.getSize().getValue();
            }
        }

        if (maxFontSize == 0) {
            return defaultValue;
        } else {
            // The divisor is PageScale divided by DrawingScale. Sizes 0.1 and 0.2 with
            // DrawingScale 2 and PageScale 1 give a ratio of 0.5 and a result of 0.4.
            double pageFontRatio = 1;
            if (page != null) {
                pageFontRatio = (1 / page.getPageSheet().getPageProps().getDrawingScale().getValue()) * page.getPageSheet().getPageProps().getPageScale().getValue();
            }
            return maxFontSize / pageFontRatio;
        }
    }

    public Field getField(int formatIndex) {
        // The shape's own field at the index is preferred when it has UFEV text or a value. It
        // also needs a non-null Val that is non-empty, a formula other than Inh, a qualifying
        // first character run, or UFEV text equal to the string "null".
        Field field = shape.getFields().findByIndex(formatIndex);
        if (((field != null)
                && ((!(MessageFormatter.stringEquals(field.getValue().getUfev().getText(), ""))) || (!(field.getValue().isEmpty()))))) {
            if ((field.getValue().getVal() != null)
                    && ((!(MessageFormatter.stringEquals(field.getValue().getVal(), "")))
                    || (!("Inh".equals(field.getValue().getUfev().getFormula())))
                    || ((shape.getChars().getCount() != 0)
                    && "#000000".equals(shape.getChars().get(0).getColor().getValue())
                    && (shape.getChars().get(0).getStyle().getValue() != 34)
                    && (!("#000000".equals(shape.getChars().get(0).getColor().getValue())
                    && ("Segoe UI".equals(shape.getChars().get(0).getFontName().getValue())))))
                    || ("null".equals(field.getValue().getUfev().getText())))) {
                return field;
            }
        }

        // Without a master there is nothing to fall back on, so the own field is returned even
        // when it is null or failed the checks above.
        if (shape.getMasterShape() == null) {
            return field;
        }

        Field field2 = shape.getMasterShape().getFields().findByIndex(formatIndex);
        // When the own field inherits (formula Inh), the master's formula references
        // User.ValueText, and the shape's ValueText user cell is an empty string, the own field is
        // kept. Every other case returns the master's field, which may be null.
        if (((field2 != null)
                && ((field2.getValue().getUfev().getFormula()) != null))
                && (field != null)
                && ("Inh".equals(field.getValue().getUfev().getFormula()))) {
            int idx = field2.getValue().getUfev().getFormula().indexOf("User.ValueText");
            if (idx != -1) {
                UserRecord usr = shape.getUsers().findByName("ValueText");
                if ((usr != null) && "".equals(usr.getValue().getVal())) {
                    return field;
                }
            }
        }

        return field2;
    }


    /// <summary>Initializes a new instance of the <see cref="ShapeConverter" /> class used to extract rendering attributes from the Visio shape model.</summary>
    /// <param name="shape1">The shape.</param>
    /// <param name="page1">The page.</param>
    /// <param name="useMasterShape">Whether the shape is treated as an inherited copy.</param>
    public ShapeConverter(Shape shape1, Page2 page1, boolean useMasterShape) throws Exception {
        page = page1;
        shape = shape1;
        inherited = useMasterShape;

        // Transforms are resolved first. getEffectiveTextXForm is handed this converter while it
        // is still half-built, with children and styles not yet set.
        xForm = ShapeTransformUtil.getEffectiveXForm(shape);
        textXForm = ShapeTransformUtil.getEffectiveTextXForm(shape, this);

        // Shapes that need a text shift and have their local pin at (0,0) move the text pin Y by
        // 3.05; a pin Y of 1 becomes 4.05. The shift changes the resolved text transform stored in
        // this converter.
        if (shape1.needsTextShift()) {
            if ((shape1.getXForm().getLocPinX().getValue() == 0)
                    && (shape1.getXForm().getLocPinY().getValue() == 0)) {
                textXForm.getPinY().setValue(textXForm.getPinY().getValue() + 3.05);
            }
        }


        // Children are built before this shape's styles. initStyles must run before any line, fill
        // or character getter, because those read themeSet and styleInfo.
        initChildShapes();

        initStyles();
    }

    /**
     * Fills lineStyle from a copy of the merged line, then applies theme corrections in a fixed
     * order: base cells, own or inherited color, theme line color, accent color, theme weight,
     * marker and pattern children, and finally transparency into alpha.
     */
    private void buildLine() throws Exception {
        if (shouldUseThemedChars()) {
            buildThemedLine();
            return;
        }

        Line2 line = ShapeMerger.getLineCopy(shape);
        GeometryCollection geomList = this.getGeometryList();
        lineStyle = new LineInfoReader();

        lineStyle.setPattern(line.getLinePattern().getValue());
        lineStyle.setTransparency(line.getLineColorTrans().getValue());
        lineStyle.setWeight((float) line.getLineWeight().getValue());
        // When the shape's own weight formula contains pt, the formula is parsed as a length and
        // overrides the merged weight. Otherwise a default weight becomes 0.01.
        if (shape.getLine().getLineWeight().getUfe().getFormula().indexOf("pt") != -1) {
            lineStyle.setWeight((float) FormulaEvaluator.parseLength(shape.getLine().getLineWeight().getUfe().getFormula()));
        } else if (line.getLineWeight().isDefault()) {
            lineStyle.setWeight(0.01F);
        }

        lineStyle.setRounding((float) line.getRounding().getValue());
        // A negative rounding is clamped to 0.
        if (lineStyle.getRounding() < 0) {
            lineStyle.setRounding(0);
        }

        // LineCap 2 maps to cap 0 and every other value maps to cap 2. The later end-arrow rule
        // tests for cap 2.
        if (line.getLineCap().getValue() == 2) {
            lineStyle.setCap(0);
        } else {
            lineStyle.setCap(2);
        }

        // Arrows left at default become 0 rather than the merged value; arrow sizes are copied
        // even when default.
        lineStyle.setBeginArrow((line.getBeginArrow().isDefault()) ? 0 : line.getBeginArrow().getValue());
        lineStyle.setEndArrow((line.getEndArrow().isDefault()) ? 0 : line.getEndArrow().getValue());
        lineStyle.setBeginArrowSize(line.getBeginArrowSize().getValue());
        lineStyle.setEndArrowSize(line.getEndArrowSize().getValue());

        // Join 2 is set only for cap 1 with no arrows at either end; otherwise the reader's own
        // default join stays.
        if ((line.getLineCap().getValue() == 1)
                && (line.getBeginArrow().getValue() == 0)
                && (line.getEndArrow().getValue() == 0)) {
            lineStyle.setJoin(2);
        }

        // A Themed line color becomes black when there is no theme, when a #ffffff or default fill
        // foreground sits on a #000000 background, or for groups. Without a document, no color is
        // parsed at all.
        if (!inherited) {
            if (shape.getDiagram() != null) {
                lineStyle.setColor(StyleHelper.parseColor(line.getLineColor().getValue(), shape.getDiagram().getColors()));
            }
            if ("Themed".equals(line.getLineColor().getValue())
                    && ((themeSet == null)
                    || ((shape.getFill() != null)
                    && (("#ffffff".equals(shape.getFill().getFillForegnd().getValue()))
                    || (shape.getFill().getFillForegnd().isDefault()))
                    && "#000000".equals(shape.getFill().getFillBkgnd().getValue()))
                    || shape.isGroup())) {
                lineStyle.setColor(Color.getBlack());
            }
        } else {
            lineStyle.setColor(this.getFillStyle().getForeground());
        }

        // shouldOverrideLineColor reads lineStyle's color state, so it has to run after the color
        // is set above.
        boolean colorThemed = shouldOverrideLineColor(line);
        if (colorThemed) {
            themeSet.applyLineStyle(lineStyle, styleInfo, isGroupShape());
        }

        // A still-default color on a shape whose theme index is 65535 may take a master's accent
        // color.
        if ((lineStyle.isColorDefault() == true)
                && (themeSet != null)
                && (styleInfo.getThemeIndex().getValue() == 65535)) {
            applyLineAccentColor(colorThemed);
        }

        if (inherited && (themeSet != null)) {
            this.themeSet.applyLineColor(lineStyle, styleInfo);
        }

        // The theme weight replaces the current weight only when a line weight index is set and
        // the merged weight formula contains THEMEVAL("LineWeight".
        if (themeSet != null) {
            if (this.styleInfo.getLineWeightIndex().isDefault() == false) {
                if (line.getLineWeight().getUfe().getFormula().indexOf("THEMEVAL(\"LineWeight\"") != -1) {
                    this.themeSet.applyLineWeight(lineStyle, this.styleInfo.getLineWeightIndex().getValue());
                }
            }
        }

        // An arrow value whose low byte is 254 is resolved to a master through the arrow formula.
        // A marker child is added only when the first geometry has at least two coordinates, which
        // getArrowEndAngle relies on.
        if ((lineStyle.getBeginArrow() & 0xff) == 254) {
            if (geomList.getCount() > 0) {
                if (geomList.getGeometry(0).getCoordinates().getCount() > 1) {
                    addEndMarker(line, true);
                }
            }
        }

        if ((lineStyle.getEndArrow() & 0xff) == 254) {
            if (geomList.getCount() > 0) {
                if (geomList.getGeometry(0).getCoordinates().getCount() > 1) {
                    addEndMarker(line, false);
                }
            }
        }

        // A pattern whose low byte is 254 places copies of a pattern master along the path, but
        // only when the document has line patterns.
        if ((lineStyle.getPattern() & 0xff) == 254) {
            if (shape.getDiagram() != null) {
                if (shape.getDiagram().hasLinePatterns() == true) {
                    if (geomList.getCount() > 0) {
                        if (geomList.getGeometry(0).getCoordinates().getCount() > 1) {
                            addArrowheads(line);
                        }
                    }
                }
            }
        }

        // Pattern 1 with cap 2 and a default own end arrow gets end arrow 4. This also needs a
        // theme and a master whose ObjType, NoAlignBox, NoObjHandles and NonPrinting cells are all
        // 2.
        if ((lineStyle.getPattern() & 0xff) == 1) {
            if (lineStyle.getCap() == 2) {
                if ((shape.getLine().getEndArrow().isDefault())) {
                    if (themeSet != null) {
                        if ((shape.getMasterShape() != null)) {
                            if (shape.getMasterShape().getMisc().getObjType().getValue() == 2) {
                                if (shape.getMasterShape().getMisc().getNoAlignBox().getValue() == 2) {
                                    if (shape.getMasterShape().getMisc().getNoObjHandles().getValue() == 2) {
                                        if (shape.getMasterShape().getMisc().getNonPrinting().getValue() == 2) {
                                            lineStyle.setEndArrow(4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // LineColorTrans of exactly 1 clears the color, so the alpha step below skips it.
        if (line.getLineColorTrans().getValue() == 1) {
            lineStyle.setColor(Color.getEmpty());
        }

        // Only fully opaque colors get transparency applied: alpha = (int)(255 - t * 255), so t =
        // 0.25 gives 191. Results outside 0..255, from t below 0 or above 1, become 255.
        if ((((short) lineStyle.getColor().getA() & 0xff) == 255)) {
            int transparency = (int) (255 - (lineStyle.getTransparency() * 255));
            if (transparency > 255 || transparency < 0) {
                transparency = 255;
            }

            lineStyle.setColor(Color.fromArgb(transparency, lineStyle.getColor()));
        }
    }

    /**
     * Counterpart of buildLine for theme-styled shapes. Theme-valued cells take their values from
     * the resolver's fill-and-style record instead of the merged line.
     */
    private void buildThemedLine() throws Exception {
        Line2 line = ShapeMerger.getLineMerged(this.shape, false);
        StyleFillPair fillAndStyle = this.getThemeResolver().getFillAndStyle();

        GeometryCollection geomList = this.getGeometryList();
        lineStyle = new LineInfoReader();

        // Inherited copies with theme index 65535 and a theme-valued pattern get pattern 0.
        if ((this.inherited && (styleInfo != null) && (styleInfo.getThemeIndex().getValue() == 65535) && (line.getLinePattern().isThemeValue() == true))) {
            lineStyle.setPattern(0);
        } else {
            lineStyle.setPattern(line.getLinePattern().isThemeValue() ? fillAndStyle.getLinePattern() : line.getLinePattern().getValue());
        }

        lineStyle.setTransparency(line.getLineColorTrans().getValue());
        // A theme weight is divided by 914400, so a record width of 12700 gives about 0.0139. A pt
        // formula on the shape still overrides it.
        lineStyle.setWeight(line.getLineWeight().isThemeValue() ? (fillAndStyle.getLineWidth() / 914400.0F) : (float) line.getLineWeight().getValue());
        if (shape.getLine().getLineWeight().getUfe().getFormula().indexOf("pt") != -1) {
            lineStyle.setWeight((float) FormulaEvaluator.parseLength(shape.getLine().getLineWeight().getUfe().getFormula()));
        }

        lineStyle.setRounding((float) line.getRounding().getValue());
        if (lineStyle.getRounding() < 0) {
            lineStyle.setRounding(0);
        }

        if (line.getLineCap().getValue() == 2) {
            lineStyle.setCap(0);
        } else {
            lineStyle.setCap(2);
        }

        // Default or theme-valued arrows come from the theme record instead of becoming 0 as in
        // buildLine.
        lineStyle.setBeginArrow((line.getBeginArrow().isDefault() || line.getBeginArrow().isThemeValue()) ? fillAndStyle.getBeginArrow() : line.getBeginArrow().getValue());
        lineStyle.setEndArrow((line.getEndArrow().isDefault() || line.getEndArrow().isThemeValue()) ? fillAndStyle.getEndArrow() : line.getEndArrow().getValue());
        lineStyle.setBeginArrowSize(line.getBeginArrowSize().getValue());
        lineStyle.setEndArrowSize(line.getEndArrowSize().getValue());

        // Unlike buildLine, this branch reads the document colors without a null check. A Themed
        // color takes the resolver's tertiary color.
        if (!inherited) {
            lineStyle.setColor(StyleHelper.parseColor(line.getLineColor().getValue(), shape.getDiagram().getColors()));

            if ("Themed".equals(line.getLineColor().getValue())) {
                lineStyle.setColor(this.getThemeResolver().getTertiaryColor());
            }
        } else {
            FillInfoReader fillStyle = this.getFillStyle();
            // An inherited copy with fill pattern 0 gets an empty line color. Otherwise it uses
            // the fill foreground.
            lineStyle.setColor(fillStyle.getFillPattern() == 0 ? Color.getEmpty() : fillStyle.getForeground());
        }

        if ((lineStyle.getBeginArrow() & 0xff) == 254) {
            if (geomList.getCount() > 0) {
                if (geomList.getGeometry(0).getCoordinates().getCount() > 1) {
                    addEndMarker(line, true);
                }
            }
        }

        if ((lineStyle.getEndArrow() & 0xff) == 254) {
            if (geomList.getCount() > 0) {
                if (geomList.getGeometry(0).getCoordinates().getCount() > 1) {
                    addEndMarker(line, false);
                }
            }
        }

        if ((lineStyle.getPattern() & 0xff) == 254) {
            if (geomList.getCount() > 0) {
                if (geomList.getGeometry(0).getCoordinates().getCount() > 1) {
                }
            }
        }

        if (line.getLineColorTrans().getValue() == 1) {
            lineStyle.setColor(Color.getEmpty());
        }

        // Same transparency-to-alpha step as in buildLine: t = 0.5 gives 127, and out-of-range
        // results become 255.
        if ((((short) lineStyle.getColor().getA() & 0xff) == 255)) {
            int transparency = (int) (255 - (lineStyle.getTransparency() * 255));
            if (transparency > 255 || transparency < 0) {
                transparency = 255;
            }

            lineStyle.setColor(Color.fromArgb(transparency, lineStyle.getColor()));
        }
    }

    /**
     * Picks the themed path for lines, fills and characters. It returns false when the theme index
     * is 65535 and the document has no theme with that index. Otherwise it needs a theme, a
     * resolver reporting styled, and style properties.
     */
    private boolean shouldUseThemedChars() throws Exception {
        if ((styleInfo != null)
                && (styleInfo.getThemeIndex().getValue() == 65535)
                && (shape.getDiagram().getThemes().findTheme(65535) == null)) {
            return false;
        }

        return (themeSet != null)
                && (this.getThemeResolver().isStyled())
                && (styleInfo != null);
    }

    public boolean isEmptyText() {
        // Only text containers can count as empty. That happens when neither the shape nor its
        // master has runs and the line weight index is not 1, or when the theme index is 37.
        if (shape.isTextContainer() == true) {
            if (((shape.getChars().getCount() == 0)
                    && (styleInfo != null)
                    && (styleInfo.getLineWeightIndex().getValue() != 1)
                    && ((shape.getMasterShape() == null)
                    || (shape.getMasterShape().getChars().getCount() == 0)))
                    || ((styleInfo != null)
                    && (styleInfo.getThemeIndex().getValue() == 37))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true only for a non-null run when a theme is loaded. The shape's own run must be
     * missing, default or theme-valued, and the run's color must be default, 0, the formula
     * THEMEVAL(), or theme-valued inside a group. At least one of the master- or style-based
     * conditions must also hold.
     */
    private boolean shouldOverrideCharColor(Char ch, boolean isGroup, int formatIndex) {
        if ((shape.getChars().getCount() <= formatIndex)
                || (shape.getChars().get(formatIndex).getColor().isDefault() == true)
                || (shape.getChars().get(formatIndex).getColor().isThemeValue())) {
            if (ch != null) {
                if ((ch.getColor().isDefault()) || "0".equals(ch.getColor().getValue()) || (isGroup && ch.getColor().isThemeValue()) || "THEMEVAL()".equals(ch.getColor().getUfe().getFormula())) {
                    if ((((shape.getMasterShape() != null)
                            && (((shape.getMasterShape().getChars().getCount() == 0) && ch.getColor().isThemeValue())
                            || ((shape.getMasterShape().getChars().getCount() > formatIndex)
                            && ((shape.getMasterShape().getProtection().getLockText().getValue() != 2) || (shape.getMasterShape().getThemeProps() == null) || (shape.getMasterShape().getThemeProps().getFontColorIndex().getValue() != 34))
                            && ((shape.getMasterShape().getChars().get(formatIndex).getColor().isThemeValue())
                            || ((styleInfo != null) && (styleInfo.getVariationIndex().getValue() == 1))
                            || (((shape.getMasterShape().getThemeProps().getStyleType().getValue() == 6) && (shape.getMasterShape().getMisc().getObjType().getValue() != 8))
                            || (shape.getFill().getShapeShdwShow().getValue() == 2 && shape.getThemeProps().getVariationIndex().getValue() == 1))
                            && (shape.getMasterShape().getChars().get(formatIndex).getColor().isDefault())
                            || (((shape.getMasterShape().getThemeProps().getStyleType().getValue() & 2) != 0) && (shape.getMasterShape().getMisc().getIsDropSource().getValue() == 2))
                            || ("".equals(shape.getMasterShape().getChars().get(formatIndex).getColor().getValue())
                            && (!shape.getMasterShape().getChars().get(formatIndex).getFont().isDefault())
                            && (!shape.getMasterShape().getChars().get(formatIndex).getLangID().isDefault()))))))
                            || ((((shape.getThemeProps().getStyleType().getValue() & 2) != 0) || isGroup) && (shape.getChars().getCount() > 0 || (shape.getThemeProps().getStyleType().getValue() == 3)) && ("0".equals(ch.getColor().getValue()) || ch.getColor().isThemeValue())))
                            && (themeSet != null)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean shouldOverrideLineColor(Line2 line) {
        // Never true for inherited copies or for pattern 0.
        if (inherited || (line.getLinePattern().getValue() == 0)) {
            return false;
        }

        // Otherwise every group must hold. The color must be default or theme-valued, with an
        // empty, Inh or THEMEVAL() formula. A fill or master condition must hold. The theme's line
        // color index must be positive and not 65534, the text must not be empty, and both master
        // checks must pass. styleInfo is set whenever themeSet is, because initStyles assigns it
        // first.
        return ((lineStyle.isColorDefault() == true)
                || (line.getLineColor().isThemeValue() == true))
                && ((line.getLineColor().getUfe().isEmpty() == true)
                || ("Inh".equals(line.getLineColor().getUfe().getFormula()))
                || (line.getLineColor().getUfe().getFormula().indexOf("THEMEVAL()") != -1))
                && ((shape.getFill().getFillForegnd().isDefault() == true)
                || (shape.getFill().getFillBkgnd().isDefault() == false)
                && shape.getThemeProps().getFillColorIndex().isDefault()
                || ((shape.getMasterShape() != null)
                && ("#ffffff".equals(shape.getMasterShape().getTextBlock().getFillColor().getValue())
                || (shape.getMasterShape().getProtection().getLockTheme().getValue() == 2)))
                || (shape.getUsers().findByName("BackLineColor") != null
                || ("#ffffff".equals(shape.getFill().getFillForegnd().getValue()) && (shape.getMisc().getDropOnPageScale().getValue() == 0.01))))
                && (themeSet != null)
                && (styleInfo.getLineColorIndex().getValue() > 0)
                && (styleInfo.getLineColorIndex().getValue() != 65534)
                && (isEmptyText() == false)
                && (((shape.getMasterShape() == null)
                || (shape.getMasterShape().getChars().getCount() != 1)
                || (shape.getParentShape() == null)
                || (shape.getMasterShape().getLayout().getShapeRouteStyle().getValue() != 2)
                || (shape.getMasterShape().getThemeProps().getFontMatrixIndex().getValue() != 2)))
                && (((shape.getMasterShape() == null)
                || (shape.getMasterShape().getMisc().getIsDropSource().getValue() != 2)));
    }

    private void applyLineAccentColor(boolean configured) {
        // Any exception, including a shape without a master, is caught, and the line color stays
        // as it was.
        try {
            String formula = styleInfo.getThemeIndex().getUfe().getFormula();
            int master = this.shape.getMaster().getID() - 1;
            int idxStart = 0;
            int idxEnd = 0;
            // Acts only when the theme index formula contains USE and has both braces. It then
            // scans the user cells of the first shape of the master named between the braces.
            if (formula.indexOf("USE") != -1) {
                idxStart = formula.indexOf("{");
                idxEnd = formula.indexOf("}");
                if ((idxStart != -1) && (idxEnd != -1)) {
                    // Takes the text between the first braces. For USE("{Flow}"), the braces sit
                    // at 5 and 10, so the name is the substring from 6 to 10, which is Flow.
                    String name = formula.substring((idxStart + 1), ((idxStart + 1) + ((idxEnd - idxStart) - 1)));
                    Master sheet = shape.getDiagram().getMasters().findByName(name);
                    if (sheet != null) {
                        for (UserRecord ur : (Iterable<UserRecord>) sheet.getShapes().get(0).getUsers()) {
                            // Only a master ID of 11 (ID minus 1 equal to 10) has a case. It also
                            // needs the caller's flag set and an empty line color; other IDs scan
                            // the cells without effect.
                            switch (master) {
                                case 10:
                                    if ((configured == true) && (true == lineStyle.getColor().isEmpty())) {
                                        if (ur.getNameU().equals("msvThemeAccentColor")) {
                                            lineStyle.setColor(ColorConverter2.parse(ur.getValue().getVal()));
                                            return;
                                        }
                                    }

                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Box around every MoveTo, LineTo, PathPolylineTo, RelMoveTo and RelLineSegment in all
     * sections; the relative kinds are scaled by width and height. Any other coordinate kind marks
     * the shape solid, and the full box from 0,0 is returned.
     */
    private RectangleF2 computeBounds(float width, float height) throws Exception {
        double yMin = Double.MAX_VALUE;
        double yMax = -Double.MAX_VALUE;
        double xMin = Double.MAX_VALUE;
        double xMax = -Double.MAX_VALUE;
        boolean isSolid = false;

        for (Geometry2 structGeometry : (Iterable<Geometry2>) getGeometryList()) {
            for (Coordinate coordinate : (Iterable<Coordinate>) structGeometry.getCoordinates()) {
                if (coordinate instanceof MoveTo) {
                    yMin = Math.min(yMin, CloneUtil.cast(coordinate, MoveTo.class).getY().getValue());
                    yMax = Math.max(yMax, CloneUtil.cast(coordinate, MoveTo.class).getY().getValue());
                    xMin = Math.min(xMin, CloneUtil.cast(coordinate, MoveTo.class).getX().getValue());
                    xMax = Math.max(xMax, CloneUtil.cast(coordinate, MoveTo.class).getX().getValue());
                } else if (coordinate instanceof LineTo) {
                    yMin = Math.min(yMin, CloneUtil.cast(coordinate, LineTo.class).getY().getValue());
                    yMax = Math.max(yMax, CloneUtil.cast(coordinate, LineTo.class).getY().getValue());
                    xMin = Math.min(xMin, CloneUtil.cast(coordinate, LineTo.class).getX().getValue());
                    xMax = Math.max(xMax, CloneUtil.cast(coordinate, LineTo.class).getX().getValue());
                } else if (coordinate instanceof RelLineSegment) {
                    yMin = Math.min(yMin, CloneUtil.cast(coordinate, RelLineSegment.class).getY().getValue() * height);
                    yMax = Math.max(yMax, CloneUtil.cast(coordinate, RelLineSegment.class).getY().getValue() * height);
                    xMin = Math.min(xMin, CloneUtil.cast(coordinate, RelLineSegment.class).getX().getValue() * width);
                    xMax = Math.max(xMax, CloneUtil.cast(coordinate, RelLineSegment.class).getX().getValue() * width);
                } else if (coordinate instanceof RelMoveTo) {
                    yMin = Math.min(yMin, CloneUtil.cast(coordinate, RelMoveTo.class).getY().getValue() * height);
                    yMax = Math.max(yMax, CloneUtil.cast(coordinate, RelMoveTo.class).getY().getValue() * height);
                    xMin = Math.min(xMin, CloneUtil.cast(coordinate, RelMoveTo.class).getX().getValue() * width);
                    xMax = Math.max(xMax, CloneUtil.cast(coordinate, RelMoveTo.class).getX().getValue() * width);
                } else if (coordinate instanceof PathPolylineTo) {
                    yMin = Math.min(yMin, CloneUtil.cast(coordinate, PathPolylineTo.class).getY().getValue());
                    yMax = Math.max(yMax, CloneUtil.cast(coordinate, PathPolylineTo.class).getY().getValue());
                    xMin = Math.min(xMin, CloneUtil.cast(coordinate, PathPolylineTo.class).getX().getValue());
                    xMax = Math.max(xMax, CloneUtil.cast(coordinate, PathPolylineTo.class).getX().getValue());
                } else {
                    isSolid = true;
                }
            }
        }

        // With no coordinates at all, the min and max stay at their start values, and the full
        // width-by-height box is used.
        if ((yMax != -Double.MAX_VALUE)
                && (yMin != Double.MAX_VALUE)
                && (xMax != -Double.MAX_VALUE)
                && (xMin != Double.MAX_VALUE)) {
            if (isSolid) {
                return new RectangleF2(0, 0, (NumberRounder.round(width, 3) == 0) ? 1 : width,
                        (NumberRounder.round(height, 3) == 0) ? 1 : height);
            } else {
                // Extents that round to 0 at 3 decimals become 1. MoveTo(0,0) and LineTo(2,0) give
                // width 2 and height 0, so the box is (0, 0, 2, 1).
                return new RectangleF2((float) xMin, (float) yMin, (NumberRounder.round(xMax - xMin, 3) == 0) ? 1 : (float) (xMax - xMin),
                        (NumberRounder.round(yMax - yMin, 3) == 0) ? 1 : (float) (yMax - yMin));
            }
        } else {
            return new RectangleF2(0, 0, (NumberRounder.round(width, 3) == 0) ? 1 : width,
                    (NumberRounder.round(height, 3) == 0) ? 1 : height);
        }
    }

    /**
     * Same master-name lookup as applyLineAccentColor. It only recolors a #000000 run on a shape
     * without a master, using msvThemeAccentColor. Exceptions are caught and leave the run
     * unchanged.
     */
    private void applyCharAccentColor(Char ch) {
        try {
            String formula = styleInfo.getThemeIndex().getUfe().getFormula();
            int idxStart = 0;
            int idxEnd = 0;
            if (formula.indexOf("USE") != -1) {
                idxStart = formula.indexOf("{");
                idxEnd = formula.indexOf("}");
                if ((idxStart != -1) && (idxEnd != -1)) {
                    String name = formula.substring((idxStart + 1), ((idxStart + 1) + ((idxEnd - idxStart) - 1)));
                    Master sheet = shape.getDiagram().getMasters().findByName(name);
                    if (sheet != null) {
                        for (UserRecord ur : (Iterable<UserRecord>) sheet.getShapes().get(0).getUsers()) {
                            if ((shape.getMaster() == null) && ("#000000".equals(ch.getColor().getValue()))) {
                                if (ur.getNameU().equals("msvThemeAccentColor")) {
                                    ch.getColor().setValue(ur.getValue().getVal());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void applyFillAccentColor(boolean configured) {
        try {
            String formula = styleInfo.getThemeIndex().getUfe().getFormula();
            // Master ID minus 1 selects the accent cell. 0 uses msvThemeAccentColor, 1 or 8 use
            // msvThemeAccentColor2, 2 uses msvThemeAccentColor3, 9 uses msvThemeAccentColor4, and
            // -1 uses msvThemeAccentColor3. Exceptions leave the fill unchanged.
            int master = this.shape.getMaster().getID() - 1;
            int idxStart = 0;
            int idxEnd = 0;
            if (formula.indexOf("USE") != -1) {
                idxStart = formula.indexOf("{");
                idxEnd = formula.indexOf("}");
                if ((idxStart != -1) && (idxEnd != -1)) {
                    String name = formula.substring((idxStart + 1), ((idxStart + 1) + ((idxEnd - idxStart) - 1)));
                    Master sheet = shape.getDiagram().getMasters().findByName(name);
                    if (sheet != null) {
                        // A negative fill pattern is raised to 1 as soon as the master is found,
                        // even if no user cell matches afterwards.
                        if (fillStyle.getFillPattern() < 0) {
                            fillStyle.setFillPattern(1);
                        }

                        for (UserRecord ur : (Iterable<UserRecord>) sheet.getShapes().get(0).getUsers()) {
                            switch (master) {
                                case -1:
                                    // With the caller's flag set and an empty foreground, the
                                    // third-from-last color table entry is used for ID 0. Case 9
                                    // uses the second-from-last entry.
                                    if ((configured == true) && (fillStyle.getForeground().isEmpty())) {
                                        fillStyle.setForeground(getColorEntries().get(getColorEntries().getCount() - 3).getColor());
                                        return;
                                    }

                                    if (ur.getNameU().equals("msvThemeAccentColor3")) {
                                        fillStyle.setForeground(ColorConverter2.parse(ur.getValue().getVal()));
                                        return;
                                    }

                                    break;
                                case 0:
                                    if (ur.getNameU().equals("msvThemeAccentColor")) {
                                        fillStyle.setForeground(ColorConverter2.parse(ur.getValue().getVal()));
                                        return;
                                    }

                                    break;
                                case 1:
                                case 8:
                                    if (ur.getNameU().equals("msvThemeAccentColor2")) {
                                        fillStyle.setForeground(ColorConverter2.parse(ur.getValue().getVal()));
                                        return;
                                    }

                                    break;
                                case 2:
                                    if (ur.getNameU().equals("msvThemeAccentColor3")) {
                                        fillStyle.setForeground(ColorConverter2.parse(ur.getValue().getVal()));
                                        return;
                                    }

                                    break;
                                case 9:
                                    if ((configured == true) && (fillStyle.getForeground().isEmpty())) {
                                        fillStyle.setForeground(getColorEntries().get(getColorEntries().getCount() - 2).getColor());
                                        return;
                                    }

                                    if (ur.getNameU().equals("msvThemeAccentColor4")) {
                                        fillStyle.setForeground(ColorConverter2.parse(ur.getValue().getVal()));
                                        return;
                                    }

                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills unset gradient cells from the gradient of the document's first style sheet. Offset 0,
     * scale -Double.MAX_VALUE and angle Integer.MIN_VALUE count as unset.
     */
    private void applyGradientDefaults(GradientFill fillGradient) throws Exception {
        if (fillGradient == null) {
            return;
        }

        StyleSheet style = shape.getDiagram().getStyleSheets().getStyleSheet(0);
        if ((style != null)
                && (style.getFill() != null)
                && (style.getFill().getGradientFill() != null)) {
            GradientFill gradientEx = style.getFill().getGradientFill();

            if ((fillGradient.getOffset().getValue() == 0)) {
                fillGradient.getOffset().setValue(gradientEx.getOffset().getValue());
            }

            if ((fillGradient.getScale().getValue() == -Double.MAX_VALUE)) {
                fillGradient.getScale().setValue(gradientEx.getScale().getValue());
            }

            if ((fillGradient.getAngle().getValue() == Integer.MIN_VALUE)) {
                fillGradient.getAngle().setValue(gradientEx.getAngle().getValue());
            }

            // Stops are copied with deepClone only when the target has none, so a partial stop
            // list is never extended here.
            if (fillGradient.getStops().getCount() == 0) {
                for (FillGradient gradient : (Iterable<FillGradient>) gradientEx.getStops()) {
                    fillGradient.getStops().addGradient((FillGradient) gradient.deepClone());
                }
            }
        }

        return;
    }

    private void buildThemedFill() throws Exception {
        // Theme-styled counterpart of buildFill. Theme-valued cells are resolved through the
        // resolver's previous line, and inherited copies take the theme's shadow effect.
        Fill copy = ShapeMerger.getFillStyleMerged(this.shape, false);

        fillStyle = new FillInfoReader();

        if (!copy.getFillBkgnd().isThemeValue()) {
            fillStyle.setBackground(StyleHelper.parseColor(copy.getFillBkgnd().getValue(), shape.getDiagram().getColors()));
        }

        // A theme-valued foreground starts as white; a theme-valued background is left unset until
        // a resolver branch below sets it.
        if (!copy.getFillForegnd().isThemeValue()) {
            fillStyle.setForeground(StyleHelper.parseColor(copy.getFillForegnd().getValue(), shape.getDiagram().getColors()));
        } else {
            fillStyle.setForeground(Color.getWhite());
        }

        fillStyle.setFillPattern(copy.getFillPattern().isThemeValue() ? this.getThemeResolver().getOpacity() : copy.getFillPattern().getValue());

        // For pattern 254 with a USE("...") formula, the text between the quotes becomes the
        // pattern name. USE("Dots") has length 11, so the substring from 5 to 9 is Dots.
        if (fillStyle.getFillPattern() == 254) {
            String sUse = copy.getFillPattern().getUfe().getFormula();
            if ((sUse != null) && (sUse.startsWith("USE(\"") && sUse.endsWith("\")"))) {
                fillStyle.setPatternName(sUse.substring(5, (5 + (sUse.length() - 7))));
            }
        }

        if (!inherited) {
            fillStyle.gradient = ShapeMerger.getFillMerged(shape, false);

            FillBase sourceLine = this.getThemeResolver().getPreviousLine();
            // The kind of the resolver's previous line decides how theme-valued colors are
            // resolved: pattern groups give back and fore colors, a solid fill gives the
            // foreground, and a gradient also supplies scale, offset and stops.
            if (sourceLine instanceof PatternFillGroup) {
                PatternFillGroup colors = (PatternFillGroup) sourceLine;

                if (copy.getFillBkgnd().isThemeValue()) {
                    fillStyle.setBackground(getThemeResolver().resolveFill(colors.getBackColor(), colors.getBackColorStyle()));
                }
                if (copy.getFillForegnd().isThemeValue()) {
                    fillStyle.setForeground(getThemeResolver().resolveFill(colors.getForeColor(), colors.getForeColorStyle()));
                }
            } else if (sourceLine instanceof SolidFillElement) {
                SolidFillElement styleSolid = (SolidFillElement) sourceLine;

                if (copy.getFillForegnd().isThemeValue()) {
                    fillStyle.setForeground(getThemeResolver().resolveFill(styleSolid.getColor(), styleSolid.getFillEncoder()));
                }
            } else if (sourceLine instanceof GradientFillElement) {
                GradientFillElement styleGradient = (GradientFillElement) sourceLine;
                GradientFill gradient = fillStyle.getGradient();
                if (gradient.getScale().isThemeValue()) {
                    // A theme-valued scale takes the gradient width divided by 60000, defaulting
                    // to 3600000, so the default gives 60 before AngleUtil.fromMinutes.
                    gradient.getScale().setValue(AngleUtil.fromMinutes(((styleGradient.getWidth() == null) ? 3600000 : styleGradient.getWidth().getValue()) / 60000.0));
                }

                if (gradient.getOffset().hasThemeValue()) {
                    gradient.getOffset().setValue(2);
                }

                FillGradientCollection styleGradientStops = getThemeResolver().buildGradientStops(styleGradient);
                // Walks up to the longer of the two lists. Theme stops beyond the existing count
                // are appended as clones. Existing stops take the theme's color, start or end only
                // where their own cell is theme-valued.
                int stopCount = Math.max(styleGradientStops.getCount(), gradient.getStops().getCount());
                for (int i = 0; i < stopCount; i++) {
                    if (i < styleGradientStops.getCount()) {
                        FillGradient stop = styleGradientStops.getGradient(i);
                        if (i >= gradient.getStops().getCount()) {
                            gradient.getStops().addGradient((FillGradient) stop.deepClone());
                        } else {
                            if (gradient.getStops().getGradient(i).getColor().isThemeValue()) {
                                gradient.getStops().getGradient(i).setColor((ColorValue) stop.getColor().deepClone());
                            }

                            if (gradient.getStops().getGradient(i).getStart().isThemeValue()) {
                                gradient.getStops().getGradient(i).setStart((MeasureValue) stop.getStart().deepClone());
                            }

                            if (gradient.getStops().getGradient(i).getEnd().isThemeValue()) {
                                gradient.getStops().getGradient(i).setEnd((MeasureValue) stop.getEnd().deepClone());
                            }

                            // After the first stop, an existing stop starting at exactly 1.0 ends
                            // the walk, so later theme stops are not merged.
                            if (i >= 1) {
                                if (gradient.getStops().getGradient(i).getStart().getValue() == 1.0) {
                                    break;
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }

                if (copy.getFillBkgnd().isThemeValue()) {
                    fillStyle.setBackground(getThemeResolver().getBackground());
                }

                if (copy.getFillForegnd().isThemeValue()) {
                    fillStyle.setForeground(this.getThemeResolver().getFillColor());
                }

                if (copy.getFillBkgndTrans().isThemeValue()) {
                    fillStyle.setBackgroundTransparency(0d);
                }

                if (copy.getFillForegndTrans().isThemeValue()) {
                    fillStyle.setForegroundTransparency(0d);
                }
            }

            // Style-sheet defaults run after the theme merge, so they only fill cells that are
            // still unset.
            applyGradientDefaults(fillStyle.getGradient());

            fillStyle.setBounds(computeBounds((float) xForm.getWidth().getValue(), (float) xForm.getHeight().getValue()));
            fillStyle.setForegroundTransparency(copy.getFillForegndTrans().getValue());
            // A transparency of exactly 1 empties the color before the alpha step.
            if (fillStyle.getForegroundTransparency() == 1) {
                fillStyle.setForeground(Color.getEmpty());
            }

            fillStyle.setBackgroundTransparency(copy.getFillBkgndTrans().getValue());
            if (fillStyle.getBackgroundTransparency() == 1) {
                fillStyle.setBackground(Color.getEmpty());
            }

            // Alpha = (int)(255 - t * 255). Background 0.5 gives 127, and out-of-range values
            // become 255.
            int bkgndTrans = (int) (255 - (fillStyle.getBackgroundTransparency() * 255));
            if (bkgndTrans > 255 || bkgndTrans < 0) {
                bkgndTrans = 255;
            }

            int fgndTrans = (int) (255 - (fillStyle.getForegroundTransparency() * 255));
            if (fgndTrans > 255 || fgndTrans < 0) {
                fgndTrans = 255;
            }

            fillStyle.setBackground(Color.fromArgb(bkgndTrans, fillStyle.getBackground()));
            fillStyle.setForeground(Color.fromArgb(fgndTrans, fillStyle.getForeground()));
            fillStyle.getShadowShow().setValue(copy.getShapeShdwShow().getValue());
            fillStyle.setShadowPattern(copy.getShdwPattern().getValue());
            fillStyle.setShadowOffsetX(copy.getShapeShdwOffsetX().getValue());
            fillStyle.setShadowOffsetY(copy.getShapeShdwOffsetY().getValue());
            fillStyle.setShadowScaleFactor(copy.getShapeShdwScaleFactor().getValue());
            fillStyle.setShadowObliqueAngle(copy.getShapeShdwObliqueAngle().getValue());
            fillStyle.getShadowType().setValue(copy.getShapeShdwType().getValue());

            // When the theme has a linked shadow and the shadow pattern is Integer.MIN_VALUE, the
            // pattern becomes 1.
            if ((getThemeResolver().getLinkedShape() != null) && (fillStyle.getShadowPattern() == Integer.MIN_VALUE)) {
                fillStyle.setShadowPattern(1);
            }

            if (!copy.getShdwForegnd().isThemeValue()) {
                fillStyle.setShadowForeground(StyleHelper.parseColor(copy.getShdwForegnd().getValue(), shape.getDiagram().getColors()));
            }

            if ((copy.getShdwForegndTrans().getValue() > 0) && (fillStyle.getShadowForeground() != null)) {
                // Shadow alpha is (int)((1 - t) * 255), so t = 0.5 gives 127. It is applied only
                // when a shadow foreground was parsed.
                fillStyle.setShadowForeground(Color.fromArgb((int) ((1 - copy.getShdwForegndTrans().getValue()) * 255), fillStyle.getShadowForeground()));
            }

            fillStyle.setShadowBackground(StyleHelper.parseColor(copy.getShdwBkgnd().getValue(), shape.getDiagram().getColors()));
            if ((copy.getShdwBkgndTrans().getValue() > 0) && (fillStyle.getShadowBackground() != null)) {
                fillStyle.setShadowBackground(Color.fromArgb((int) ((1 - copy.getShdwBkgndTrans().getValue()) * 255), fillStyle.getShadowBackground()));
            }
        } else {
            // Inherited copies describe the shadow. Foreground, background and fill pattern are
            // taken from the shadow cells, and the theme's shadow effect fills in whatever is
            // theme-valued or unset.
            fillStyle.getShadowShow().setValue(copy.getShapeShdwShow().getValue());
            fillStyle.setShadowPattern(copy.getShdwPattern().getValue());

            if (!copy.getShapeShdwOffsetX().isThemeValue()) {
                fillStyle.setShadowOffsetX(copy.getShapeShdwOffsetX().getValue());
            }

            if (!copy.getShapeShdwOffsetY().isThemeValue()) {
                fillStyle.setShadowOffsetY(copy.getShapeShdwOffsetY().getValue());
            }

            fillStyle.setShadowScaleFactor(copy.getShapeShdwScaleFactor().getValue());
            fillStyle.setShadowObliqueAngle(copy.getShapeShdwObliqueAngle().getValue());
            fillStyle.getShadowType().setValue(copy.getShapeShdwType().getValue());
            fillStyle.setShadowBlur(copy.getShapeShdwBlur().isThemeValue() ? 0 : copy.getShapeShdwBlur().getValue());

            OuterShadowEffect styleShadow = this.getThemeResolver().getLinkedShape();

            if (styleShadow != null) {
                // Blur, angle and distance are read between prepare and finish, and the color
                // style after finish.
                styleShadow.prepare();
                double shdwBlur = styleShadow.getBlur();

                // The angle is converted from degrees to radians and the distance is divided by
                // 96. Angle 45 with distance 96 gives offsets X = 0.7071 and Y = -0.7071.
                double shdwAngle = styleShadow.getAngle() * Math.PI / 180;
                double shdwOffset = styleShadow.getDistance() / 96.0;

                styleShadow.finish();
                SchemeColor shdwForegnd = styleShadow.getColorStyle();

                // A shadow type of 0 or 1 becomes 1. Unset pattern, offsets and scale factor then
                // take the theme values, with a scale factor of 1.0.
                if ((fillStyle.getShadowType().getValue() == 1) || (fillStyle.getShadowType().getValue() == 0)) {
                    fillStyle.getShadowType().setValue(1);

                    if (fillStyle.getShadowPattern() == Integer.MIN_VALUE) {
                        fillStyle.setShadowPattern(1);
                    }

                    if (fillStyle.getShadowOffsetX() == -Double.MAX_VALUE) {
                        fillStyle.setShadowOffsetX((double) (shdwOffset * Math.cos(shdwAngle)));
                    }

                    if (fillStyle.getShadowOffsetY() == -Double.MAX_VALUE) {
                        fillStyle.setShadowOffsetY((double) (-shdwOffset * Math.sin(shdwAngle)));
                    }

                    if (fillStyle.getShadowScaleFactor() == -Double.MAX_VALUE) {
                        fillStyle.setShadowScaleFactor(1.0);
                    }
                }

                if (copy.getShdwForegnd().isThemeValue()) {
                    if ((styleShadow.getColor() != null) && (styleShadow.getColor() != Color.getEmpty())) {
                        fillStyle.setForeground(styleShadow.getColor());
                    } else {
                        fillStyle.setForeground(this.getThemeResolver().resolveFill(Color.getEmpty(), shdwForegnd));
                    }
                }

                if (copy.getShapeShdwBlur().isThemeValue()) {
                    fillStyle.setShadowBlur(shdwBlur);
                }

                // Theme alpha multiplies the transparency. Alpha 40000 gives 0.6, and an unset or
                // theme-valued transparency first becomes 1, so the result is 0.6. The foreground
                // alpha below is then (int)(0.4 * 255), which is 102.
                if (shdwForegnd.getAlpha() > 0) {
                    double trans = 1 - (shdwForegnd.getAlpha() / 100000.0);
                    if (copy.getShdwForegndTrans().isThemeValue() || (copy.getShdwForegndTrans().getValue() == -Double.MAX_VALUE)) {
                        copy.getShdwForegndTrans().setValue(1.0);
                    }

                    copy.getShdwForegndTrans().setValue(copy.getShdwForegndTrans().getValue() * trans);
                }
            }

            // An explicit shadow color always wins. A theme-valued one with no linked shadow falls
            // back to black.
            if (!copy.getShdwForegnd().isThemeValue()) {
                fillStyle.setForeground(StyleHelper.parseColor(copy.getShdwForegnd().getValue(), shape.getDiagram().getColors()));
            } else if (styleShadow == null) {
                fillStyle.setForeground(Color.getBlack());
            }

            if (copy.getShdwForegndTrans().getValue() > 0) {
                fillStyle.setForeground(Color.fromArgb((int) ((1 - copy.getShdwForegndTrans().getValue()) * 255), fillStyle.getForeground()));
            }

            if (!copy.getShdwBkgnd().isThemeValue()) {
                fillStyle.setBackground(StyleHelper.parseColor(copy.getShdwBkgnd().getValue(), shape.getDiagram().getColors()));
            }

            if (copy.getShdwBkgndTrans().getValue() > 0) {
                fillStyle.setBackground(Color.fromArgb((int) ((1 - copy.getShdwBkgndTrans().getValue()) * 255), fillStyle.getBackground()));
            }

            // An unset or theme-valued shadow pattern becomes 1 when the previous fill has an
            // effect style, and 0 otherwise.
            if (copy.getShdwPattern().isThemeValue() || (copy.getShdwPattern().getValue() == Integer.MIN_VALUE)) {
                if ((this.getThemeResolver().getPreviousFill() != null) && (this.getThemeResolver().getPreviousFill().getEffectStyle() != null)) {
                    copy.getShdwPattern().setValue(1);
                } else {
                    copy.getShdwPattern().setValue(0);
                }
            }

            // The fill pattern becomes the shadow pattern unless the fill pattern is 0. It is then
            // forced to 0 for a subshape with ShadowShow 1, for no geometry, or for blur above 3.
            fillStyle.setFillPattern((copy.getFillPattern().getValue() == 0) ? 0 : copy.getShdwPattern().getValue());
            if (((copy.getShapeShdwShow().getValue() == 1)
                    && (shape.getParentShape() != null))
                    || (getGeometryList() == null)
                    || (getGeometryList().getCount() == 0)) {
                fillStyle.setFillPattern(0);
            }

            if ((copy.getFillForegndTrans().getValue() == 1) || (copy.getShdwForegndTrans().getValue() == 1)) {
                fillStyle.setForeground(Color.getEmpty());
            }

            if (fillStyle.getShadowBlur() > 3) {
                fillStyle.setFillPattern(0);
            }

            return;
        }
    }

    private void buildFill() throws Exception {
        if (shouldUseThemedChars()) {
            buildThemedFill();
            return;
        }

        // Non-theme path. The document may be null, in which case colors are parsed against a
        // color table built from the shape's node.
        VisioDocument document = shape.getDiagram();
        boolean transform = false;
        Fill copyFill = ShapeMerger.getFillStyleCopy(shape);
        fillStyle = new FillInfoReader();

        if (!inherited) {
            fillStyle.setFillPattern(copyFill.getFillPattern().getValue());
            fillStyle.getShadowShow().setValue(copyFill.getShapeShdwShow().getValue());
            if (document != null) {
                fillStyle.setForeground(StyleHelper.parseColor(copyFill.getFillForegnd().getValue(), document.getColors()));
                fillStyle.setBackground(StyleHelper.parseColor(copyFill.getFillBkgnd().getValue(), document.getColors()));
            } else {
                fillStyle.setForeground(StyleHelper.parseColor(copyFill.getFillForegnd().getValue(),
                        new ColorEntryCollection(shape.getNode())));
                fillStyle.setBackground(StyleHelper.parseColor(copyFill.getFillBkgnd().getValue(),
                        new ColorEntryCollection(shape.getNode())));
            }

            fillStyle.setBounds(computeBounds((float) xForm.getWidth().getValue(), (float) xForm.getHeight().getValue()));
            fillStyle.setForegroundTransparency(copyFill.getFillForegndTrans().getValue());
            // A default foreground on a shape with theme index 65535, a master and a default own
            // foreground may take a master accent color.
            if ((fillStyle.isForegroundDefault() == true)
                    && (themeSet != null)
                    && (styleInfo.getThemeIndex().getValue() == 65535)
                    && (shape.getMaster() != null)
                    && (shape.getFill().getFillForegnd().isDefault() == true)) {
                applyFillAccentColor(transform);
            }

            if (fillStyle.getForegroundTransparency() == 1) {
                fillStyle.setForeground(Color.getEmpty());
            }

            fillStyle.setBackgroundTransparency(copyFill.getFillBkgndTrans().getValue());
            if (fillStyle.getBackgroundTransparency() == 1) {
                fillStyle.setBackground(Color.getEmpty());
            }

            fillStyle.setShadowPattern(copyFill.getShdwPattern().getValue());
            if (!copyFill.getShdwForegnd().isThemeValue() && document != null) {
                fillStyle.setShadowForeground(StyleHelper.parseColor(copyFill.getShdwForegnd().getValue(), document.getColors()));
            }

            if (copyFill.getShdwForegndTrans().getValue() > 0) {
                fillStyle.setShadowForeground(Color.fromArgb((int) ((1 - copyFill.getShdwForegndTrans().getValue()) * 255), fillStyle.getShadowForeground()));
            }

            if (document != null) {
                fillStyle.setShadowBackground(StyleHelper.parseColor(copyFill.getShdwBkgnd().getValue(), document.getColors()));
            }
            if (copyFill.getShdwBkgndTrans().getValue() > 0) {
                fillStyle.setShadowBackground(Color.fromArgb((int) ((1 - copyFill.getShdwBkgndTrans().getValue()) * 255), fillStyle.getShadowBackground()));
            }

            fillStyle.setShadowOffsetX(copyFill.getShapeShdwOffsetX().getValue());
            fillStyle.setShadowOffsetY(copyFill.getShapeShdwOffsetY().getValue());
            fillStyle.setShadowScaleFactor(copyFill.getShapeShdwScaleFactor().getValue());
            fillStyle.setShadowObliqueAngle(copyFill.getShapeShdwObliqueAngle().getValue());
            fillStyle.getShadowType().setValue(copyFill.getShapeShdwType().getValue());

            // Alpha is applied only when a transparency was read, meaning the value is not
            // -Double.MAX_VALUE; t = 0.5 gives 127 and out-of-range values give 255.
            if (fillStyle.getBackgroundTransparency() != -Double.MAX_VALUE) {
                int transparency = (int) (255 - (fillStyle.getBackgroundTransparency() * 255));
                if (transparency > 255 || transparency < 0) {
                    transparency = 255;
                }

                fillStyle.setBackground(Color.fromArgb(transparency, fillStyle.getBackground()));
            }

            if (fillStyle.getForegroundTransparency() != -Double.MAX_VALUE) {
                int transparency = (int) (255 - (fillStyle.getForegroundTransparency() * 255));
                if (transparency > 255 || transparency < 0) {
                    transparency = 255;
                }

                fillStyle.setForeground(Color.fromArgb(transparency, fillStyle.getForeground()));
            }

            GradientFill shapeGradientFill = ShapeMerger.getFillCopy(shape);

            // The gradient is kept only when its offset is 2 and either the fill type is 3 or it
            // has stops.
            if ((shapeGradientFill.getOffset().getValue() == 2) && ((copyFill.getFillType() == 3) || (shapeGradientFill.getStops().getCount() > 0))) {
                fillStyle.gradient = new GradientFill(shape.getNode());
                fillStyle.gradient = shapeGradientFill;
                // With exactly 2 stops, or more than 3, and a document, non-default colors of
                // stops 0 and 1 replace the foreground and background. Exactly 3 stops leaves them
                // as they are.
                if (((shapeGradientFill.getStops().getCount() == 2) || (shapeGradientFill.getStops().getCount() > 3)) && (document != null)) {
                    if (!shapeGradientFill.getStops().getGradient(0).getColor().isDefault()) {
                        fillStyle.setForeground(StyleHelper.parseColor(shapeGradientFill.getStops().getGradient(0).getColor().getValue(),
                                document.getColors()));
                    }

                    if (!shapeGradientFill.getStops().getGradient(1).getColor().isDefault()) {
                        fillStyle.setBackground(StyleHelper.parseColor(shapeGradientFill.getStops().getGradient(1).getColor().getValue(),
                                document.getColors()));
                    }
                }
            }
        } else {
            // Inherited copies render the shadow. The fill pattern is the shadow pattern unless
            // the fill pattern is 0, and ShadowShow 2 with shadow pattern 0 forces pattern 1.
            fillStyle.setFillPattern((copyFill.getFillPattern().getValue() == 0) ? 0 : copyFill.getShdwPattern().getValue());
            fillStyle.getShadowShow().setValue(copyFill.getShapeShdwShow().getValue());

            if ((copyFill.getShapeShdwShow().getValue() == 2) && (copyFill.getShdwPattern().getValue() == 0)) {
                fillStyle.setFillPattern(1);
            }

            if (document != null) {
                fillStyle.setForeground(StyleHelper.parseColor(copyFill.getShdwForegnd().getValue(), document.getColors()));
            }

            if (copyFill.getShdwForegndTrans().getValue() > 0) {
                fillStyle.setForeground(Color.fromArgb((int) ((1 - copyFill.getShdwForegndTrans().getValue()) * 255), fillStyle.getForeground()));
            }

            if (copyFill.getFillForegndTrans().getValue() == 1) {
                fillStyle.setForeground(Color.getEmpty());
            }

            if (document != null) {
                fillStyle.setBackground(StyleHelper.parseColor(copyFill.getShdwBkgnd().getValue(), document.getColors()));
            }
            if (copyFill.getShdwBkgndTrans().getValue() > 0) {
                fillStyle.setBackground(Color.fromArgb((int) ((1 - copyFill.getShdwBkgndTrans().getValue()) * 255), fillStyle.getBackground()));
            }

            fillStyle.setShadowOffsetX(copyFill.getShapeShdwOffsetX().getValue());
            fillStyle.setShadowOffsetY(copyFill.getShapeShdwOffsetY().getValue());
            fillStyle.setShadowScaleFactor(copyFill.getShapeShdwScaleFactor().getValue());
            fillStyle.setShadowObliqueAngle(copyFill.getShapeShdwObliqueAngle().getValue());
            fillStyle.getShadowType().setValue(copyFill.getShapeShdwType().getValue());
        }
    }

    private Pen buildLineRender() throws Exception {
        // The page ratio is PageScale divided by DrawingScale. Each dash value is divided by it in
        // place, so a ratio of 0.5 turns dash 3 into 6.
        Pen line = StyleHelper.createPen(this.getLineStyle());

        if (line != null) {
            double ratio = 1;

            if (page != null) {
                ratio = (1 / page.getPageSheet().getPageProps().getDrawingScale().getValue()) * page.getPageSheet().getPageProps().getPageScale().getValue();
            }

            line.setScaleFactor((float) ratio);
            for (int i = 0; i < line.getDashPatternValues().length; i++) {
                line.getDashPatternValues()[i] = line.getDashPatternValues()[i] / (float) ratio;
            }
        }

        // A single colored layer replaces the pen's brush with that layer's color.
        PdfColor brush = buildLayerBrush();

        if ((line != null)
                && (brush != null)) {
            line.setBrush(new DirectObject(brush));
        }

        return line;
    }

    private PathFill buildFillRender() throws Exception {
        // Only changes the fill when the shape sits on one colored layer. Kinds 0, 1 and 3 are
        // handled, and any other kind is returned unchanged.
        PathFill render = StyleHelper.createFill(this.getFillStyle(), this);

        PdfColor brush = buildLayerBrush();

        if ((render != null) && (brush != null)) {
            if (render.getKind() == 0) {
                DirectObject fillSolid = CloneUtil.cast(render, DirectObject.class);
                // A non-inherited shape gets a white solid fill, or the layer color over a white
                // background for gradients and kind 3. Inherited copies become a solid layer
                // color.
                if (inherited == false) {
                    fillSolid.setValue(PdfColor.fromColor(Color.getWhite()));
                } else {
                    fillSolid.setValue(brush);
                }
            } else if (render.getKind() == 1) {
                GradientShading fillGradient = CloneUtil.cast(render, GradientShading.class);
                if (inherited == false) {
                    fillGradient.setForeground(brush);
                    fillGradient.setBackground(PdfColor.fromColor(Color.getWhite()));
                } else {
                    render = new DirectObject(brush);
                }
            } else if (render.getKind() == 3) {
                if (inherited == false) {
                    PathCommand shdw = CloneUtil.cast(render, PathCommand.class);
                    shdw.setForeground(brush);
                    shdw.setBackground(PdfColor.fromColor(Color.getWhite()));
                } else {
                    render = new DirectObject(brush);
                }
            }
        }

        return render;
    }

    private PdfColor buildLayerBrush() {
        // Returns null unless the shape lists layers, a page exists, exactly one layer is parsed,
        // and its color is set, non-empty and not "255".
        if (MessageFormatter.stringEquals(shape.getLayerMem().getLayerMember().getValue(), "") == false) {
            if (page == null) {
                return null;
            }

            LayerCollection layerList = StyleHelper.parseLayers(shape.getLayerMem().getLayerMember().getValue(), page.getPageSheet().getLayers());
            if (layerList.getCount() == 1) {
                if (((layerList.getLayer(0).getColor().getValue() != null)
                        && !(MessageFormatter.stringEquals(layerList.getLayer(0).getColor().getValue(), "")))
                        && !("255".equals(layerList.getLayer(0).getColor().getValue()))) {
                    return PdfColor.fromColor(StyleHelper.parseColor(layerList.getLayer(0).getColor().getValue(), shape.getDiagram().getColors()));
                }
            }
        }

        return null;
    }

    private DrawingObject buildImage() throws Exception {
        // Only non-inherited shapes whose Foreign section does not have Del 2 get an image. The
        // data comes from the shape, or from the master when the shape's own is default.
        if ((shape.getForeign().getDel() != 2) && (inherited == false)) {
            ForeignData foreignData = null;

            if (!shape.getForeignData().isDefault()) {
                foreignData = shape.getForeignData();
            } else {
                if ((shape.getMasterShape() != null)
                        && !shape.getMasterShape().getForeignData().isDefault()) {
                    foreignData = shape.getMasterShape().getForeignData();
                }
            }

            if ((foreignData != null)
                    && (foreignData.getValue() != null)
                    && (foreignData.getImageData() != null)) {
                Foreign foreign = new Foreign(null);

                // Unset image width or height (-Double.MAX_VALUE) is taken from the master when
                // the master has it.
                foreign.getImgHeight().setValue((shape.getForeign().getImgHeight().getValue() == -Double.MAX_VALUE)
                        && (shape.getMasterShape() != null)
                        && (shape.getMasterShape().getForeign().getImgHeight().getValue() != -Double.MAX_VALUE) ? shape.getMasterShape().getForeign().getImgHeight().getValue() : shape.getForeign().getImgHeight().getValue());

                foreign.getImgWidth().setValue((shape.getForeign().getImgWidth().getValue() == -Double.MAX_VALUE)
                        && (shape.getMasterShape() != null)
                        && (shape.getMasterShape().getForeign().getImgWidth().getValue() != -Double.MAX_VALUE) ? shape.getMasterShape().getForeign().getImgWidth().getValue() : shape.getForeign().getImgWidth().getValue());

                // A zero or still-unset size falls back to the shape's own width and height.
                if ((foreign.getImgHeight().getValue() == 0)
                        || (foreign.getImgWidth().getValue() == 0)
                        || (foreign.getImgHeight().getValue() == -Double.MAX_VALUE)
                        || (foreign.getImgWidth().getValue() == -Double.MAX_VALUE)) {
                    foreign.getImgHeight().setValue(xForm.getHeight().getValue());
                    foreign.getImgWidth().setValue(xForm.getWidth().getValue());
                }

                if (!shape.getForeign().getImgOffsetX().isDefault()) {
                    foreign.getImgOffsetX().setValue(shape.getForeign().getImgOffsetX().getValue());
                }

                if (!shape.getForeign().getImgOffsetY().isDefault()) {
                    foreign.getImgOffsetY().setValue(shape.getForeign().getImgOffsetY().getValue());
                }

                RectangleF2 frame = computeImageFrame(foreign);
                RectangleF2 bounds = getImageFrame();
                // The image frame is clipped to the shape frame, and an empty overlap produces no
                // image.
                RectangleF2 intersected = RectangleF2.intersect(bounds, frame);
                if (!(intersected.getWidth() == 0) && !(intersected.getHeight() == 0)) {
                    double offsetMinWidth = 0;
                    double offsetMaxWidth = 0;
                    double offsetMinHeight = 0;
                    double offsetMaxHeight = 0;

                    // Each crop value is the fraction of the image outside one side. A frame from
                    // -1 to 3 over bounds 0 to 2 gives 0.25 on the left and 0.25 on the right.
                    if (frame.getLeft() < bounds.getLeft()) {
                        offsetMinWidth = (bounds.getLeft() - frame.getLeft()) / frame.getWidth();
                    }

                    if (frame.getRight() > bounds.getRight()) {
                        offsetMaxWidth = (frame.getRight() - bounds.getRight()) / frame.getWidth();
                    }

                    if (frame.getTop() < bounds.getTop()) {
                        offsetMinHeight = (bounds.getTop() - frame.getTop()) / frame.getHeight();
                    }

                    if (frame.getBottom() > bounds.getBottom()) {
                        offsetMaxHeight = (frame.getBottom() - bounds.getBottom()) / frame.getHeight();
                    }

                    RelativeCrop crop = new RelativeCrop(offsetMinWidth, offsetMaxWidth, offsetMinHeight, offsetMaxHeight);
                    PointF2 origin = new PointF2(intersected.getLocation().getX(), intersected.getLocation().getY());
                    SizeF2 imageSize = new SizeF2(intersected.getSize().getWidth(), intersected.getSize().getHeight());
                    DrawingObject imageExt = null;

                    // Image data that Defaults reports as needing conversion is converted within
                    // its bounds first; the same crop and placement are used either way.
                    if ((foreignData.getImageData() != null) && (Defaults.needsConversion(foreignData.getImageData()) == true)) {
                        ScaledRectangle bounds2 = Defaults.getBounds(foreignData.getImageData());
                        byte[] imageData = Defaults.convert(foreignData.getImageData(), bounds2);
                        imageExt = new DrawingObject(origin, imageSize, imageData, crop);
                    } else {
                        imageExt = new DrawingObject(origin, imageSize, foreignData.getImageData(), crop);
                    }

                    return imageExt;
                } else {
                    return null;
                }
            }
        }

        return null;
    }

    RectangleF2 getImageFrame() throws Exception {
        // Shape box at the origin. On pages of page type 2 it shrinks by half the line weight, so
        // width 2 with weight 0.02 becomes 1.99. This builds the line style if it is not already
        // built.
        SizeF2 size = new SizeF2((float) xForm.getWidth().getValue(), (float) xForm.getHeight().getValue());

        if ((shape.getPage() != null) && (shape.getPage().getPageType() == 2)) {
            size = new SizeF2(((float) xForm.getWidth().getValue()) - (getLineStyle().getWeight() / 2.0f), ((float) xForm.getHeight().getValue()) - (getLineStyle().getWeight() / 2.0f));
        }

        return new RectangleF2(new PointF2(0, 0), size);
    }

    private RectangleF2 computeImageFrame(Foreign foreign) {
        double offsetX = foreign.getImgOffsetX().isDefault() ? 0 : foreign.getImgOffsetX().getValue();
        double offsetY = foreign.getImgOffsetY().isDefault() ? 0 : foreign.getImgOffsetY().getValue();

        double left = offsetX;
        // Top is measured down from the shape's top edge: height 3, offset Y 0.5 and image height
        // 1 give a top of 1.5.
        double top = xForm.getHeight().getValue() - offsetY - foreign.getImgHeight().getValue();

        PointF2 origin = new PointF2((float) left, (float) top);
        SizeF2 size = new SizeF2((float) foreign.getImgWidth().getValue(), (float) foreign.getImgHeight().getValue());
        return new RectangleF2(origin, size);
    }

    private TextBlock loadTextInfo() throws Exception {
        if (textInfo == null) {
            textInfo = ShapeMerger.getTextBlockCopy(shape);
        }

        return textInfo;
    }

    private RectangleF2 buildTextBounds() throws Exception {
        RectangleF2 bounds = new RectangleF2();

        // Uses the text transform's size when it is set and both dimensions have values, and the
        // shape size otherwise.
        if ((textXForm != null)
                && (textXForm.isDefault() == false)
                && (StringValue.hasValue(textXForm.getWidth().getValue()))
                && (StringValue.hasValue(textXForm.getHeight().getValue()))) {
            bounds.setWidth((float) textXForm.getWidth().getValue());
            bounds.setHeight((float) textXForm.getHeight().getValue());
        } else {
            bounds.setWidth((float) xForm.getWidth().getValue());
            bounds.setHeight((float) xForm.getHeight().getValue());
        }


        TextBlock textBlock = this.loadTextInfo();
        if (textBlock != null) {
            // Non-default left and right margins are subtracted from a non-zero width: width 2
            // with margins 0.1 and 0.1 gives 1.8.
            if (!textBlock.getLeftMargin().isDefault() && (bounds.getWidth() != 0)) {
                bounds.setWidth(bounds.getWidth() - (float) textBlock.getLeftMargin().getValue());
            }

            if (!textBlock.getRightMargin().isDefault() && (bounds.getWidth() != 0)) {
                bounds.setWidth(bounds.getWidth() - (float) textBlock.getRightMargin().getValue());
            }
        }

        // This reads textXForm without the null check above; it records a TEXTWIDTH(TheText)
        // formula for isTextWidthBased.
        if (textXForm.getWidth().getUfe().getFormula().indexOf("TEXTWIDTH(TheText)") != -1) {
            textWidthUsed = true;
        }

        return bounds;
    }

    private float getTextMarginValue() throws Exception {
        float margin = 0;
        TextBlock textBlock = this.loadTextInfo();

        // Only the right margin counts, and it is 0 when there is no text block or the margin is
        // default.
        if ((textBlock != null) && (!textBlock.getRightMargin().isDefault())) {
            margin = (float) textBlock.getRightMargin().getValue();
        }

        return margin;
    }

    private Text2 buildTextBlock() {
        Text2 text = null;

        // Own text wins. Master text is used only by non-container shapes that meet one of the
        // field, type, parent or run conditions below.
        if (!shape.getText().isEmpty()) {
            text = shape.getText();
        } else if ((shape.getMasterShape() != null)
                && !shape.getMasterShape().getText().isEmpty()
                && (shape.isTextContainer() == false)
                && (((shape.getFields().getCount() == 1)
                && (((Field) shape.getFields().get(0)).getUICod().getValue() == ((Field) shape.getFields().get(0)).getUIFmt().getValue())
                && (shape.getChars().getCount() > 0)
                && ((shape.getTextXForm().getPinX().getValue() >= 0)
                || ((shape.getMasterShape() != null) && (shape.getMasterShape().getTextXForm().getPinX().getValue() >= 0))))
                || ((shape.getParentShape() == null) && (shape.getType() == 1))
                || ((shape.getParentShape() != null)
                && ((shape.getParentShape().isTextContainer() && (shape.getType() == 0))
                || (shape.getMasterShape().isTextContainer() && (shape.getMasterShape().getChars().getCount() > 0))
                || ((shape.getType() == 1) && (shape.getParentShape().isTextContainer() == false))
                || (shape.getChars().getCount() > 0)))
                || ((shape.getParentShape() == null) && (shape.getType() == 0) && !shape.getShapes().isEmpty()))) {
            // A top-level type-0 shape gets no text when one of its subshapes uses the same master
            // shape ID and has Del 2.
            if ((shape.getParentShape() == null) && (shape.getType() == 0)) {
                long id = shape.getMasterShape().getID();

                for (Shape shp : (Iterable<Shape>) shape.getShapes()) {
                    if ((shp.getMasterShape() != null)
                            && (shp.getMasterShape().getID() == id)
                            && (shp.getDel() == 2)) {
                        return null;
                    }
                }
            }

            text = shape.getMasterShape().getText();
        }

        return text;
    }

    /// <summary>Places copies of the line pattern master along the segments of the first geometry.</summary>
    private void addArrowheads(Line2 line) throws Exception {
        Master sheet = findLineMaster(line);

        if (sheet != null) {
            // Pattern masters whose first shape has style type 4 add nothing.
            if ((sheet.getShapes().getCount() > 0)
                    && (sheet.getShapes().get(0).getThemeProps() != null)
                    && ((sheet.getShapes().get(0).getThemeProps().getStyleType().getValue() == 4))) {
                return;
            }

            int idx = 0;

            idx = getGeometryList().getGeometry(0).getCoordinates().getCount();

            // Start and end come from the first and last coordinates of the first section, and
            // stay 0 when the cast yields null.
            MoveTo moveStart = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get(0), MoveTo.class);
            double arrowStartX = 0;
            double arrowStartY = 0;
            double arrowEndX = 0;
            double arrowEndY = 0;
            if (moveStart != null) {
                arrowStartX = (float) moveStart.getX().getValue();
                arrowStartY = (float) moveStart.getY().getValue();
            }

            LineTo lineEnd = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get(idx - 1), LineTo.class);
            if (lineEnd != null) {
                arrowEndX = (float) lineEnd.getX().getValue();
                arrowEndY = (float) lineEnd.getY().getValue();
            }

            // For exactly two points whose summed deltas are below 1 in absolute value, one copy
            // is placed, at the start X or Y and half the delta on the other axis.
            if ((Math.abs(arrowEndX - arrowStartX + arrowEndY - arrowStartY) < 1) && (idx == 2)) {
                if (arrowStartX == arrowEndX) {
                    addArrowhead(arrowStartX, (arrowEndY - arrowStartY) / 2, sheet, moveStart, lineEnd, null);
                } else {
                    addArrowhead((arrowEndX - arrowStartX) / 2, arrowStartY, sheet, moveStart, lineEnd, null);
                }
            }

            // Walks segments from last to first and places copies only along vertical or
            // horizontal runs. The first copy sits 0.25 past the later point, and the rest follow
            // every 0.475 while still below the earlier point, so only runs toward larger values
            // get any.
            if (idx > 2) {
                double arrowPad = 0;
                double padding = 0;
                for (int i = idx - 1; i > 0; i--) {
                    LineTo lineTo1 = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get(i), LineTo.class);
                    LineTo lineTo2 = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get(i - 1), LineTo.class);

                    if (lineTo2 == null) {
                        moveStart = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get(i - 1), MoveTo.class);

                        if ((moveStart != null) && (lineTo1 != null)) {
                            if (lineTo1.getX().getValue() == moveStart.getX().getValue()) {
                                padding = lineTo1.getY().getValue() + 0.25;

                                if (arrowPad != 0) {
                                    padding -= arrowPad;
                                }

                                for (; padding < moveStart.getY().getValue(); padding += 0.475) {
                                    addArrowhead(lineTo1.getX().getValue(), padding, sheet, moveStart, lineTo1, null);
                                }

                                // The overshoot carries into the next segment. Going from y 0 to 1
                                // places copies at 0.25 and 0.725, ends at 1.2, and leaves
                                // arrowPad at 0.2.
                                arrowPad = padding - moveStart.getY().getValue();
                            } else {
                                padding = lineTo1.getX().getValue() + 0.25;

                                if (arrowPad != 0) {
                                    padding -= arrowPad;
                                }

                                for (; padding < moveStart.getX().getValue(); padding += 0.475) {
                                    addArrowhead(padding, lineTo1.getY().getValue(), sheet, moveStart, lineTo1, null);
                                }

                                arrowPad = padding - moveStart.getX().getValue();
                            }
                        }
                    } else {
                        if (lineTo1 != null) {
                            if (lineTo1.getX().getValue() == lineTo2.getX().getValue()) {
                                padding = lineTo1.getY().getValue() + 0.25;

                                if (arrowPad != 0) {
                                    padding -= arrowPad;
                                }

                                for (; padding < lineTo2.getY().getValue(); padding += 0.475) {
                                    addArrowhead(lineTo1.getX().getValue(), padding, sheet, null, lineTo2,
                                            lineTo1);
                                }

                                arrowPad = padding - lineTo2.getY().getValue();
                            } else if (lineTo1.getY().getValue() == lineTo2.getY().getValue()) {
                                padding = lineTo1.getX().getValue() + 0.25;

                                if (arrowPad != 0) {
                                    padding -= arrowPad;
                                }

                                for (; padding < lineTo2.getX().getValue(); padding += 0.475) {
                                    addArrowhead(padding, lineTo1.getY().getValue(), sheet, null, lineTo2,
                                            lineTo1);
                                }

                                arrowPad = padding - lineTo2.getX().getValue();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a synthetic shape flipped on both axes, pinned at the given point and turned by
     * computeArrowAngle. It uses the pattern master's first shape as its master shape and adds it
     * as a non-inherited child.
     */
    private void addArrowhead(double beginX, double beginY, Master master, MoveTo start, LineTo end,
                              LineTo secondEnd) throws Exception {
        Shape arrow = new Shape();

        arrow.getXForm().getFlipX().setValue(2);
        arrow.getXForm().getFlipY().setValue(2);
        arrow.getXForm().getPinX().setValue((float) beginX);
        arrow.getXForm().getPinY().setValue((float) beginY);
        arrow.getXForm().getAngle().setValue(computeArrowAngle(start, end, secondEnd));
        arrow.setMaster(master);
        arrow.setMasterShape(master.getShapes().get(0));
        arrow.setDiagram(this.shape.getDiagram());
        master.getPatternFlags();

        ShapeConverter shapeCopy = new ShapeConverter(arrow, page, false);
        this.getChildShapes().add(shapeCopy);
    }

    /// <summary>Adds the line's begin or end arrow master as a child shape.</summary>
    private void addEndMarker(Line2 line, boolean begin) throws Exception {
        Master arrow = findArrowMaster(line, begin);
        float shapeScale = 1;

        if (arrow != null) {
            Shape marker = new Shape();

            // The marker takes the line color. Its fill comes from the master's first shape, and a
            // #000000 or 0 fill becomes pattern 1 in the line color.
            if (line.getLineColor() != null) {
                marker.getLine().getLineColor().setValue(DrawingUtils.formatColor(this.getLineStyle().getColor()));
                marker.getFill().setFillForegnd((ColorValue) arrow.getShapes().get(0).getFill().getFillForegnd().deepClone());

                if ("#000000".equals(marker.getFill().getFillForegnd().getValue()) || "0".equals(marker.getFill().getFillForegnd().getValue())) {
                    marker.getFill().getFillPattern().setValue(1);
                    marker.getFill().getFillForegnd().setValue(DrawingUtils.formatColor(this.getLineStyle().getColor()));
                }
            }

            // A begin marker is flipped on both axes and pinned at the first MoveTo. An end marker
            // is pinned at the last LineTo, and either pin stays unset when the cast yields null.
            if (begin) {
                marker.getXForm().getFlipX().setValue(2);
                marker.getXForm().getFlipY().setValue(2);
                MoveTo moveStart = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get(0), MoveTo.class);

                if (moveStart != null) {
                    marker.getXForm().getPinX().setValue((float) moveStart.getX().getValue());
                    marker.getXForm().getPinY().setValue((float) moveStart.getY().getValue());
                }
            } else {
                LineTo lineEnd = CloneUtil.cast((getGeometryList().getGeometry(0).getCoordinates().get((getGeometryList().getGeometry(0).getCoordinates().getCount() - 1))), LineTo.class);

                if (lineEnd != null) {
                    marker.getXForm().getPinX().setValue((float) lineEnd.getX().getValue());
                    marker.getXForm().getPinY().setValue((float) lineEnd.getY().getValue());
                }
            }

            marker.getXForm().getAngle().setValue(getArrowEndAngle(begin));
            marker.setMaster(arrow);
            marker.setMasterShape(arrow.getShapes().get(0));

            // When flag bit 0x400 of the master is clear, the local pin becomes (0,0) and the
            // child scale is 1 / (80 × master height). A height of 0.05 gives 4, so the scale is
            // 0.25; otherwise the scale stays 1.
            if ((arrow.getPatternFlags() & 0x400) == 0) {
                shapeScale = 80 * (float) arrow.getShapes().get(0).getXForm().getHeight().getValue();
                marker.getXForm().getLocPinX().setValue(0);
                marker.getXForm().getLocPinY().setValue(0);
            }

            marker.setDiagram(this.shape.getDiagram());
            ShapeConverter shapeCopy = new ShapeConverter(marker, page, false);
            shapeCopy.scale = 1 / shapeScale;

            this.getChildShapes().add(shapeCopy);
        }

        return;
    }

    /**
     * Returns radians from start to end. An upward vertical gives π/2, a downward one -π/2, and a
     * leftward horizontal gives π; everything else is 0.
     */
    private double computeArrowAngle(MoveTo start, LineTo end, LineTo prevEnd) {
        double angle = 0;

        if (start != null) {
            if (end != null) {
                if (isNearlyEqual(start.getX().getValue(), end.getX().getValue()) && (start.getY().getValue() < end.getY().getValue())) {
                    angle = Math.PI / 2;
                }

                if (isNearlyEqual(start.getX().getValue(), end.getX().getValue()) && (start.getY().getValue() > end.getY().getValue())) {
                    angle = -Math.PI / 2;
                }

                if (isNearlyEqual(start.getY().getValue(), end.getY().getValue()) && (start.getX().getValue() > end.getX().getValue())) {
                    angle = Math.PI;
                }

                if (!isNearlyEqual(start.getY().getValue(), end.getY().getValue()) && !isNearlyEqual(start.getX().getValue(), end.getX().getValue())) {
                    // A diagonal is handled only when the start's X and Y are nearly equal. With
                    // lx = 1 and ly = 1, asin gives 45°, so the result is (-180 + 45) / 180 =
                    // -0.75.
                    if (isNearlyEqual(start.getX().getValue(), start.getY().getValue())) {
                        double lx = end.getX().getValue() - start.getX().getValue();
                        double ly = end.getY().getValue() - start.getY().getValue();
                        angle = (-180 + Math.asin(lx / Math.sqrt(lx * lx + ly * ly)) * 180 / Math.PI) / 180;
                    }
                }
            }
        } else if ((end != null) && (prevEnd != null)) {
            if (isNearlyEqual(end.getX().getValue(), prevEnd.getX().getValue()) && (end.getY().getValue() < prevEnd.getY().getValue())) {
                angle = Math.PI / 2;
            }

            if (isNearlyEqual(end.getX().getValue(), prevEnd.getX().getValue()) && (end.getY().getValue() > prevEnd.getY().getValue())) {
                angle = -Math.PI / 2;
            }

            if (isNearlyEqual(end.getY().getValue(), prevEnd.getY().getValue()) && (end.getX().getValue() > prevEnd.getX().getValue())) {
                angle = Math.PI;
            }
        }

        return angle;
    }

    /**
     * Begin uses coordinates 0 and 1, and end uses the last two. Both need at least two
     * coordinates, which the callers check before adding a marker.
     */
    private double getArrowEndAngle(boolean isBegin) throws Exception {
        double angle = 0;

        if (isBegin) {
            MoveTo start = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get(0), MoveTo.class);
            LineTo end = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get(1), LineTo.class);

            if ((start != null) && (end != null)) {
                if (isNearlyEqual(start.getX().getValue(), end.getX().getValue()) && (start.getY().getValue() < end.getY().getValue())) {
                    angle = Math.PI / 2;
                }

                if (isNearlyEqual(start.getX().getValue(), end.getX().getValue()) && (start.getY().getValue() > end.getY().getValue())) {
                    angle = -Math.PI / 2;
                }

                if (isNearlyEqual(start.getY().getValue(), end.getY().getValue()) && (start.getX().getValue() > end.getX().getValue())) {
                    angle = Math.PI;
                }

                if (!isNearlyEqual(start.getY().getValue(), end.getY().getValue()) && !isNearlyEqual(start.getX().getValue(), end.getX().getValue())) {
                    if (isNearlyEqual(start.getX().getValue(), start.getY().getValue())) {
                        double lx = end.getX().getValue() - start.getX().getValue();
                        double ly = end.getY().getValue() - start.getY().getValue();
                        angle = (-180 + Math.asin(lx / Math.sqrt(lx * lx + ly * ly)) * 180 / Math.PI) / 180;
                    }
                }
            }
        } else {
            LineTo end = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get((getGeometryList().getGeometry(0).getCoordinates().getCount() - 2)), LineTo.class);

            LineTo end2 = null;
            end2 = CloneUtil.cast(getGeometryList().getGeometry(0).getCoordinates().get((getGeometryList().getGeometry(0).getCoordinates().getCount() - 1)), LineTo.class);

            if ((end != null) && (end2 != null)) {
                if (isNearlyEqual(end.getX().getValue(), end2.getX().getValue()) && (end.getY().getValue() < end2.getY().getValue())) {
                    angle = Math.PI / 2;
                }

                if (isNearlyEqual(end.getX().getValue(), end2.getX().getValue()) && (end.getY().getValue() > end2.getY().getValue())) {
                    angle = -Math.PI / 2;
                }

                if (isNearlyEqual(end.getY().getValue(), end2.getY().getValue()) && (end.getX().getValue() > end2.getX().getValue())) {
                    angle = Math.PI;
                }
            }
        }

        return angle;
    }

    /**
     * Compares values after NumberRounder.round with 1 digit, so 0.12 and 0.13 count as equal.
     */
    private static boolean isNearlyEqual(double x, double y) {
        return (NumberRounder.round(x, 1) == NumberRounder.round(y, 1));
    }

    private Master findLineMaster(Line2 line) throws Exception {
        String name;

        // An IF formula is evaluated first. A result of 3 characters or fewer falls back to the
        // master's formula.
        name = line.getLinePattern().getUfe().getFormula();

        if (name.indexOf("IF") != -1) {
            ConnectorContext context = new ConnectorContext(shape);
            name = new FormulaEvaluator(context).evaluateText(shape, line.getLinePattern().getUfe());
        }

        if ((name.length() <= 3) && (shape.getMasterShape() != null)) {
            name = shape.getMasterShape().getLine().getLinePattern().getUfe().getFormula();
        }

        // Drops the first 3 characters and then trims brackets and quotes. USE("Wave") becomes
        // ("Wave"), then "Wave", then Wave.
        if (name.length() > 3) {
            name = name.substring(3);
            name = MessageFormatter.trimLeading(name, "(".toCharArray());
            name = MessageFormatter.trimTrailing(name, ")".toCharArray());
            name = MessageFormatter.trimBoth(name, "\"".toCharArray());
        }

        return shape.getDiagram().getMasters().findByName(name);
    }

    private Master findArrowMaster(Line2 line, boolean begin) throws Exception {
        String name;
        if (begin) {
            name = line.getBeginArrow().getUfe().getFormula();
        } else {
            name = line.getEndArrow().getUfe().getFormula();
        }

        if (name.indexOf("IF") != -1) {
            ConnectorContext context = new ConnectorContext(shape);
            FormulaEvaluator f = new FormulaEvaluator(context);

            if (begin) {
                name = f.evaluateText(shape, line.getBeginArrow().getUfe());
            } else {
                name = f.evaluateText(shape, line.getEndArrow().getUfe());
            }
        }

        if ((name.length() <= 3) && (shape.getMasterShape() != null)) {
            if (begin) {
                name = shape.getMasterShape().getLine().getBeginArrow().getUfe().getFormula();
            } else {
                name = shape.getMasterShape().getLine().getEndArrow().getUfe().getFormula();
            }
        }

        if (name.length() > 3) {
            // A USE(" anywhere in the text wins: the name is taken up to the first ). In
            // IF(x,USE("Tri"),0), the tail has ) at 9, so the substring from 5 to 8 is Tri.
            int idx = name.indexOf("USE(\"");

            if (idx != -1) {
                String tail = name.substring(idx);
                int end = tail.indexOf(")");
                if (end != -1) {
                    name = tail.substring(5, (5 + (end - 6)));
                }
            } else {
                name = name.substring(3);
                name = MessageFormatter.trimLeading(name, "(".toCharArray());
                name = MessageFormatter.trimTrailing(name, ")".toCharArray());
                name = MessageFormatter.trimBoth(name, "\"".toCharArray());
            }
        }

        return shape.getDiagram().getMasters().findByName(name);
    }

    /**
     * Both stay null when the shape has no document or the document has no themes. Every themed
     * path checks themeSet before use.
     */
    private ThemeModel themeSet;
    private ThemeProps styleInfo;

    private void initStyles() throws Exception {
        if (shape.getDiagram() == null) {
            return;
        }

        if (shape.getDiagram().getThemes().getCount() == 0) {
            return;
        }

        // Style properties are copied from the shape and merged with the page sheet's extra values
        // before any theme lookup.
        styleInfo = ShapeMerger.getStyleCopy(shape);

        if (page != null) {
            ShapeMerger.mergeStyleValues(styleInfo, page.getPageSheet().getSheetExtra());
        }

        if (shape.getDiagram() != null) {
            // The theme is looked up by the shape's style, then by the page sheet, then falls back
            // to the document's first theme.
            themeSet = shape.getDiagram().getThemes().findTheme(styleInfo);
            if (themeSet == null) {
                if (page != null) {
                    themeSet = shape.getDiagram().getThemes().findTheme(page.getPageSheet().getSheetExtra());
                }
            }

            if (themeSet == null && shape.getDiagram().getThemes().getCount() > 0) {
                themeSet = shape.getDiagram().getThemes().getAt(0);
            } else if (themeSet == null) {
                if ((shape.getParentShape() != null)) {
                    if (shape.getParentShape().getThemeProps() != null) {
                        themeSet = shape.getDiagram().getThemes().findTheme(shape.getParentShape().getThemeProps());
                    }
                }
            }
        }
    }

    private boolean isGroupShape() {
        return shape.isGroup();
    }
}
