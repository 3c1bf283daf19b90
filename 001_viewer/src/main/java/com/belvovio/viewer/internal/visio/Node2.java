package com.belvovio.viewer.internal.visio;

/**
 * A token with the operands it took off the stack; its text is the token's text of theirs.
 */
class Node2 extends Formula {
    private final Formula token;
    private Formula[] arguments = new Formula[0];

    Node2(Formula token) {
        this.token = token;
    }

    void setArguments(Formula[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public String format(String... args) throws Exception {
        String[] texts = new String[arguments.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = arguments[i].format();
        }
        return token.format(texts);
    }
}
