package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Events section of a shape: the formulas run on its events.
 */
class EventMapper extends CellTableMapper<Event> {
    EventMapper(Event event, WriteContext context) throws Exception {
        super(event, context);
        cell("TheData", Event::getTheData);
        cell("TheText", Event::getTheText);
        cell("EventDblClick", Event::getEventDblClick);
        cell("EventXFMod", Event::getEventXFMod);
        cell("EventDrop", Event::getEventDrop);
    }
}
