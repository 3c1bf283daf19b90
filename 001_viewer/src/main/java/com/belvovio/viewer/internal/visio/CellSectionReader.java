package com.belvovio.viewer.internal.visio;

/**
 * Reads the cells of one ShapeSheet section. The shape reader offers it each child of the shape
 * by name (a Cell's N); a name the section holds a cell for (getPinX() for "PinX") gets the cell's
 * value and formula, other names are passed over. A section whose model also has getters under
 * other sections' cell names (XForm1D's getWidth is its EndX) is given its own cell names, and
 * takes only those.
 */
class CellSectionReader extends ElementLoader {
    private final Object section;
    private final java.util.List<String> names;

    CellSectionReader(Object section, NamedNode node, ReadContext context, String... names) {
        super(node, context);
        this.section = section;
        this.names = java.util.List.of(names);
    }

    CellSectionReader(CellSection section, ReadContext context, String... names) {
        this(section, section.getNode(), context, names);
    }

    public void loadProperty(String name) {
        if ("Cell".equals(attributes.getLocalName()) && (names.isEmpty() || names.contains(name))) {
            try {
                applyNamedCell(section, name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Read as a section of its own (a Section element): each Cell child goes to loadProperty.
     */
    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        String parent = attributes.getLocalName();
        while (attributes.readNextChild(holder, parent)) {
            loadProperty(holder.getValue());
        }
    }
}
