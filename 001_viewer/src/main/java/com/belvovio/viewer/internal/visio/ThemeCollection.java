package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The themes of a document, in the order the package lists them.
 */
class ThemeCollection extends Collection {
    private final NamedNode node;

    ThemeCollection(NamedNode parent) {
        node = new NamedNode("Themes", parent);
    }

    NamedNode getNode() {
        return node;
    }

    int add(ThemeModel theme) {
        theme.getRootNode().attachTo(node);
        return IndexFinder.add(getList(), theme);
    }

    ThemeModel getTheme(int index) {
        return (ThemeModel) getList().get(index);
    }

    ThemeModel getAt(int index) {
        return getTheme(index);
    }

    /**
     * The first theme whose theme index (the schemeEnum of its themeScheme) is index, or null.
     */
    ThemeModel findTheme(int index) {
        for (Object theme : getList()) {
            if (((ThemeModel) theme).getThemeIndex() == index) {
                return (ThemeModel) theme;
            }
        }
        return null;
    }

    /**
     * The theme a shape's ThemeIndex cell names, or null.
     */
    ThemeModel findTheme(ThemeProps props) {
        return findTheme(props.getThemeIndex().getValue());
    }
}
