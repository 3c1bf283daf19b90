/*
 * Mutable holder for a name, a value, a tag object and a StateData. clear sets the tag to null,
 * sets name and value to StringUtil.DEFAULT_FONT, and resets Conn in place instead of replacing
 * it.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.state.StateData;

public class HyperlinkField {
    public String name;
    public String value;
    public Object tag;
    public StateData Conn;

    public HyperlinkField() {
        this.Conn = new StateData();
    }

    public final void clear() {
        this.tag = null;
        this.name = StringUtil.DEFAULT_FONT;
        this.value = StringUtil.DEFAULT_FONT;
        this.Conn.reset();
    }
}
