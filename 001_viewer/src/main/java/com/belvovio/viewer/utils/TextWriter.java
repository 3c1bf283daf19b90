package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.OutputStream;

/**
 * Simple writer for text
 */
public class TextWriter {
    
    /**
     * Any failure, runtime ones included, is logged and rethrown as BelvoVioException.
     */
    public static void writeText(String text, OutputStream outputStream) {
        try {
            com.belvovio.viewer.internal.b.a.a.c.e.e(text, outputStream);
        } catch (Exception e) {
            ViewerLogger.error(e, "0ffc357c44d1 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }
}
