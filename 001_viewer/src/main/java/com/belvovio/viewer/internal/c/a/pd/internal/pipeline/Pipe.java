package com.belvovio.viewer.internal.c.a.pd.internal.pipeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Items handed on by a producer, in the order supplied, until the producer completes or fails.
 */
public class Pipe<T> {
    private final List<T> items = Collections.synchronizedList(new ArrayList<>());
    private final List<String> descriptions = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean finished;
    private volatile Exception error;

    /**
     * Takes an item with a text that says what it is; the context is the producer.
     */
    public void supplyWithContext(PipeKey key, T item, String description, Object context) {
        synchronized (this) {
            items.add(item);
            descriptions.add(description);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public boolean isFinished() {
        return finished;
    }

    public void complete() {
        finished = true;
    }

    /**
     * Records the producer's failure and finishes the pipe.
     */
    public void reportError(Exception e) {
        error = e;
        finished = true;
    }

    public Exception getError() {
        return error;
    }
}
