package com.belvovio.viewer.internal.xhtml.catalog;

/**
 * Defines an output target that provides a sub-stream index.
 */
public class IndexedOutputTarget extends OutputTarget {
    /**
     * Index of sub-stream.
     */
    private int index;

    /**
     * Gets the index.
     * 
     * @return int.
     */
    public final int getIndex() {
        return this.index;
    }

    /**
     * Initializes a new instance of the {@link IndexedOutputTarget} class.
     * 
     * @param index
     *            Initial index.
     */
    public IndexedOutputTarget(int index) {
        this.index = index;
    }

    /**
     * Initializes a new instance of the {@link IndexedOutputTarget} class.
     */
    public IndexedOutputTarget() {
        // The default constructor starts at sub-stream index 0. There is no setter, so the index
        // is fixed at construction.
        this(0);
    }
}
