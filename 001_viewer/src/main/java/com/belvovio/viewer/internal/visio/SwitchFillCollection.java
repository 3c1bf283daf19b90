/*
 * A typed collection of SwitchFill items: add and indexOf delegate to IndexFinder on the inner
 * list. enableAll calls loadSection(1) on each item in list order and stops at the first
 * exception.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

import java.util.Iterator;

class SwitchFillCollection extends Collection
{
    public int add(SwitchFill item)
    {
        return IndexFinder.add(this.getInnerList(), item);
    }

    public int indexOf(SwitchFill item)
    {
        return IndexFinder.indexOf(this.getInnerList(), item);
    }
    
    public void enableAll() throws Exception
    {
        Iterator iterator = this.getInnerList().iterator();
        while (iterator.hasNext())
            ((SwitchFill)iterator.next()).loadSection(1);
    }
}
