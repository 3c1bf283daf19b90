/*
 * Wraps one nested XpsPage as a resource. The page is held through a holder that the registry's
 * resources object manages. When the stream is loaded from XML, the first child element is run
 * through markup-compatibility processing into an XpsPath, and the first entry becomes the page.
 * Visibility, visiting and closing are all passed on to that page.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

public final class ImageStream extends Resource2 {
    private XpsPageHolder<XpsPage> page;

    ImageStream(XpsPage page, XpsResourceRegistry registry) {
        this(registry);
        setPage(page);
    }

    ImageStream(XpsResourceRegistry registry) {
        super(registry);
    }

    ImageStream(XmlElement2 element, XpsResourceRegistry registry) {
        super(registry);
        load(element);
    }

    @Override
    void load(XmlElement2 element) {
        XpsPath list = new XpsPath(registry);
        MarkupCompatibilityParser parser = new MarkupCompatibilityParser(false);
        parser.processAlternateContent(list, element.getFirstChild());
        // Only the first parsed entry is kept. Setting it goes through setPage so that the
        // registry records the new holder.
        setPage(list.get(0));
    }

    /**
     * The nested page.
     *
     * @return A page or {@code null} if it hasn't been loaded yet.
     */
    XpsPage getPage() {
        return registry.resources.resolve(page);
    }

    void setPage(XpsPage value) {
        // The registry may replace the holder, so read it back.
        XpsPageHolder[] holders = new XpsPageHolder[] { page };
        registry.resources.update(this, holders, "", value);
        page = holders[0];
    }

    @Override
    void setVisible(boolean value) {
        // This is the only delegating method that checks for an unresolved (null) page; accept and
        // close call getPage() without that check.
        if (getPage() != null) {
            getPage().setVisible(value);
        }
    }

    @Override
    Resource2 copyWith(boolean deep, XpsResourceRegistry newRegistry) {
        ensureNotDisposed();
        // A shallow copy hands the same page object to the new stream under newRegistry. A deep
        // copy first copies the page into newRegistry.
        return new ImageStream(deep ? (XpsPage) getPage().copyWith(true, newRegistry, null, -1) : getPage(), newRegistry);
    }

    @Override
    void addChild(Resource2 child) {

    }

    @Override
    void accept(ResourceVisitor visitor) {
        getPage().accept(visitor);
    }

    @Override
    void close() {
        getPage().close();
        super.close();
    }
}
