/*
 * Holds one master's settings as plain fields behind getters and setters, together with the tree
 * node it hangs under and the page sheet and shape collection created beneath that node. The
 * constructor builds the node first so that the sheet and shapes can attach under it. The node's
 * name reads the current id each time it is asked for, so setting the ID later changes the name
 * shown in paths. Numeric settings start at Integer.MIN_VALUE and strings start empty.
 * MasterCollection.add sets indexInMasters when the master joins a collection.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A master of the drawing (a stencil shape that shapes can be instances of): its ID, names, the
 * settings of its masters-part entry (icon, prompt, flags), its page sheet and shapes.
 */
public class Master {
    private final NamedNode node;
    /**
     * Integer.MIN_VALUE marks an ID that has not been given yet, and MasterNode shows it in the
     * path as "Master[-2147483648]" until setID is called.
     */
    private int id = Integer.MIN_VALUE;
    private String name = "";
    private String nameU = "";
    private String baseID = "";
    private String uniqueID = "";
    private boolean matchByName;
    /**
     * iconSize, patternFlags, alignName and masterType share the Integer.MIN_VALUE start, so
     * unlike the boolean flags they can tell "never set" apart from 0.
     */
    private int iconSize = Integer.MIN_VALUE;
    private int patternFlags = Integer.MIN_VALUE;
    private String prompt = "";
    private boolean hidden;
    private boolean iconUpdate;
    private int alignName = Integer.MIN_VALUE;
    private int masterType = Integer.MIN_VALUE;
    /**
     * Null until setIcon is called; the getter and setter pass the array reference itself, so
     * changes made through it reach this master.
     */
    private byte[] icon;
    private String relId = "";
    private final PageSheet pageSheet;
    private final ShapeCollection shapes;
    private int indexInMasters;
    /**
     * A raw list, so its entries come back as Object and callers must cast them.
     */
    private final java.util.ArrayList relationships = new java.util.ArrayList();

    Master(NamedNode parent) {
        // The node must exist before the sheet and shapes, because both take it as their parent.
        // MasterNode is an inner class, so its name can read this master's id.
        node = new MasterNode(parent);
        pageSheet = new PageSheet(node);
        shapes = new ShapeCollection(node);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * The master's position in the document's masters (0 for the first).
     */
    int getIndexInMasters() {
        return indexInMasters;
    }

    void setIndexInMasters(int value) {
        indexInMasters = value;
    }

    /**
     * The relationships of the master's contents part (its images), filled while it is written.
     */
    java.util.ArrayList getRelationships() {
        return relationships;
    }

    public int getID() {
        return id;
    }

    /**
     * Also changes the node's bracketed name, since MasterNode reads id on every call; for
     * example, after setID(5) the path segment becomes "Master[5]".
     */
    public void setID(int value) {
        id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getNameU() {
        return nameU;
    }

    public void setNameU(String value) {
        nameU = value;
    }

    public String getBaseID() {
        return baseID;
    }

    public void setBaseID(String value) {
        baseID = value;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String value) {
        uniqueID = value;
    }

    public boolean getMatchByName() {
        return matchByName;
    }

    public void setMatchByName(boolean value) {
        matchByName = value;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int value) {
        iconSize = value;
    }

    public int getPatternFlags() {
        return patternFlags;
    }

    public void setPatternFlags(int value) {
        patternFlags = value;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String value) {
        prompt = value;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public boolean getIconUpdate() {
        return iconUpdate;
    }

    public void setIconUpdate(boolean value) {
        iconUpdate = value;
    }

    public int getAlignName() {
        return alignName;
    }

    public void setAlignName(int value) {
        alignName = value;
    }

    public int getMasterType() {
        return masterType;
    }

    public void setMasterType(int value) {
        masterType = value;
    }

    /**
     * The icon's bytes as the masters part holds them.
     */
    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] value) {
        icon = value;
    }

    /**
     * The id of the relationship to the part with the master's shapes.
     */
    String getRelId() {
        return relId;
    }

    void setRelId(String value) {
        relId = value;
    }

    public PageSheet getPageSheet() {
        return pageSheet;
    }

    public ShapeCollection getShapes() {
        return shapes;
    }

    /**
     * Non-static, so getNodeName sees the enclosing master's id at the moment of the call rather
     * than a copy taken at construction.
     */
    class MasterNode extends NamedNode {
        MasterNode(NamedNode parent) {
            super("Master", parent);
        }

        @Override
        protected String getNodeName() {
            return super.getNodeName() + "[" + id + "]";
        }
    }
}
