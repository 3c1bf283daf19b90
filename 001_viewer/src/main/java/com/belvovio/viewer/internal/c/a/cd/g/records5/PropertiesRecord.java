/*
 * Holds a META_CREATEPENINDIRECT record: its object-table index and a pen created with it, which
 * readers fill through getProperties.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_CREATEPENINDIRECT: the new pen.
 */
public class PropertiesRecord extends ValueRecord {
    private final PenProperties properties = new PenProperties();

    public PenProperties getProperties() {
        return properties;
    }
}
