/*
 * Loads a theme's name, scheme id and major and minor fonts into the PathData passed in, from the
 * element the read context rests on. run reads the name attribute first, then walks the child
 * elements in document order and acts only on schemeID, majorFont and minorFont. Font elements go
 * to a FontLoader that shares the same context.
 */
package com.belvovio.viewer.internal.visio;

class ThemeLoader extends ElementLoader {
    private PathData theme;

    public ThemeLoader(PathData theme, ReadContext context) {
        super(theme.getNode(), context);
        this.theme = theme;
    }

    @Override
    protected void beforeParse() {
        // A missing name attribute keeps the theme's current name.
        this.theme.setName(this.getAttributes().getStringOrDefault("name", this.theme.getName()));
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 elementName = new ValueHolder4();
        elementName.setValue("");
        // Each child's name comes back through elementName, and the source node's name bounds the
        // walk.
        while (this.getAttributes().readUntilElement(elementName, this.getSource().getName())) {
            if ("schemeID".equals(elementName.getValue())) {
                this.loadSchemeId();
            } else if ("majorFont".equals(elementName.getValue())) {
                this.loadMajorFont();
            } else if ("minorFont".equals(elementName.getValue())) {
                this.loadMinorFont();
            }
        }
    }

    @Override
    protected void registerHandlers() throws Exception {
        this.getHandlers().register("schemeID", new ElementHandler[]{
                new ElementHandler(this, "LoadSchemeId")
        });
        this.getHandlers().register("majorFont", new ElementHandler[]{
                new ElementHandler(this, "LoadMajorFont")
        });
        this.getHandlers().register("minorFont", new ElementHandler[]{
                new ElementHandler(this, "LoadMinorFont")
        });
    }

    public void loadSchemeId() {
        // A missing schemeEnum attribute leaves the scheme id at Integer.MIN_VALUE.
        this.theme.setSchemeId(this.getAttributes().getIntAttributeFromDouble("schemeEnum", Integer.MIN_VALUE));
    }

    public void loadMajorFont() throws Exception {
        // FontLoader reads from the shared context, so it moves it through the font element before
        // the loop reads the next child.
        new FontLoader(this.theme.getMajorFont(), this.getAttributes()).run();
    }

    public void loadMinorFont() throws Exception {
        new FontLoader(this.theme.getMinorFont(), this.getAttributes()).run();
    }
}
