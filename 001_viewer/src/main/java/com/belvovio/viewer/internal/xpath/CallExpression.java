/*
 * Represents a parsed call or operator node as an operation code with its argument list, plus a
 * prefix and local name for the named form. Its precedence is read from the shared table indexed
 * by that code.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.common.dotnet.system.collections.ObjectArrayList;

public class CallExpression extends ValueExpression {
    private int opCode;
    private ObjectArrayList args;
    private String localName = null;
    private String prefix = null;
    /**
     * Indexed by opCode. It has 28 entries, so codes 0 to 27 are the only valid ones: code 3 gives
     * 3, and code 27 gives 5.
     */
    public static int[] precedences = new int[]{0, 0, 0, 3, 1, 1, 1, 1, 2, 0, 2, 2, 2, 1, 2, 2, 1, 1, 1, 0, 1, 1, 2, 0, 0, 0, 0, 5};

    public CallExpression(int op, ObjectArrayList args) {
        this.opCode = op;
        this.args = new ObjectArrayList(args);
    }

    public CallExpression(String prefix, String localName, ObjectArrayList args) {
        // Every named call uses code 27, so the table gives it precedence 5.
        this.opCode = 27;
        this.prefix = prefix;
        this.localName = localName;
        this.args = new ObjectArrayList(args);
    }

    public CallExpression(int op, ValueExpression operand) {
        this.opCode = op;
        this.args = new ObjectArrayList();
        this.args.addItem(operand);
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public int getPrecedence() {
        // A code outside 0 to 27 throws ArrayIndexOutOfBoundsException here.
        return precedences[this.opCode];
    }

    public final int getOpCode() {
        return this.opCode;
    }

    public final ObjectArrayList getArgs() {
        return this.args;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getLocalName() {
        return this.localName;
    }
}
