/*
 * Immutable record of one DOM change: the node, its parent before and after, its value before and
 * after, and the action code. CurveNode gets these from computeChange and passes the same instance
 * to both the before and the after notification, so both see identical data.
 */
package com.belvovio.viewer.internal.xml3;

/**
 * Describes one change of the DOM: action 0 insert, 1 remove, 2 change of value.
 */
public class PaintFill {
    private final SlideRef node;
    private final SlideRef oldParent;
    private final SlideRef newParent;
    private final String oldValue;
    private final String newValue;
    private final int action;

    public PaintFill(SlideRef node, SlideRef oldParent, SlideRef newParent, String oldValue, String newValue, int action) {
        this.node = node;
        this.oldParent = oldParent;
        this.newParent = newParent;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.action = action;
    }

    public SlideRef getNode() {
        return node;
    }

    public SlideRef getOldParent() {
        return oldParent;
    }

    public SlideRef getNewParent() {
        return newParent;
    }

    public String getOldValue() {
        return oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public int getAction() {
        return action;
    }
}
