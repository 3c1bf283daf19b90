package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

/**
 * Represents a path in XPS document.
 * 
 * <p>Path element is used to view the specific shape (using the
 * {@code Data} property) or image brush (using the {@code Fill} property).
 * <img src="{@docRoot}/resources/xps/XpsImage-Fill.png"></img>
 * {@code XpsPath} objects are a subclass of the {@link XpsVisual} class, and therefore
 * can be used in any element of page (for more details see <a href="package-summary.html#document_structure">document structure</a>).
 * <img src="{@docRoot}/resources/xps/XpsVisual.png"></img>
 * 
 * <p><strong>Thread safety:</strong> You should provide synchronization if several
 * threads want to modify the document.
 */
@SuppressWarnings("deprecation")
public final class XpsPath extends XpsVisual {
    
    /*
     * Represents the edge mode that will be used to render the path segment.
     */
    private XpsEdgeMode edgeMode;

    /**
     * Initializes a new instance of the {@code XpsPath} class.
     * 
     * @param registry The resource registry, where the path will be registered.
     */
    XpsPath(XpsResourceRegistry registry) {
        // Uses depth -1, and through the next constructor a z-order factor of 1.
        this(registry, - 1 );
    }
    
    /**
     * Initializes a new instance of the {@code XpsPath} class.
     * 
     * @param registry The registry, where the newly created object will be registered.
     * @param depth Depth of the visual in a page.
     */
    XpsPath(XpsResourceRegistry registry, int depth) {
        this(registry, depth, 1);
    }
    
    /**
     * Initializes a new instance of the {@code XpsPath} class.
     * 
     * @param registry The registry, where the newly created object will be registered.
     * @param depth Depth of the visual in a page.
     * @param factor Z-order increase factor.
     */
    XpsPath(XpsResourceRegistry registry, int depth, int factor) {
        super(registry, depth, factor);
        // Edge mode starts as None until readFields or setEdgeMode changes it.
        edgeMode = XpsEdgeMode.None;
    }
    
    /**
     * Initializes a new instance of the {@code XpsPath} class and adds it to specified parent.
     * 
     * @param element The element.
     * @param parent The parent.
     */
    XpsPath(XmlElement2 element, Element2 parent) {
        this(element, parent, - 1 );
    }
    
    /**
     * Initializes a new instance of the {@code XpsPath} class and adds it to specified parent.
     * 
     * @param element The element.
     * @param parent The parent.
     * @param depth Depth of the object in the document.
     */
    XpsPath(XmlElement2 element, Element2 parent, int depth) {
        // The path is registered with its element and attached to the parent before its attributes
        // are read.
        this(parent.registry, depth);
        registry.registerElement(this, element);
        parent.add(this);
        readFields(element);
    }
    
    /**
     * Reads the attributes of the path from specified {@code element}.
     * 
     * @param element The element.
     */	
    @Override	
    void readFields(XmlElement2 element) {
        // An absent or empty EdgeMode attribute keeps the current mode. Otherwise the text must
        // match a constant name.
        String value = XpsAttributeParser.getString(element, "RenderOptions.EdgeMode");
        if (!StringHelper.isNullOrEmpty(value)) {
            edgeMode = XpsEdgeMode.valueOf(value);
        }
        super.readFields(element);
    }
    
    /**
     * Accepts the specified visitor. 
     * The visitor is going deeper and calls {@code Visit} and {@code EndVisit} method of the paths's children. 
     * Galleries, background images, brushes and typefaces are not scanned.
     * 
     * <p>Use {@code Scan classes} for XPS documents analysis and editing.
     * 
     * @param visitor The resource visitor.
     */	
    @Override	
    void accept(ResourceVisitor visitor) {
        // The order is: visit this path, then its children, then the base class, then endVisit.
        // The visitor therefore sees the children between its two calls for this path.
        visitor.visit(this);
        visitChildren(visitor);
        super.accept(visitor);
        visitor.endVisit(this);
    }

    /**
     * Adds the specified segment definition at the end of child nodes in the group.
     * 
     * @param <T> - segment, that should be added to the path.
     * @param segment The isegment.
     * @return The created segment.
     */
    @Override	
    public <T extends XpsVisual> T add(T segment) {
        return (super.add(segment));
    }
    
    /**
     * Inserts the specified segment definition.
     * 
     * @param <T> - segment, that should be added to the path.
     * @param index The index at which the segment will be inserted.
     * @param segment The segment.
     * @return The inserted segment.
     */
    @Override	
    public <T extends XpsVisual> T insert(int index, T segment) {
        return (super.insert(index, segment));
    }
    
    /**
     * Adds a new instance of the {@code XpsPath} class.
     * 
     * @return The new path element.
     */
    public XpsPath addPath() {
        // The new path is created in this path's registry and appended after the existing
        // children.
        return add(createPath(registry));
    }
    
    /**
     * Adds a new instance of the {@code XpsPath} class to the specified index.
     * 
     * @param index The index to which the path will be inserted.
     * @return The new path element.
     */
    public XpsPath insertPath(int index) {
        return insert(index, createPath(registry));
    }
    
    /**
     * Adds a new instance of the {@link PathElement} 
     * with specified {@link XpsPath2}.
     * 
     * @param geometry The geometry, which will be used to create segment.
     * @return The new segment node.
     */
    public PathElement addSegment(XpsPath2 geometry) {
        return add(createGeometry(registry, geometry));
    }
    
    /**
     * Inserts the {@link PathElement} 
     * with specified {@link XpsPath2} definition.
     * 
     * @param index The index to which the segment node will be inserted.
     * @param geometry The geometry which will be used to create segment.
     * @return The new segment node.
     */
    public PathElement insertSegment(int index, XpsPath2 geometry) {
        return insert(index, createGeometry(registry, geometry));
    }
    
    /**
     * Adds a new glyph definition inside the path.
     * 
     * @param text The text to draw with the glyphs.
     * @param fontSize The size of the font.
     * @param fontStyle The font style (Regular, bold, etc.).
     * @param originX The X coordinate of the text start.
     * @param originY The Y coordinate of the text start.
     * @param fontUri The URI of the font to use.
     * @return The created glyphs properties.
     */
    public ResourceReference addText(String text, float fontSize, FontStyle fontStyle, float originX, float originY, String fontUri) {
        return add(createText(registry, text, fontSize, fontStyle, originX, originY, fontUri));
    }
    
    /**
     * Inserts the new glyph definition inside the path
     * at the specified index.
     * 
     * @param index The index.
     * @param text The text to draw with the glyphs.
     * @param fontSize The size of the font.
     * @param fontStyle The font style (Regular, bold, etc.).
     * @param originX The X coordinate of the text start.
     * @param originY The Y coordinate of the text start.
     * @param fontUri The URI of the font to use.
     * @return The created glyphs properties.
     */
    public ResourceReference insertText(int index, String text, float fontSize, FontStyle fontStyle, float originX, float originY, String fontUri) {
        return insert(index, createText(registry, text, fontSize, fontStyle, originX, originY, fontUri));
    }
    
    /**
     * Gets a value that represents the <see cref="XpsPath"/> EdgeMode property.
     * 
     * @return The edge mode.
     */
    public XpsEdgeMode getEdgeMode() {
        return edgeMode;
    }
    
    /**
     * Sets the edge mode.
     * 
     * @param value The value.
     */
    public void setEdgeMode(XpsEdgeMode value) {
        edgeMode = value;
    }

    /**
     * Creates a deep copy of the path into the same registry as the original path.
     * 
     * <p>Use this method if you need to modify the path and don't modify the original one.
     * 
     * @return The copy of the path.
     */
    public XpsPath deepCopy() {
        // Copies deeply into the same registry. With no parent and index -1, the copy is attached
        // to nothing.
        return ((XpsPath)copyWith(true, registry, null, - 1 ));
    }

    /**
     * Creates a copy of the resource and its children. 
     * Copies then also will be registered in the same registry as the original objects.
     * <p>This copy does not become part of the document hierarchy until it is added to the parent or inserted to the parent.
     * 
     * @return The copy of the object.
     */
    @Override
    Element2 copyWith(boolean deep, XpsResourceRegistry targetRegistry, Element2 parent, int index)  {
        checkNotDisposed();
        XpsPath copy = new XpsPath(targetRegistry);
        // The copy is attached to the parent before its content is filled in. An index of -1
        // appends; any other index inserts at that position.
        if (parent != null) {
            if (index ==  - 1 )
                parent.add(copy);
            else
                parent.insert(index, copy);
        }
        // deep selects copyFrom; otherwise linkFrom is used.
        if (deep)
            copy.copyFrom(this);
        else
            copy.linkFrom(this);
        // Properties are assigned and children copied only after the base content, in this order.
        copy.assign(this);
        copy.copyChildrenFrom(this);
        return copy;
    }

    /**
     * Assigns properties of the specified path to the current path.
     * 
     * @param source The source path.
     */
    @Override	
    void assign(Resource2 source) {
        // Only the edge mode is copied here; the base class assigns the rest.
        edgeMode = ((XpsPath)source).edgeMode;
        super.assign(source);
    }
}
