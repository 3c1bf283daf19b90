/*
 * Keeps a list of line styles under a tree node named lnStyleLst. Adding a style moves the style's
 * node under that node, stores the style through IndexFinder.add and returns that call's result as
 * its index, which getStyle then reads back with a cast.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

class StyleListCollection extends Collection {

    private NamedNode rootNode;

    StyleListCollection(NamedNode parentNode) {
        rootNode = new StyleListNode(this, parentNode);
    }

    NamedNode getRootNode() {
        return rootNode;
    }

    String getNodeName() {
        return "lnStyleLst";
    }

    public int addStyle(LineStyle style) {
        style.getNode().setParent(getRootNode());
        return IndexFinder.add(getList(), style);
    }

    public LineStyle getStyle(int index) {
        return (LineStyle)getList().get(index);
    }

    class StyleListNode extends NamedNode {

        private StyleListCollection styleList;

        StyleListNode(StyleListCollection styleList, NamedNode parentNode) {
            super(styleList.getNodeName(), parentNode);
            this.styleList = styleList;
        }

        @Override
        boolean isReadOnly() {
            // The node reports read-only exactly while the collection holds no styles.
            return styleList.isEmpty();
        }
    }
}
