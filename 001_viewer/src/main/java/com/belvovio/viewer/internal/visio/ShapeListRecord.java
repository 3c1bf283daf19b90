package com.belvovio.viewer.internal.visio;

/**
 * Represents binary record shape list.
 */
class ShapeListRecord extends ShapeRecordReader {
    private VisioDocument owner;

    /**
     * Creates a new record
     *
     * @param document       Document to load shape list for.
     * @param records        Shape records.
     * @param ufevResolvers  UFEV resolvers.
     * @param nameIndex      Name index table.
     * @param bytesReader    Bytes reader to extract the information
     * @param propSetObjects Property set reader
     */
    public ShapeListRecord(VisioDocument document, PageSheet records, ItemCollection ufevResolvers,
                           VisioDocumentLoader bytesReader, ShapeCollection4 propSetObjects, FontNameTable nameIndex) throws Exception {
        super(document, records, ufevResolvers, bytesReader, propSetObjects, nameIndex);
        this.owner = document;
    }

    /**
     * Adds a shape to list by identifier using chunk data.
     *
     * @param chunk Chunk with shape ID.
     */
    @Override
    public void addShapeById(ChunkReader chunk) {
        // The shape identifier is the first four bytes of the chunk data, read as a 32-bit int.
        int identifier = BytesReader.readInt32(chunk.getData(), 0);

        Shape shape = getShapeLookup().getOrAddShape(identifier);
        // The count is taken before adding, so a limited document lists only the first ten shapes
        // (counts 0 to 9).
        int count = getShapes().getCount();
        // When the document is limited, shapes past the tenth are attached instead of added to the list
        if (owner.isLimited() && count >= 10) {
            shape.getRootNode().attachTo(getShapes().getRootNode());
        } else {
            getShapes().add(shape);
        }
    }
}
