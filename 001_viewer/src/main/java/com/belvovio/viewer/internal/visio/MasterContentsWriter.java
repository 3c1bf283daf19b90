package com.belvovio.viewer.internal.visio;

/**
 * Writes a master's contents part (masterN.xml): its shapes, as a page's are written.
 */
class MasterContentsWriter {
    private final Master master;
    private final XmlWriter writer;

    MasterContentsWriter(Master master, XmlWriter writer) {
        this.master = master;
        this.writer = writer;
    }

    void write() throws Exception {
        Reader2.writeContents("MasterContents", master.getShapes(), writer);
    }
}
