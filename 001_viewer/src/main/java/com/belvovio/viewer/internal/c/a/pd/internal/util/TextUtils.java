package com.belvovio.viewer.internal.c.a.pd.internal.util;

import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.ByteSource;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

/**
 * The bytes held by a memory stream or a byte source.
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static byte[] toBytes(MemoryStream2 stream) {
        return stream.toByteArray();
    }

    public static byte[] toBytes(ByteSource source) {
        return source.getBytes();
    }
}
