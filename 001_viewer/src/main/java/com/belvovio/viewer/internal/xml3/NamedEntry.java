package com.belvovio.viewer.internal.xml3;

/**
 * A declared entity: its name and replacement text.
 */
public interface NamedEntry {
    String getName();

    String getText();
}
