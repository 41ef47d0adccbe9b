/*
 * Models the twelve pitch classes in ascending semitone order from C, plus N for no note, and
 * turns them into labels in the naming scheme held in the shared static language field. Ordinals
 * double as semitone positions: fromIndex maps a number onto them modulo 12, and semitonesTo
 * measures the signed distance within the octave. getNoteName, getSharpName and toString depend on
 * language. getLetter and fromName use fixed English sharp names and map each of the thirteen
 * constants back to itself.
 */
package com.dalvirio.trainer;

public enum Note
{
	C, C1, D, D1, E, F, F1,
	G, G1, A, A1, B, N;

	/**
	 * This field is static and mutable, so changing it relabels every note at once, because the
	 * label methods read it on each call.
	 */
	public static Language language = Language.English;

	public static Note fromIndex(int i)
	{
		// The modulo keeps the result among the twelve pitches and never reaches N at ordinal 12;
		// for example, 14 gives D. A negative i gives a negative remainder and an out-of-range
		// index.
		return Note.values()[i % 12];
	}

	public static Note fromName(String name)
	{
		// Flat spellings, the German "H" and any other unrecognized name all return N.
		if(name.equals("A"))
			return A;
		else if(name.equals("A#"))
			return A1;
		else if(name.equals("B"))
			return B;
		else if(name.equals("C"))
			return C;
		else if(name.equals("C#"))
			return C1;
		else if(name.equals("D"))
			return D;
		else if(name.equals("D#"))
			return D1;
		else if(name.equals("E"))
			return E;
		else if(name.equals("F"))
			return F;
		else if(name.equals("F#"))
			return F1;
		else if(name.equals("G"))
			return G;
		else if(name.equals("G#"))
			return G1;
		else
			return N;
	}

	public static Note[] allNotes()
	{
		// Unlike values(), this leaves out N and gives exactly the twelve pitches.
		return new Note[] { C, C1, D, D1, E, F, F1,
				G, G1, A, A1, B };
	}

	// Signed shortest distance in semitones from this note to n
	public int semitonesTo(Note n)
	{
		// Compares ordinals and takes whichever way around the octave is shorter, with a negative
		// result meaning downward. From E (4) to D (2), going up wraps 12 - 4 + 2 = 10 and going
		// down is 2, so the result is -2.
		if(this.ordinal() > n.ordinal())
		{
			int deltaA = (12 - this.ordinal()) + n.ordinal();
			int deltaB = this.ordinal() - n.ordinal();
			// A tritone is equally far in both directions, and both branches report it as -6.
			if(deltaA == deltaB)
				return -deltaA;
			else
			{
				if(deltaB < deltaA)
				{
					return -1 * deltaB;
				}
				else
				{
					return deltaA;
				}
			}
		}
		else
		{
			// Equal notes land here with deltaA 0 and deltaB 12 and return 0. From C to A (9), up
			// is 9 and down is 12 - 9 = 3, so the result is -3.
			int deltaA = n.ordinal() - this.ordinal();
			int deltaB = 12 - n.ordinal() + this.ordinal();
			if(deltaA == deltaB)
				return -deltaA;
			else
			{
				if(deltaB < deltaA)
				{
					return -1 * deltaB;
				}
				else
				{
					return deltaA;
				}
			}
		}
	}

	public String getNoteName()
	{
		String result = "";
		// English and German share letter names. German differs only for B, which it names H, and
		// for the flat spelling of A#, which it writes as B.
		if(language == Language.English || language == Language.German)
			switch(this)
			{
				case A:
					result = "A";
				break;
				case A1:
					result = language == Language.English ? "A#/Bb" : "A#/B";
				break;
				case B:
					result = language == Language.English ? "B" : "H";
				break;
				case C:
					result = "C";
				break;
				case C1:
					result = "C#/Db";
				break;
				case D:
					result = "D";
				break;
				case D1:
					result = "D#/Eb";
				break;
				case E:
					result = "E";
				break;
				case F:
					result = "F";
				break;
				case F1:
					result = "F#/Gb";
				break;
				case G:
					result = "G";
				break;
				case G1:
					result = "G#/Ab";
				break;
				// N has no case in these switches, so it gets the empty string.
				default:
				break;
			}
		else
			switch(this)
			{
				case A:
					result = "La";
				break;
				case A1:
					result = "La#/Sib";
				break;
				case B:
					result = "Si";
				break;
				case C:
					result = "Do";
				break;
				case C1:
					result = "Do#/Reb";
				break;
				case D:
					result = "Re";
				break;
				case D1:
					result = "Re#/Mib";
				break;
				case E:
					result = "Mi";
				break;
				case F:
					result = "Fa";
				break;
				case F1:
					result = "Fa#/Solb";
				break;
				case G:
					result = "Sol";
				break;
				case G1:
					result = "Sol#/Lab";
				break;
				default:
				break;
			}
		return result;
	}

	/**
	 * Works like getNoteName but gives only the sharp spelling, so each label is a single name.
	 */
	public String getSharpName()
	{
		String result = "";
		if(language == Language.English || language == Language.German)
			switch(this)
			{
				case A:
					result = "A";
				break;
				case A1:
					result = "A#";
				break;
				case B:
					result = language == Language.English ? "B" : "H";
				break;
				case C:
					result = "C";
				break;
				case C1:
					result = "C#";
				break;
				case D:
					result = "D";
				break;
				case D1:
					result = "D#";
				break;
				case E:
					result = "E";
				break;
				case F:
					result = "F";
				break;
				case F1:
					result = "F#";
				break;
				case G:
					result = "G";
				break;
				case G1:
					result = "G#";
				break;
				default:
				break;
			}
		else
			switch(this)
			{
				case A:
					result = "La";
				break;
				case A1:
					result = "La#";
				break;
				case B:
					result = "Si";
				break;
				case C:
					result = "Do";
				break;
				case C1:
					result = "Do#";
				break;
				case D:
					result = "Re";
				break;
				case D1:
					result = "Re#";
				break;
				case E:
					result = "Mi";
				break;
				case F:
					result = "Fa";
				break;
				case F1:
					result = "Fa#";
				break;
				case G:
					result = "Sol";
				break;
				case G1:
					result = "Sol#";
				break;
				default:
				break;
			}
		return result;
	}

	/**
	 * Ignores language and always returns the English letter with a sharp. It is the only label
	 * method that names N.
	 */
	public String getLetter()
	{
		String result = "";
		switch(this)
		{
			case A:
				result = "A";
			break;
			case A1:
				result = "A#";
			break;
			case B:
				result = "B";
			break;
			case C:
				result = "C";
			break;
			case C1:
				result = "C#";
			break;
			case D:
				result = "D";
			break;
			case D1:
				result = "D#";
			break;
			case E:
				result = "E";
			break;
			case F:
				result = "F";
			break;
			case F1:
				result = "F#";
			break;
			case G:
				result = "G";
			break;
			case G1:
				result = "G#";
			break;
			case N:
				result = "N";
			break;
			default:
			break;

		}
		return result;
	}

	/**
	 * Gives the same labels as getNoteName but puts the sharp and flat spellings on separate
	 * lines, split by a newline.
	 */
	@Override
	public String toString()
	{
		String result = "";
		if(language == Language.English || language == Language.German)
			switch(this)
			{
				case A:
					result = "A";
				break;
				case A1:
					result = language == Language.English ? "A#\nBb" : "A#\nB";
				break;
				case B:
					result = language == Language.English ? "B" : "H";
				break;
				case C:
					result = "C";
				break;
				case C1:
					result = "C#\nDb";
				break;
				case D:
					result = "D";
				break;
				case D1:
					result = "D#\nEb";
				break;
				case E:
					result = "E";
				break;
				case F:
					result = "F";
				break;
				case F1:
					result = "F#\nGb";
				break;
				case G:
					result = "G";
				break;
				case G1:
					result = "G#\nAb";
				break;
				default:
				break;
			}
		else
			switch(this)
			{
				case A:
					result = "La";
				break;
				case A1:
					result = "La#\nSib";
				break;
				case B:
					result = "Si";
				break;
				case C:
					result = "Do";
				break;
				case C1:
					result = "Do#\nReb";
				break;
				case D:
					result = "Re";
				break;
				case D1:
					result = "Re#\nMib";
				break;
				case E:
					result = "Mi";
				break;
				case F:
					result = "Fa";
				break;
				case F1:
					result = "Fa#\nSolb";
				break;
				case G:
					result = "Sol";
				break;
				case G1:
					result = "Sol#\nLab";
				break;
				default:
				break;
			}
		return result;
	}

}
