/*
 * Loads and saves the document-level sheet of a VisioDocument: its Name, NameU and UniqueID
 * attributes, its three style references and ten child sections. On read, afterRead walks the
 * child elements, maps each element name to an index through sectionLookup and dispatches to one
 * read method. Each read method creates or reuses a record on the sheet and runs a per-section
 * helper's execute on it. On write, afterWrite emits the sections in a fixed order, calling finish
 * on a fresh helper for each stored record. Both directions work on the same cached sheet and
 * context.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class ShapeSheetLoader extends ElementSectionBase
{
    private VisioDocument document;
    private DocumentSheet sheet;
    private WriteContext context;
    /**
     * Position in this list is the case number in afterRead, so reordering or inserting names
     * silently sends elements to the wrong reader. A name outside the list yields an index that
     * matches no case and is skipped.
     */
    private static final StringIndex sectionLookup = new StringIndex(
            "DocProps",
            "Scratch",
            "Connection",
            "ConnectionABCD",
            "User",
            "Prop",
            "Hyperlink",
            "Reviewer",
            "Annotation",
            "ForeignData");

    /**
     * The base class is given the document sheet's node. The sheet is cached here so the section
     * methods need not go back through the document.
     */
    public ShapeSheetLoader(VisioDocument document, WriteContext context) throws Exception
    {
        super(document.getDocumentSheet().getNode(), context);
        this.document = document;
        this.sheet = document.getDocumentSheet();
        this.context = context;
    }

    @Override
    protected void afterRead() throws Exception
    {
        ValueHolder4 holder = new ValueHolder4();
        // Loops while nextElement reports another child inside "DocumentSheet", leaving the
        // current child's element name in holder.
        while (getElement().nextElement(holder, "DocumentSheet"))
        {
            // For example, an element named "Prop" has index 5 and goes to readProp.
            switch (sectionLookup.indexOf(holder.getValue()))
            {
                case 0:
                    readDocProps();
                    break;
                case 1:
                    readScratch();
                    break;
                case 2:
                    readConnection();
                    break;
                case 3:
                    readConnectionABCD();
                    break;
                case 4:
                    readUser();
                    break;
                case 5:
                    readProp();
                    break;
                case 6:
                    readHyperlink();
                    break;
                case 7:
                    readReviewer();
                    break;
                case 8:
                    readAnnotation();
                    break;
                case 9:
                    readForeignData();
                    break;
            }
        }
    }

    @Override
    protected void afterWrite() throws Exception
    {
        // Sections are written in this fixed order whatever order they were read in.
        writeDocProps("DocProps");
        writeScratches("Scratch");
        writeConnections("Connection");
        writeConnectionABCDs("ConnectionABCD");
        writeUsers("User");
        writeProps("Prop");
        writeHyperlinks("Hyperlink");
        writeReviewers("Reviewer");
        writeAnnotations("Annotation");
        writeForeignData("ForeignData");
    }

    @Override
    protected void readAttributes()
    {
        // Each attribute falls back to the sheet's current value when absent, so a missing
        // attribute leaves earlier data unchanged.
        sheet.setName(getElement().getString("Name", sheet.getName()));
        sheet.setNameU(getElement().getString("NameU", sheet.getNameU()));
        sheet.setUniqueID(getElement().getString("UniqueID", sheet.getUniqueID()));
        // A missing style attribute gives -1. That -1 is still passed to getStyleSheet, so the
        // lookup decides what an absent style becomes.
        int fillStyle = getElement().getInt("FillStyle", -1);
        int lineStyle = getElement().getInt("LineStyle", -1);
        int textStyle = getElement().getInt("TextStyle", -1);

        sheet.setFillStyle(document.getStyleSheets().getStyleSheet(fillStyle));
        sheet.setLineStyle(document.getStyleSheets().getStyleSheet(lineStyle));
        sheet.setTextStyle(document.getStyleSheets().getStyleSheet(textStyle));
    }

    @Override
    protected void writeAttributes() throws Exception
    {
        getWriter().writeAttribute("Name", sheet.getName());
        getWriter().writeAttribute("NameU", sheet.getNameU());
        getWriter().writeAttribute("UniqueID", sheet.getUniqueID());

        // A null style writes no attribute, so only resolved styles round-trip.
        if (sheet.getFillStyle() != null)
            getWriter().writeIntAttribute("FillStyle", sheet.getFillStyle().getID(), -1);

        if (sheet.getLineStyle() != null)
            getWriter().writeIntAttribute("LineStyle", sheet.getLineStyle().getID(), -1);

        if (sheet.getTextStyle() != null)
            getWriter().writeIntAttribute("TextStyle", sheet.getTextStyle().getID(), -1);
    }

    // Sections
    public void readDocProps() throws Exception
    {
        new DocPropsSerializer(sheet.getSheetData(), context).execute();
    }

    public void readScratch() throws Exception
    {
        // A missing IX reads as Integer.MIN_VALUE. A scratch already stored under the same IX is
        // reread in place rather than duplicated.
        int ix = getElement().getInt("IX", Integer.MIN_VALUE);
        Scratch scratch;
        if (sheet.getScratchs().isExist(ix))
        {
            scratch = sheet.getScratchs().get(ix);
        }
        else
        {
            scratch = new Scratch(sheet.getNode());
            sheet.getScratchs().add(scratch);
        }
        new ScratchMapper(scratch, context).execute();
    }

    public void readConnection() throws Exception
    {
        // Connections are always new and are appended only after mapping succeeds. Repeated rows
        // therefore produce separate entries.
        Connection connection = new Connection(sheet.getNode());
        new ConnectionMapper(connection, context).execute();
        sheet.getConnections().add(connection);
    }

    public void readConnectionABCD() throws Exception
    {
        ConnectionABCD abcd = new ConnectionABCD(sheet.getNode());
        new ConnectionReader(abcd, context).execute();
        sheet.getConnectionABCDs().add(abcd);
    }

    public void readUser() throws Exception
    {
        // Users are matched by ID, so a row with a known ID updates that record instead of adding
        // one.
        int id = getElement().getInt("ID", Integer.MIN_VALUE);
        UserRecord user = sheet.getUsers().findById(id);
        if (user == null)
        {
            user = new UserRecord(sheet.getNode());
            sheet.getUsers().add(user);
        }
        new UserPropertyReader(user, context).execute();
    }

    public void readProp() throws Exception
    {
        int id = getElement().getInt("ID", Integer.MIN_VALUE);
        // Same find-or-create rule as readUser, keyed on the ID attribute with Integer.MIN_VALUE
        // when absent.
        ShapeProperty prop = sheet.getProps().findById(id);
        if (prop == null)
        {
            prop = new ShapeProperty(sheet.getNode());
            sheet.getProps().add(prop);
        }
        new PropertyReader(prop, context).execute();
    }

    public void readHyperlink() throws Exception
    {
        Hyperlink hyperlink = new Hyperlink(sheet.getNode());
        new HyperlinkSerializer(hyperlink, context).execute();
        sheet.getHyperlinks().add(hyperlink);
    }

    public void readReviewer() throws Exception
    {
        Reviewer reviewer = new Reviewer(sheet.getNode());
        new ReviewerReader(reviewer, context).execute();
        // Reviewers are stored in the collection returned by getGeometry. writeReviewers iterates
        // that same collection, so the two must change together.
        sheet.getGeometry().add(reviewer);
    }

    public void readAnnotation() throws Exception
    {
        Annotation2 annotation = new Annotation2(sheet.getNode());
        new AnnotationMapper(annotation, context).execute();
        // Annotations go into the getTextBlock collection, which writeAnnotations reads back.
        sheet.getTextBlock().add(annotation);
    }

    public void readForeignData() throws Exception
    {
        // Foreign data is a single object on the sheet, not a collection, so no record is created
        // here.
        new ForeignDataElement(sheet.getForeignData(), context).execute();
    }

    // Write sections
    public void writeDocProps(String name) throws Exception
    {
        // Document properties are written once, from the same sheet data that readDocProps fills.
        new DocPropsSerializer(sheet.getSheetData(), context).finish();
    }

    public void writeScratches(String name) throws Exception
    {
        // One helper per stored record, in collection order. An empty collection writes nothing
        // for this section.
        for (Scratch scratch : (Iterable<Scratch>) sheet.getScratchs())
            new ScratchMapper(scratch, context).finish();
    }

    public void writeConnections(String name) throws Exception
    {
        for (Connection connection : (Iterable<Connection>) sheet.getConnections())
            new ConnectionMapper(connection, context).finish();
    }

    public void writeConnectionABCDs(String name) throws Exception
    {
        for (ConnectionABCD abcd : (Iterable<ConnectionABCD>) sheet.getConnectionABCDs())
            new ConnectionReader(abcd, context).finish();
    }

    public void writeUsers(String name) throws Exception
    {
        for (UserRecord user : (Iterable<UserRecord>) sheet.getUsers())
            new UserPropertyReader(user, context).finish();
    }

    public void writeProps(String name) throws Exception
    {
        for (ShapeProperty prop : (Iterable<ShapeProperty>) sheet.getProps())
            new PropertyReader(prop, context).finish();
    }

    public void writeHyperlinks(String name) throws Exception
    {
        for (Hyperlink hyperlink : (Iterable<Hyperlink>) sheet.getHyperlinks())
            new HyperlinkSerializer(hyperlink, context).finish();
    }

    public void writeReviewers(String name) throws Exception
    {
        // Reads from getGeometry to match where readReviewer stored the reviewers.
        for (Reviewer reviewer : (Iterable<Reviewer>) sheet.getGeometry())
            new ReviewerReader(reviewer, context).finish();
    }

    public void writeAnnotations(String name) throws Exception
    {
        // Reads from getTextBlock to match where readAnnotation stored the annotations.
        for (Annotation2 annotation : (Iterable<Annotation2>) sheet.getTextBlock())
            new AnnotationMapper(annotation, context).finish();
    }

    public void writeForeignData(String name) throws Exception
    {
        new ForeignDataElement(sheet.getForeignData(), context).finish();
    }
}
