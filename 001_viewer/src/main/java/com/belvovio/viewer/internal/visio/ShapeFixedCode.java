package com.belvovio.viewer.internal.visio;

/** 
 <p class="aioken_classdescription">Contiene un valor de código fijo de forma junto con su fórmula.</p>*/
public class ShapeFixedCode
{
    private int value;
    private Measure formula;

    /**
     * Only the value comes from the caller. The formula starts as ShapeFixedCodeValue.UNDEFINED
     * with empty texts.
     */
    public ShapeFixedCode(int value)
    {
        this.value = value;
        this.formula = new Measure(ShapeFixedCodeValue.UNDEFINED, "", "");
    }

    /**
     * Undefined only when the value is UNDEFINED and the formula is still default. A non-default
     * formula alone keeps it defined.
     */
    /**
     * Same as isUndefined; the test the section's default check asks for.
     */
    boolean isDefault()
    {
        return isUndefined();
    }

    boolean isUndefined()
    {
        return this.value == ShapeFixedCodeValue.UNDEFINED && this.formula.isDefault();
    }

    public int getValue()
    {
        return this.value;
    }
    public void setValue(int value)
    {
        this.value = value;
    }

    public Measure getUfe()
    {
        return this.formula;
    }

    /**
     * Equal only when both the value and the formula match.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj instanceof ShapeFixedCode)
        {
            ShapeFixedCode shapeFixedCode = (ShapeFixedCode) obj;

            result = this.value == shapeFixedCode.getValue() && this.formula.equals(shapeFixedCode.getUfe());
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        return this.value;
    }
}
