package com.belvovio.viewer.internal.visio;

/**
 * What a formula being decoded may refer to beyond its own shape: the page its shape is on.
 */
class ContactItemList {
    private final Page2 page;

    ContactItemList(Page2 page) {
        this.page = page;
    }

    Page2 getPage() {
        return page;
    }
}
