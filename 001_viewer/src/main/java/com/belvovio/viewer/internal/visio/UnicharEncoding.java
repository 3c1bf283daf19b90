package com.belvovio.viewer.internal.visio;

/// <summary>
/// Represents UNICHAR function evaluator.
/// </summary>
class UnicharEncoding extends NamedFunction {

    public UnicharEncoding() {
        // Binds this evaluator to the formula name UNICHAR; the 1 passes to NamedFunction as
        // given.
        super(1, "UNICHAR");
    }
}
