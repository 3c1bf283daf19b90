package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * The region of a META_CREATEREGION record: next-in-chain, object type, object count, region
 * size in bytes, scan count (the width), the largest scan (the height), the bounding rectangle and
 * the scans.
 */
public class RegionData {
    private short type;
    private short subtype;
    private int flags;
    private short count;
    private short width;
    private short height;
    private Rectangle2 bounds;
    private TileSet[] tiles;

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getSubtype() {
        return subtype;
    }

    public void setSubtype(short subtype) {
        this.subtype = subtype;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }

    public TileSet[] getTiles() {
        return tiles;
    }

    public void setTiles(TileSet[] tiles) {
        this.tiles = tiles;
    }

    /**
     * The number of scans, as stored in the width field.
     */
    public int getTileCount() {
        return width;
    }
}
