package com.belvovio.viewer.internal.visio;

/**
 * Reads one Solution element of the solutions part into a solution: its name, and as its source
 * path the id of the relationship (Rel r:id) to the part that holds its XML.
 */
class StringTable {
    private final SolutionXML solution;
    private final ReadContext context;

    StringTable(VisioDocument document, SolutionXML solution, ReadContext context) {
        this.solution = solution;
        this.context = context;
    }

    void load() {
        solution.setName(context.getString("Name", solution.getName()));
        ValueHolder4 holder = new ValueHolder4();
        while (context.readNextChild(holder, "Solution")) {
            if ("Rel".equals(holder.getValue())) {
                solution.setSourcePath(context.getString("id", solution.getSourcePath()));
            }
        }
    }
}
