package com.belvovio.viewer.internal.model.tree;

import com.belvovio.viewer.internal.wmf.view.MetafileRecord;

import java.util.List;

/**
 * Walks the records of a WMF page.
 */
public class ContainerIterator extends ErrorHandlingIterator {
    public ContainerIterator(List<? extends MetafileRecord> records) {
        super(records);
    }
}
