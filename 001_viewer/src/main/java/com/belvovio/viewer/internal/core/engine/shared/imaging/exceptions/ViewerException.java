package com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;

/**
 * The broken-metafile error of the second record framework; it is a GraphicsException.
 */
public class ViewerException extends GraphicsException
{
    public ViewerException(String message)
    {
        super(message);
    }
}
