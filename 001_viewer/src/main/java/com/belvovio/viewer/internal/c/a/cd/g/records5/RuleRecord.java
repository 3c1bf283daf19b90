package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_CREATEPALETTE: the entries of the new palette.
 */
public class RuleRecord extends ValueRecord {
    private final PaletteEntries rule = new PaletteEntries();

    public PaletteEntries getRule() {
        return rule;
    }
}
