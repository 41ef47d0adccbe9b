/*
 * Lists the note-naming schemes. getName and fromName turn each scheme into a stored name and
 * back, while toString returns a sample of the scheme's note names for display.
 */
package com.dalvirio.trainer;

public enum Language
{
	English, German, Romance;

	public static Language fromName(String name)
	{
		// Any unrecognized name falls back to English, and a null name throws.
		if(name.equals("German"))
			return German;
		else if(name.equals("Romance"))
			return Romance;
		else
			return English;
	}

	public String getName()
	{
		String result = "";
		switch(this)
		{
			case English:
				result = "English";
			break;
			case German:
				result = "German";
			break;
			case Romance:
				result = "Romance";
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
			case English:
				result = "CDEFGAB";
			break;
			case German:
				result = "CDEFGAH";
			break;
			case Romance:
				result = "DoReMiFa";
			break;
			default:
			break;
		}
		return result;
	}
}
