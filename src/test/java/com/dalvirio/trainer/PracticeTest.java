/*
 * Exercises the practice screen end to end under Robolectric. Each test builds a game at the menu
 * through GameDriver, sets boxes on the config screen, touches PLAY, then touches buttons or board
 * cells and advances simulated time with frames. After each step it checks the texts the practice
 * screen shows. The helper play fills the shared fields driver, game, board and practice, which
 * tap and cell read, so those helpers only work after play has run or after a test has set the
 * fields itself. cell reaches into the quiz's private cells array by reflection to check the dots
 * drawn after an answer.
 */
package com.dalvirio.trainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.dalvirio.game.android.GameDriver;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android classes behind the activity that GameDriver creates, so these
 * tests run in a plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Set by play, or by hand in tests that skip it, and read by tap and cell.
     */
    private GameDriver driver;
    private FretboardGame game;
    private Fretboard board;
    private PracticeScreen practice;

    /** Chooses the range and game type on the menu and touches PLAY. */
    private void play(PracticeMode mode, int fromString, int toString, int fromFret, int toFret) {
        driver = GameDriver.atMenu();
        game = driver.game;
        board = game.quiz.getFretboard();
        practice = game.practiceScreen;
        ConfigScreen menu = game.configScreen;
        // The string parameters count from 1 while the boxes count from 0, so fromString 1 selects
        // index 0; frets go in unchanged as indexes, fret 0 being the open string.
        menu.gameTypeBox.setSelected(mode);
        // The tests below expect a fixed order of questions under this pattern, such as B on
        // string 2 before E on string 1.
        menu.patternBox.setSelected(QuizOrder.Strings);
        menu.fromStringBox.setSelectedIndex(fromString - 1);
        menu.toStringBox.setSelectedIndex(toString - 1);
        menu.fromFretBox.setSelectedIndex(fromFret);
        menu.toFretBox.setSelectedIndex(toFret);
        driver.touch("PLAY");
        // Every later check reads this screen, so the test fails here if PLAY did not switch to
        // it.
        assertSame(practice, game.getScreen());
    }

    /**
     * Takes 0-based board indexes, unlike play, and touches the screen point that fretX and
     * stringY give for that cell.
     */
    private void tap(int string, int fret) {
        driver.touch(board.fretX(fret), board.stringY(string));
    }

    /**
     * The locate tests read index 0 as the dot of the tapped answer and index 1 as the dot of the
     * expected one.
     */
    private Dot cell(int i) throws Exception {
        Field cells = FretboardQuiz.class.getDeclaredField("cells");
        cells.setAccessible(true);
        return ((Dot[]) cells.get(game.quiz))[i];
    }

    /**
     * Searches all notes linearly by display name; a name with no match fails the test instead of
     * returning null.
     */
    private static Note named(String name) {
        for (Note note : Note.allNotes()) {
            if (note.getNoteName().equals(name)) {
                return note;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void identifyTakesOneAnswerAQuestionAndKeepsScore() {
        // Only the open first string is in range, so every question asks for E.
        play(PracticeMode.Identify, 1, 1, 0, 0);
        assertEquals("", practice.centerText);
        driver.touch("E");
        assertEquals("E is Correct!", practice.centerText);
        // A second touch while feedback shows changes neither the text nor the score, so each
        // question takes one answer.
        driver.touch("F");
        assertEquals("E is Correct!", practice.centerText);
        assertEquals("1/1", practice.topRightText);

        // The 1.1 seconds of frames run past the feedback, so the next question starts with empty
        // center text.
        driver.frames(1.1f);
        assertEquals("", practice.centerText);
        driver.touch("F");
        assertEquals("Incorrect! It was E", practice.centerText);
        assertEquals("1/2", practice.topRightText);
    }

    @Test
    public void locateTakesTheNoteOrItsOctaveOnTheAskedString() throws Exception {
        play(PracticeMode.Locate, 1, 2, 0, 12);
        assertEquals("B on String 2", practice.topLeftText);
        // String index 3 lies outside the chosen strings 1 to 2 and the tap leaves the text empty;
        // the later tap on index 1, inside the range, counts as an answer.
        tap(3, 0);
        assertEquals("", practice.centerText);
        // Fret 12 on string index 1 is B an octave above the open string, and it is accepted.
        tap(1, 12);
        assertEquals("Correct!", practice.centerText);
        assertEquals("1/1", practice.topRightText);

        driver.frames(1.1f);
        assertEquals("E on String 1", practice.topLeftText);
        tap(1, 3);
        assertEquals("Incorrect!", practice.centerText);
        assertEquals("1/2", practice.topRightText);
        // The wrong tap is drawn red in cell 0, and the expected place, the open first string, is
        // drawn green in cell 1.
        assertSame(Color.RED, cell(0).color);
        assertEquals(board.fretX(3), cell(0).x, 0.01f);
        assertSame(Color.GREEN, cell(1).color);
        assertEquals(board.fretX(0), cell(1).x, 0.01f);
        assertEquals(board.stringY(0), cell(1).y, 0.01f);
    }

    @Test
    public void locateAllWantsEveryPositionOnce() throws Exception {
        play(PracticeMode.LocateAll, 1, 2, 0, 12);
        // The heading reads "<note> Notes", so removing the suffix recovers the asked note.
        Note note = named(practice.topLeftText.replace(" Notes", ""));
        // findPositions fills board.positions and returns the count; strings 0 to 1 here match
        // play's strings 1 to 2.
        int total = board.findPositions(note, 0, 1, 0, 12);
        assertEquals("0 of " + total, practice.topRightText);
        FretPosition[] positions = new FretPosition[total];
        for (int i = 0; i < total; i++) {
            positions[i] = new FretPosition(board.positions[i].string, board.positions[i].fret);
        }
        // Tapping the same position twice still counts once, giving 1 of total.
        tap(positions[0].string, positions[0].fret);
        tap(positions[0].string, positions[0].fret);
        assertEquals("1 of " + total, practice.topRightText);
        // Neighbouring frets differ by a semitone, so at most one of frets 1 and 2 holds the note;
        // for F, the open E string has F at fret 1, so fret 2 is tapped.
        int wrongFret = board.getString(0).noteAt(1) == note ? 2 : 1;
        tap(0, wrongFret);
        assertEquals("Incorrect!", practice.centerText);
        // With one position found, the wrong tap becomes the second dot.
        assertSame(Color.RED, cell(1).color);
        for (int i = 1; i < total; i++) {
            tap(positions[i].string, positions[i].fret);
        }
        assertEquals(total + " of " + total, practice.topRightText);
        driver.frames(1.1f);
        // Once every position is found and the feedback time passes, a different note is asked.
        assertNotEquals(note.getNoteName() + " Notes", practice.topLeftText);
    }

    @Test
    public void exploreNamesTheTappedNote() {
        // On the default tuning, fret 3 of string index 0 (open E) is G, and fret 5 of string
        // index 5 (open E) is A.
        play(PracticeMode.Explore, 1, 6, 0, 12);
        tap(0, 3);
        assertEquals("G", practice.centerText);
        tap(5, 5);
        assertEquals("A", practice.centerText);
    }

    @Test
    public void paceShowsTheNoteAfterTheChosenInterval() {
        play(PracticeMode.Pace, 1, 1, 0, 0);
        // The pace box is reached by position: the third actor on the stage, a table whose second
        // child is the box, so reordering that screen's actors breaks this lookup.
        Table paceTable = (Table) practice.stage.getActors().get(2);
        SelectBox<?> paceBox = (SelectBox<?>) paceTable.getChildren().get(1);
        paceBox.setSelectedIndex(1);
        assertEquals(2f, game.quiz.paceInterval, 0);
        // At 1.9 seconds into the 2-second interval nothing shows; after 2.1 seconds the note E
        // appears.
        driver.frames(1.9f);
        assertEquals("", practice.centerText);
        driver.frames(0.2f);
        assertEquals("E", practice.centerText);
        driver.frames(1.1f);
        assertEquals("", practice.centerText);
        // The note clears without any answer, and the quiz never counts one.
        assertFalse(game.quiz.answered);
    }

    @Test
    public void summaryEndsEachSetAndContinueStartsTheNext() {
        play(PracticeMode.Identify, 1, 1, 0, 0);
        // Ten questions, eight answered right and two wrong, each touched after 0.5 seconds of
        // frames and followed by 1.1 seconds to pass the feedback.
        for (int i = 0; i < 10; i++) {
            driver.frames(0.5f);
            driver.touch(i < 8 ? "E" : "F");
            driver.frames(1.1f);
        }
        assertTrue(game.quiz.paused);
        assertTrue(practice.continueButton.isVisible());
        assertEquals("8/10", practice.topRightText);
        // Each answer waited 0.5 seconds, and the check accepts any average from 0.5 to 0.8.
        assertEquals(0.65, Double.parseDouble(practice.averageTimeText), 0.15);
        // While paused, an answer touch leaves the score unchanged.
        driver.touch("E");
        assertEquals("8/10", practice.topRightText);

        // Continue hides its button, resumes the quiz and starts a new score at 0/0.
        driver.touch("Continue");
        assertFalse(practice.continueButton.isVisible());
        assertFalse(game.quiz.paused);
        assertEquals("0/0", practice.topRightText);
        driver.touch("E");
        assertEquals("1/1", practice.topRightText);
    }

    @Test
    public void showNamesEveryNoteWhileHeld() {
        play(PracticeMode.Identify, 1, 6, 0, 12);
        // This point, derived from the screen size, must land on the control that sets showGrid,
        // so moving that control means changing these numbers.
        float x = practice.width * 0.99f - 100, y = practice.height * 0.9f - 25;
        driver.press(x, y);
        assertTrue(game.quiz.showGrid);
        driver.release(x, y);
        assertFalse(game.quiz.showGrid);
    }

    @Test
    public void soundPlaysTheHintInTheBoardsTuning() {
        driver = GameDriver.atMenu();
        game = driver.game;
        board = game.quiz.getFretboard();
        // Frames run until every sound has loaded; the loop never ends if loading never finishes.
        while (!game.sounds.allLoaded) {
            driver.frame();
        }
        driver.touch("Tuning");
        game.tuningScreen.presetBox.setSelected(Tuning.G6DropD);
        driver.touch("OK");
        // Each hint's played note depends on the instrument, string count and tuning, and changes
        // made in the config boxes apply without going back through PLAY.
        game.quiz.showHint(5, 3);
        assertEquals(41, game.sounds.lastPlayedNote);
        game.configScreen.typeBox.setSelected(StringCount.STRING7);
        game.quiz.showHint(6, 0);
        assertEquals(35, game.sounds.lastPlayedNote);
        game.configScreen.instrumentBox.setSelected(Instrument.BASS);
        game.quiz.showHint(3, 2);
        assertEquals(30, game.sounds.lastPlayedNote);
        game.configScreen.typeBox.setSelected(StringCount.STRING5);
        game.quiz.showHint(4, 1);
        assertEquals(24, game.sounds.lastPlayedNote);
        game.configScreen.typeBox.setSelected(StringCount.STRING6);
        game.quiz.showHint(0, 0);
        assertEquals(48, game.sounds.lastPlayedNote);
        // With sound off, the hint leaves lastPlayedNote at its previous value.
        game.configScreen.soundBox.setSelected(Toggle.Off);
        game.quiz.showHint(3, 2);
        assertEquals(48, game.sounds.lastPlayedNote);
    }

    @Test
    public void notationNamesButtonsFeedbackAndGrid() {
        driver = GameDriver.atMenu();
        driver.game.configScreen.notationBox.setSelected(Language.German);
        // Only string index 1 at fret 0 is in range, the open B string, which German notation
        // names H.
        driver.game.configScreen.fromStringBox.setSelectedIndex(1);
        driver.game.configScreen.toStringBox.setSelectedIndex(1);
        driver.game.configScreen.toFretBox.setSelectedIndex(0);
        driver.touch("PLAY");
        driver.touch("H");
        assertEquals("H is Correct!", driver.game.practiceScreen.centerText);
        assertEquals("H", Note.B.getSharpName());
        // Note.language is a static field, so setting it changes names without using the menu.
        Note.language = Language.Romance;
        assertEquals("Sol#/Lab", Note.G1.getNoteName());
        assertEquals("Fa#", Note.F1.getSharpName());
    }

    @Test
    public void leftHandedBoardMirrorsTouches() {
        driver = GameDriver.atMenu();
        driver.game.configScreen.handedBox.setSelected(Handedness.LEFT);
        driver.game.configScreen.gameTypeBox.setSelected(PracticeMode.Explore);
        driver.touch("PLAY");
        game = driver.game;
        board = game.quiz.getFretboard();
        practice = game.practiceScreen;
        // On a left-handed board, fret numbers run right to left; tap goes through fretX, so the
        // same cells still name G and E.
        assertTrue(board.fretX(1) > board.fretX(5));
        tap(0, 3);
        assertEquals("G", practice.centerText);
        tap(0, 0);
        assertEquals("E", practice.centerText);
    }
}
