/*
 * Returns the JVM's default charset, which can differ between machines and settings.
 */
package com.belvovio.viewer.internal.common.runtime.dotnet.internal.text;

import java.nio.charset.Charset;

public final class Encodings {
    private Encodings() {
    }

    /**
     * The platform's default character encoding.
     */
    public static Charset getDefault() {
        return Charset.defaultCharset();
    }
}
