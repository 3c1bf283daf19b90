package com.belvovio.viewer.internal.visio;

import java.util.Arrays;

/**
 * The line cells that follow another section inside one chunk; they are laid out as a line
 * chunk of their own and read by ShapeStyleLoader.
 */
class LineStyleSection {
    private final VisioDocumentLoader loader;
    private final Line2 line;
    private final byte[] data;

    LineStyleSection(VisioDocumentLoader loader, Line2 line, byte[] data) {
        this.loader = loader;
        this.line = line;
        this.data = data;
    }

    void read(int offset) throws Exception {
        new ShapeStyleLoader(loader, line, new ChunkReader(Arrays.copyOfRange(data, offset, data.length))).load();
    }
}
