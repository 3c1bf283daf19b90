/*
 * Save options fixed to format code 14. The constructor sets the code, getSaveFormat returns 14
 * whatever the base holds, and setSaveFormat calls ErrorThrower.fail for any other code before
 * passing the value to the base.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
///
/// Options for saving the drawing in the XAML format.   
///
public class XamlSaveOptions extends SaveOptions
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
    /// Constructs and initializes a new instance of the XamlSaveOptions class.
    ///
    public XamlSaveOptions() throws Exception
    {
        this.setSaveFormat(14);
    }

    @Override
    public int getSaveFormat()
    {
        return 14;
    }

    @Override
    public void setSaveFormat(int value) throws Exception
    {
        if (value != 14) ErrorThrower.fail(MessageFormatter.getMessage("savexamlformaterr"));
        super.setSaveFormat(value);
    }

    private boolean hiddenFlag = false;

    /**
     * With a pageCount of 1 this returns false whatever hiddenFlag holds. With the default of
     * Integer.MAX_VALUE it returns hiddenFlag.
     */
    public boolean isHiddenSkipped()
    {
        if (this.pageCount == 1) return false;
        return this.hiddenFlag;
    }

    private AlphaSpec alpha;

    public AlphaSpec getAlpha()
    {
        return alpha;
    }
}
