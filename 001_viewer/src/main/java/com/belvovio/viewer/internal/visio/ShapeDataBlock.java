/*
 * Loads a style sheet's line formatting from a chunk's data, but only for document versions 4 and
 * below; loadCells is left empty, so all of the work happens in loadBody.
 */
package com.belvovio.viewer.internal.visio;

class ShapeDataBlock extends SwitchFill
{
    private StyleSheet styleSheet;
    private byte[] payload;
    private int version;

    private VisioDocumentLoader document;

    public ShapeDataBlock(VisioDocumentLoader document, StyleSheet styleSheet, ChunkReader chunk)
    {
        super(document, chunk.getData(), styleSheet.getNode(), 35);
        this.document = document;
        this.styleSheet = styleSheet;
        payload = chunk.getData();
        version = document.getVersion();
    }

    @Override
    protected void loadCells()
    {
    }

    @Override
    protected void loadBody() throws Exception
    {
        if (document.getVersion() <= 4)
        {
            if (payload.length > 64)
            {
                int offset = 36;
                // Skips the first 36 bytes and hands the rest to the line section, which reads
                // from its own offset 0; for example, a 100-byte payload yields 64 option bytes,
                // and a payload of 64 bytes or fewer is ignored.
                byte[] options = new byte[payload.length - 36];
                System.arraycopy(payload, offset, options, 0, payload.length - 36);
                LineStyleSection line = new LineStyleSection(document, styleSheet.getLine(), options);
                line.read(0);
            }
        }
    }
}
