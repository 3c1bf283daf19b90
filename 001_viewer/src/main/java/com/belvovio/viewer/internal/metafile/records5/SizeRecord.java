package com.belvovio.viewer.internal.metafile.records5;

import java.awt.Dimension;

/**
 * A record that sets an extent.
 */
public interface SizeRecord {
    Dimension getSize();
}
