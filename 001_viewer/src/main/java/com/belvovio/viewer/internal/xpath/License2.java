/*
 * Filters another node iterator down to the nodes whose local name equals the given name. moveNext
 * pulls from the source until a match, current reads straight from the source, and position counts
 * only the matches, so the two iterators share one cursor.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

/**
 * Keeps the nodes of another iterator whose local name (a processing instruction's target) is
 * the given name.
 */
public class License2 extends NodeIterator {
    private final NodeSetIterator source;
    private final String name;
    private int position;

    public License2(NodeSetIterator source, String name) {
        this.source = source;
        this.name = name;
    }

    private License2(License2 other) {
        // The copy gets its own copy of the source, so advancing the copy leaves this iterator
        // where it is.
        this.source = other.source.copy();
        this.name = other.name;
        this.position = other.position;
    }

    @Override
    public boolean moveNext() {
        // Non-matching source nodes are used up here. If the source holds a, b, a and the name is
        // a, position goes 1 then 2.
        while (source.moveNext()) {
            if (StringUtil.equals(name, source.current().getLocalName())) {
                position++;
                return true;
            }
        }
        return false;
    }

    @Override
    public NodeNavigator current() {
        return source.current();
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public void reset() {
        // The source is rewound too; otherwise the next walk would go on from where the source
        // stopped.
        source.reset();
        position = 0;
    }

    @Override
    public NodeSetIterator copy() {
        return new License2(this);
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
