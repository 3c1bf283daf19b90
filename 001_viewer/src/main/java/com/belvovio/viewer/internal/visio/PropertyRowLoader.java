package com.belvovio.viewer.internal.visio;

/**
 * Reads the Shape Data section of a shape: each Row is one property, named by its N.
 */
class PropertyRowLoader extends ElementLoader {
    private final ShapePropertyList props;

    PropertyRowLoader(NamedNode node, ShapePropertyList props, ReadContext context) {
        super(node, context);
        this.props = props;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        ShapeProperty row = null;
        java.util.Map<String, Object> cells = null;
        while (attributes.readNextChild(holder, "Section")) {
            if ("Row".equals(holder.getValue())) {
                row = new ShapeProperty();
                row.setNameU(attributes.getString("N", row.getNameU()));
                row.setName(attributes.getString("LocalName", row.getNameU()));
                props.add(row);
                cells = PropertyReader.getCells(row);
            } else if (row != null) {
                // a cell by the name the format gives it (Value, Label, Format...), as
                // PropertyReader reads it
                applyCell(cells.get(holder.getValue()));
            }
        }
    }
}
