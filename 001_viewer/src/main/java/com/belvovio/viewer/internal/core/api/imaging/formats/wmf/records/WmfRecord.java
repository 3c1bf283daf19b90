package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * Base of the WMF records whose bodies the records2 handlers read and write.
 */
public abstract class WmfRecord {
}
