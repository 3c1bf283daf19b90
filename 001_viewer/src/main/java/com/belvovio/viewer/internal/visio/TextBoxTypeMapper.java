/*
 * Reports whether an element's local name is "textbox" by looking it up in a one-entry
 * StringIndex, where index 0 means a match.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

public class TextBoxTypeMapper implements ConnectorPointSource {
    /**
     * The same result object is changed and returned on every call, so an earlier result changes
     * with each later call.
     */
    private MappingResult result = new MappingResult();
    private static final StringIndex typeNames = new StringIndex("textbox");

    @Override
    public MappingResult mapType(ElementNode elementName) {
        switch (typeNames.indexOf(elementName.localName)) {
            case 0:
                result.matched = true;
                break;

            default:
                result.matched = false;
                break;
        }
        return result;
    }

}
