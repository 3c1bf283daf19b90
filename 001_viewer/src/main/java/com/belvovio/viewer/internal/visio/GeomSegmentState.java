package com.belvovio.viewer.internal.visio;

/**
 * What a document loaded from a package keeps of its source: the package as read into memory
 * (pending), so that parts the model does not hold stay at hand.
 */
class GeomSegmentState {
    final VisioDocument document;
    StreamLoader pending;

    GeomSegmentState(VisioDocument document) {
        this.document = document;
    }
}
