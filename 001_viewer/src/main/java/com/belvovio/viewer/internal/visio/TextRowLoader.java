/*
 * Reads tab-stop rows into a Tabs owner. A child whose name starts with "Position" starts a new
 * Tab, and "Alignment" and "Leader" children fill the most recent Tab. Any other name is ignored.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class TextRowLoader extends ElementLoader
{
    private Tabs owner;
    private Tab currentRow;
    /**
     * Counts rows from zero, so successive Position elements get IX 0, 1, 2.
     */
    private int rowIndex = 0;
    private int unusedIndex = 0;

    public TextRowLoader(Tabs owner, ReadContext context)
    {
        super(owner.getNode(), context);
        this.owner = owner;
    }

    @Override
    protected void registerHandlers()
    {
    }

    @Override
    protected void parseContent() throws Exception
    {
        ValueHolder4 holder = new ValueHolder4();
        holder.setValue("");
        // An Alignment or Leader before any Position finds currentRow null. The resulting
        // exception is caught below and reported.
        while (reader.nextChild(holder, "Row"))
        {
            try
            {
                if (holder.getValue().startsWith("Position"))
                    newRow();
                else if (holder.getValue().startsWith("Alignment"))
                    addValue();
                else if (holder.getValue().startsWith("Leader"))
                    handleLeader();
            }
            catch (Exception e)
            {
                // The failure message names the offending element and the source path, with the
                // exception's own message appended.
                ErrorThrower.fail(MessageFormatter.getMessage("elemerr2", holder.getValue(), getSource().getPath()) + " " + e.getMessage());
            }
        }
    }

    @Override
    protected void beforeParse()
    {
    }

    private void newRow()
    {
        currentRow = new Tab(owner.getNode());
        owner.add(currentRow);
        currentRow.setIX(rowIndex);
        // Extreme sentinel values mark the position as unset when the cell carries no data.
        MeasureValue position = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        readMeasureCell(position);
        currentRow.setPosition(position);
        rowIndex++;
    }

    private void addValue()
    {
        ValueHolder value = new ValueHolder(Integer.MIN_VALUE);
        readCell(value.getUfe());
        // A missing V attribute leaves the alignment at Integer.MIN_VALUE.
        value.setValue(getAttributes().getInt("V", Integer.MIN_VALUE));
        currentRow.setAlignment(value);
    }

    private void handleLeader()
    {
        readTextCell(currentRow.getName());
    }
}
