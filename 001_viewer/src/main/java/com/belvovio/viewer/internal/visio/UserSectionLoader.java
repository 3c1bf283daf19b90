/*
 * Parses a user-defined section into a UserCollection. Each "Row" child creates a UserRecord and
 * appends it, and the following "Value" and "Prompt" children fill that current record. A Row must
 * therefore come first. registerHandlers maps the same three names to these methods by their name
 * strings, so renaming a method breaks that registration.
 */
package com.belvovio.viewer.internal.visio;

class UserSectionLoader extends ElementLoader
{
    private UserRecord currentUser;
    private UserCollection users;

    public UserSectionLoader(NamedNode node, UserCollection users, ReadContext context)
    {
        super(node, context);
        this.users = users;
    }

    @Override
    protected void parseContent() throws Exception
    {
        ValueHolder4 holder = new ValueHolder4();
        holder.setValue("");
        while (reader.nextChild(holder, "Section"))
        {
            if ("Row".equals(holder.getValue()))
            {
                NewUser();
            }
            else if ("Value".equals(holder.getValue()))
            {
                LoadValue();
            }
            else if ("Prompt".equals(holder.getValue()))
            {
                LoadPrompt();
            }
        }
    }

    @Override
    protected void registerHandlers() throws Exception
    {
        // The handler refers to the method by the string "NewUser", so the method name must match
        // it exactly.
        getHandlers().add("Row", new ElementHandler[]{new ElementHandler(this, "NewUser")});
        getHandlers().add("Value", new ElementHandler[]{new ElementHandler(this, "LoadValue")});
        getHandlers().add("Prompt", new ElementHandler[]{new ElementHandler(this, "LoadPrompt")});
    }

    @Override
    protected void beforeParse()
    {
    }

    public void NewUser()
    {
        currentUser = new UserRecord(getSource());
        // LocalName becomes Name and N becomes NameU. Each keeps its current value when the
        // attribute is absent.
        currentUser.setName(getAttributes().getString("LocalName", currentUser.getName()));
        currentUser.setDel(getAttributes().getFlag("Del", currentUser.getDel()));
        currentUser.setNameU(getAttributes().getString("N", currentUser.getNameU()));

        // The ID is one more than the int returned by users.add. For example, a return of 0 gives
        // ID 1.
        currentUser.setID(users.add(currentUser) + 1);
        // When only NameU is set, it is copied into Name. For example, N="Cost" with no LocalName
        // gives Name "Cost".
        if (currentUser.getNameU().length() > 0
                && (currentUser.getName() == null || currentUser.getName().length() == 0))
            currentUser.setName(currentUser.getNameU());
    }

    public void LoadValue()
    {
        // The V attribute overrides the stored value only when present.
        readValueCell(currentUser.getValue().getUfev());
        currentUser.getValue().setVal(getAttributes().getString("V", currentUser.getValue().getVal()));
    }

    public void LoadPrompt()
    {
        readCell(currentUser.getPrompt());
    }
}
