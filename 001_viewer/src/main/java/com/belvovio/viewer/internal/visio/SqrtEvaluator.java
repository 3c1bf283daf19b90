/*
 * Evaluates the square root of the first argument and accepts exactly one argument.
 */
package com.belvovio.viewer.internal.visio;

class SqrtEvaluator implements MathFunction
{
    public SqrtEvaluator()
    {
    }
    
    @Override
    public double evaluate(double[] args, int argCount)
    {
        // A negative argument yields NaN from Math.sqrt; for example, 9 gives 3.
        return Math.sqrt(args[0]);
    }
    
    @Override
    public boolean acceptsArgCount(int argCount)
    {
        return argCount == 1;
    }
    
    @Override
    public String toString()
    {
        return "sqrt(" + "x" + ")";
    }
}
