package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.components.office.visio.runtime.util.lookup.NameIndex;

public class TextBoxTypeMapper implements ConnectorPointSource {
    private MappingResult result = new MappingResult();
    private static final NameIndex typeNames = new NameIndex("textbox");

    /**
     * The same result object is returned on every call. A caller that keeps it sees matched
     * overwritten by the next call.
     */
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
