/*
 * Checks the single-function evaluators that formulas use. Each one takes an argument array and a
 * count of how many entries to use, and acceptsArgCount reports which counts it allows.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MathFunctionsTest {
    @Test
    void functionsComputeTheirValueAndCheckTheirArgumentCount() {
        MathFunction sum = new SumFunction();
        // Only the first three entries are summed and the 100 is ignored: the count, not the array
        // length, bounds the work.
        assertEquals(6.0, sum.evaluate(new double[]{1, 2, 3, 100}, 3));
        // With count 0 the sum is 0, yet acceptsArgCount(0) is false, so callers must check the
        // count before evaluating.
        assertEquals(0.0, sum.evaluate(new double[]{5}, 0));
        assertFalse(sum.acceptsArgCount(0));
        assertEquals(3.0, new SqrtEvaluator().evaluate(new double[]{9}, 1));
        assertEquals(-1.0, new SignFunction().evaluate(new double[]{-2}, 1));
        // NaN gives a sign of 0, not NaN.
        assertEquals(0.0, new SignFunction().evaluate(new double[]{Double.NaN}, 1));
        assertEquals(1.0, new SineFunction().evaluate(new double[]{Math.PI / 2}, 1), 1e-12);
        assertEquals(Math.sinh(1), new SinhEvaluator().evaluate(new double[]{1}, 1), 1e-12);
        assertEquals(1.0, new TanFunction().evaluate(new double[]{Math.PI / 4}, 1), 1e-12);
        assertEquals(Math.tanh(0.5), new TanhFunction().evaluate(new double[]{0.5}, 1), 1e-12);
        // At 400 the result must be exactly 1.0, since this assertion has no tolerance.
        assertEquals(1.0, new TanhFunction().evaluate(new double[]{400}, 1));
        for (MathFunction f : new MathFunction[]{new SqrtEvaluator(), new SignFunction(), new SineFunction(),
                new SinhEvaluator(), new TanFunction(), new TanhFunction()}) {
            assertTrue(f.acceptsArgCount(1));
            assertFalse(f.acceptsArgCount(2));
        }
    }
}
