package com.belvovio.viewer.internal.imaging.color;

/**
 * Result of a decode step: enabled when it completed, index the number of bytes it produced, label
 * the label of a block that was skipped.
 */
public class RenderState {
    public boolean enabled;
    public int index;
    public String label;
}
