package com.belvovio.viewer.internal.visio;

import java.util.HashMap;
import java.util.Map;

/**
 * The shapes of a binary drawing by ID, so that the lists that name shapes and the chunks that
 * hold them meet in one object.
 */
class ShapeCollection4 {
    private final Map<Integer, Shape> shapes = new HashMap<>();

    /**
     * The shape with this ID, made when the ID is new.
     */
    Shape getOrAddShape(int id) {
        return shapes.computeIfAbsent(id, key -> {
            Shape shape = new Shape(null);
            shape.setID(key);
            return shape;
        });
    }
}
