package com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors;

/**
 * Thrown when a metafile cannot be read or played because its data is broken.
 */
public class GraphicsException extends Exception
{
    public GraphicsException(String message)
    {
        super(message);
    }

    public GraphicsException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
