/*
 * Pairs an int with a Measure built from Integer.MIN_VALUE and two empty strings. Equality needs
 * both parts to match, and the object is default only when the int is also Integer.MIN_VALUE.
 */
package com.belvovio.viewer.internal.visio;

public class TaggedIntA {

    private int value;

    private Measure text;

    public TaggedIntA(int value) {
        this.value = value;
        this.text = new Measure(Integer.MIN_VALUE, "", "");
    }

    boolean isDefault() {
        return value == Integer.MIN_VALUE && text.isDefault();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Measure getUfe() {
        return text;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean b = false;
        if (obj instanceof TaggedIntA) {
            TaggedIntA tia = (TaggedIntA) obj;
            b = value == tia.getValue() && text.equals(tia.getUfe());
        }
        return b;
    }

    /**
     * Hashes on the int alone, which agrees with equals because equal objects always share that
     * int.
     */
    @Override
    public int hashCode() {
        return value;
    }

}
