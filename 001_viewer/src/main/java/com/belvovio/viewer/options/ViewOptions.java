package com.belvovio.viewer.options;

import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents base view options class to be used when rendering documents.
 */
public abstract class ViewOptions extends BaseViewOptions {
    /**
     * Stays null until getPageRotations is first called.
     */
    private Map<Integer, Rotation> pageRotations;

    /**
     * The watermark properties.
     */
    private Watermark watermark;

    /**
     * The watermark properties.
     *
     * @return Returns watermark properties.
     */
    public final Watermark getWatermark() {
        return watermark;
    }

    /**
     * The watermark properties.
     *
     * @param value Watermark properties.
     */
    public final void setWatermark(Watermark value) {
        watermark = value;
    }

    /**
     * Add a rotation to a page.
     *
     * @param pageNumber The page number to rotate.
     * @param rotation Degree of page rotation.
     */
    public final void rotatePage(int pageNumber, Rotation rotation) {
        // Page numbers start at 1, so 0 and negative values are rejected.
        if (pageNumber <= 0) {
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "pageNumber"));
        }

        // A page can be given only one rotation per options object. A second call gives a message
        // like "Rotation for the page 3 already added."
        if (getPageRotations().containsKey(pageNumber)) {
            throw new IllegalArgumentException(StringExtensions.format("Rotation for the page {0} already added.", pageNumber));
        }

        // A null rotation is not rejected and is stored as given.
        getPageRotations().put(pageNumber, rotation);
    }

    /**
     *
     * Get the list of page rotation requests for obtaining a rotated image.
     *
     * @return The dictionary contatins page number as key and rotation as value
     */
    public Map<Integer, Rotation> getPageRotations() {
        // Calling this getter creates the map, so hasPageRotations returns true afterwards even
        // though no rotation was added.
        if (pageRotations == null) {
            pageRotations = new HashMap<>();
        }
        return pageRotations;
    }

    /**
     * @return Whether the page rotations collection has been created
     */
    public boolean hasPageRotations() {
        // Also true when the map exists but is empty.
        return pageRotations != null;
    }
}
