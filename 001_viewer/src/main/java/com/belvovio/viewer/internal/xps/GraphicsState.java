package com.belvovio.viewer.internal.xps;

/**
 * Whether form fields are drawn. Enabled by default.
 */
public class GraphicsState {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
