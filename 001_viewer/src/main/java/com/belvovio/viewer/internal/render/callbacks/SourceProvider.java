package com.belvovio.viewer.internal.render.callbacks;

import com.belvovio.viewer.internal.imaging.color.DataBlock2;

/**
 * Hands a decoder the block of bytes it is to read.
 */
public interface SourceProvider {
    DataBlock2 getSource();
}
