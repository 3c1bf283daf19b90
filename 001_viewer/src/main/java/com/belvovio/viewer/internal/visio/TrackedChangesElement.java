/*
 * Models a Windows element as a collection of Slide windows plus two ints, first and last, which
 * also serve as the client width and height. addSlide moves each slide's node under this element's
 * node before storing the slide. The node reports default when the collection is empty.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

public class TrackedChangesElement extends Collection
{
    private NamedNode node;

    TrackedChangesElement(NamedNode parent)
    {
        this.node = new TrackedChangesNode(this, parent);
    }

    NamedNode getNode()
    {
        return this.node;
    }

    String getTypeName()
    {
        return "Windows";
    }

    private int first = Integer.MIN_VALUE;

    public int getFirst()
    {
        return this.first;
    }

    public void setFirst(int value)
    {
        this.first = value;
    }

    private int last = Integer.MIN_VALUE;

    public int getLast()
    {
        return this.last;
    }

    public void setLast(int value)
    {
        this.last = value;
    }

    /**
     * The Windows element's client area size: held as first and last.
     */
    int getClientWidth()
    {
        return this.first;
    }

    int getClientHeight()
    {
        return this.last;
    }

    public int addSlide(Slide value)
    {
        // Setting the parent first lets a slide built with the no-argument constructor join this
        // Windows node. The result of IndexFinder.add is returned unchanged.
        value.getNode().setParent(this.getNode());
        return IndexFinder.add(this.getItems(), value);
    }

    public Slide getSlide(int index)
    {
        return (Slide) this.getItems().get(index);
    }

    class TrackedChangesNode extends NamedNode
    {

        private TrackedChangesElement owner;

        TrackedChangesNode(TrackedChangesElement owner, NamedNode parent)
        {
            super(owner.getTypeName(), parent);
            this.owner = owner;
        }

        @Override
        boolean isDefault()
        {
            // first and last are not consulted here, so a client size alone does not make the
            // element non-default.
            return this.owner.isEmpty();
        }
    }
}
