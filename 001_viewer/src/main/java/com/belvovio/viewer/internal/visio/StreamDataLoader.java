/*
 * Joins the content of a stream node's children of type 31 into one byte array, stores it on the
 * document, then parses those bytes as chunks into the document's vbaSheet.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;

class StreamDataLoader extends ChunkLoader {
    private VisioDocument document;
    private byte[] data;

    public StreamDataLoader(VisioDocument document, ShapeNode streamNode) throws Exception {
        super(document.getContainer(), streamNode);
        this.document = document;
        data = getNode().getContent().getBytes();
    }

    @Override
    protected void loadChunks() throws Exception {
        // Total stream length, read as a 32-bit integer at offset 8 of the node's own content.
        int length = BytesReader.readInt32(data, 8);
        // nothing is assembled when the header byte at offset 11 is set
        if ((data[11] & 0xFF) > 0)
            return;
        Iterable<ShapeNode> pages = getNode().getChildren(31);
        long available = 0;
        for (ShapeNode page : pages) {
            available += page.getContent().getBytes().length;
        }
        // Rejecting a length above the children's combined size keeps the copy loop from ending
        // short. For example, children of 100 and 80 bytes with length 150 copy 100 bytes, then
        // 50.
        if (length < 0 || length > available)
            throw new IllegalArgumentException("Invalid stream data length: " + length);
        byte[] bytes = new byte[length];
        int cnt = length;
        int i = 0;
        for (ShapeNode page : pages) {
            byte[] chunkData = page.getContent().getBytes();
            int length2 = chunkData.length;
            // The last needed child is cut to the bytes still missing.
            if (length2 > cnt) length2 = cnt;
            System.arraycopy(chunkData, 0, bytes, i, length2);
            i += length2;
            cnt -= length2;
        }
        document.setStreamData(bytes);
        // The parser reads the bytes back from the document after they are stored.
        ChunkReader2 r2 = new ChunkReader2(new MemoryStream2(document.getStreamData()));
        document.vbaSheet = new ShapeSheet(document, r2.read(), null);
    }


}
