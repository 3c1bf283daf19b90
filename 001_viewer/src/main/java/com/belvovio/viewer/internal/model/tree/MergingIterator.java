/*
 * Iterator over EMF records that adds nothing to ErrorHandlingIterator;
 * MergingNodeList.createIterator returns one.
 */
package com.belvovio.viewer.internal.model.tree;

import com.belvovio.viewer.internal.wmf.view.MetafileRecord;

import java.util.List;

/**
 * Walks the records of an EMF.
 */
public class MergingIterator extends ErrorHandlingIterator {
    public MergingIterator(List<? extends MetafileRecord> records) {
        super(records);
    }
}
