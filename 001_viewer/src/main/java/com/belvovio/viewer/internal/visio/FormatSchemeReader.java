/*
 * Walks the scheme element's children in document order and dispatches on each child's local name.
 * Fill lists are passed to a separate reader. Each ln or effectStyle becomes the current line or
 * effect, and later solidFill, prstDash or outerShdw children change that current one, so they
 * only take effect when they come after it.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads a format scheme (a:fmtScheme or vt:fmtConnectorScheme): its fill and background fill
 * style lists, its line styles (a:ln: width, dash and solid colour) and its effect styles (the
 * outer shadow). It stops at the scheme's extLst, whose extensions the theme reader reads.
 */
class FormatSchemeReader extends ElementLoader {
    private final FormatScheme scheme;

    FormatSchemeReader(FormatScheme scheme, ReadContext context) {
        super(scheme.getNode(), context);
        this.scheme = scheme;
    }

    @Override
    protected void beforeParse() {
        // A name attribute replaces the scheme's name; without one, the existing name is kept.
        scheme.setName(attributes.getString("name", scheme.getName()));
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        LineStyle line = null;
        EffectStyleHolder effect = null;
        while (reader.readNextChild(name, getSource().getName())) {
            switch (name.getValue()) {
                // Returning here leaves extLst and any later siblings unread.
                case "extLst":
                    return;
                case "fillStyleLst":
                    new ShapeFillReader2(scheme.getFillStyleList(), reader).run();
                    break;
                case "bgFillStyleLst":
                    new ShapeFillReader2(scheme.getBgFillStyleList(), reader).run();
                    break;
                case "ln":
                    line = new LineStyle(scheme.getLineStyleList().getRootNode());
                    line.setWidth(reader.getInt("w", 0));
                    // The index stored on the line is the value addStyle returns.
                    line.setIndex(scheme.getLineStyleList().addStyle(line));
                    break;
                case "solidFill":
                    // solidFill or prstDash before any ln has no current line and is ignored.
                    if (line != null) {
                        line.getLineFormat().setColor(SchemeColor.read(reader, line.getLineFormat().getFillEncoder()));
                    }
                    break;
                case "prstDash":
                    if (line != null) {
                        line.setDash(reader.getString("val", line.getDash()));
                    }
                    break;
                case "effectStyle":
                    // Clearing the line stops colours or dashes inside effect styles from changing
                    // the last line style.
                    line = null;
                    effect = new EffectStyleHolder(scheme.getEffectStyleList().getNode());
                    scheme.getEffectStyleList().add(effect);
                    break;
                case "outerShdw":
                    if (effect != null) {
                        OuterShadowEffect shadow = new OuterShadowEffect(effect.getNode());
                        shadow.setBlur(reader.getDouble("blurRad", 0));
                        shadow.setDistance(reader.getDouble("dist", 0));
                        // dir is in sixty-thousandths of a degree, so 5400000 becomes 90.
                        shadow.setAngle(reader.getDouble("dir", 0) / 60000.0);
                        shadow.setColor(SchemeColor.read(reader, shadow.getColorStyle()));
                        effect.setEffectStyle(shadow);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
