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

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    private GameDriver driver;
    private FretboardGame game;
    private Fretboard board;
    private PracticeScreen practice;

    /** Chooses the range and game type on the menu and touches PLAY. */
    private void play(PracticeMode mode, int fromString, int toString, int fromFret, int toFret) {
        driver = GameDriver.atMenu();
        game = driver.game;
        board = game.settings.getFretboard();
        practice = game.settingsScreen;
        ConfigScreen menu = game.aboutScreen;
        menu.gameTypeBox.setSelected(mode);
        menu.patternBox.setSelected(QuizOrder.Strings);
        menu.fromStringBox.setSelectedIndex(fromString - 1);
        menu.toStringBox.setSelectedIndex(toString - 1);
        menu.fromFretBox.setSelectedIndex(fromFret);
        menu.toFretBox.setSelectedIndex(toFret);
        driver.touch("PLAY");
        assertSame(practice, game.getScreen());
    }

    private void tap(int string, int fret) {
        driver.touch(board.fretX(fret), board.stringY(string));
    }

    private Dot cell(int i) throws Exception {
        Field cells = FretboardQuiz.class.getDeclaredField("cells");
        cells.setAccessible(true);
        return ((Dot[]) cells.get(game.settings))[i];
    }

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
        play(PracticeMode.Identify, 1, 1, 0, 0);
        assertEquals("", practice.centerText);
        driver.touch("E");
        assertEquals("E is Correct!", practice.centerText);
        driver.touch("F");
        assertEquals("E is Correct!", practice.centerText);
        assertEquals("1/1", practice.topRightText);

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
        tap(3, 0);
        assertEquals("", practice.centerText);
        tap(1, 12);
        assertEquals("Correct!", practice.centerText);
        assertEquals("1/1", practice.topRightText);

        driver.frames(1.1f);
        assertEquals("E on String 1", practice.topLeftText);
        tap(1, 3);
        assertEquals("Incorrect!", practice.centerText);
        assertEquals("1/2", practice.topRightText);
        assertSame(Color.RED, cell(0).color);
        assertEquals(board.fretX(3), cell(0).x, 0.01f);
        assertSame(Color.GREEN, cell(1).color);
        assertEquals(board.fretX(0), cell(1).x, 0.01f);
        assertEquals(board.stringY(0), cell(1).y, 0.01f);
    }

    @Test
    public void locateAllWantsEveryPositionOnce() throws Exception {
        play(PracticeMode.LocateAll, 1, 2, 0, 12);
        Note note = named(practice.topLeftText.replace(" Notes", ""));
        int total = board.findPositions(note, 0, 1, 0, 12);
        assertEquals("0 of " + total, practice.topRightText);
        FretPosition[] positions = new FretPosition[total];
        for (int i = 0; i < total; i++) {
            positions[i] = new FretPosition(board.positions[i].string, board.positions[i].fret);
        }
        tap(positions[0].string, positions[0].fret);
        tap(positions[0].string, positions[0].fret);
        assertEquals("1 of " + total, practice.topRightText);
        int wrongFret = board.getString(0).noteAt(1) == note ? 2 : 1;
        tap(0, wrongFret);
        assertEquals("Incorrect!", practice.centerText);
        assertSame(Color.RED, cell(1).color);
        for (int i = 1; i < total; i++) {
            tap(positions[i].string, positions[i].fret);
        }
        assertEquals(total + " of " + total, practice.topRightText);
        driver.frames(1.1f);
        assertNotEquals(note.getNoteName() + " Notes", practice.topLeftText);
    }

    @Test
    public void exploreNamesTheTappedNote() {
        play(PracticeMode.Explore, 1, 6, 0, 12);
        tap(0, 3);
        assertEquals("G", practice.centerText);
        tap(5, 5);
        assertEquals("A", practice.centerText);
    }

    @Test
    public void paceShowsTheNoteAfterTheChosenInterval() {
        play(PracticeMode.Pace, 1, 1, 0, 0);
        Table paceTable = (Table) practice.stage.getActors().get(2);
        SelectBox<?> paceBox = (SelectBox<?>) paceTable.getChildren().get(1);
        paceBox.setSelectedIndex(1);
        assertEquals(2f, game.settings.paceInterval, 0);
        driver.frames(1.9f);
        assertEquals("", practice.centerText);
        driver.frames(0.2f);
        assertEquals("E", practice.centerText);
        driver.frames(1.1f);
        assertEquals("", practice.centerText);
        assertFalse(game.settings.answered);
    }

    @Test
    public void summaryEndsEachSetAndContinueStartsTheNext() {
        play(PracticeMode.Identify, 1, 1, 0, 0);
        for (int i = 0; i < 10; i++) {
            driver.frames(0.5f);
            driver.touch(i < 8 ? "E" : "F");
            driver.frames(1.1f);
        }
        assertTrue(game.settings.paused);
        assertTrue(practice.continueButton.isVisible());
        assertEquals("8/10", practice.topRightText);
        assertEquals(0.65, Double.parseDouble(practice.averageTimeText), 0.15);
        driver.touch("E");
        assertEquals("8/10", practice.topRightText);

        driver.touch("Continue");
        assertFalse(practice.continueButton.isVisible());
        assertFalse(game.settings.paused);
        assertEquals("0/0", practice.topRightText);
        driver.touch("E");
        assertEquals("1/1", practice.topRightText);
    }

    @Test
    public void showNamesEveryNoteWhileHeld() {
        play(PracticeMode.Identify, 1, 6, 0, 12);
        float x = practice.width * 0.99f - 100, y = practice.height * 0.9f - 25;
        driver.press(x, y);
        assertTrue(game.settings.showGrid);
        driver.release(x, y);
        assertFalse(game.settings.showGrid);
    }

    @Test
    public void soundPlaysTheHintInTheBoardsTuning() {
        driver = GameDriver.atMenu();
        game = driver.game;
        board = game.settings.getFretboard();
        while (!game.quizScreen.allLoaded) {
            driver.frame();
        }
        driver.touch("Tuning");
        game.configScreen.presetBox.setSelected(Tuning.G6DropD);
        driver.touch("OK");
        game.settings.showHint(5, 3);
        assertEquals(41, game.quizScreen.lastPlayedNote);
        game.aboutScreen.typeBox.setSelected(StringCount.STRING7);
        game.settings.showHint(6, 0);
        assertEquals(35, game.quizScreen.lastPlayedNote);
        game.aboutScreen.instrumentBox.setSelected(Instrument.BASS);
        game.settings.showHint(3, 2);
        assertEquals(30, game.quizScreen.lastPlayedNote);
        game.aboutScreen.typeBox.setSelected(StringCount.STRING5);
        game.settings.showHint(4, 1);
        assertEquals(24, game.quizScreen.lastPlayedNote);
        game.aboutScreen.typeBox.setSelected(StringCount.STRING6);
        game.settings.showHint(0, 0);
        assertEquals(48, game.quizScreen.lastPlayedNote);
        game.aboutScreen.soundBox.setSelected(Toggle.Off);
        game.settings.showHint(3, 2);
        assertEquals(48, game.quizScreen.lastPlayedNote);
    }

    @Test
    public void notationNamesButtonsFeedbackAndGrid() {
        driver = GameDriver.atMenu();
        driver.game.aboutScreen.notationBox.setSelected(Language.German);
        driver.game.aboutScreen.fromStringBox.setSelectedIndex(1);
        driver.game.aboutScreen.toStringBox.setSelectedIndex(1);
        driver.game.aboutScreen.toFretBox.setSelectedIndex(0);
        driver.touch("PLAY");
        driver.touch("H");
        assertEquals("H is Correct!", driver.game.settingsScreen.centerText);
        assertEquals("H", Note.B.getSharpName());
        Note.language = Language.Romance;
        assertEquals("Sol#/Lab", Note.G1.getNoteName());
        assertEquals("Fa#", Note.F1.getSharpName());
    }

    @Test
    public void leftHandedBoardMirrorsTouches() {
        driver = GameDriver.atMenu();
        driver.game.aboutScreen.handedBox.setSelected(Handedness.LEFT);
        driver.game.aboutScreen.gameTypeBox.setSelected(PracticeMode.Explore);
        driver.touch("PLAY");
        game = driver.game;
        board = game.settings.getFretboard();
        practice = game.settingsScreen;
        assertTrue(board.fretX(1) > board.fretX(5));
        tap(0, 3);
        assertEquals("G", practice.centerText);
        tap(0, 0);
        assertEquals("E", practice.centerText);
    }
}
