package com.belvovio.viewer.internal.visio;

/**
 * The converters of a shape's children, in drawing order.
 */
class FormatCollectionBase extends Collection {
    public void add(ShapeConverter child) {
        getList().add(child);
    }
}
