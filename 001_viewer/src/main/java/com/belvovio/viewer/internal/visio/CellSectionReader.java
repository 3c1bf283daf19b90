package com.belvovio.viewer.internal.visio;

/**
 * Reads the cells of one ShapeSheet section. The shape reader offers it each child of the shape
 * by name (a Cell's N); a name the section holds a cell for (getPinX() for "PinX") gets the cell's
 * value and formula, other names are passed over.
 */
class CellSectionReader extends ElementLoader {
    private final Object section;

    CellSectionReader(Object section, NamedNode node, ReadContext context) {
        super(node, context);
        this.section = section;
    }

    CellSectionReader(CellSection section, ReadContext context) {
        this(section, section.getNode(), context);
    }

    public void loadProperty(String name) {
        if ("Cell".equals(attributes.getLocalName())) {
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
