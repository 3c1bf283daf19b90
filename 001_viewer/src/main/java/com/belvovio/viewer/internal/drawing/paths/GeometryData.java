/*
 * Stores points as three-float arrays in insertion order, and GeometryIndex reads them by position
 * from the same live list, so it also sees points added after it was made.
 */
package com.belvovio.viewer.internal.drawing.paths;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of (x, y, z) geometry points.
 */
public class GeometryData {
    private final List<float[]> points = new ArrayList<>();

    public void add(float x, float y, float z) {
        points.add(new float[]{x, y, z});
    }

    /**
     * Indexed read access to the points of a GeometryData.
     */
    public static class GeometryIndex {
        private final GeometryData data;

        public GeometryIndex(GeometryData data) {
            this.data = data;
        }

        public int getCount() {
            return data.points.size();
        }

        public float getX(int index) {
            // The index must lie from 0 to getCount() - 1, or the list throws
            // IndexOutOfBoundsException.
            return data.points.get(index)[0];
        }

        public float getY(int index) {
            return data.points.get(index)[1];
        }

        public float getZ(int index) {
            return data.points.get(index)[2];
        }
    }
}
