package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Connection Points row: IX and Del, then its point, direction and type cells.
 */
class ConnectionMapper extends CellTableMapper<Connection> {
    ConnectionMapper(Connection row, WriteContext context) throws Exception {
        super(row, context);
        cell("X", Connection::getX);
        cell("Y", Connection::getY);
        cell("DirX", Connection::getDirX);
        cell("DirY", Connection::getDirY);
        cell("Type", Connection::getType);
        cell("AutoGen", Connection::getAutoGen);
    }
}
