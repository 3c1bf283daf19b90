/*
 * Contract for turning a document stream into bytes held in memory.
 */
package com.belvovio.viewer.renderers.converters;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public interface Converter {
    public ByteArrayOutputStream convert(InputStream documentStream) throws Exception;
}
