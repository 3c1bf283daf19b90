package com.belvovio.viewer.internal.visio;

/// <summary>
/// Reads the solutions of the document.
/// </summary>
class SolutionReader extends ElementLoader {
    /// <summary>
    /// Document.
    /// </summary>
    private VisioDocument document;

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="context">Context.</param>
    public SolutionReader(VisioDocument document, ReadContext context) {
        super(document.getSolutions().getNode(),context);

        this.document = document;
    }

    /// <summary>
    /// Filters events to call start element handlers.
    /// </summary>
    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        // Only Solution children are loaded. Other children are skipped until the end of the
        // source element.
        for (name.setValue(""); this.reader.readNextChild(name, this.getSource().getName()); ) {
            if ("Solution".equals(name.getValue())) {
                loadSolution();
            }
        }
    }

    /// <summary>
    /// Registers start element handlers.
    /// </summary>
    @Override
    protected void registerHandlers() throws Exception {
        getHandlers().register("Solution", new ElementHandler[]{new ElementHandler(this, "NewSolution")});
    }

    /// <summary>
    /// Reads the solution and adds it to the document.
    /// </summary>
    public void loadSolution() throws Exception {
        // Each Solution gets its own SolutionXML, filled by StringTable before it is added. If
        // load throws, nothing is added.
        SolutionXML solutionXML = new SolutionXML(this.getSource());
        new StringTable(document, solutionXML, getAttributes()).load();
        document.getSolutions().add(solutionXML);

    }
}
