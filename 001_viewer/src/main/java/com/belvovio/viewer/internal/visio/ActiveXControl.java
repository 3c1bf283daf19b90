package com.belvovio.viewer.internal.visio;

/**
 * Base of the controls and special sections a shape can carry (spin button, flags, route): the
 * owning shape, a type code, the format flags, the control's own data and the mask of properties
 * changed since it was read. Subclasses map their ids to mask bits.
 */
public abstract class ActiveXControl {
    private final Shape shape;
    ShapeFormatFlags formatFlags;
    Object controlData;
    private int changedMask;

    ActiveXControl(Shape shape) {
        this.shape = shape;
    }

    Shape getShape() {
        return shape;
    }

    /**
     * The control's own data as bytes (an ActiveX control's binary); null when it has none.
     */
    byte[] getData() {
        return controlData instanceof byte[] ? (byte[]) controlData : null;
    }

    /**
     * The type code that tells the kinds apart.
     */
    public abstract int getType();

    /**
     * The bit of the changed-properties mask for a property id; 0 when the id has none.
     */
    int propertyFlag(int property) {
        return 0;
    }

    /**
     * The bit of the format flag word for a flag index; 0 when the index has none.
     */
    int getFlagMask(int flagBit) {
        return 0;
    }

    void markChanged(int property) {
        changedMask |= propertyFlag(property);
    }

    int getChangedMask() {
        return changedMask;
    }
}
