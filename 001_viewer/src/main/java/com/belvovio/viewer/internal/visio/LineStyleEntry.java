package com.belvovio.viewer.internal.visio;

/**
 * A line style of a theme's line style extension (vt:lineStyle): the line properties of its
 * vt:lineEx child.
 */
class LineStyleEntry {
    private final NamedNode node;
    private final LineEx lineProperties = new LineEx();
    private int index;

    LineStyleEntry(NamedNode parent) {
        node = new NamedNode("lineStyle", parent);
    }

    /**
     * An entry of its own (no list) with every property 0.
     */
    static LineStyleEntry createEmpty() {
        return new LineStyleEntry(null);
    }

    NamedNode getNode() {
        return node;
    }

    int getIndex() {
        return index;
    }

    /**
     * Keeps the position the list gave the entry.
     */
    void store(int value) {
        index = value;
    }

    LineEx getLineProperties() {
        return lineProperties;
    }

    /**
     * The vt:lineEx properties: rounding (rndg, in EMUs), line cap, begin and end arrows with
     * their sizes, and line pattern.
     */
    static class LineEx {
        private double rounding;
        private int lineCap;
        private int beginArrow;
        private int beginArrowSize;
        private int endArrow;
        private int endArrowSize;
        private int pattern;

        double getRounding() {
            return rounding;
        }

        void setRounding(double value) {
            rounding = value;
        }

        int getLineCap() {
            return lineCap;
        }

        void setLineCap(int value) {
            lineCap = value;
        }

        int getBeginArrow() {
            return beginArrow;
        }

        void setBeginArrow(int value) {
            beginArrow = value;
        }

        int getBeginArrowSize() {
            return beginArrowSize;
        }

        void setBeginArrowSize(int value) {
            beginArrowSize = value;
        }

        int getEndArrow() {
            return endArrow;
        }

        void setEndArrow(int value) {
            endArrow = value;
        }

        int getEndArrowSize() {
            return endArrowSize;
        }

        void setEndArrowSize(int value) {
            endArrowSize = value;
        }

        int getPattern() {
            return pattern;
        }

        void setPattern(int value) {
            pattern = value;
        }
    }
}
