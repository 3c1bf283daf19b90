/*
 * Copies one master's XML element into a Master object. beforeParse reads the element's attributes
 * into the master's fields. parseContent then walks the child elements and passes PageSheet, Rel
 * and Icon to their read methods. The page sheet goes to Task together with the document, while
 * the relationship id and icon bytes are stored straight on the master. registerHandlers links the
 * same three element names to handler objects by name.
 */
package com.belvovio.viewer.internal.visio;

class ShapeSheetReader2 extends ElementLoader
{
	private Master shape;
	private VisioDocument document;
	
	public ShapeSheetReader2(VisioDocument document, Master shape, ReadContext context)
	{
		super(shape.getNode(), context);
		this.shape = shape;		
		this.document = document;
	}
	
    @Override
    protected void parseContent() throws Exception
    {
		// Starts empty, and nextElement puts each child element's name into it; child names other
		// than the three checked below are passed over.
		ValueHolder4 s = new ValueHolder4();
		s.setValue("");
		while (attributes.nextElement(s, getSource().getName()))
        {
            if ("PageSheet".equals(s.getValue()))
            {
                readPageSheet();
            }
            else if ("Rel".equals(s.getValue()))
            {
                readRelId();
            }
            else if ("Icon".equals(s.getValue()))
            {
                readIcon();
            }
        }
    }
    
    @Override
    protected void beforeParse()
    {
    	// Each read takes the master's current value as its default, so an attribute missing from
    	// the element leaves that field as it was.
    	shape.setID(getAttributes().readIntAttribute("ID", shape.getID()));
        shape.setBaseID(getAttributes().readAttribute("BaseID", shape.getBaseID()));
    	shape.setUniqueID(getAttributes().readAttribute("UniqueID", shape.getUniqueID()));
    	shape.setMatchByName(getAttributes().readBoolAttribute("MatchByName", shape.getMatchByName()));
    	shape.setName(getAttributes().readAttribute("Name", shape.getName()));
    	shape.setNameU(getAttributes().readAttribute("NameU", shape.getNameU()));
    	shape.setIconSize(getAttributes().readIntAttribute("IconSize", shape.getIconSize()));
        shape.setPatternFlags(getAttributes().readIntAttribute("PatternFlags", shape.getPatternFlags()));
    	shape.setPrompt(getAttributes().readAttribute("Prompt", shape.getPrompt()));
    	shape.setHidden(getAttributes().readBoolAttribute("Hidden", shape.getHidden()));
    	shape.setIconUpdate(getAttributes().readBoolAttribute("IconUpdate", shape.getIconUpdate()));
    	shape.setAlignName(getAttributes().readIntAttribute("AlignName", shape.getAlignName()));
    	shape.setMasterType(getAttributes().readIntAttribute("MasterType", shape.getMasterType()));
    }
    
    @Override
    protected void registerHandlers() throws Exception
    {
    	// Each element name gets an array of handlers, each created with this loader and a string
    	// naming it.
    	getHandlers().register("PageSheet", 
    			new ElementHandler[] {
    				new ElementHandler(this, "LoadPageSheet")
    			});
    	
    	getHandlers().register("Rel", 
    			new ElementHandler[] {
    				new ElementHandler(this, "LoadRelId")
    			});
    	
    	getHandlers().register("Icon", 
    			new ElementHandler[] {
    				new ElementHandler(this, "LoadIcon")
    			});
    }
    
	public void readPageSheet()
			throws Exception 
	{		
		// Passes the document, the master's own page sheet object and this loader's attribute
		// reader to Task.
		new Task(document, shape.getPageSheet(), getAttributes()).run();
	}
	
	public void readIcon()
			throws Exception 
	{		
        // Stores the element's binary content unchanged as the master's icon.
        shape.setIcon(getAttributes().readBinaryContent());
	}
	
	public void readRelId()
	{		
		// A missing r:id attribute gives an empty string, not null.
		shape.setRelId(getAttributes().readAttribute("r:id", ""));
	}
}
