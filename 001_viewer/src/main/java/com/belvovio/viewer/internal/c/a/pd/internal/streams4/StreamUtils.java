package com.belvovio.viewer.internal.c.a.pd.internal.streams4;

import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Runs a {@link TempFileWriter}: its content goes to a memory stream first and is copied to the
 * output only when writing succeeded, so a failure leaves the output untouched.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void flush(TempFileWriter writer) {
        MemoryStream2 intermediate = new MemoryStream2();
        try {
            writer.writeContent(intermediate);
            writer.getOutputStream().write(intermediate.toByteArray());
            writer.getOutputStream().flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            intermediate.dispose();
        }
    }
}
