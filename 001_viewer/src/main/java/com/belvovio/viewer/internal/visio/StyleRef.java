package com.belvovio.viewer.internal.visio;

/**
 * One vt:varStyle of a variation style scheme: the 1-based fill, line, effect and font style
 * indexes it picks.
 */
class StyleRef {
    private final int firstValue;
    private final int secondValue;
    private final int thirdValue;
    private final int fourthValue;

    StyleRef(int fillIndex, int lineIndex, int effectIndex, int fontIndex) {
        firstValue = fillIndex;
        secondValue = lineIndex;
        thirdValue = effectIndex;
        fourthValue = fontIndex;
    }

    int getFirstValue() {
        return firstValue;
    }

    int getSecondValue() {
        return secondValue;
    }

    int getThirdValue() {
        return thirdValue;
    }

    int getFourthValue() {
        return fourthValue;
    }

    int getLineStyleIndex() {
        return secondValue;
    }

    int getFontStyleIndex() {
        return fourthValue;
    }
}
