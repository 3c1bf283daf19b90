package com.belvovio.viewer.internal.visio;

/**
 * The theme of one shape as ShapeStyleResolver reads it: the document's theme the shape's
 * ThemeIndex names (else the first), the variation colour and style schemes its
 * VariationColorIndex and VariationStyleIndex pick (else the first), and the theme's parts seen
 * from the shape's side: the format scheme's lists for shapes, the connector scheme's for
 * connectors. A shape of a document without themes gets an empty theme.
 */
class LoadOptions3 {
    private final ThemeModel theme;
    private final boolean complete;
    private final int variationColorIndex;
    private final int variationStyleIndex;

    private LoadOptions3(ThemeModel theme, boolean complete, int variationColorIndex, int variationStyleIndex) {
        this.theme = theme;
        this.complete = complete;
        this.variationColorIndex = variationColorIndex;
        this.variationStyleIndex = variationStyleIndex;
    }

    static LoadOptions3 fromShape(Shape shape) throws Exception {
        ThemeProps props = ShapeMerger.getStyleCopy(shape);
        ThemeCollection themes = shape.getDiagram() != null ? shape.getDiagram().getThemes() : null;
        ThemeModel theme = themes != null ? themes.findTheme(props) : null;
        if (theme == null && themes != null && themes.getCount() > 0) {
            theme = themes.getAt(0);
        }
        return new LoadOptions3(theme != null ? theme : new ThemeModel(null), theme != null,
                props.getVariationIndex().getValue(), props.getShadowStyle().getValue());
    }

    /**
     * True when the document has a theme for the shape.
     */
    boolean isComplete() {
        return complete;
    }

    /**
     * The variation colour scheme; an empty one when the theme has none.
     */
    VariationColorScheme getCurrentFormat() {
        VariationColorSchemeList list = theme.getColorScheme().getVariationColorSchemes();
        if (list.isExist(variationColorIndex)) {
            return list.getItem(variationColorIndex);
        }
        return list.getCount() > 0 ? list.getItem(0) : new VariationColorScheme(null);
    }

    /**
     * The variation style scheme; null when the theme has none.
     */
    VariationStyles getIndexedEntry() {
        VariationStyleSchemeList list = theme.getVariationStyleSchemes();
        if (list.isExist(variationStyleIndex)) {
            return list.getItem(variationStyleIndex);
        }
        return list.getCount() > 0 ? list.getItem(0) : null;
    }

    Colors getGeometry() {
        return new Colors();
    }

    Fonts getLineStyle() {
        return new Fonts();
    }

    Side getTextStyle() {
        return new Side(theme.getFormatScheme(), theme.getLineStyles().getSchemeLineStyles(),
                theme.getFontStyles().getShapeFontStyles());
    }

    Side getFillStyle() {
        return new Side(theme.getConnectorScheme(), theme.getLineStyles().getConnectorLineStyles(),
                theme.getFontStyles().getConnectorFontStyles());
    }

    Effects getEffects() {
        return new Effects();
    }

    /**
     * The theme's colour scheme.
     */
    class Colors {
        ThemeColorScheme getThemeColors() {
            return theme.getColorScheme();
        }

        /**
         * How many colours the scheme sets.
         */
        int isDefaultGeometry() {
            return theme.getColorScheme().getColorCount();
        }
    }

    /**
     * The theme's font scheme.
     */
    class Fonts {
        PathData getPathData() {
            return theme.getFontScheme();
        }

        /**
         * How many of the major and minor fonts name a Latin typeface.
         */
        int getStyleCount() {
            PathData fonts = theme.getFontScheme();
            return (fonts.getMajorFont().getLatinFont().isEmpty() ? 0 : 1)
                    + (fonts.getMinorFont().getLatinFont().isEmpty() ? 0 : 1);
        }
    }

    /**
     * The theme's font styles.
     */
    class Effects {
        int getEffectCount() {
            return theme.getFontStyles().getShapeFontStyles().getCount() + theme.getFontStyles().getConnectorFontStyles().getCount();
        }
    }

    /**
     * The parts of one side (shapes or connectors): the format scheme's style lists, the line
     * styles of the line style extension, the fill patterns of the fill style extension and the
     * font styles.
     */
    class Side {
        private final FormatScheme scheme;
        private final PathSegment3 segments;
        private final FontStylesLoaderBase fontStyles;

        Side(FormatScheme scheme, PathSegment3 segments, FontStylesLoaderBase fontStyles) {
            this.scheme = scheme;
            this.segments = segments;
            this.fontStyles = fontStyles;
        }

        FormatScheme getListSet() {
            return scheme;
        }

        FillStyleCollection getFillStyles() {
            return theme.getFillStyles();
        }

        PathSegment3 getSegments() {
            return segments;
        }

        PathSegment3 getSegmentList() {
            return segments;
        }

        FontStylesLoaderBase getSecondaryList() {
            return fontStyles;
        }

        FontStylesLoaderBase getSecondaryStyles() {
            return fontStyles;
        }

        int getTextCount() {
            return scheme.getStyleCount();
        }

        int getFillCount() {
            return scheme.getStyleCount();
        }
    }
}
