package com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;

/**
 * The picture description a metafile copied from the clipboard starts with: mapping mode, x and y
 * extent and a metafile handle.
 */
public abstract class ClipboardHeader
{
    public int mappingMode;
    public int xExt;
    public int yExt;

    /**
     * Reads the header at pos and returns the number of bytes read.
     */
    public abstract int read(byte[] buffer, int pos) throws GraphicsException;
}
