package com.belvovio.viewer.internal.visio;

/**
 * A cell formula that also keeps the cell's value text as read (the V attribute), as text cells
 * such as a property's value or prompt need.
 */
public class MeasureExt extends Measure {
    private String label;

    public MeasureExt(int unit, String text, String suffix, String label) {
        super(unit, text, suffix);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    @Override
    public boolean isDefault() {
        return super.isDefault() && "".equals(label);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MeasureExt && super.equals(obj)
                && java.util.Objects.equals(label, ((MeasureExt) obj).label);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
