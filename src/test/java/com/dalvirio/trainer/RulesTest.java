/*
 * Checks the rules the quiz uses without any Android runtime: how notes wrap and measure distance,
 * which note each fret of a string gives, how tunings are matched and chosen, and how the board
 * maps between positions and screen coordinates. Each test builds its own Note, FretString or
 * Fretboard values, so no state carries from one test to another.
 */
package com.dalvirio.trainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The rules the quiz rests on: notes, strings, tunings and the board's geometry. */
public class RulesTest {

    @Test
    public void notesWrapAndMeasureShortestSignedDistance() {
        // Indexes wrap modulo 12: 14 becomes 2, which is D.
        assertSame(Note.D, Note.fromIndex(14));
        // The shortest signed distance is returned: from C, G is 7 up or 5 down, so -5; a tritone
        // is 6 either way, and both directions give -6.
        assertEquals(-5, Note.C.semitonesTo(Note.G));
        assertEquals(5, Note.G.semitonesTo(Note.C));
        assertEquals(-6, Note.C.semitonesTo(Note.F1));
        assertEquals(-6, Note.F1.semitonesTo(Note.C));
        assertEquals(-2, Note.E.semitonesTo(Note.D));
        for (Note note : Note.values()) {
            assertSame(note, Note.fromName(note.getLetter()));
        }
        // A flat spelling is not matched by fromName and yields Note.N.
        assertSame(Note.N, Note.fromName("Bb"));
    }

    @Test
    public void stringsStartAtTheirOffsetAndPreferTheFretBelow() {
        FretString string = new FretString(Note.G);
        // With an offset of 5, frets below 5 give Note.N, fret 5 gives the open note G, and fret 7
        // gives A.
        string.setOffset(5);
        assertSame(Note.N, string.noteAt(4));
        assertSame(Note.G, string.noteAt(5));
        assertSame(Note.A, string.noteAt(7));

        FretString low = new FretString(Note.E);
        // From fret 5 on the E string, G lies at 3 or 15 and C lies at 8, so the nearer frets win;
        // A is at 5 itself.
        assertEquals(3, low.nearestFret(Note.G, 5));
        assertEquals(8, low.nearestFret(Note.C, 5));
        assertEquals(5, low.nearestFret(Note.A, 5));
    }

    @Test
    public void tuningsMatchOnlyWhenEveryStringAgrees() {
        Fretboard board = new Fretboard();
        // A single changed string turns Standard into Drop D, and a further change to string 0
        // matches no preset, giving Custom.
        assertSame(Tuning.G6Standard, Tuning.matchTuning(Instrument.GUITAR, 6, board.strings));
        board.setStringNote(5, Note.D);
        assertSame(Tuning.G6DropD, Tuning.matchTuning(Instrument.GUITAR, 6, board.strings));
        board.setStringNote(0, Note.F);
        assertSame(Tuning.Custom, Tuning.matchTuning(Instrument.GUITAR, 6, board.strings));
        // A mandolin with six strings gets the guitar's six-string presets, and a guitar with four
        // strings falls back to G6Standard.
        assertArrayEquals(Tuning.guitarSixStringPresets(), Tuning.presetsFor(Instrument.MANDOLIN, 6));
        assertEquals("BEAD", Tuning.B4BEAD.getNotesString());
        assertSame(Tuning.J5OpenG, Instrument.BANJO.getTuning(StringCount.STRING5));
        assertSame(Tuning.G6Standard, Instrument.GUITAR.getTuning(StringCount.STRING4));
    }

    @Test
    public void boardMapsPositionsBothWays() {
        Fretboard board = new Fretboard();
        board.setFretCount(12);
        for (Handedness hand : Handedness.values()) {
            board.setHandedness(hand);
            // The fret count is set again after changing handedness, before fretX and fretAt are
            // compared, so each side round-trips every fret from 0 to 12.
            board.setFretCount(12);
            for (int fret = 0; fret <= 12; fret++) {
                assertEquals(hand + " " + fret, fret, board.fretAt(board.fretX(fret)));
            }
            for (int string = 0; string < 6; string++) {
                assertEquals(string, board.stringIndexAt(board.stringY(string)));
            }
        }
        // A y of 0 maps to string index 5.
        assertEquals(5, board.stringIndexAt(0));
        // On frets 0 to 3, E appears at the open first string, at fret 2 of string 3 and at the
        // open sixth string, stored in that order from string 0 upward.
        assertEquals(3, board.findPositions(Note.E, 0, 5, 0, 3));
        assertEquals(3, board.positions[1].string);
        assertEquals(2, board.positions[1].fret);
        assertEquals(5, board.positions[2].string);
    }

    @Test
    public void banjoShortStringHasNoNotesBelowFiveAndOtherInstrumentsClearIt() {
        Fretboard board = new Fretboard();
        board.setInstrument(Instrument.BANJO);
        board.setTuning(Tuning.J5OpenG);
        // The banjo's fifth string gives no note at fret 0 and finds no G on frets 0 to 4, while
        // switching to guitar gives that string an open G again.
        assertSame(Note.N, board.getString(4).noteAt(0));
        assertEquals(0, board.findPositions(Note.G, 4, 4, 0, 4));
        board.setInstrument(Instrument.GUITAR);
        assertSame(Note.G, board.getString(4).noteAt(0));
    }
}
