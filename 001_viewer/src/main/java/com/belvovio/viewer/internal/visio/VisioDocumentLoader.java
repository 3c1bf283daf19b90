/*
 * Opens a package and copies its VisioDocument stream into memory at construction, then parses
 * that copy when parseHeader is called. parseHeader reads the version from the header and rejects
 * versions out of range. It then builds the chunk tree, document tree and expression factory for
 * that version. Root, tree, factory and version stay unset until parseHeader runs.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class VisioDocumentLoader {
    private ChunkReader2 visioPackage;
    private byte[] streamData;
    private ShapeNode root;
    private StringListReader documentTree;
    private CurrencyFormatter context = new CurrencyFormatter();
    private ExpressionItemFactory itemFactory;
    private int version;

    public VisioDocumentLoader(Stream2 stream) throws Exception {
        this.visioPackage = new ChunkReader2(stream);
        this.readStreamData();
    }

    public ShapeNode getRoot() {
        return this.root;
    }

    ChunkReader2 getPackage() {
        return this.visioPackage;
    }

    StringListReader getDocumentTree() {
        return this.documentTree;
    }

    int getVersion() {
        return this.version;
    }

    CurrencyFormatter getContext() {
        return this.context;
    }

    ExpressionItemFactory getItemFactory() {
        return this.itemFactory;
    }

    public void parseHeader() throws Exception {
        // The version is a little-endian 16-bit value in bytes 26 and 27; for example, bytes 0x0B
        // and 0x00 give 11. Only values from 3 to 4096 inclusive pass the checks below.
        this.version = streamData[26] & 255 | (streamData[27] & 255) << 8;
        if (this.version < 3) {
            ErrorThrower.fail(MessageFormatter.getMessage("versionerr2"));
        }

        if (this.version > 4096) {
            ErrorThrower.fail(MessageFormatter.getMessage("versionerr"));
        }

        ChunkFactory chunkFactory = new ChunkFactory(this.version);
        // The root chunk starts at offset 36 of the buffer and reads its content through the same
        // factory.
        this.root = chunkFactory.createChunk(this.streamData, 36, this.version).read(this.streamData, chunkFactory);
        this.documentTree = new StringListReader(this.root, this.version);
        this.itemFactory = new ExpressionItemFactory(this.version);
    }

    private void readStreamData() throws Exception {
        MemoryStream2 docDataBuffer = this.getPackage().getStorage().openStream("VisioDocument");

        // The stream is closed even when copying it into the array fails.
        try {
            this.streamData = docDataBuffer.toArray();
        } finally {
            if (docDataBuffer != null) {
                docDataBuffer.close();
            }

        }

    }
}
