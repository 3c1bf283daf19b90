package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.Copyable;
import com.belvovio.viewer.internal.arrays2.DeepCloneable;

/**
 * A node test over the element children of its owner node. The rank is the number of matching
 * children found so far; each successful checkAttribute moves on to the next one.
 */
public abstract class ByteRecord implements Copyable, DeepCloneable {
    private final NameTest owner;
    private int rank;

    protected ByteRecord(NameTest owner) {
        this.owner = owner;
    }

    protected ByteRecord(ByteRecord other) {
        this.owner = other.owner;
        this.rank = other.rank;
    }

    public abstract DeepCloneable deepCopyTest();

    protected abstract boolean matches(SlideRef node);

    public NameTest getOwner() {
        return owner;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Moves to the next matching element child: true (and the rank raised) when there is one.
     */
    public boolean checkAttribute() {
        int seen = 0;
        for (SlideRef c = ((SlideRef) owner).getFirstChildNode(); c != null; c = c.getNextSiblingNode()) {
            if (c.getNodeType() == 1 && matches(c) && seen++ == rank) {
                rank++;
                return true;
            }
        }
        return false;
    }

    @Override
    public Copyable copy() {
        return (Copyable) deepCopyTest();
    }
}
