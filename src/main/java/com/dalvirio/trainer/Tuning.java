/*
 * Names preset tunings for several stringed instruments and maps each preset to the open note of
 * every string through a table indexed by enum ordinal. The per-instrument preset lists feed the
 * tuning screen's menu, and each one ends with Custom. matchTuning goes the other way, finding the
 * first preset whose note letters equal a fretboard's current strings, and toString builds the
 * label shown in the menu.
 */
package com.dalvirio.trainer;

public enum Tuning{	//note arrays are indexed by string number (index = string# - 1)
	//Guitar 6-string tunings
	G6Standard, G6DropD, G6HalfStepDown, G6FullStepDown, G6FullHalfStepDown, 
	//Guitar 7-string tunings
	G7Standard, 
	//Bass 4-string tunings
	B4Standard, B4DropD, B4BEAD, 
	//Bass 5-string tunings
	B5Standard, B5HighC, 
	//Bass 6-string tunings
	B6Standard, 
	//Banjo 4-string tunings
	J4CGDA, J4CGBD, J4GDAE, J4DGBE, 
	//Banjo 5-string tunings
	J5OpenG,
	//Ukulele 4-string tunings
	U4GCEA, U4ADF1B, U4DGBE, 
	//Mandolin 4-string
	M4Standard, 
	Custom;
	
    /**
     * One row per constant in declaration order, so row i belongs to the constant with ordinal i;
     * Custom, declared last, has no row. Every row has seven entries, and strings an instrument
     * lacks are padded with Note.N. Reordering the constants without reordering the rows would
     * pair presets with the wrong notes.
     */
    private static Note[][] tuningNotes = {
    	//String 1 first
    	{Note.E, Note.B, Note.G, Note.D, Note.A, Note.E, Note.N},	//6 string guitar tunings	
    	{Note.E, Note.B, Note.G, Note.D, Note.A, Note.D, Note.N},			
    	{Note.D1, Note.A1, Note.F1, Note.C1, Note.G1, Note.D1, Note.N},	
    	{Note.D, Note.A, Note.F, Note.C, Note.G, Note.D, Note.N},	
    	{Note.C1, Note.G1, Note.E, Note.B, Note.F1, Note.C1, Note.N},			
    	{Note.E, Note.B, Note.G, Note.D, Note.A, Note.E, Note.B},	//7 string guitar tunings	
    	{Note.G, Note.D, Note.A, Note.E, Note.N, Note.N, Note.N},	//4 string bass tunings	
    	{Note.G, Note.D, Note.A, Note.D, Note.N, Note.N, Note.N},			
    	{Note.D, Note.A, Note.E, Note.B, Note.N, Note.N, Note.N},			
    	{Note.G, Note.D, Note.A, Note.E, Note.B, Note.N, Note.N},	//5 string bass tunings	
    	{Note.C, Note.G, Note.D, Note.A, Note.E, Note.N, Note.N},	
    	{Note.C, Note.G, Note.D, Note.A, Note.E, Note.B, Note.N},	//6 string bass tunings	
    	{Note.A, Note.D, Note.G, Note.C, Note.N, Note.N, Note.N},	//4 string banjo tunings	
    	{Note.D, Note.B, Note.G, Note.C, Note.N, Note.N, Note.N},			
    	{Note.E, Note.A, Note.D, Note.G, Note.N, Note.N, Note.N},			
    	{Note.E, Note.B, Note.G, Note.D, Note.N, Note.N, Note.N},			
    	{Note.D, Note.B, Note.G, Note.D, Note.G, Note.N, Note.N},	//5 string banjo tunings	
    	{Note.A, Note.E, Note.C, Note.G, Note.N, Note.N, Note.N},	//4 string ukulele tunings	
    	{Note.B, Note.F1, Note.D, Note.A, Note.N, Note.N, Note.N},			
    	{Note.E, Note.B, Note.G, Note.D, Note.N, Note.N, Note.N},			
    	{Note.E, Note.A, Note.D, Note.G, Note.N, Note.N, Note.N},	//4 string mandolin tunings
    };

    public static Tuning[] guitarSixStringPresets() {
    	return new Tuning[]{Tuning.G6Standard, Tuning.G6DropD, Tuning.G6HalfStepDown, Tuning.G6FullStepDown, Tuning.G6FullHalfStepDown, Tuning.Custom};
    }
    
    public static Tuning[] guitarSevenStringPresets() {
    	return new Tuning[]{Tuning.G7Standard, Tuning.Custom};
    }

    public static Tuning[] bassFourStringPresets() {
    	return new Tuning[]{Tuning.B4Standard, Tuning.B4DropD, Tuning.B4BEAD, Tuning.Custom};
    }
    
    public static Tuning[] bassFiveStringPresets() {
    	return new Tuning[]{Tuning.B5Standard, Tuning.B5HighC, Tuning.Custom};
    }
    
    public static Tuning[] bassSixStringPresets() {
    	return new Tuning[]{Tuning.B6Standard, Tuning.Custom};
    }

    public static Tuning[] banjoFourStringPresets() {
    	return new Tuning[]{Tuning.J4CGDA, Tuning.J4CGBD, Tuning.J4GDAE, Tuning.J4DGBE, Tuning.Custom};
    }
    
    public static Tuning[] banjoFiveStringPresets() {
    	return new Tuning[]{Tuning.J5OpenG, Tuning.Custom};
    }

    public static Tuning[] ukulelePresets() {
    	return new Tuning[]{Tuning.U4GCEA, Tuning.U4ADF1B, Tuning.U4DGBE, Tuning.Custom};
    }

    public static Tuning[] mandolinPresets() {
    	return new Tuning[]{Tuning.M4Standard, Tuning.Custom};
    }

    /**
     * Picks the preset list for an instrument and string count; any pair not listed, such as a
     * banjo with 6 strings, falls back to the six-string guitar list.
     */
    public static Tuning[] presetsFor(Instrument instr, int numStrings) {
    	return (instr == Instrument.GUITAR && numStrings == 6)? guitarSixStringPresets() : 
    		(instr == Instrument.GUITAR && numStrings == 7)? guitarSevenStringPresets() : 
    		(instr == Instrument.BASS && numStrings == 4)? Tuning.bassFourStringPresets() : 
    		(instr == Instrument.BASS && numStrings == 5)? Tuning.bassFiveStringPresets() : 
    		(instr == Instrument.BASS && numStrings == 6)? Tuning.bassSixStringPresets() : 
    		(instr == Instrument.BANJO && numStrings == 4)? Tuning.banjoFourStringPresets() : 
    		(instr == Instrument.BANJO && numStrings == 5)? Tuning.banjoFiveStringPresets() : 
    		(instr == Instrument.UKULELE && numStrings == 4)? Tuning.ukulelePresets() : 
    		(instr == Instrument.MANDOLIN && numStrings == 4)? Tuning.mandolinPresets() : 
    		guitarSixStringPresets();
    }

	//index = string# - 1
    public Note getNote(int tuning_num) {
		// Precondition: not called on Custom, whose ordinal is one past the last row, and
		// tuning_num lies between 0 and 6.
		return tuningNotes[this.ordinal()][tuning_num];
    }
    
    public String getNotesString() {	
    	// Reads the row from index 6 down to 0, so the padding entries come first and string 1
    	// comes last; for B4BEAD that gives B, E, A, D after the padding.
    	String ret = new String();
    	for(int i = 6; i >= 0; --i)
    		ret += tuningNotes[this.ordinal()][i].getSharpName();
    	return ret;
    }

	public static Tuning matchTuning(Instrument instr, int numStrings, FretString[] strings) {
		// The last entry of every preset list is Custom, which has no row, so the outer loop stops
		// one short.
		Tuning[] checkTunes = Tuning.presetsFor(instr, numStrings);
    	for(int i = 0; i < checkTunes.length-1; ++i) {
    		for(int j = 0; j < numStrings; ++j) {
    			// Only note letters are compared. A mismatch breaks to the next preset, while
    			// reaching the last string with every letter matched returns this preset, so the
    			// first full match wins. With numStrings 0 the inner loop never runs and Custom is
    			// returned; strings must hold at least numStrings entries.
    			if(tuningNotes[checkTunes[i].ordinal()][j].getLetter().equals(strings[j].getNote().getLetter())) {
    				if(j == numStrings-1) {
    					return checkTunes[i];
    				}
    			}
    			else {
    				break;
    			}
    		}
    	}
		return Tuning.Custom;
	}
    
    @Override
    public String toString() {
    	String ret = "";
		// Several constants share one label: every Standard tuning reads Standard, the drop
		// tunings name their note, and the banjo, ukulele and BEAD presets show their string
		// notes.
		switch(this) {
		case G6Standard:
		case G7Standard:
    	case B4Standard:
    	case B5Standard:
    	case B6Standard:
    	case M4Standard:
			ret = "Standard";
    		break;
    	case G6DropD:
    	case B4DropD:
			ret = "Drop "+Note.D.getSharpName();
    		break;
    	case G6HalfStepDown:
			ret = "Half Step Down";
    		break;
    	case G6FullStepDown:
			ret = "Full Step Down";
    		break;
    	case G6FullHalfStepDown:
			ret = "1.5 Step Down";
    		break;
    	case B4BEAD:
    	case J4CGDA:
    	case J4CGBD:
    	case J4GDAE:
    	case J4DGBE:
    	case U4GCEA:
    	case U4ADF1B:
    	case U4DGBE:
    		ret = getNotesString();
    		break;
    	case B5HighC:
			ret = "High "+Note.C.getSharpName();
    		break;
    	case J5OpenG:
			ret = "Open "+Note.G.getSharpName();
    		break;
    	case Custom:
    		ret = "Custom";
    		break;
		// Gives Standard to any constant without its own case.
		default:
			ret = "Standard";
    		break;
		}

    	return ret;
    }
}
