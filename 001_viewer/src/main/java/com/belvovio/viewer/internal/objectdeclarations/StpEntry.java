/*
 * Acts as a plain holder for one document's parts to write: the constructor stores the header,
 * entry objects, trailer and both body blocks as given, and each getter returns its stored
 * reference unchanged, without copying or checking it.
 */
package com.belvovio.viewer.internal.objectdeclarations;

import com.belvovio.viewer.internal.records3.BodyBlock;

import java.util.List;

/**
 * A whole document to write: header, entry objects, trailer, optional block and body block.
 */
public class StpEntry {
    private final DocumentHeader header;
    /**
     * Its elements have no fixed type, so callers must cast what they read from it.
     */
    private final List<?> entryObjects;
    private final DocumentTrailer trailer;
    private final BodyBlock optionalBlock;
    private final BodyBlock bodyBlock;

    public StpEntry(DocumentHeader header, List<?> entryObjects, DocumentTrailer trailer, BodyBlock optionalBlock,
            BodyBlock bodyBlock) {
        this.header = header;
        this.entryObjects = entryObjects;
        this.trailer = trailer;
        this.optionalBlock = optionalBlock;
        this.bodyBlock = bodyBlock;
    }

    public DocumentHeader getHeader() {
        return header;
    }

    public List<?> getEntryObjects() {
        return entryObjects;
    }

    public DocumentTrailer getTrailer() {
        return trailer;
    }

    public BodyBlock getOptionalBlock() {
        return optionalBlock;
    }

    public BodyBlock getBodyBlock() {
        return bodyBlock;
    }
}
