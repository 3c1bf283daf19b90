package com.belvovio.viewer.internal.core.lib.shared.common.xml;

import com.belvovio.viewer.internal.core.runtime.platform.system.io.Countable;

/**
 * An XML reader over a character source; a document reads a node from it with parseElement.
 */
public final class LightingSpec {
    private final Countable source;

    private LightingSpec(Countable source) {
        this.source = source;
    }

    public static LightingSpec parse(Countable source) {
        return new LightingSpec(source);
    }

    public Countable getSource() {
        return source;
    }
}
