/*
 * Evaluates the hyperbolic sine of the first argument and accepts exactly one argument.
 */
package com.belvovio.viewer.internal.visio;

class SinhEvaluator implements MathFunction
{
    public SinhEvaluator()
    {
    }
    
    @Override
    public double evaluate(double[] args, int argCount)
    {
        // Computes (e^x − e^−x) / 2; for example, x = 0 gives (1 − 1) / 2 = 0.
        return (Math.pow(Math.E, args[0]) - Math.pow(Math.E, (-args[0]))) / 2.0;
    }
    
    @Override
    public boolean acceptsArgCount(int argCount)
    {
        return argCount == 1;
    }
    
    @Override
    public String toString()
    {
        return "sinh(" + "x" + ")";
    }
}
