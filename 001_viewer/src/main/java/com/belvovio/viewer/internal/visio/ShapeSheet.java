package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * The VBA project of a macro-enabled drawing: the project storage (vbaProject.bin), its name, its
 * signatures and the embedded and foreign objects its forms hold.
 */
class ShapeSheet {
    private final Collection embeddedObjects = new Collection();
    private final Collection foreignObjects = new Collection();
    private byte[] project;
    private byte[] signature;
    String projectName;
    byte[] agileSignature;

    ShapeSheet() {
    }

    /**
     * The project of a binary drawing: its storage, with its signature or null.
     */
    ShapeSheet(VisioDocument document, ChunkReader2.Storage storage, byte[] signature) {
        this.project = storage.getBytes();
        this.signature = signature;
    }

    Collection getEmbeddedObjects() {
        return embeddedObjects;
    }

    Collection getForeignObjects() {
        return foreignObjects;
    }

    void setProject(byte[] value) {
        project = value;
    }

    /**
     * The project storage as a stream, null when the drawing holds none. The project is kept as
     * read from the package, so no compound file is needed to rebuild it.
     */
    Stream2 extractProject(ChunkReader2 source) {
        return project == null ? null : new MemoryStream2(project);
    }

    byte[] getSignature() {
        return signature;
    }

    void setSignature(byte[] value) {
        signature = value;
    }
}
