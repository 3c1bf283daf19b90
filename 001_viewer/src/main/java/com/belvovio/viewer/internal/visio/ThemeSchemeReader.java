/*
 * Fills a ThemeColorScheme from its scheme element. beforeParse first copies the name attribute,
 * then parseContent walks the child elements by name and sends each to a read method that writes
 * one slot of the target. The slots are the scheme id, the twelve colours, or the variation list,
 * which VariationSchemeListReader reads from the same attribute reader. registerHandlers binds the
 * same child names to handler entries that name their methods by string. All methods share the
 * target scheme and the position of the attribute reader.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;

/**
 * Fills a ThemeColorScheme from a color scheme element and its named child color slots.
 */
class ThemeSchemeReader extends ElementLoader {
    /**
     * The scheme being filled; every read method writes into it and nothing else.
     */
    private ThemeColorScheme target;

    public ThemeSchemeReader(ThemeColorScheme scheme, ReadContext context) {
        super(scheme.getNode(), context);
        target = scheme;
    }

    @Override
    protected void beforeParse() {
        // The current name of the target is the default, so a missing name attribute keeps it
        // unchanged.
        target.setName(getAttributes().getString("name", target.getName()));
    }

    @Override
    protected void parseContent() throws Exception {
        // readNextChild puts the name of each next child of this element into h; the loop ends
        // when it returns false.
        ValueHolder4 h = new ValueHolder4();
        h.setValue("");
        while (attributes.readNextChild(h, getSource().getName())) {
            // Names are matched exactly and case-sensitively; a child whose name matches none of
            // these is passed over with no action.
            if ("schemeID".equals(h.getValue())) {
                readSchemeId();
            } else if ("dk1".equals(h.getValue())) {
                readDk1();
            } else if ("lt1".equals(h.getValue())) {
                readLt1();
            } else if ("dk2".equals(h.getValue())) {
                readDk2();
            } else if ("lt2".equals(h.getValue())) {
                readLt2();
            } else if ("accent1".equals(h.getValue())) {
                readAccent1();
            } else if ("accent2".equals(h.getValue())) {
                readAccent2();
            } else if ("accent3".equals(h.getValue())) {
                readAccent3();
            } else if ("accent4".equals(h.getValue())) {
                readAccent4();
            } else if ("accent5".equals(h.getValue())) {
                readAccent5();
            } else if ("accent6".equals(h.getValue())) {
                readAccent6();
            } else if ("hlink".equals(h.getValue())) {
                readHlink();
            } else if ("folHlink".equals(h.getValue())) {
                readFolHlink();
            } else if ("bkgnd".equals(h.getValue())) {
                readBkgnd();
            } else if ("variationClrSchemeLst".equals(h.getValue())) {
                readVariationColorScheme();
            }
        }
    }

    @Override
    protected void registerHandlers() throws Exception {
        // Each child name maps to a one-element handler array holding this reader and a method
        // name given as a string.
        getHandlers().register("schemeID", new ElementHandler[]{new ElementHandler(this, "LoadSchemeId")});
        getHandlers().register("dk1", new ElementHandler[]{new ElementHandler(this, "LoadDk1")});
        getHandlers().register("lt1", new ElementHandler[]{new ElementHandler(this, "LoadLt1")});
        getHandlers().register("dk2", new ElementHandler[]{new ElementHandler(this, "LoadDk2")});
        getHandlers().register("lt2", new ElementHandler[]{new ElementHandler(this, "LoadLt2")});
        getHandlers().register("accent1", new ElementHandler[]{new ElementHandler(this, "LoadAccent1")});
        getHandlers().register("accent2", new ElementHandler[]{new ElementHandler(this, "LoadAccent2")});
        getHandlers().register("accent3", new ElementHandler[]{new ElementHandler(this, "LoadAccent3")});
        getHandlers().register("accent4", new ElementHandler[]{new ElementHandler(this, "LoadAccent4")});
        getHandlers().register("accent5", new ElementHandler[]{new ElementHandler(this, "LoadAccent5")});
        getHandlers().register("accent6", new ElementHandler[]{new ElementHandler(this, "LoadAccent6")});
        getHandlers().register("hlink", new ElementHandler[]{new ElementHandler(this, "LoadHlink")});
        getHandlers().register("folHlink", new ElementHandler[]{new ElementHandler(this, "LoadFolHlink")});
        getHandlers().register("bkgnd", new ElementHandler[]{new ElementHandler(this, "LoadBkgnd")});
        getHandlers().register("variationClrSchemeLst", new ElementHandler[]{new ElementHandler(this, "LoadVariationClrSchemeLst")});
    }

    public void readSchemeId() {
        // A missing schemeEnum is stored as Integer.MIN_VALUE, and a missing GUID as the empty
        // GUID.
        target.setSchemeEnum(getAttributes().getInt("schemeEnum", Integer.MIN_VALUE));
        target.setSchemeGuid(getAttributes().getGuid("schemeGUID", EncodedStringSource.EMPTY));
    }

    public void readVariationColorScheme() throws Exception {
        // The reader gets the target's variation list and the same attribute reader, so it goes on
        // from the current child.
        VariationSchemeListReader sl = new VariationSchemeListReader(target.getVariationSchemes(), getAttributes());
        sl.read();
    }

    public void readDk1() throws Exception {
        // Each colour method reads one colour from the current child and replaces the slot, so if
        // a child name repeats, the last one wins.
        target.setDark1(getAttributes().readColor());
    }

    public void readLt1() throws Exception {
        target.setLight1(getAttributes().readColor());
    }

    public void readDk2() throws Exception {
        target.setDark2(getAttributes().readColor());
    }

    public void readLt2() throws Exception {
        target.setLight2(getAttributes().readColor());
    }

    public void readAccent1() throws Exception {
        target.setAccent1(getAttributes().readColor());
    }

    public void readAccent2() throws Exception {
        target.setAccent2(getAttributes().readColor());
    }

    public void readAccent3() throws Exception {
        target.setAccent3(getAttributes().readColor());
    }

    public void readAccent4() throws Exception {
        target.setAccent4(getAttributes().readColor());
    }

    public void readAccent5() throws Exception {
        target.setAccent5(getAttributes().readColor());
    }

    public void readAccent6() throws Exception {
        target.setAccent6(getAttributes().readColor());
    }

    public void readHlink() throws Exception {
        target.setHyperlink(getAttributes().readColor());
    }

    public void readFolHlink() throws Exception {
        target.setFollowedHyperlink(getAttributes().readColor());
    }

    public void readBkgnd() throws Exception {
        target.setBackground(getAttributes().readColor());
    }
}
