package com.belvovio.viewer.internal.visio;

import java.util.HashMap;

/**
 * Process-wide cache of per-index theme data. It is shared by every ThemeCollection and keyed by
 * index alone.
 */
class ThemeCache {

    private static HashMap cache = new HashMap();
    private PathData fontScheme;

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
            // The first collection to ask for an index fixes the entry. Later calls return it
            // regardless of which collection they pass.
            if (!cache.containsKey(index)) {
                ThemeModel themeModel = themeCollection.findTheme(index);
                if (themeModel == null) {
                    // An index with no matching theme is cached with theme 0's data.
                    themeModel = themeCollection.getTheme(0);
                }
                cache.put(index, new ThemeCache(themeModel));
            }
            return (ThemeCache)cache.get(index);
        }
    }

    // Gets the font scheme data
    public PathData getFontScheme() {
        return fontScheme;
    }
}
