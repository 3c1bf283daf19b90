package com.belvovio.viewer.internal.xml3;

/**
 * Callback delegate invoked with one PaintFill node per call.
 */
public abstract class XmlNodeVisitor extends com.belvovio.viewer.internal.arrays2.Delegate
{
    public abstract void visit(PaintFill node);
}
