package com.belvovio.viewer.internal.core.engine.net.internal.records;

/**
 * An element of a body block: a payload that writes itself, a serializable entry, or both.
 */
public interface RecordElement {
}
