package com.belvovio.viewer.internal.visio;

/**
 * What a connector is glued to at each end: the shape's ID, and the connection point row when
 * the glue goes to one.
 */
class ConnectorRule {
    private long beginShape = -1;
    private long endShape = -1;
    private Connection beginConnection;
    private Connection endConnection;

    void setBegin(long shapeId) {
        beginShape = shapeId;
    }

    void setBegin(Connection connection) {
        beginConnection = connection;
    }

    void setEnd(long shapeId) {
        endShape = shapeId;
    }

    void setEnd(Connection connection) {
        endConnection = connection;
    }
}
