package com.belvovio.viewer.internal.visio;

/**
 * A cell formula that also keeps the label of its value (the V attribute of the XML formats).
 */
public class MeasureExt extends Measure {
    private String label;

    public MeasureExt(int unit, String text, String suffix, String label) {
        super(unit, text, suffix);
        this.label = label;
    }

    String getLabel() {
        return label;
    }

    void setLabel(String value) {
        label = value;
    }

    @Override
    public boolean isDefault() {
        return super.isDefault() && "".equals(label);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && obj instanceof MeasureExt && java.util.Objects.equals(label, ((MeasureExt) obj).label);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
