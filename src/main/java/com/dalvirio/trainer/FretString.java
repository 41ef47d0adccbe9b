/*
 * Models one string by its open note and fret offset; noteAt turns a fret into a note and
 * nearestFret searches that mapping.
 */
package com.dalvirio.trainer;

public class FretString {
    private Note note = Note.N;
    private int offset = 0;
    
    public FretString() {
    }

    public FretString(Note note) {
        this.note = note;
    }
    
    /**
     * Searches down to fret 0 and up to 22, and a miss stays 100. When both searches hit, below is
     * returned unless both equal fret; e.g. hits at 3 and 7 return 3.
     */
    public int nearestFret(Note target, int fret) {
        int below = 100;
        int above = 100;

        for (int i = fret; i >= 0; i--) {
            if (noteAt(i) == target) {
                below = i;
                break;
            }
        }
        for (int i=fret; i <= 22; i++) {
            if (noteAt(i) == target) {
                above = i;
                break;
            }
        }

        if (below >= above)
            return above;

        return below;
    }
    
    public Note getNote() {
        return note;
    }
    
    public void setOffset(int offset) {
        this.offset = offset;
    }
    
    public void setNote(Note note) {
        this.note = note;
    }

    public Note noteAt(int fret) {
        // Frets under the offset give Note.N; fret offset gives the open note.
        if (fret < offset) {
            return Note.N;
        }
        
        return (Note.fromIndex(note.ordinal() + fret - offset));
    }
}
