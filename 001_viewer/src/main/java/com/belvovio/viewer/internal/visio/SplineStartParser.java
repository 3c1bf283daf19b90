package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

/**
 * Maps a SplineStart row's IX and Del attributes and its six cells X, Y, A, B, C and D between a
 * SplineStart object and its node. On reading, readAttributes pulls IX and Del, and afterRead
 * walks the child elements, dispatching each by name to the matching load method. On writing,
 * writeAttributes emits IX and Del, and afterWrite saves all six cells in a fixed order under
 * their letter names.
 */
class  SplineStartParser extends  StyleValueSerializer
{
    private SplineStart spline;
    
    public SplineStartParser (SplineStart spline, WriteContext context) throws Exception
    {
        super(spline.getNode(), context);
        this.spline = spline;
    }    
    
    
    @Override
    protected void afterRead() throws Exception
    {
        ValueHolder4 name = new ValueHolder4();
        while (getElement().readChild(name, "SplineStart"))
        {
            // The case numbers are positions in keyNames, so reordering that list remaps cells; a
            // name whose index is not 0 to 5 matches no case, and no load method runs for it.
            switch (keyNames.indexOf(name.getValue()))
            {
                case 0:    //X                    
                    loadX();
                    break;                    
                case 1:    //Y
                    loadY();
                    break;
                case 2:    //A
                    loadA();
                    break;
                case 3:    //B
                    loadB();
                    break;
                case 4:    //C
                    loadC();
                    break;
                case 5:    //D
                    loadD();
                    break;
            }
        }
    }
    
    
    @Override
    protected void afterWrite() throws Exception
    {
        // All six cells are written, whether or not they were present when the row was read.
        saveX("X");
        saveY("Y");
        saveA("A");
        saveB("B");
        saveC("C");
        saveD("D");
    }
   
    
    @Override
    protected void readAttributes()
    {
        // The current IX and Del act as defaults, so a missing attribute leaves the value
        // unchanged instead of resetting it.
        spline.setIX(getElement().getInt("IX", spline.getIX()));
        spline.setDel(getElement().getBoolean("Del", spline.getDel()));
    }
    
    
    @Override
    protected void writeAttributes() throws Exception
    {
        getWriter().writeInt("IX", spline.getIX());
        getWriter().writeBoolean("Del", spline.getDel());
    }
    
    
    public void loadX() throws Exception
    {
        writeShapeSheet(spline.getX());
    }

    public void loadY() throws Exception
    {
        writeShapeSheet(spline.getY());
    }

    public void loadA() throws Exception
    {
        writeShapeSheet(spline.getA());
    }

    public void loadB() throws Exception
    {
        writeShapeSheet(spline.getB());
    }

    public void loadC() throws Exception
    {
        writeShapeSheet(spline.getC());
    }

    public void loadD() throws Exception
    {
        loadValue(spline.getD());
    }
    
    
    public void saveX(String elementName) throws Exception
    {
        writeCell(elementName, spline.getX());
    }

    public void saveY(String elementName) throws Exception
    {
        writeCell(elementName, spline.getY());
    }

    public void saveA(String elementName) throws Exception
    {
        writeCell(elementName, spline.getA());
    }

    public void saveB(String elementName) throws Exception
    {
        writeCell(elementName, spline.getB());
    }

    public void saveC(String elementName) throws Exception
    {
        writeCell(elementName, spline.getC());
    }

    public void saveD(String elementName) throws Exception
    {
        writeCell(elementName, spline.getD());
    }
    
    /**
     * Order must match the case labels in afterRead: X is 0, Y 1, A 2, B 3, C 4 and D 5.
     */
    private static final StringIndex keyNames = new StringIndex("X", "Y", "A", "B", "C", "D");    
}
