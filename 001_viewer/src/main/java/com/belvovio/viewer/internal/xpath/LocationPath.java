package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.common.dotnet.system.collections.ObjectArrayList;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

import java.util.ArrayList;

/**
 * A location path: the first item of steps is the iterator of start nodes, each further item an
 * Expression applied to every node reached so far. The path gives the nodes of the last step in
 * document order, each once. They are worked out on the first moveNext.
 */
public class LocationPath extends NodeIterator {
    private final ObjectArrayList steps;
    private ArrayList<NodeNavigator> nodes;
    private int position;

    public LocationPath(ObjectArrayList steps) {
        this.steps = steps;
    }

    public LocationPath(NodeSetIterator nodes) {
        this.steps = new ObjectArrayList();
        this.steps.addItem(nodes);
    }

    private LocationPath(LocationPath other) {
        this.steps = other.steps;
        this.nodes = other.nodes;
        this.position = other.position;
    }

    private ArrayList<NodeNavigator> evaluate() {
        ArrayList<NodeNavigator> set = new ArrayList<>();
        NodeSetIterator start = ((NodeSetIterator) steps.get_Item(0)).copy();
        while (start.moveNext())
            add(set, start.current());
        for (int i = 1; i < steps.size(); i++) {
            Expression step = (Expression) steps.get_Item(i);
            ArrayList<NodeNavigator> next = new ArrayList<>();
            for (NodeNavigator n : set) {
                step.evaluate(new SingleNode(n));
                NodeNavigator r;
                while ((r = step.next()) != null)
                    add(next, r);
            }
            set = next;
        }
        return set;
    }

    // inserts a copy of node at its place in document order, unless it is already there
    private static void add(ArrayList<NodeNavigator> set, NodeNavigator node) {
        int i = set.size();
        while (i > 0) {
            int order = Expression.compareNodes(set.get(i - 1), node);
            if (order == 2)
                return;
            if (order == 0)
                break;
            i--;
        }
        set.add(i, node.duplicate());
    }

    @Override
    public boolean moveNext() {
        if (nodes == null)
            nodes = evaluate();
        if (position >= nodes.size())
            return false;
        position++;
        return true;
    }

    @Override
    public NodeNavigator current() {
        return position == 0 ? null : nodes.get(position - 1);
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public void reset() {
        position = 0;
    }

    @Override
    public NodeSetIterator copy() {
        return new LocationPath(this);
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
