package com.belvovio.viewer.internal.xml3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The document node (type 9). It creates the other nodes, owns the name table, the declared
 * entities and the ID index, and tells its listeners about changes.
 */
public class AdaptiveResampler extends SlideRef {
    private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

    private final XmlNamespaceManager implementation;
    private final KeywordSource nameTable;
    private ConditionalOperand lastChild;
    private boolean loading;
    private final HashMap<String, EntityDecl> entities = new HashMap<>();
    private final HashMap<String, List<CoordinateIndexer>> elementsById = new HashMap<>();
    private final List<XmlNodeVisitor> changing = new ArrayList<>();
    private final List<XmlNodeVisitor> changed = new ArrayList<>();

    /** The shared name of text nodes. */
    public final String strTextName;
    /** The name of this node kind, "#document". */
    public final String strDocumentName;
    /** Set once an entity reference node has been created in this document. */
    public boolean hasEntityReferences;

    public AdaptiveResampler(XmlNamespaceManager implementation) {
        this.implementation = implementation;
        this.nameTable = implementation.getNameTable();
        this.strTextName = nameTable.add("#text");
        this.strDocumentName = nameTable.add("#document");
    }

    public KeywordSource getNameTable() {
        return nameTable;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Names starting with '#' are let through while the document is being loaded.
     */
    public boolean allowsHashNames() {
        return loading;
    }

    @Override
    public String getName() {
        return strDocumentName;
    }

    @Override
    public String getLocalName() {
        return strDocumentName;
    }

    @Override
    public int getNodeType() {
        return 9;
    }

    @Override
    public AdaptiveResampler getOwnerDocument() {
        return null;
    }

    @Override
    public SlideRef getParentNode() {
        return null;
    }

    @Override
    public ConditionalOperand getStoredLastChild() {
        return lastChild;
    }

    @Override
    public void setStoredLastChild(ConditionalOperand value) {
        lastChild = value;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public boolean isSupportedType(int type) {
        switch (type) {
            case 1:
            case 7:
            case 8:
            case 10:
            case 13:
            case 14:
            case 17:
                return true;
        }
        return false;
    }

    /**
     * A new empty document of the same implementation (the children are not copied).
     */
    @Override
    public SlideRef cloneNode(boolean deep) {
        return implementation.createScope();
    }

    @Override
    public void writeTo(AttributeKey w) {
        writeContentTo(w);
    }


    public CaretAnnotation createTextNode(String text) {
        return new CaretAnnotation(text, this);
    }

    public DefaultState createEntityReference(String name) {
        return new DefaultState(name, this);
    }

    public XmlDeclaration createXmlDeclaration(String version, String encoding, String standalone) {
        return new XmlDeclaration(version, encoding, standalone, this);
    }

    public CoordinateIndexer createElement(String prefix, String localName, String namespaceUri) {
        return new CoordinateIndexer(new RelLineTo(nameTable.add(prefix), nameTable.add(localName), nameTable.add(namespaceUri)), this);
    }

    public PairOperandsB createAttribute(String prefix, String localName, String namespaceUri) {
        return new PairOperandsB(new RelLineTo(nameTable.add(prefix), nameTable.add(localName), nameTable.add(namespaceUri)), this);
    }

    /**
     * Declares an entity so that references to its name can be expanded.
     */
    public void addEntity(EntityDecl entity) {
        entities.put(entity.getName(), entity);
    }

    public EntityDecl findEntity(String name) {
        return entities.get(name);
    }

    /**
     * No DTD attribute defaults are kept, so no removed attribute gets a default back.
     */
    public PairOperandsB getDefaultAttribute(CoordinateIndexer elem, String prefix, String localName, String namespaceUri) {
        return null;
    }

    /**
     * The ID attribute of every element is xml:id.
     */
    public RelLineTo getIdAttributeName(RelLineTo elementName) {
        return new RelLineTo("xml", "id", XML_NS);
    }

    public void addElementWithId(String id, CoordinateIndexer elem) {
        List<CoordinateIndexer> list = elementsById.computeIfAbsent(id, k -> new ArrayList<>());
        if (!list.contains(elem))
            list.add(elem);
    }

    public void removeElementWithId(String id, CoordinateIndexer elem) {
        List<CoordinateIndexer> list = elementsById.get(id);
        if (list != null) {
            list.remove(elem);
            if (list.isEmpty())
                elementsById.remove(id);
        }
    }

    /**
     * The first element registered under id that is still in this document, or null.
     */
    public CoordinateIndexer getElementById(String id) {
        List<CoordinateIndexer> list = elementsById.get(id);
        if (list != null) {
            for (CoordinateIndexer e : list) {
                SlideRef n = e;
                while (n != null && n != this)
                    n = n.getParentNode();
                if (n == this)
                    return e;
            }
        }
        return null;
    }

    public void addNodeChanging(XmlNodeVisitor listener) {
        changing.add(listener);
    }

    public void addNodeChanged(XmlNodeVisitor listener) {
        changed.add(listener);
    }

    boolean hasChangeListeners() {
        return !changing.isEmpty() || !changed.isEmpty();
    }

    void fireChange(PaintFill args, boolean before) {
        for (XmlNodeVisitor v : before ? changing : changed)
            v.visit(args);
    }
}
