package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.lang.StringUtils;
import com.belvovio.viewer.internal.visio.runtime.lang.collections.SortedDictionary;

class TextBodyBuilder extends ChunkLoader
{
	private Shape shape;	
	private ItemCollection formatTable;

	public TextBodyBuilder(Shape shape, ItemCollection formatTable) throws Exception 
	{
		super(shape.getText().getNode());
		this.shape = shape;
		this.formatTable = formatTable;
	}

	@Override
	protected void readChunks() 
	{
		ChunkReader c = formatTable.findByType(14);
		if (c != null)
		{
			String text;
			if ("6".equals(shape.getDiagram().getVersion()) || "5".equals(shape.getDiagram().getVersion()) ||
				"4".equals(shape.getDiagram().getVersion()) || "3".equals(shape.getDiagram().getVersion()))
			{
				if ((c.getData()[8] & 0xff & 0x80) != 0)
				{
					text = Encoding.getEncoding(932).getString(c.getData(), 8, c.getData().length - 9);
				}
				else
				{
					
					text = BytesReader.readAnsiString(c.getData(), 8).replace('\u000e', '\n');

					if ("6".equals(shape.getDiagram().getVersion()))
					{
						if (text.length() + 8 + 1 == c.getData().length && c.getData()[text.length() + 8] == 0)
						{
							text += "\n";
						}
					}
				}
			}
			else
			{
				text = BytesReader.readUnicodeStringAt(c.getData(), 8);

				// replace the first \v symbol with '?'
				int ind = text.indexOf("\u000b");
				if (ind != -1)
				{
					text = text.substring(0, 0 + ind) + "?" + text.substring(ind + 1);
				}
			}

			SortedDictionary TextTab = new SortedDictionary();
			addCharFormats(TextTab);
			addParagraphFormats(TextTab);
			addTabFormats(TextTab);
			addFieldFormats(TextTab, text);
			addTextRuns(TextTab, text);
			shape.setTextParsed(true);
		}
	}

	private void addCharFormats(SortedDictionary TextTab)
	{
		int curString = 0;
		for (Char elem : (Iterable<Char>) shape.getChars())
		{
			// deleted rows do not advance the position
			if (elem.getDel() == 2)
			{
				continue;
			}

			Cp toAdd = new Cp(elem.getIX());
			if (TextTab.containsKey(curString))
			{
				FormatTxtCollection strings = (FormatTxtCollection)TextTab.get(curString);
				strings.add(toAdd);
			}
			else
			{
				FormatTxtCollection str = new FormatTxtCollection();
				str.add(toAdd);
				TextTab.add(curString, str);
			}

			curString += elem.getCharCount();
		}
	}

	private void addParagraphFormats(SortedDictionary TextTab)
	{
		int curString = 0;
		for (Paragraph elem : (Iterable<Paragraph>) shape.getParas())
		{
			ParagraphReference toAdd = new ParagraphReference(elem.getIX());
			if (TextTab.containsKey(curString))
			{
				FormatTxtCollection strings = (FormatTxtCollection)TextTab.get(curString);
				strings.add(toAdd);
			}
			else
			{
				FormatTxtCollection str = new FormatTxtCollection();
				str.add(toAdd);
				TextTab.add(curString, str);
			}

			curString += elem.getCharCount();
		}
	}

	private void addTabFormats(SortedDictionary TextTab)
	{
		int curString = 0;
		for (Tabs elem : (Iterable<Tabs>) shape.getTabsCollection())
		{
			TypeIndexTxt toAdd = new TypeIndexTxt(elem.getIX());
			if (TextTab.containsKey(curString))
			{
				FormatTxtCollection strings = (FormatTxtCollection)TextTab.get(curString);
				strings.add(toAdd);
			}
			else
			{
				FormatTxtCollection str = new FormatTxtCollection();
				str.add(toAdd);
				TextTab.add(curString, str);
			}

			curString += elem.getIndex();
		}
	}

	private void addFieldFormats(SortedDictionary TextTab, String text)
	{
		int ind = 0;
		char c = (char)65532; // 0xfffc
		for (int i = 0; i < shape.getFields().getCount(); i++)
		{
			int pos = text.indexOf(c, ind);
			if (pos != -1)
			{
				ind = pos + 1;
				Fld field = new Fld(i, shape);
				if (TextTab.containsKey(pos))
				{
					FormatTxtCollection strings = (FormatTxtCollection)TextTab.get(pos);
					strings.add(field);
				}
				else
				{
					FormatTxtCollection str = new FormatTxtCollection();
					str.add(field);
					TextTab.add(pos, str);
				}
			}
		}
	}

	private void addTextRuns(SortedDictionary TextTab, String text)
	{
		int start = 0;
		for (int curString : (Iterable<Integer>) TextTab.getKeys())
		{
			if (curString <= text.length() && curString > 0)
			{
				addPlainText(text.substring(start, start + (curString - start)));
			}

			for (FormatTxt elem : (Iterable<FormatTxt>) (FormatTxtCollection)TextTab.get(curString))
			{
				shape.getText().getTexts().add(elem);
			}

			start = curString;
		}

		if (start <= text.length())
		{
			addPlainText(text.substring(start, start + (text.length() - start)));
		}
	}

	private void addPlainText(String text)
	{
		int curString = text.indexOf((char)65532); // 0xfffc
		while (curString != -1)
		{
			text = StringUtils.remove(text, curString, 1);
			curString = text.indexOf((char)65532);
		}

		if (!("".equals(text)))
		{
			shape.getText().getTexts().add(new StringTxt(text));
		}
	}
}
