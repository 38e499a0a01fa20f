/*
 * Transition modes. ID returns a constant's declaration position by scanning values(), so Inherit
 * is 0 and Back is 9.
 */
package ir.dalvovel.androidsse;

public enum PushMode
{
	Inherit("Inherit", 0),
	None("None", 1),
	SSE("SSE", 2),
	ClockWise("ClockWise", 3),
	My("My", 4),
	Blink("Blink", 5),
	Fade("Fade", 6),
	Move("Move", 7),
	Slide("Slide", 8),
	Back("Back", 9);

	public int ID()
	{
		for (int i = 0; i < PushMode.values().length; i++)
		{
			if (PushMode.values()[i] == this)
			{
				return i;
			}
		}
		return -1;
	}

	PushMode(String name, int index)
	{
	}
}
