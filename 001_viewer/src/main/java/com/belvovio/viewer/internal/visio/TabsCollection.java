/*
 * Holds a list of Tabs groups under a node that the caller passes in, instead of one it creates
 * itself. add attaches each group's node to that node before storing the group. Lookups go by
 * position, with null for a missing one, or by the group's IX, where the first match wins.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import java.util.ArrayList;

public class TabsCollection extends Collection {
    private NamedNode node;

    TabsCollection(final NamedNode node) {
        this.node = node;
    }

    public int add(final Tabs tabs) {
        tabs.getNode().attach(this.node);
        return IndexFinder.add(this.getList(), tabs);
    }

    public Tabs getTabsAt(final int index) {
        return (Tabs) this.getList().get(index);
    }

    Tabs tryGetTabsAt(final int index) {
        Tabs tabs = null;
        if (this.isExist(index)) {
            tabs = this.getTabsAt(index);
        }
        return tabs;
    }

    Tabs findTabsByIx(final int ix) {
        Tabs result = null;
        for (final Tabs item : (ArrayList<Tabs>) this.getList()) {
            if (item.getIX() == ix) {
                result = item;
                break;
            }
        }
        return result;
    }
}
