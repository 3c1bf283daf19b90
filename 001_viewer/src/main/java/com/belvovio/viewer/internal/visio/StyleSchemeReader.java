package com.belvovio.viewer.internal.visio;

/**
 * Reads style scheme list.
 */
class StyleSchemeReader extends ElementLoader {
    private VariationStyleSchemeList schemeStore;

    /**
     * Initializes a new instance of the StyleSchemeReader class.
     *
     * @param styleSchemeStore The style scheme store.
     * @param context          The context.
     */
    public StyleSchemeReader(VariationStyleSchemeList styleSchemeStore, ReadContext context) {
        super(styleSchemeStore.getEntries(), context);
        schemeStore = styleSchemeStore;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        name.setValue("");
        // Only variationStyleScheme children are read; other children are skipped.
        while (reader.moveToNextChild(name, getSource().getName()))
            if ("variationStyleScheme".equals(name.getValue()))
                readStyleScheme();
    }

    @Override
    protected void registerHandlers() throws Exception {
        getHandlers().register("variationStyleScheme",
                new ElementHandler[]{new ElementHandler(this, "NewVariationStyleScheme")});
    }

    public void readStyleScheme() throws Exception {
        VariationStyles scheme = new VariationStyles(getSource());
        VariationStylesReader schemeReader = new VariationStylesReader(scheme, getAttributes());
        schemeReader.load();
        // Each scheme is fully loaded before it is added, and it keeps the index that the store's
        // add returns.
        scheme.setStyleIndex(schemeStore.add(scheme));
    }
}
