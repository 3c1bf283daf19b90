/*
 * Reads a tab list section from a chunk. loadBody sets the list's IX from the chunk header,
 * appends one Tab for each count at byte 4, reading each from an 11-byte entry, and stores the
 * int32 at 0 as the index. loadCells walks those tabs, matches each to a template tab with the
 * same IX from the master shape or a text style, and passes per-tab flag bits.
 */
package com.belvovio.viewer.internal.visio;

class TabListReader extends SwitchFill {
    private Tabs tabs;
    private ChunkReader chunk;

    private byte[] data;

    public TabListReader(VisioDocumentLoader context, Tabs tabs, ChunkReader chunk) {
        // Records default to 120 bytes, which covers the flag word at 116.
        this(context, tabs, chunk, 120);
    }

    public TabListReader(VisioDocumentLoader context, Tabs tabs, ChunkReader chunk, int len) {
        super(context, chunk.getData(), tabs.getNode(), len);
        this.tabs = tabs;
        this.chunk = chunk;
        this.data = chunk.getData();
    }

    protected Tabs getTabs() {
        return tabs;
    }

    protected ChunkReader getRecord() {
        return chunk;
    }

    @Override
    protected void loadCells() throws Exception {
        // loadCells walks the tabs that loadBody appends; with none, it returns at once.
        if (getTabs().getCount() == 0)
            return;

        // The word is shifted right once, then each tab owns three bits; for tab 2 the shift is 6
        // and the cells are 6 (alignment, mask 2), 7 (position, mask 1) and 8 (name, mask 4).
        int tabFlags = BytesReader.readInt32(data, 116) >> 1;

        Tabs templateTabs = getStyleTabs();

        for (int i = 0; i < getTabs().getCount(); i++) {
            Tab tab = getTabs().getTab(i);

            Tab templateTab = templateTabs == null ? null : templateTabs.tryGetTab(tab.getIX());

            applyCellFormula(tab.getPosition().getUfe(), templateTab == null ? null : templateTab.getPosition().getUfe(), 1 + i * 3, tabFlags >> (i * 3), 1);
            applyCellFormula(tab.getAlignment().getUfe(), templateTab == null ? null : templateTab.getAlignment().getUfe(), 0 + i * 3, tabFlags >> (i * 3), 2);
            applyCellFormula(tab.getName().getUfe(), templateTab == null ? null : templateTab.getName().getUfe(), 2 + i * 3, tabFlags >> (i * 3), 4);
        }
    }

    @Override
    protected void loadBody() throws Exception {
        loadTabIndex();

        int len = this.data[4] & 0xff;

        for (int i = 0; i < len; i++) {
            Tab tab = new Tab(getTabs().getNode());
            tab.setIX(i);
            getTabs().add(tab);
            readTabPosition(tab, i);
            readTabAlignment(tab, i);
            readTabLeader(tab, i);
        }

        readTabCount();
    }

    /**
     * A master shape's own tabs with this IX come first, then its text style chain; the context's
     * text style source and then the fallback are tried only when there is no master shape.
     */
    protected Tabs getStyleTabs() {
        Tabs templateTabs = null;

        if (getMasterShape2() != null) {
            templateTabs = getMasterShape2().getTabsCollection().findTabsByIx(getTabs().getIX());
            if (templateTabs == null)
                templateTabs = findStyleTabs(getMasterShape2().getTextStyle());
        } else if (getContext().getTextStyleSource() != null) {
            templateTabs = findStyleTabs(getContext().getTextStyleSource().getTextStyle());
        } else if (getContext().getFallbackTextStyleSource() != null) {
            templateTabs = findStyleTabs(getContext().getFallbackTextStyleSource().getTextStyle());
        }

        return templateTabs;
    }

    protected Tabs findStyleTabs(StyleSheet style) {
        Tabs templateTabs = null;

        // Follows each style's text style up the chain until one holds tabs with this IX; null if
        // none does.
        while (style != null) {
            templateTabs = style.getTabsCollection().findTabsByIx(getTabs().getIX());

            if (templateTabs != null)
                break;

            style = style.getTextStyle();
        }
        return templateTabs;
    }

    private void loadTabIndex() {
        getTabs().setIX(getRecord().getHeader().getId());
    }

    /**
     * For tab 1 the unit byte is 16, the value 17, the alignment 25 and the leader 26.
     */
    private void readTabPosition(Tab tab, int i) throws Exception {
        setCellUnit(tab.getPosition().getUfe(), 5 + i * 11);
        setCellRef(tab.getPosition(), 6 + i * 11);
    }

    private void readTabAlignment(Tab tab, int i) {
        tab.getAlignment().setValue(data[14 + i * 11] & 0xff);
    }

    private void readTabLeader(Tab tab, int i) {
        // The leader byte is stored in the name cell as a decimal string.
        tab.getName().setValue(com.belvovio.viewer.internal.visio.runtime.system.IntFormatter.format(data[15 + i * 11] & 0xff));
    }

    private void readTabCount() {
        getTabs().setIndex(BytesReader.readInt32(data, 0));
    }
}
