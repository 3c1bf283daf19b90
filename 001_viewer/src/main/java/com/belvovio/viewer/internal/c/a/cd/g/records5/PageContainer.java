/*
 * Holds a META_CREATEREGION record: its object-table index and a region object that is created
 * with the record and filled in place.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_CREATEREGION: the new region.
 */
public class PageContainer extends ValueRecord {
    private final RegionData layout = new RegionData();

    public RegionData getLayout() {
        return layout;
    }
}
