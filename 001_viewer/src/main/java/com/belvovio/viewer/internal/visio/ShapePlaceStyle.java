package com.belvovio.viewer.internal.visio;

/** 
 <p class="aioken_classdescription">Contiene un valor de estilo de colocación de forma junto con su fórmula.</p>*/
public class ShapePlaceStyle
{
    private int value;
    private Measure formula;

    /**
     * Only the value comes from the caller. The formula starts at Integer.MIN_VALUE with empty
     * texts, like the other value holders.
     */
    public ShapePlaceStyle(int value)
    {
        this.value = value;
        this.formula = new Measure(Integer.MIN_VALUE, "", "");
    }

    /**
     * Here the undefined marker is value 28 with a default formula, not Integer.MIN_VALUE.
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
        return this.value == 28 && this.formula.isDefault();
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
        if (obj instanceof ShapePlaceStyle)
        {
            ShapePlaceStyle shapePlaceStyle = (ShapePlaceStyle) obj;

            result = this.value == shapePlaceStyle.getValue() && this.formula.equals(shapePlaceStyle.getUfe());
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        return this.value;
    }
}
