package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Help section of a shape: its help topic and copyright.
 */
class HelpTopicSection extends CellTableMapper<HelpFormat> {
    HelpTopicSection(HelpFormat row, WriteContext context) throws Exception {
        super(row, context);
        cell("HelpTopic", HelpFormat::getPrimaryCell);
        cell("Copyright", HelpFormat::getSecondaryCell);
    }
}
