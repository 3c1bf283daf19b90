/*
 * Lazily replaces a resource key with text loaded from the classpath resource named by the key
 * plus getResourceSuffix, looked up through Class.getResourceAsStream on the class from
 * getResourceOwner. The first successful getValue passes the stream to e.aP, runs transform on the
 * result and caches it. format and toString both go through getValue. Subclasses must supply the
 * owner class and may override the suffix and transform.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;
import com.belvovio.viewer.logging.InternalLogger;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ResourceString {
    /**
     * Holds the key until a load succeeds, then the loaded text; after a failed load getValue
     * returns the key itself.
     */
    private String value;
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    public ResourceString(String key) {
        this.value = key;
    }

    public String getValue() {
        // Once loaded is true, this unsynchronized check skips the lock entirely.
        if (!loaded.get()) {
            synchronized (this) {
                // The lock lets only one caller attempt the load; the flag is set only after a
                // successful load, so a later call retries.
                if (!loaded.get()) {
                    try {
                        try (InputStream stream = getResourceOwner().getResourceAsStream(value + getResourceSuffix())) {
                            if (stream == null) {
                                throw new RuntimeException("Can't get resource stream");
                            }
                            value = transform(com.belvovio.viewer.internal.b.a.a.c.e.aP(stream));
                            loaded.set(true);
                        }
                    } catch (Exception ex) {
                        loaded.set(false);
                        InternalLogger.debug(ex, "Something went wrong during loading string literal with key '{}' from resources", value);
                    }
                }
            }
        }
        return value;
    }

    protected String getResourceSuffix() {
        return ".txt";
    }

    public String format(Object... args) {
        return StringExtensions.format(getValue(), args);
    }

    protected String transform(String resourceString) {
        return resourceString;
    }

    protected abstract Class<?> getResourceOwner();

    @Override
    public String toString() {
        return getValue();
    }
}
