package com.belvovio.viewer.internal.imaging.core.metafiles.engine.settings;

/**
 * Global switches of metafile rendering.
 */
public final class RenderSettings {
    /**
     * When set, a WMF with neither a placeable nor an embedded header reports 72 dpi.
     */
    public static boolean useFixedDpi = false;

    private RenderSettings() {
    }
}
