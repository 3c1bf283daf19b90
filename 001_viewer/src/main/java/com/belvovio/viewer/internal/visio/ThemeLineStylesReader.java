package com.belvovio.viewer.internal.visio;

/// <summary>
/// Reads line styles of theme.
/// </summary>
class ThemeLineStylesReader extends ElementLoader

{

    private LineStyles lineStyles;

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="lineStyles">Line styles.</param>
    /// <param name="context">Context.</param>
    public ThemeLineStylesReader(LineStyles lineStyles, ReadContext context) {
        // The line styles' store is the root node this loader reads into.
        super(lineStyles.getStore(), context);

        this.lineStyles = lineStyles;

    }


    /// <summary>
    /// Filters events to call start element handlers.
    /// </summary>
    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        // Children are read until the end of the store element. Only the two scheme line-style
        // elements are handled.
        for (name.setValue(""); reader.readNextChild(name, getSource().getName()); ) {
            if ("fmtSchemeLineStyles".equals(name.getValue())) {
                loadFmtSchemeLineStyles();
            } else if ("fmtConnectorSchemeLineStyles".equals(name.getValue())) {
                loadFmtConnectorSchemeLineStyles();
            }
        }
    }

    /// <summary>
    /// Registers start element handlers.
    /// </summary>
    @Override
    protected void registerHandlers() throws Exception {
        getHandlers().register("fmtSchemeLineStyles", new ElementHandler[]{new ElementHandler(this, "LoadFmtSchemeLineStyles")});
        getHandlers().register("fmtConnectorSchemeLineStyles", new ElementHandler[]{new ElementHandler(this, "LoadFmtConnectorSchemeLineStyles")});
    }

    /// <summary>
    /// Loads the fmtSchemeLineStyles element.
    /// </summary>
    public void loadFmtSchemeLineStyles() throws Exception {
        // A new ShapeIdWriter is built for each element, loading into the theme's line-style list
        // with this reader's attributes.
        ShapeIdWriter list = new ShapeIdWriter(this.lineStyles.getSchemeLineStyles(), getAttributes());
        list.load();
    }

    /// <summary>
    /// Loads the fmtConnectorSchemeLineStyles element.
    /// </summary>
    public void loadFmtConnectorSchemeLineStyles() throws Exception {
        ShapeIdWriter list = new ShapeIdWriter(this.lineStyles.getConnectorLineStyles(), getAttributes());
        list.load();
    }
}
