/*
 * Holds Size, a Dimension2D that stores width and height as floats: setSize narrows the doubles it
 * gets and the getters widen them back, so 0.1 comes back as 0.10000000149011612.
 */
package com.belvovio.viewer.internal.xps2;

import java.awt.geom.Dimension2D;

/**
 * Sizes of the XPS model.
 */
final class Sizes {
    private Sizes() {
    }

    /**
     * A width and height in floats (arc radii, offsets).
     */
    static final class Size extends Dimension2D {
        private float width;
        private float height;

        /**
         * Leaves a zero width and height.
         */
        Size() {
        }

        Size(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public double getWidth() {
            return width;
        }

        @Override
        public double getHeight() {
            return height;
        }

        @Override
        public void setSize(double width, double height) {
            this.width = (float) width;
            this.height = (float) height;
        }
    }
}
