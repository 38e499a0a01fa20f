/*
 * Holds one list entry made of a position, a numeric id and a caption, with paired getters and
 * setters that the constructor uses.
 */
package ir.dalvovel.androidsse;

public class ListItem
{
	public int index;
	public final void Index2(int index)
	{
		this.index = index;
	}
	public int Index()
	{
		return index;
	}

	//------------------------------------------------
	public String text;
	public void Text(String text)
	{
		this.text = text;
	}
	public String Text()
	{
		return text;
	}

	//------------------------------------------------
	public long id;
	public void ID(long id)
	{
		this.id = id;
	}
	public long ID()
	{
		return id;
	}

	public ListItem(int index, long id, String caption)
	{
		Index2(index);
		ID(id);
		Text(caption);
	}

	@Override
	public String toString()
	{
		// With no caption this falls back to Object's default text, so a null caption never prints
		// as "null".
		return Text() == null ? super.toString() : Text();
	}
}
