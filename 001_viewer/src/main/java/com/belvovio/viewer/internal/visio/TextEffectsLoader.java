package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

/**
 * Reads and writes the Text element of a shape: its runs of characters and the cp, pp, tp and fld
 * markers between them, each with its IX. A field's text is not kept: the Fld stands for the value
 * of its Field row.
 */
class TextEffectsLoader extends ElementSectionBase {
    private static final StringIndex markers = new StringIndex("cp", "pp", "tp", "fld");

    private final Shape shape;
    private final Text2 text;

    TextEffectsLoader(Shape shape, WriteContext context) throws Exception {
        super(shape.getText().getNode(), context);
        this.shape = shape;
        this.text = shape.getText();
    }

    @Override
    protected void afterRead() throws Exception {
        ChangeFlag isText = new ChangeFlag();
        ValueHolder4 item = new ValueHolder4();
        // Whitespace between markers is text of the shape, so it is read too.
        getElement().setFlag(true);
        try {
            while (getElement().readNamedElement(isText, item, "Text")) {
                if (isText.isFlag()) {
                    text.getTexts().add(new StringTxt(item.getValue()));
                    continue;
                }
                int ix = getElement().readInt("IX", Integer.MIN_VALUE);
                int marker = markers.indexOf(item.getValue());
                if (ix == Integer.MIN_VALUE) {
                    marker = -1;
                }
                switch (marker) {
                    case 0:
                        text.getTexts().add(new Cp(ix));
                        break;
                    case 1:
                        text.getTexts().add(new ParagraphReference(ix));
                        break;
                    case 2:
                        text.getTexts().add(new TypeIndexTxt(ix));
                        break;
                    case 3:
                        text.getTexts().add(new Fld(ix, shape));
                        break;
                }
                if ("fld".equals(item.getValue())) {
                    // pass over the field's displayed text
                    getElement().readNamedElement(isText, item, "fld");
                }
            }
        } finally {
            getElement().setFlag(false);
        }
    }

    @Override
    protected void afterWrite() throws Exception {
        for (Object item : text.getTexts()) {
            getWriter().writeRaw(((FormatTxt) item).getValue());
        }
    }
}
