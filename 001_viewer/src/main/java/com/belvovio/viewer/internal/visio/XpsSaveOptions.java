/*
 * Save options fixed to format code 9. The constructor sets the code, getSaveFormat returns 9
 * whatever the base holds, and setSaveFormat calls ErrorThrower.fail for any other code before
 * passing the value on to the base.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
///
/// Options for saving the drawing in the XPS format.   
///
public class XpsSaveOptions extends SaveOptions
{
    private int pageCount = Integer.MAX_VALUE;

    public int getPageCount()
    {
        return pageCount;
    }

    private int pageIndex = 0;

    public int getPageIndex()
    {
        return pageIndex;
    }

    ///
    /// Constructs and initializes a new instance of the XpsSaveOptions class.
    ///
    public XpsSaveOptions() throws Exception
    {
        this.setSaveFormat(9);
    }

    @Override
    public int getSaveFormat()
    {
        return 9;
    }

    @Override
    public void setSaveFormat(int value) throws Exception
    {
        if (value != 9) ErrorThrower.fail(MessageFormatter.getMessage("savexpsformaterr"));
        super.setSaveFormat(value);
    }
    private boolean hiddenFlag = false;

    /**
     * With a pageCount of 1 this returns false; otherwise, including the default of
     * Integer.MAX_VALUE, it returns hiddenFlag.
     */
    public boolean isHiddenSkipped()
    {
        if (this.pageCount == 1) return false;
        return this.hiddenFlag;
    }

    /**
     * Starts true and is read through getExportHiddenPage.
     */
    private boolean exportHiddenPage = true;

    public boolean getExportHiddenPage()
    {
        return this.exportHiddenPage;
    }

}
