/*
 * Only adds the pattern "User.{0}.{1}"; the data, offset and factory go unchanged to
 * ComplexFieldFormat.
 */
package com.belvovio.viewer.internal.visio;

class UserFieldFormat extends ComplexFieldFormat {

    public UserFieldFormat(byte[] data, int offset, ComplexFieldsFactory factory) {
        super(data, offset, factory);
    }

    @Override
    protected String getPattern() {
        return "User.{0}.{1}";
    }
}
