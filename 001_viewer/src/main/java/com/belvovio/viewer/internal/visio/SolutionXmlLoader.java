package com.belvovio.viewer.internal.visio;

class SolutionXmlLoader extends ElementLoader {
    private VisioDocument owner;
    private SolutionXML solutionXml;

    /**
     * Initializes a new instance of the SolutionXmlLoader class.
     */
    public SolutionXmlLoader(VisioDocument owner, SolutionXML solutionXml, ReadContext node) {
        super(solutionXml.getNode(), node);
        this.owner = owner;
        this.solutionXml = solutionXml;
    }

    /**
     * Registers the handlers for the SolutionXML element.
     */
    @Override
    protected void registerHandlers() throws Exception {
        getHandlers().register("SolutionXML", new ElementHandler[]{
                new ElementHandler(this, "LoadSolutionXml")
        });
    }

    /**
     * Reads the child elements and loads the SolutionXML element.
     */
    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 elementName = new ValueHolder4();
        elementName.setValue("");

        // check for the SolutionXML element
        while (attributes.scan(elementName)) {
            if ("SolutionXML".equals(elementName.getValue())) {
                loadSolutionXml();
            }
        }
    }

    /**
     * Loads the raw XML of the SolutionXML element.
     */
    public void loadSolutionXml() throws Exception {
        // Stores the raw content between the tags, or an empty string for an empty SolutionXML
        // element.
        solutionXml.setXmlValue(getAttributes().readRawContent("SolutionXML"));
    }
}
