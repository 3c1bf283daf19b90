package com.belvovio.viewer.internal.visio;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Process-wide cache of per-index theme data. It is shared by every ThemeCollection and keyed by
 * index alone.
 */
class ThemeCache {

    private static HashMap cache = new HashMap();
    private PathData fontScheme;
    private WeakReference<ThemeCollection> owner;

    private ThemeCache(ThemeModel themeModel) {
        fontScheme = themeModel.getFontScheme();
    }

    // Gets the font scheme identifier
    public int getFontSchemeName() {
        return fontScheme.getSchemeId();
    }

    // Gets or creates cached theme data for specified index
    public static ThemeCache getForIndex(int index, ThemeCollection themeCollection) {
        // Locks the static map, so concurrent callers build at most one entry per index.
        synchronized (cache) {
            // An entry is reused only by the collection that built it; a call from another
            // collection rebuilds the entry for the index from its own themes.
            ThemeCache entry = (ThemeCache)cache.get(index);
            if (entry == null || entry.owner.get() != themeCollection) {
                ThemeModel themeModel = themeCollection.findTheme(index);
                if (themeModel == null) {
                    // An index with no matching theme is cached with theme 0's data.
                    themeModel = themeCollection.getTheme(0);
                }
                entry = new ThemeCache(themeModel);
                entry.owner = new WeakReference<ThemeCollection>(themeCollection);
                cache.put(index, entry);
            }
            return entry;
        }
    }

    // Gets the font scheme data
    public PathData getFontScheme() {
        return fontScheme;
    }
}
