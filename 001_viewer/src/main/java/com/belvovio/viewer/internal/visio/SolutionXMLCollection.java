/*
 * Ordered list of SolutionXML entries under a SolutionsNode, which reports itself empty when the
 * list is empty. Entries are looked up by position or by name.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import java.util.ArrayList;

public class SolutionXMLCollection extends Collection {
    private NamedNode node;

    SolutionXMLCollection(NamedNode parent) {
        setNode(new SolutionsNode(this, parent));
    }

    NamedNode getNode() {
        return node;
    }

    void setNode(NamedNode value) {
        node = value;
    }

    String getNodeName() {
        return "Solutions";
    }

    public int add(SolutionXML solution) {
        return IndexFinder.add(getItems(), solution);
    }

    /**
     * List removal uses equals, which SolutionXML does not override, so only the same instance is
     * removed.
     */
    public void remove(SolutionXML solution) {
        getItems().remove(solution);
    }

    public SolutionXML get(int index) {
        return (SolutionXML) getItems().get(index);
    }

    /**
     * Scans every entry and keeps the last match, so with duplicate names the later entry wins;
     * null when no name matches. Names are compared through MessageFormatter.areEqual.
     */
    public SolutionXML get(String name) {
        SolutionXML result = null;
        for (SolutionXML sol : (ArrayList<SolutionXML>) getItems()) {
            if (MessageFormatter.areEqual(sol.getName(), name))
                result = sol;
        }
        return result;
    }

    class SolutionsNode extends NamedNode {
        private SolutionXMLCollection collection;

        SolutionsNode(SolutionXMLCollection collection, NamedNode parent) {
            super(collection.getNodeName(), parent);
            this.collection = collection;
        }

        @Override
        boolean isEmptyNode() {
            return collection.isEmpty();
        }
    }
}
