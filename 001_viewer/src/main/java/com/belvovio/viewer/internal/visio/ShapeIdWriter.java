/*
 * Reads the child elements of a path segment's node and, for each child named lineStyle, builds a
 * line style entry, loads it through a LineExLoader that shares this loader's attributes, and
 * stores the value the segment computes from it.
 */
package com.belvovio.viewer.internal.visio;

class ShapeIdWriter extends ElementLoader {
    private PathSegment3 segment;

    public ShapeIdWriter(PathSegment3 segment, ReadContext context) {
        super(segment.getNode(), context);
        this.segment = segment;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 value = new ValueHolder4();
        value.setValue("");
        // The loop keeps going while readNextChild reports another child, reusing one holder for
        // the name; children with other names are skipped.
        while ((this.attributes.readNextChild(value, this.getSource().getName()))) {
            if ("lineStyle".equals(value.getValue())) {
                this.readLineStyle();
            }
        }
    }

    @Override
    protected void registerHandlers() throws Exception {
        this.getHandlers().register("lineStyle", new ElementHandler[]{new ElementHandler(this, "NewLineStyle")});
    }

    public void readLineStyle() throws Exception {
        LineStyleEntry reader = new LineStyleEntry(this.getSource());
        new LineExLoader(reader, this.getAttributes()).run();
        // The entry must be fully loaded before segment.compute sees it, because the computed
        // result is stored back into that same entry.
        reader.store(this.segment.compute(reader));
    }
}
