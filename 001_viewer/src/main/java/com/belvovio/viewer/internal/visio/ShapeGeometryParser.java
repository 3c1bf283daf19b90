/*
 * Turns one geometry chunk into a shape's geometry section and its rows. parse adds a Geometry2,
 * then walks rows that each start with a 0x40 marker: the first becomes a MoveTo via addShapeRow,
 * each later one a LineTo via addSubRow. A row is 20 fixed bytes, optionally followed by two
 * length-prefixed blocks, and is copied out whole for its loader, which is also added to elements.
 */
package com.belvovio.viewer.internal.visio;

class ShapeGeometryParser extends ChunkLoader {

    private VisioDocumentLoader context;
    private SwitchFillCollection elements;
    private ChunkReader stream;
    private Shape shape;
    public ShapeGeometryParser(VisioDocumentLoader owner, Shape shape, ChunkReader stream, SwitchFillCollection elements) throws Exception {
        super(shape.getNode());

        this.shape = shape;
        this.stream = stream;
        this.context = owner;
        this.elements = elements;
    }

    @Override
    protected void parse() throws Exception {

        byte[] data = stream.getData();
        // The first row marker is looked for at 28, past 4 leading bytes and the 24-byte geometry
        // record.
        int pos = 4;

        // Geometry record
        addGeometry(data, pos);
        // move to the first row
        pos += 24;

        if (pos < data.length && data[pos] == 0x40) {
            // Skip the fixed part; a 0x40 here means the row has no variable part. For example, a
            // row at 28 ends at 47, so byte 48 decides.
            pos += 20;
            if (pos >= data.length) {
                return;
            }
            if (data[pos] == 0x40) {
                // row without variable-length data
                byte[] beginRow = new byte[20];
                System.arraycopy(data, pos - 20, beginRow, 0, 20);
                addShapeRow(beginRow);
            } else {
                // row with variable-length data
                if (!hasLength(data, pos)) {
                    return;
                }
                // Each length includes its own two bytes, so pos jumps straight to the next block.
                // Example: beginLen 10 and geometryLen 6 copy a 36-byte row starting at pos - 36.
                short beginLen = BytesReader.readInt16(data, pos);
                pos += beginLen;
                if (hasLength(data, pos)) {
                    short geometryLen = BytesReader.readInt16(data, pos);
                    pos += geometryLen;
                    // Only a following 0x40 accepts this row; any other byte leaves it unadded,
                    // and readGeometries then stops at once.
                    if (pos < data.length && data[pos] == 0x40) {
                        byte[] beginRow = new byte[20 + beginLen + geometryLen];
                        System.arraycopy(data, pos - 20 - beginLen - geometryLen, beginRow, 0, 20 + beginLen + geometryLen);
                        addShapeRow(beginRow);
                    }
                } else {
                    return;
                }
            }

            readGeometries(data, pos);
        }
    }

    /**
     * Adds the geometry.
     *
     * @param data The data.
     * @param pos  The offset.
     */
    public void addGeometry(byte[] data, int pos) throws Exception {
        Geometry2 cGeo = new Geometry2(shape.getNode());
        // IX is the count before adding, so geometries are numbered from 0.
        cGeo.setIX(shape.getGeoms().getCount());

        ParagraphFlagsSync geomLoader = new ParagraphFlagsSync(context, cGeo, data);
        geomLoader.load(0);
        shape.getGeoms().add(cGeo);

        elements.add(geomLoader);
    }

    /**
     * Reads the geometries.
     *
     * @param data The data.
     * @param pos  The offset.
     */
    public void readGeometries(byte[] data, int pos) throws Exception {
        // Each pass consumes one row and leaves pos on the next marker.
        while (pos < data.length && data[pos] == 0x40) {
            pos += 20;
            if (pos >= data.length) {
                return;
            }
            if (data[pos] == 0x40) {
                // row without variable-length data
                byte[] subRow = new byte[20];
                System.arraycopy(data, pos - 20, subRow, 0, 20);
                addSubRow(subRow);
            } else {
                // row with variable-length data
                if (!hasLength(data, pos)) {
                    return;
                }
                short beginLen = BytesReader.readInt16(data, pos);
                pos += beginLen;
                if (hasLength(data, pos)) {
                    short geometryLen = BytesReader.readInt16(data, pos);
                    pos += geometryLen;
                    if (pos >= data.length) {
                        return;
                    }
                    // After a variable part, 0x8B also accepts the row, as the last one; the loop
                    // test then ends the walk.
                    if (data[pos] == 0x40) {
                        byte[] subRow = new byte[20 + beginLen + geometryLen];
                        System.arraycopy(data, pos - 20 - beginLen - geometryLen, subRow, 0, 20 + beginLen + geometryLen);
                        addSubRow(subRow);
                    } else if ((data[pos] & 0xFF) == 0x8B) {
                        // last row with variable-length data
                        byte[] subRow = new byte[20 + beginLen + geometryLen];
                        System.arraycopy(data, pos - 20 - beginLen - geometryLen, subRow, 0, 20 + beginLen + geometryLen);
                        addSubRow(subRow);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Requires both length bytes to be in range and the length to be positive, so every jump moves
     * pos forward.
     */
    private static boolean hasLength(byte[] data, int pos) {
        return pos >= 0 && pos + 2 <= data.length && BytesReader.readInt16(data, pos) > 0;
    }

    /**
     * Adds the shape row.
     *
     * @param data The data.
     */
    public void addShapeRow(byte[] data) throws Exception {
        // Uses the latest geometry, so addGeometry must run first; the local shape shadows the
        // field.
        Geometry2 cGeo = shape.getGeoms().getItem(shape.getGeoms().getCount() - 1);
        MoveTo shape = new MoveTo(cGeo.getNode());
        // IX counts from 1, so a geometry's first row gets 1.
        shape.setIX(cGeo.getCoordinates().getCount() + 1);

        SwitchFill loader = new MoveToWriter(context, cGeo, shape, data);
        loader.load(0);

        cGeo.getCoordinates().add(shape);
        elements.add(loader);
    }

    /**
     * Adds the sub row.
     *
     * @param data The data.
     */
    public void addSubRow(byte[] data) throws Exception {
        Geometry2 cGeo = shape.getGeoms().getItem(shape.getGeoms().getCount() - 1);
        // Same steps as addShapeRow, but for LineTo rows loaded by ConnectorRecord.
        LineTo shape = new LineTo(cGeo.getNode());
        shape.setIX(cGeo.getCoordinates().getCount() + 1);

        SwitchFill loader = new ConnectorRecord(context, cGeo, shape, data);
        loader.load(0);

        cGeo.getCoordinates().add(shape);
        elements.add(loader);
    }

}
