/*
 * Holds a META_CREATEBRUSHINDIRECT record: its object-table index and a brush created with it,
 * filled through getTransform.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_CREATEBRUSHINDIRECT: the new brush.
 */
public class TransformRecord extends ValueRecord {
    private final BrushProperties transform = new BrushProperties();

    public BrushProperties getTransform() {
        return transform;
    }
}
