package com.belvovio.viewer.internal.visio;

/**
 * Reads the Events cells of a shape from its Cell children.
 */
class EventReader extends CellSectionReader {
    EventReader(Event section, ReadContext context) {
        super(section, context);
    }

    public void dispatch(String name) {
        loadProperty(name);
    }
}
