/*
 * Reads a theme part into a ThemeModel. run first takes the name from the current element, then
 * walks its children and sends each recognised name to a load method. The three scheme-ID methods
 * read the enum and GUID of one schemeID child, and the other methods run a dedicated sub-reader
 * over one part of the theme. The effect and connector schemes share one reader type and differ
 * only in the object they fill. Child names not listed are passed over.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;

class ThemePartReader extends ElementLoader {
    private ThemeModel themePart;

    public ThemePartReader(ThemeModel themePart, ReadContext context) {
        super(themePart.getRootNode(), context);
        this.themePart = themePart;
    }

    @Override
    protected void registerHandlers() throws Exception {
        // Pairs each element name with a handler name; run dispatches the same twelve names
        // through its own if-chain.
        getHandlers().register("theme", new ElementHandler[]{new ElementHandler(this, "LoadName")});
        getHandlers().register("themeScheme", new ElementHandler[]{new ElementHandler(this, "LoadSchemeId")});
        getHandlers().register("clrScheme", new ElementHandler[]{new ElementHandler(this, "LoadClrScheme")});
        getHandlers().register("fontScheme", new ElementHandler[]{new ElementHandler(this, "LoadFontScheme")});
        getHandlers().register("fmtScheme", new ElementHandler[]{new ElementHandler(this, "LoadEffectScheme")});
        getHandlers().register("fmtSchemeEx", new ElementHandler[]{new ElementHandler(this, "LoadEffectSchemeId")});
        getHandlers().register("fmtConnectorScheme", new ElementHandler[]{new ElementHandler(this, "LoadConnectorScheme")});
        getHandlers().register("fmtConnectorSchemeEx", new ElementHandler[]{new ElementHandler(this, "LoadConnectorSchemeId")});
        getHandlers().register("variationStyleSchemeLst", new ElementHandler[]{new ElementHandler(this, "LoadVariationStyleSchemeLst")});
        getHandlers().register("fillStyles", new ElementHandler[]{new ElementHandler(this, "LoadFillStyles")});
        getHandlers().register("fontStylesGroup", new ElementHandler[]{new ElementHandler(this, "LoadFontStylesGroup")});
        getHandlers().register("lineStyles", new ElementHandler[]{new ElementHandler(this, "LoadLineStyles")});
    }

    @Override
    public void run() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        holder.setValue("");
        // The reader rests on the theme element itself, so its name is read before the children.
        themePart.setName(this.getAttributes().getString("name", themePart.getName()));

        // Each pass puts the next child's local name in the holder; the loop ends when
        // readNextChild reports no further child under the current element.
        while(this.reader.readNextChild(holder, this.getSource().getLocalName())) {
            // A nested theme element replaces the name read above, keeping the name already held
            // when it has no name attribute.
            if ("theme".equals(holder.getValue())) {
                themePart.setName(this.getAttributes().getString("name", themePart.getName()));
            } else if ("themeScheme".equals(holder.getValue())) {
                loadThemeSchemeId();
            } else if ("clrScheme".equals(holder.getValue())) {
                loadColorScheme();
            } else if ("fontScheme".equals(holder.getValue())) {
                loadFontScheme();
            } else if ("fmtScheme".equals(holder.getValue())) {
                loadEffectScheme();
            } else if ("fmtSchemeEx".equals(holder.getValue())) {
                loadEffectSchemeId();
            } else if ("fmtConnectorScheme".equals(holder.getValue())) {
                loadConnectorScheme();
            } else if ("fmtConnectorSchemeEx".equals(holder.getValue())) {
                loadConnectorSchemeId();
            } else if ("variationStyleSchemeLst".equals(holder.getValue())) {
                loadVariationStyleSchemeLst();
            } else if ("fillStyles".equals(holder.getValue())) {
                loadFillStyles();
            } else if ("fontStylesGroup".equals(holder.getValue())) {
                loadFontStylesGroup();
            } else if ("lineStyles".equals(holder.getValue())) {
                loadLineStyles();
            }
        }
    }

    /**
     * Acts only when a schemeID child is found. A missing schemeEnum then becomes
     * Integer.MIN_VALUE and a missing schemeGUID becomes the empty GUID source. Without a schemeID
     * child, the theme index and preset source keep their values.
     */
    public void loadThemeSchemeId() throws Exception {
        if (this.getAttributes().moveToChild("schemeID")) {
            themePart.setThemeIndex(this.getAttributes().getInt("schemeEnum", Integer.MIN_VALUE));
            themePart.setPresetSource(this.getAttributes().getGuid("schemeGUID", EncodedStringSource.EMPTY));
        }
    }

    /**
     * Same pattern as loadThemeSchemeId, but the enum and GUID go to the format scheme.
     */
    public void loadEffectSchemeId() throws Exception {
        if (this.getAttributes().moveToChild("schemeID")) {
            themePart.getFormatScheme().setSchemeEnum(this.getAttributes().getInt("schemeEnum", Integer.MIN_VALUE));
            themePart.getFormatScheme().setSchemeGuid(this.getAttributes().getGuid("schemeGUID", EncodedStringSource.EMPTY));
        }
    }

    /**
     * Same pattern again, writing into the connector scheme instead.
     */
    public void loadConnectorSchemeId() throws Exception {
        if (this.getAttributes().moveToChild("schemeID")) {
            themePart.getConnectorScheme().setSchemeEnum(this.getAttributes().getInt("schemeEnum", Integer.MIN_VALUE));
            themePart.getConnectorScheme().setSchemeGuid(this.getAttributes().getGuid("schemeGUID", EncodedStringSource.EMPTY));
        }
    }

    public void loadColorScheme() throws Exception {
        (new ThemeSchemeReader(themePart.getColorScheme(), this.getAttributes())).run();
    }

    public void loadFontScheme() throws Exception {
        (new ThemeLoader(themePart.getFontScheme(), this.getAttributes())).run();
    }

    /**
     * Effect and connector schemes are both read by FormatSchemeReader, each into its own scheme
     * object.
     */
    public void loadEffectScheme() throws Exception {
        (new FormatSchemeReader(themePart.getFormatScheme(), this.getAttributes())).run();
    }

    public void loadConnectorScheme() throws Exception {
        (new FormatSchemeReader(themePart.getConnectorScheme(), this.getAttributes())).run();
    }

    public void loadVariationStyleSchemeLst() throws Exception {
        (new StyleSchemeReader(themePart.getVariationStyleSchemes(), this.getAttributes())).run();
    }

    public void loadFillStyles() throws Exception {
        (new FillPropsReader(themePart.getFillStyles(), this.getAttributes())).run();
    }

    public void loadFontStylesGroup() throws Exception {
        (new FontStylesSection(themePart.getFontStyles(), this.getAttributes())).run();
    }

    public void loadLineStyles() throws Exception {
        (new ThemeLineStylesReader(themePart.getLineStyles(), this.getAttributes())).run();
    }
}
