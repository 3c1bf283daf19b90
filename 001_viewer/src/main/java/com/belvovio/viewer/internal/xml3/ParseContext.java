/*
 * Abstract base for nodes that carry a single text string. Value and inner text both read and
 * write that string, and every write goes through setRawValue so that change notifications
 * surround the update.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;

public abstract class ParseContext extends ConditionalOperand {
    private String text;

    public ParseContext(String s, AdaptiveResampler doc) {
        super(doc);
        this.text = s;
    }

    @Override
    public String getValue() {
        return getText();
    }

    @Override
    public void setValue(String value) {
        setRawValue(value);
    }

    @Override
    public String getInnerText() {
        return getValue();
    }

    @Override
    public void setInnerText(String value) {
        this.setValue(value);
    }

    public String getText() {
        // A null text is reported as StringUtil.DEFAULT_FONT, never as null.
        if (text != null)
            return text;
        return StringUtil.DEFAULT_FONT;
    }

    // Sets the text, raising change notifications before and after.
    //
    public void setRawValue(String newData) {
        SlideRef owner = this.getParentNode();
        // Passes the parent for both owner arguments, along with the old and new text and the
        // constant 2. When computeChange returns null, no event fires, but the text is still
        // replaced.
        PaintFill args = computeChange(this, owner, owner, this.text, newData, 2);
        if (args != null)
            fireBefore(args);

        this.text = newData;

        if (args != null)
            fireAfter(args);
    }

    // Helper method to determine if node supported names
    //
    public final boolean isNameSupported(String xmlName) {
        return XmlChars.getInstance().isValidName(xmlName);
    }

    // Walks the sibling chain; the content kind found is reported through mixedContentType[0].
    //
    public final boolean checkContent(SlideRef node, int[] mixedContentType) {
        // Example: a chain of types 14 then 13 returns true with 5 stored, while 13 then 3 returns
        // false with 4 stored. A type-5 node has its own children checked first.
        while (node != null) {
            switch (node.getNodeType()) {
                case 3:
                case 4:
                    mixedContentType[0] = 4;
                    return false;
                case 5:
                    if (!checkContent(node.getFirstChildNode(), mixedContentType))
                        return false;
                    break;
                case 13:
                    break;
                case 14:
                    mixedContentType[0] = 5;
                    break;
                default:
                    return false;
            }
            node = node.getNextSiblingNode();
        }
        return true;
    }
}
