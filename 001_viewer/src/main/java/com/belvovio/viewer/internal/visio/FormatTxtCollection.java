package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The items of a shape's text, in order.
 */
public class FormatTxtCollection extends Collection {
    public int add(FormatTxt item) {
        return IndexFinder.add(getList(), item);
    }

    public FormatTxt get(int index) {
        return (FormatTxt) getList().get(index);
    }

    /**
     * The items' values one after the other: the characters with the markers as their tags.
     */
    String getText() {
        StringBuilder text = new StringBuilder();
        for (Object item : getList()) {
            text.append(((FormatTxt) item).getValue());
        }
        return text.toString();
    }
}
