/*
 * A list of Tab entries that is also a tree node with its own IX and Del numbers. add first hangs
 * the tab's node under this list's node and then stores the tab through IndexFinder.add. Lookups
 * go by list position, where tryGetTab gives null for a missing position, or by IX through a
 * linear search. isDefault needs the inherited collection test to pass, Del to be 0 and IX to be
 * unset.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import java.util.ArrayList;

public class Tabs extends Collection {
    private int ix;
    private int del;
    private NamedNode node;
    private int index;

    Tabs(final NamedNode parent) {
        this.del = 0;
        this.ix = Integer.MIN_VALUE;
        this.index = 0;
        this.node = new TabsNode(this, parent);
    }

    NamedNode getNode() {
        return this.node;
    }

    String getTypeName() {
        return "Tabs";
    }

    /**
     * The tab's node is attached before the tab is stored; the result is whatever IndexFinder.add
     * returns.
     */
    public int add(final Tab tab) {
        tab.getNode().attach(this.getNode());
        return IndexFinder.add(this.getList(), tab);
    }

    public Tab getTab(final int index) {
        return (Tab) this.getList().get(index);
    }

    Tab tryGetTab(final int index) {
        Tab tab = null;
        if (this.isExist(index)) {
            tab = this.getTab(index);
        }
        return tab;
    }

    /**
     * Returns the first tab whose IX matches, or null when none does, so later tabs with the same
     * IX are never returned; the search time grows with the list.
     */
    Tab findTabByIx(final int ix) {
        Tab result = null;
        for (final Tab item : (ArrayList<Tab>) this.getList()) {
            if (item.getIX() == ix) {
                result = item;
                break;
            }
        }
        return result;
    }

    /**
     * index is a separate number from IX and from list positions; it starts at 0.
     */
    int getIndex() {
        return this.index;
    }

    void setIndex(final int value) {
        this.index = value;
    }

    public int getDel() {
        return this.del;
    }

    public void setDel(final int value) {
        this.del = value;
    }

    public int getIX() {
        return this.ix;
    }

    public void setIX(final int value) {
        this.ix = value;
    }

    @Override
    boolean isDefault() {
        return super.isDefault() && this.del == 0 && this.ix == Integer.MIN_VALUE;
    }

    class TabsNode extends NamedNode {
        private Tabs tabs;

        TabsNode(final Tabs tabs, final NamedNode parent) {
            super(tabs.getTypeName(), parent);
            this.tabs = tabs;
        }

        @Override
        boolean isDefault() {
            return this.tabs.isDefault();
        }

        @Override
        protected String describe() {
            return super.describe() + MessageFormatter.format("[{0}]", new Object[]{Integer.valueOf(this.tabs.getIX())});
        }
    }
}
