/*
 * Unchecked IllegalStateException subtype whose constructor passes only the message upward.
 */
package com.belvovio.viewer.internal.visio;

public class ShapeStateException extends IllegalStateException
{

    public ShapeStateException(String msg)
    {
        super(msg);
    }
}
