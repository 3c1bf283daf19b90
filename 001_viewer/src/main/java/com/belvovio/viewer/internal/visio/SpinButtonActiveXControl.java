/*
 * Spin button control whose properties live in a SpinButtonData held in the inherited controlData
 * field. Each setter writes one data field and then calls markChanged with that property's id.
 * propertyFlag turns such an id into a single bit of the changed-properties mask. The constructor
 * installs SpinButtonData right after the superclass constructor, so the cast in getSpinData
 * holds, and starts the maximum at 100.
 */
package com.belvovio.viewer.internal.visio;

public class SpinButtonActiveXControl extends ActiveXControl {

    SpinButtonActiveXControl(Shape creator) {
        super(creator);
        controlData = new SpinButtonData();
        getSpinData().maxValue = 100;
    }

    SpinButtonData getSpinData() {
        return (SpinButtonData) controlData;
    }

    @Override
    public int getType() {
        return 5;
    }

    public int getMin() {
        return getSpinData().minValue;
    }

    public void setMin(int value) {
        getSpinData().minValue = value;
        markChanged(43);
    }

    public int getMax() {
        return getSpinData().maxValue;
    }

    public void setMax(int value) {
        getSpinData().maxValue = value;
        markChanged(44);
    }

    public int getPosition() {
        return getSpinData().position;
    }

    public void setPosition(int value) {
        getSpinData().position = value;
        markChanged(45);
    }

    public int getSmallChange() {
        return getSpinData().smallChange;
    }

    public void setSmallChange(int value) {
        getSpinData().smallChange = value;
        markChanged(48);
    }

    /**
     * A stored byte of -56 reads back as 200, so values 0 to 255 round-trip through
     * setOrientation.
     */
    public int getOrientation() {
        // orientation is stored as a byte; read it unsigned
        return getSpinData().orientation & 0xFF;
    }

    public void setOrientation(int value) {
        // The cast keeps only the low eight bits, e.g. 300 is stored as 44 and 200 as the byte
        // -56.
        getSpinData().orientation = (byte) value;
        markChanged(50);
    }

    // Maps a property id to its bit in the changed-properties mask; unknown ids give 0.
    @Override
    int propertyFlag(int property) {
        int index;
        switch (property) {
            case 3:
                index = 0;
                break;
            case 4:
                index = 1;
                break;
            case 14:
                index = 2;
                break;
            case 8:
                index = 3;
                break;
            case 43:
                index = 5;
                break;
            case 44:
                index = 6;
                break;
            case 45:
                index = 7;
                break;
            case 46:
                index = 8;
                break;
            case 47:
                index = 9;
                break;
            case 48:
                index = 10;
                break;
            case 50:
                index = 11;
                break;
            case 52:
                index = 12;
                break;
            case 15:
                index = 13;
                break;

            case 5:
                index = 14;
                break;
            default:
                return 0;
        }
        // Example: setMax marks 44, which maps to index 6 and so to 1 << 6 = 64; the highest
        // index, 14 for id 5, gives 16384.
        return 1 << index;
    }
}
