package com.belvovio.viewer.internal.visio;

/**
 * One package relationship: its id ("rId3", kept in description), type URI, target and target
 * mode (null for an internal target).
 */
class HyperlinkData {
    String description;
    String type;
    String target;
    String targetMode;

    HyperlinkData() {
    }

    HyperlinkData(String id, String type, String target, String targetMode) {
        this.description = id;
        this.type = type;
        this.target = target;
        this.targetMode = targetMode;
    }
}
