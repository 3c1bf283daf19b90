/*
 * Builds a shape's text content as one ordered list. It walks the children of the shape's text
 * element and appends a StringTxt for each plain text run, or a marker for each cp, pp, tp or fld
 * child that carries an IX attribute. parseContent drives the attribute reader between
 * setReading(true) and setReading(false) and dispatches on tagIndex to the add methods, which read
 * IX at the reader's current position.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class ShapeTextLoader extends ElementLoader
{
    private Text2 text;
    private Shape shape;

    public ShapeTextLoader(Shape shape, ReadContext context)
    {
        super(shape.getText().getNode(), context);
        this.text = shape.getText();
        this.shape = shape;
    }

    /**
     * Positions drive the switch in parseContent: "cp" is 0, "pp" 1, "tp" 2 and "fld" 3. Any other
     * tag reaches default and is skipped.
     */
    private static final StringIndex tagIndex = new StringIndex
            (
                    "cp",
                    "pp",
                    "tp",
                    "fld"
            );

    @Override
    protected void registerHandlers() throws Exception
    {
        // Each tag is bound to a handler by a method-name string, while parseContent does its own
        // dispatch through tagIndex.
        this.getHandlers().register("cp", new ElementHandler[]{new ElementHandler(this, "LoadCp")});
        this.getHandlers().register("pp", new ElementHandler[]{new ElementHandler(this, "LoadPp")});
        this.getHandlers().register("tp", new ElementHandler[]{new ElementHandler(this, "LoadTp")});
        this.getHandlers().register("fld", new ElementHandler[]{new ElementHandler(this, "LoadFld")});
    }

    @Override
    protected void parseContent() throws Exception
    {
        ValueHolder4 tag = new ValueHolder4();
        tag.setValue("");
        ChangeFlag isDefault = new ChangeFlag();
        isDefault.setFlag(false);

        this.getAttributes().setReading(true);

        // Each pass fills isDefault and tag, and the items keep document order. For example, <cp
        // IX="0"/>Hi<pp IX="1"/> yields Cp(0), StringTxt("Hi"), ParagraphReference(1).
        while (this.getAttributes().readNext(isDefault, tag, this.text.getNode().getElementName()))
        {
            try
            {
                // plain text between child elements
                if (isDefault.isFlag())
                {
                    this.text.getTexts().add(new StringTxt(tag.getValue()));
                    continue;
                }
                switch (tagIndex.indexOf(tag.getValue()))
                {
                    case 0:
                        this.addCellProperty();
                        continue;
                    case 1:
                        this.addParagraphReference();
                        continue;
                    case 2:
                        this.addTypeIndexText();
                        continue;
                    case 3:
                        this.addField();
                        continue;
                    default:
                        continue;
                }
            }
            catch (Exception ex)
            {
                // The message joins the elemerr2 text, built from the failing tag and the
                // element's full path, with the exception's own message.
                ErrorThrower.fail(MessageFormatter.getMessage("elemerr2", tag.getValue(), this.text.getNode().getFullPath()) + ex.getMessage());
                this.getAttributes().setReading(false);
            }
        }

        this.getAttributes().setReading(false);
    }

    public void addCellProperty()
    {
        // Integer.MIN_VALUE is passed as the default and marks a missing IX. IX="2" adds Cp(2),
        // while a cp without IX adds nothing; the other add methods follow the same rule.
        int index = this.getAttributes().getInt("IX", Integer.MIN_VALUE);
        if (index != Integer.MIN_VALUE)
        {
            this.text.getTexts().add(new Cp(index));
        }
    }

    public void addParagraphReference()
    {
        int index = this.getAttributes().getInt("IX", Integer.MIN_VALUE);
        if (index != Integer.MIN_VALUE)
        {
            this.text.getTexts().add(new ParagraphReference(index));
        }
    }

    public void addTypeIndexText()
    {
        int index = this.getAttributes().getInt("IX", Integer.MIN_VALUE);
        if (index != Integer.MIN_VALUE)
        {
            this.text.getTexts().add(new TypeIndexTxt(index));
        }
    }

    public void addField() throws Exception
    {
        int index = this.getAttributes().getInt("IX", Integer.MIN_VALUE);
        if (index != Integer.MIN_VALUE)
        {
            this.text.getTexts().add(new Fld(index, this.shape));
        }

        // After the field item is added, one more readNext bounded by "fld" runs and its result is
        // dropped. This moves the reader on within the field element before parseContent resumes.
        ValueHolder4 tag = new ValueHolder4();
        tag.setValue("");
        ChangeFlag isDefault = new ChangeFlag();
        this.getAttributes().readNext(isDefault, tag, "fld");
    }
}
