/*
 * Checks that the XHTML catalog maps known XHTML public ids to their DTD system ids and returns
 * null for ids it does not list. openResource returns null both for a public id and for a system
 * id, and FontNameResolver.resolveUri gives the same kind of system-id mapping for the XHTML 1.1
 * public id.
 */
package com.belvovio.viewer.internal.xhtml.catalog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DtdCatalogTest {

    @Test
    void resolvesXhtmlPublicIds() {
        assertEquals("http://www.w3.org/MarkUp/DTD/xhtml1-strict.dtd",
                DtdCatalog.PublicIdResolver.resolveSystemId("-//W3C//DTD XHTML 1.0 Strict//EN"));
        assertNull(DtdCatalog.PublicIdResolver.resolveSystemId("-//W3C//DTD HTML 4.01//EN"));
        // a public id is not a location, and the DTD files are not bundled
        assertNull(DtdCatalog.PublicIdResolver.openResource("-//W3C//DTD XHTML 1.0 Strict//EN"));
        assertNull(DtdCatalog.PublicIdResolver.openResource("http://www.w3.org/MarkUp/DTD/xhtml1-strict.dtd"));
        assertEquals("http://www.w3.org/MarkUp/DTD/xhtml11-flat.dtd",
                new FontNameResolver().resolveUri(null, "-//W3C//DTD XHTML 1.1//EN").toString());
    }
}
