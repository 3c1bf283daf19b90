package com.belvovio.viewer.internal.visio;

/**
 * A token of a binary formula. Tokens come in postfix order: an operand is pushed onto the
 * stack, an operator or function takes its arguments off it and is pushed in their place. The
 * count is the token's length in bytes.
 */
class Formula {
    private int count = 1;

    Formula() {
    }

    Formula(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    protected void setCount(int count) {
        this.count = count;
    }

    /**
     * How many operands the token takes off the stack.
     */
    public int getArgumentCount() {
        return 0;
    }

    public boolean isComposite() {
        return false;
    }

    /**
     * The token's text with the texts of its arguments in place.
     */
    public String format(String... args) throws Exception {
        return String.join("", args);
    }

    /**
     * Moves the token's arguments from the stack into the node and pushes the node.
     */
    public void applyTo(Node2 node, FieldStack stack) {
        Formula[] args = new Formula[getArgumentCount()];
        for (int i = args.length - 1; i >= 0; i--) {
            args[i] = stack.pop();
        }
        node.setArguments(args);
        stack.push(node);
    }
}
