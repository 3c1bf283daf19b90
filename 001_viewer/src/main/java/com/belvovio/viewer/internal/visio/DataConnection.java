package com.belvovio.viewer.internal.visio;

/**
 * An external data source the drawing's record sets are filled from.
 */
class DataConnection {
    int id;
    String fileName;
    String connectionString;
    String command;
    String friendlyName;
}
