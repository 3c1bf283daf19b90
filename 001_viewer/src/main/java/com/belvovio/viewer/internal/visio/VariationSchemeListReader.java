/*
 * Reads a variation colour scheme list child by child. Each variationClrScheme element starts a
 * new scheme that is added to the list, and each later varColor element sets one colour of the
 * newest scheme through setColor.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads the variation colour schemes of a colour scheme: each vt:variationClrScheme with its seven
 * colours vt:varColor1 to vt:varColor7.
 */
class VariationSchemeListReader extends ElementLoader {
    private final VariationColorSchemeList schemes;

    VariationSchemeListReader(VariationColorSchemeList schemes, ReadContext context) {
        super(schemes.getNode(), context);
        this.schemes = schemes;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        VariationColorScheme scheme = null;
        while (reader.readNextChild(name, getSource().getName())) {
            if ("variationClrScheme".equals(name.getValue())) {
                // This becomes the current scheme, so the varColor elements that follow belong to
                // it until the next variationClrScheme.
                scheme = new VariationColorScheme(schemes.getNode());
                scheme.setIndex(schemes.add(scheme));
            } else if (scheme != null && name.getValue().startsWith("varColor")) {
                // The colour is read before its name is checked, so an unmapped name such as
                // varColor8 is still read from the reader but then set nowhere.
                setColor(scheme, name.getValue(), SchemeColor.read(reader, null));
            }
        }
    }

    private static void setColor(VariationColorScheme scheme, String name,
            com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color color) {
        // The seven names map in order to dk1, lt1, dk2, lt2 and accent1 to accent3; for example,
        // varColor5 sets accent1.
        switch (name) {
            case "varColor1":
                scheme.setDk1(color);
                break;
            case "varColor2":
                scheme.setLt1(color);
                break;
            case "varColor3":
                scheme.setDk2(color);
                break;
            case "varColor4":
                scheme.setLt2(color);
                break;
            case "varColor5":
                scheme.setAccent1(color);
                break;
            case "varColor6":
                scheme.setAccent2(color);
                break;
            case "varColor7":
                scheme.setAccent3(color);
                break;
            default:
                break;
        }
    }
}
