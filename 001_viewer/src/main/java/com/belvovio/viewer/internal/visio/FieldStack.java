package com.belvovio.viewer.internal.visio;

import java.util.ArrayDeque;

/**
 * The operand stack of a binary formula being decoded.
 */
class FieldStack {
    private final ArrayDeque<Formula> items = new ArrayDeque<>();

    void push(Formula item) {
        items.push(item);
    }

    Formula pop() {
        return items.pop();
    }

    int size() {
        return items.size();
    }
}
