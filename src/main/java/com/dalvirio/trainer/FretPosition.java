/*
 * Holds one fretboard spot as a public, mutable pair of string and fret indexes.
 */
package com.dalvirio.trainer;

public class FretPosition {
    public int string;
    public int fret;
    
    public FretPosition() {
    	
    }
    
    public FretPosition(int stringIdx, int fretIdx) {
		string = stringIdx;
		fret = fretIdx;
    }
}
