/*
 * Holds a solution as a name and an XML string. When built by the no-argument or parent
 * constructor, it also gets a SolutionNode that places it in a node tree. getIndex climbs two
 * levels from that node to the owning VisioDocument and searches that document's solutions for
 * this object. The node counts as empty while both strings are empty.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class SolutionXML implements DeepCloneable, Cloneable {
    private String name = "";
    private String xmlValue = "";
    private NamedNode node;
    private String sourcePath = null;

    /**
     * No node is created here, so getNode returns null and getIndex returns 0.
     */
    public SolutionXML(String name, String xmlValue) {
        this.name = name;
        this.xmlValue = xmlValue;
    }

    public SolutionXML() {
        node = new SolutionNode(this, null);
    }

    SolutionXML(NamedNode parent) {
        node = new SolutionNode(this, parent);
    }

    NamedNode getNode() {
        return node;
    }

    String getNodeName() {
        return "Solution";
    }

    String getSourcePath() {
        return sourcePath;
    }

    void setSourcePath(String value) {
        sourcePath = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * The node's grandparent is cast to VisioDocument.DocumentNode; null comes back when the node
     * or either ancestor is missing.
     */
    private VisioDocument getOwnerSolutions() {
        if (getNode() == null || getNode().getParent() == null || getNode().getParent().getParent() == null)
            return null;
        return ((VisioDocument.DocumentNode) getNode().getParent().getParent()).getDocument();
    }

    int getIndex() {
        final VisioDocument owner = getOwnerSolutions();
        if (owner == null)
            return 0;
        // Matches by identity; -1 means an owner exists but its solutions do not hold this object.
        for (int i = 0; i < owner.getSolutions().getCount(); i++)
            if (owner.getSolutions().get(i) == this)
                return i;
        return -1;
    }

    public String getXmlValue() {
        return xmlValue;
    }

    public void setXmlValue(String value) {
        xmlValue = value;
    }

    /**
     * A null name or value counts as non-empty, since only the empty string matches.
     */
    boolean isEmptySolution() {
        return "".equals(name) && "".equals(xmlValue);
    }

    @Override
    public Object deepClone() throws Exception {
        Object copy = this.memberwiseClone();
        FieldDeepCloner.deepCloneFields(copy);
        return copy;
    }

    protected Object memberwiseClone() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    class SolutionNode extends NamedNode {
        private SolutionXML solution;

        SolutionNode(SolutionXML solution, NamedNode parent) {
            super(solution.getNodeName(), parent);
            this.solution = solution;
        }

        @Override
        boolean isEmptyNode() {
            return solution.isEmptySolution();
        }

        /**
         * Appends the name in brackets, e.g. a suffix of [Main] for a solution named Main.
         */
        @Override
        protected String getNodeName() {
            return super.getNodeName() + MessageFormatter.format("[{0}]", new Object[]{solution.getName()});
        }
    }
}
