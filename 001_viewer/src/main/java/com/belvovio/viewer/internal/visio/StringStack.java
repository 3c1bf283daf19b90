/*
 * Keeps strings in last-in, first-out order over a raw Stack; pop on an empty stack throws
 * EmptyStackException.
 */
package com.belvovio.viewer.internal.visio;

import java.util.Stack;

class StringStack {

    private Stack stack;


    public StringStack() {
        stack = new Stack();

    }


    public void push(String value) {
        stack.push(value);
    }

    public String pop() {
        return (String) stack.pop();
    }

    public void clear() {
        stack.clear();
    }


    public int size() {
        return stack.size();
    }
}
