package com.belvovio.viewer.internal.visio;

/**
 * The layers a shape belongs to (LayerMember: layer indexes separated by ';').
 */
class LayerMem extends CellSection {
    private StrValue layerMember = new StrValue("");

    LayerMem(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "LayerMem";
    }

    public StrValue getLayerMember() {
        return layerMember;
    }

    StrValue getLayerMemberCell() {
        return layerMember;
    }
}
