package com.belvovio.viewer.internal.model.tree;

import com.belvovio.viewer.internal.wmf.view.MetafileRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks the records of a metafile for playback. A record that fails to play is handed to
 * handleError, which keeps the failure and lets playback go on with the next record.
 */
public abstract class ErrorHandlingIterator implements Iterator<MetafileRecord> {
    private final Iterator<? extends MetafileRecord> records;
    private final List<Exception> errors = new ArrayList<>();

    protected ErrorHandlingIterator(List<? extends MetafileRecord> records) {
        this.records = new ArrayList<>(records).iterator();
    }

    @Override
    public boolean hasNext() {
        return records.hasNext();
    }

    @Override
    public MetafileRecord next() {
        return records.next();
    }

    public void handleError(Exception error) {
        errors.add(error);
    }

    /**
     * The failures handed over so far, in playback order.
     */
    public List<Exception> getErrors() {
        return errors;
    }
}
