/*
 * Pairs an int value with a Measure formula that starts as Measure(Integer.MIN_VALUE, "", "").
 * Equality compares both parts.
 */
package com.belvovio.viewer.internal.visio;

public class ValueHolder3
{
    private int value;
    private Measure formula;

    public ValueHolder3(int value)
    {
        this.value = value;
        this.formula = new Measure(Integer.MIN_VALUE, "", "");
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public Measure getFormula()
    {
        return formula;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o instanceof ValueHolder3)
        {
            ValueHolder3 v1 = (ValueHolder3) o;
            // Two holders are equal only when their ints match and their formulas are equal under
            // Measure.equals.
            result = this.value == v1.getValue() && this.formula.equals(v1.getFormula());
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Returns Object's hash, not one derived from value or formula.
        return super.hashCode();
    }
}
