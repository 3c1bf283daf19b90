package com.belvovio.viewer.internal.visio;

/**
 * Reads the Tabs section of a shape: each Row is one group of tab stops, read by TextRowLoader.
 */
class ConnectionsParser extends ElementLoader {
    private final TabsCollection tabs;

    ConnectionsParser(NamedNode node, TabsCollection tabs, ReadContext context) {
        super(node, context);
        this.tabs = tabs;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (attributes.readNextChild(holder, "Section")) {
            if ("Row".equals(holder.getValue())) {
                Tabs row = new Tabs(getSource());
                row.setIX(attributes.getInt("IX", tabs.getCount()));
                new TextRowLoader(row, attributes).run();
                tabs.add(row);
            }
        }
    }
}
