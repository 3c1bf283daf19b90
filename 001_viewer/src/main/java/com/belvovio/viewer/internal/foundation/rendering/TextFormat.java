package com.belvovio.viewer.internal.foundation.rendering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The positions of the glyphs of a text run: per character an optional glyph (or metric), its
 * advance (-1 for the font's own) and offsets, and optionally its outline.
 */
public class TextFormat {
    private final List<Entry> entries;

    protected TextFormat(List<Entry> entries) {
        this.entries = entries;
    }

    /**
     * A format with the builder's entries so far.
     */
    protected TextFormat(Builder builder) {
        this(new ArrayList<>(builder.entries));
    }

    public List<Entry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * One positioned character.
     */
    public static final class Entry {
        private final Object glyph;
        private final float advance;
        private final float offsetX;
        private final float offsetY;
        private final PathSerializer outline;

        Entry(Object glyph, float advance, float offsetX, float offsetY, PathSerializer outline) {
            this.glyph = glyph;
            this.advance = advance;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.outline = outline;
        }

        /**
         * A {@link Glyph}, a {@link Metric} or null for plain text.
         */
        public Object getGlyph() {
            return glyph;
        }

        public float getAdvance() {
            return advance;
        }

        public float getOffsetX() {
            return offsetX;
        }

        public float getOffsetY() {
            return offsetY;
        }

        public PathSerializer getOutline() {
            return outline;
        }
    }

    /**
     * Collects entries in order.
     */
    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public void add(Glyph glyph, float advance, float offsetX, float offsetY) {
            entries.add(new Entry(glyph, advance, offsetX, offsetY, null));
        }

        public void add(Metric metric, float advance, float offsetX, float offsetY, PathSerializer outline) {
            entries.add(new Entry(metric, advance, offsetX, offsetY, outline));
        }

        public TextFormat build() {
            return new TextFormat(new ArrayList<>(entries));
        }
    }

    /**
     * A glyph by index with its offsets.
     */
    public static class Glyph {
        private int index;
        private float offsetX;
        private float offsetY;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public float getOffsetX() {
            return offsetX;
        }

        public void setOffsetX(float offsetX) {
            this.offsetX = offsetX;
        }

        public float getOffsetY() {
            return offsetY;
        }

        public void setOffsetY(float offsetY) {
            this.offsetY = offsetY;
        }
    }

    /**
     * A shaped glyph: the character it shows, its cluster and glyph index.
     */
    public static class Metric {
        private int charCode;
        private int clusterId;
        private int glyphIndex;

        public int getCharCode() {
            return charCode;
        }

        public void setCharCode(int charCode) {
            this.charCode = charCode;
        }

        public int getClusterId() {
            return clusterId;
        }

        public void setClusterId(int clusterId) {
            this.clusterId = clusterId;
        }

        public int getGlyphIndex() {
            return glyphIndex;
        }

        public void setGlyphIndex(int glyphIndex) {
            this.glyphIndex = glyphIndex;
        }
    }
}
