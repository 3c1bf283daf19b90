/*
 * Adapts two caller lambdas to the PageStreamFactory interface: each page's stream comes from the
 * create delegate and goes back through the release delegate, with the page number passed on
 * unchanged.
 */
package com.belvovio.viewer.domain.resources;

import com.belvovio.viewer.interfaces.CreatePageStream;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ReleasePageStream;

import java.io.OutputStream;

/**
 * Page stream factory that hands both calls on to the caller's delegates.
 */
public class DelegatingPageStreamFactory implements PageStreamFactory {
    /**
     * Set once in the constructor; the factory keeps no other state, so how it behaves depends
     * only on the delegates.
     */
    private final CreatePageStream createPageStream;
    private final ReleasePageStream releasePageStream;

    public DelegatingPageStreamFactory(CreatePageStream createPageStream, ReleasePageStream releasePageStream) {
        this.createPageStream = createPageStream;
        this.releasePageStream = releasePageStream;
    }

    @Override
    public OutputStream createPageStream(int pageNumber) {
        // CreatePageStream.invoke declares no checked exception, so this method never throws
        // IOException itself and any delegate failure arrives unchecked.
        return createPageStream.invoke(pageNumber);
    }

    @Override
    public void closePageStream(int pageNumber, OutputStream pageStream) {
        releasePageStream.invoke(pageNumber, pageStream);
    }
}
