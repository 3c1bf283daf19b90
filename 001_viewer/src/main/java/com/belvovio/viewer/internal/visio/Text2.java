/*
 * Holds a shape's text as a collection of formatted items under a tree node named "Text". The node
 * counts as default exactly when the collection does. getTextSource hands the whole collection to
 * a FieldTextBuilder, and getLongestText looks only at the plain string items.
 */
package com.belvovio.viewer.internal.visio;

public class Text2 {
    private FormatTxtCollection texts;
    private NamedNode node;

    public Text2() {
        // The public constructor gives the text a null parent node.
        this(null);
    }

    Text2(final NamedNode parent) {
        this.texts = new FormatTxtCollection();
        this.node = new TextNode(this, parent);
    }

    NamedNode getNode() {
        return this.node;
    }

    String getTypeName() {
        return "Text";
    }

    boolean isEmpty() {
        return this.texts.isDefault();
    }

    public FormatTxtCollection getTexts() {
        return this.texts;
    }

    /**
     * The plain text the items stand for, fields given by their values.
     */
    FieldTextBuilder getTextSource() throws Exception {
        FieldTextBuilder source = new FieldTextBuilder();
        source.apply(texts);
        return source;
    }

    /**
     * A text replaces the current one only when it is strictly longer, so of two equally long
     * strings the first one wins; with no StringTxt items the result is the empty string.
     */
    String getLongestText() {
        String longest = "";
        for (int i = 0; i < this.getTexts().getCount(); ++i) {
            final FormatTxt txt = this.getTexts().get(i);
            if (txt instanceof StringTxt) {
                final StringTxt stringTxt = (StringTxt) txt;
                if (stringTxt.getText().length() > longest.length()) {
                    longest = stringTxt.getText();
                }
            }
        }
        return longest;
    }

    public Object deepClone() throws Exception {
        // The clone's node gets this text's node as its parent, not this text's parent. The
        // collection built by the constructor is then replaced by one filled with the same items,
        // passed to add in their original order.
        final Text2 clone = new Text2(this.getNode());
        clone.texts = new FormatTxtCollection();
        for (final FormatTxt text : (Iterable<FormatTxt>) this.texts) {
            clone.texts.add(text);
        }
        return clone;
    }

    class TextNode extends NamedNode {
        private Text2 text;

        TextNode(final Text2 text, final NamedNode parent) {
            super(text.getTypeName(), parent);
            this.text = text;
        }

        @Override
        boolean isDefault() {
            return this.text.isEmpty();
        }
    }
}
