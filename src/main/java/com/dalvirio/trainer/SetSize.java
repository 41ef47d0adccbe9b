/*
 * Fixed quiz lengths, each with three views. getValue gives the note count, getName gives a key
 * that fromName reads back, and toString gives the label shown to the user.
 */
package com.dalvirio.trainer;

public enum SetSize
{
	S10, S25, S50, S100;

	public static SetSize fromName(String name)
	{
		// An unknown name falls back to S10, the same as the first constant, and a null name
		// throws.
		if(name.equals("S10"))
			return S10;
		else if(name.equals("S25"))
			return S25;
		else if(name.equals("S50"))
			return S50;
		else if(name.equals("S100"))
			return S100;
		else
			return S10;
	}

	public int getValue()
	{
		int val = 0;
		switch(this)
		{
			case S10:
				val = 10;
			break;
			case S100:
				val = 100;
			break;
			case S25:
				val = 25;
			break;
			case S50:
				val = 50;
			break;
			default:
			break;

		}
		return val;
	}

	public String getName()
	{
		String result = "";
		switch(this)
		{
			case S10:
				result = "S10";
			break;
			case S100:
				result = "S100";
			break;
			case S25:
				result = "S25";
			break;
			case S50:
				result = "S50";
			break;
			default:
			break;

		}
		return result;
	}

	@Override
	public String toString()
	{
		String result = "";
		switch(this)
		{
			case S10:
				result = "10 Notes";
			break;
			case S100:
				result = "100 Notes";
			break;
			case S25:
				result = "25 Notes";
			break;
			case S50:
				result = "50 Notes";
			break;
			default:
			break;

		}
		return result;
	}
}
