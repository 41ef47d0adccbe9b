/*
 * Drives the settings menu through its boxes and buttons and checks what reaches the quiz, the
 * fretboard, the settings file and the next start. Setting a box's selection fires the same change
 * listeners a user would, so each assertion checks a listener's effect directly. Settings are
 * saved on Play and on Back, read at the next start only when the file has the expected line
 * count, and left unwritten on Exit.
 */
package com.dalvirio.trainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.dalvirio.game.android.GameDriver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void boxesReachPracticeSettings() throws Exception {
        GameDriver driver = GameDriver.atMenu();
        FretboardGame game = driver.game;
        ConfigScreen menu = game.configScreen;
        Fretboard board = game.quiz.getFretboard();

        // Choosing bass also resets the string count, the tuning, the type box and the string
        // range to bass defaults, and leaves the type and sound boxes enabled.
        menu.instrumentBox.setSelected(Instrument.BASS);
        assertEquals(Instrument.BASS, board.instrument);
        assertEquals(Tuning.B4Standard, board.tuning);
        assertEquals(4, board.stringCount);
        assertEquals(StringCount.STRING4, menu.typeBox.getSelected());
        assertEquals(4, menu.toStringBox.getItems().size);
        assertFalse(menu.typeBox.isDisabled());
        assertFalse(menu.soundBox.isDisabled());

        // A new string set resets the range to the whole set, here strings 1 to 5.
        menu.typeBox.setSelected(StringCount.STRING5);
        assertEquals(5, board.stringCount);
        assertEquals(Tuning.B5Standard, board.tuning);
        assertEquals(1, game.quiz.getFromString());
        assertEquals(5, game.quiz.getToString());

        // String boxes add one to the index, so indices 1 and 3 give strings 2 and 4; fret boxes
        // pass the index unchanged, so 2 and 7 stay 2 and 7.
        menu.fromStringBox.setSelectedIndex(1);
        menu.toStringBox.setSelectedIndex(3);
        menu.fromFretBox.setSelectedIndex(2);
        menu.toFretBox.setSelectedIndex(7);
        assertEquals(2, game.quiz.getFromString());
        assertEquals(4, game.quiz.getToString());
        assertEquals(2, game.quiz.getFromFret());
        assertEquals(7, game.quiz.getToFret());

        menu.gameTypeBox.setSelected(PracticeMode.Locate);
        menu.patternBox.setSelected(QuizOrder.ReverseStrings);
        menu.sessionBox.setSelected(SetSize.S50);
        menu.soundBox.setSelected(Toggle.Off);
        menu.handedBox.setSelected(Handedness.LEFT);
        assertEquals(PracticeMode.Locate, game.quiz.getMode());
        assertEquals(QuizOrder.ReverseStrings, game.quiz.getPattern());
        assertEquals(SetSize.S50, game.quiz.getSession());
        assertEquals(Toggle.Off, game.quiz.getSound());
        assertEquals(Handedness.LEFT, board.handedness);

        // Notation is static on Note; button throws when no visible button matches, so finding the
        // button labelled Do on the practice screen is itself the check.
        menu.notationBox.setSelected(Language.Romance);
        assertEquals(Language.Romance, Note.language);
        game.setScreen(game.practiceScreen);
        driver.button("Do");
    }

    @Test
    public void instrumentWithOneStringSetDisablesTypeAndSound() throws Exception {
        GameDriver driver = GameDriver.atMenu();
        ConfigScreen menu = driver.game.configScreen;
        // An instrument with a single string set disables the type box and the sound box, and also
        // forces sound Off in both the box and the quiz.
        menu.instrumentBox.setSelected(Instrument.UKULELE);
        assertTrue(menu.typeBox.isDisabled());
        assertTrue(menu.soundBox.isDisabled());
        assertEquals(Toggle.Off, menu.soundBox.getSelected());
        assertEquals(Toggle.Off, driver.game.quiz.getSound());
        assertEquals(Tuning.U4GCEA, driver.game.quiz.getFretboard().tuning);

        // Banjo enables the type box again but keeps sound disabled, and its fifth string reads
        // Note.N at fret 4.
        menu.instrumentBox.setSelected(Instrument.BANJO);
        assertFalse(menu.typeBox.isDisabled());
        assertTrue(menu.soundBox.isDisabled());
        assertEquals(5, driver.game.quiz.getFretboard().stringCount);
        assertEquals(Note.N, driver.game.quiz.getFretboard().getString(4).noteAt(4));
    }

    @Test
    public void settingsAreSavedOnPlayAndBackAndReadAtNextStart() throws Exception {
        GameDriver driver = GameDriver.atMenu();
        FretboardGame game = driver.game;
        ConfigScreen menu = game.configScreen;
        menu.instrumentBox.setSelected(Instrument.BASS);
        menu.typeBox.setSelected(StringCount.STRING5);
        menu.handedBox.setSelected(Handedness.LEFT);
        menu.notationBox.setSelected(Language.German);
        menu.toStringBox.setSelectedIndex(3);
        menu.fromFretBox.setSelectedIndex(1);
        menu.toFretBox.setSelectedIndex(5);
        menu.gameTypeBox.setSelected(PracticeMode.LocateAll);
        menu.patternBox.setSelected(QuizOrder.Strings);
        menu.sessionBox.setSelected(SetSize.S25);
        menu.soundBox.setSelected(Toggle.Off);
        // The tuning screen is opened by touch, then its second string box is set to C, which
        // turns the tuning Custom.
        driver.touch("Tuning");
        game.tuningScreen.string2Box.setSelected(Note.C);

        driver.touch("OK");
        driver.touch("PLAY");
        assertSame(game.practiceScreen, game.getScreen());
        String[] lines = Gdx.files.local("data/fretboardLearn.txt").readString().split("\n");
        // The file has twelve settings lines in a fixed order, followed by one line of string
        // notes. The range comes out as 1 to 4 from the default from-box and to-box index 3, and
        // the frets as 1 to 5; the notes start with C on string 2.
        assertEquals(13, lines.length);
        assertArrayEquals(new String[] {"Bass", "STRING5", "Left", "German", "1", "4", "1", "5", "LocateAll",
                "Strings", "S25", "Off"}, Arrays.copyOf(lines, 12));
        assertTrue(lines[12].startsWith("G C A E B "));

        // The first Back returns to the menu; the change made there is saved by the second Back,
        // which also finishes the activity, as ReverseStrings at the next start shows.
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(menu, game.getScreen());
        menu.patternBox.setSelected(QuizOrder.ReverseStrings);
        driver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(driver.activity.isFinishing());
        driver.close();

        // A second driver runs a fresh start that reads the saved file, including the Custom
        // tuning with C on string index 1.
        GameDriver next = GameDriver.atMenu();
        ConfigScreen read = next.game.configScreen;
        Fretboard board = next.game.quiz.getFretboard();
        assertEquals(Instrument.BASS, read.instrumentBox.getSelected());
        assertEquals(StringCount.STRING5, read.typeBox.getSelected());
        assertEquals(Handedness.LEFT, board.handedness);
        assertEquals(Language.German, Note.language);
        assertEquals("4", read.toStringBox.getSelected());
        assertEquals(5, next.game.quiz.getToFret());
        assertEquals(PracticeMode.LocateAll, read.gameTypeBox.getSelected());
        assertEquals(QuizOrder.ReverseStrings, next.game.quiz.getPattern());
        assertEquals(SetSize.S25, read.sessionBox.getSelected());
        assertEquals(Toggle.Off, next.game.quiz.getSound());
        assertEquals(Tuning.Custom, board.tuning);
        assertEquals(Note.C, board.noteAt(1));
    }

    @Test
    public void fileOfAnotherLengthIsLeftUnread() throws Exception {
        // A three-line file does not match the expected length, so every setting stays at its
        // default.
        GameDriver.local("data/fretboardLearn.txt", "Bass\nSTRING5\nLeft\n");
        GameDriver driver = new GameDriver();
        assertEquals(Instrument.GUITAR, driver.game.quiz.getFretboard().instrument);
        assertEquals(Handedness.RIGHT, driver.game.quiz.getFretboard().handedness);
        assertEquals(PracticeMode.Identify, driver.game.quiz.getMode());
    }

    @Test
    public void playChoosesFretCountAndStartsFreshQuiz() throws Exception {
        GameDriver driver = GameDriver.atMenu();
        FretboardGame game = driver.game;
        // With frets 0 to 12 the board gets 12 frets, and a fresh Identify quiz starts with a 0/0
        // score.
        game.configScreen.toFretBox.setSelectedIndex(12);
        driver.touch("PLAY");
        assertEquals(12, game.quiz.getFretboard().fretCount);
        assertSame(game.practiceScreen, game.getScreen());
        assertEquals("Identify", game.practiceScreen.headerText);
        assertEquals("0/0", game.practiceScreen.topRightText);

        driver.key(KeyEvent.KEYCODE_BACK);
        game.configScreen.gameTypeBox.setSelected(PracticeMode.Locate);
        game.configScreen.fromFretBox.setSelectedIndex(3);
        // A range reaching fret 15 gives the board 22 frets, and the Locate prompt names a string.
        game.configScreen.toFretBox.setSelectedIndex(15);
        driver.touch("PLAY");
        assertEquals(22, game.quiz.getFretboard().fretCount);
        assertEquals("Locate", game.practiceScreen.headerText);
        assertTrue(game.practiceScreen.topLeftText.contains(" on String "));
    }

    @Test
    public void tuningPresetsFillStringsAndHandPickedNoteTurnsCustom() throws Exception {
        GameDriver driver = GameDriver.atMenu();
        FretboardGame game = driver.game;
        TuningScreen tuning = game.tuningScreen;
        Fretboard board = game.quiz.getFretboard();
        driver.touch("Tuning");
        assertSame(tuning, game.getScreen());
        // For a six-string guitar, the preset box offers only the six-string guitar presets, and
        // the seventh string box is hidden.
        assertArrayEquals(Tuning.guitarSixStringPresets(), tuning.presetBox.getItems().toArray(Tuning.class));
        assertTrue(tuning.string6Box.isVisible());
        assertFalse(tuning.string7Box.isVisible());

        // Choosing a preset copies its notes into the boxes and onto the board: Drop D puts D on
        // zero-based string 5.
        tuning.presetBox.setSelected(Tuning.G6DropD);
        assertEquals(Tuning.G6DropD, board.tuning);
        assertEquals(Note.D, tuning.string6Box.getSelected());
        assertEquals(Note.D, board.noteAt(5));

        // Picking a note by hand switches both the preset box and the board to Custom.
        tuning.string1Box.setSelected(Note.F);
        assertEquals(Tuning.Custom, tuning.presetBox.getSelected());
        assertEquals(Tuning.Custom, board.tuning);
        assertEquals(Note.F, board.noteAt(0));
        // A tenth of a second of frames passes before OK is touched.
        driver.frames(0.1f);
        driver.touch("OK");
        assertSame(game.configScreen, game.getScreen());

        // After a switch to bass, the tuning screen offers the four-string bass presets with
        // standard selected and hides the fifth string box.
        game.configScreen.instrumentBox.setSelected(Instrument.BASS);
        driver.touch("Tuning");
        assertArrayEquals(Tuning.bassFourStringPresets(), tuning.presetBox.getItems().toArray(Tuning.class));
        assertEquals(Tuning.B4Standard, tuning.presetBox.getSelected());
        assertEquals(Note.E, tuning.string4Box.getSelected());
        assertFalse(tuning.string5Box.isVisible());
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(game.configScreen, game.getScreen());
    }

    @Test
    public void helpShowsAndReturnsToMenu() throws Exception {
        GameDriver driver = GameDriver.atMenu();
        FretboardGame game = driver.game;
        driver.touch("Help");
        assertSame(game.helpScreen, game.getScreen());
        driver.frames(0.1f);
        // The help screen shows a visible Remove Ads button after a tenth of a second of frames.
        assertTrue(driver.button("Remove Ads").isVisible());
        driver.touch("OK");
        assertSame(game.configScreen, game.getScreen());
        // Back leaves the help screen just as OK does.
        driver.touch("Help");
        driver.key(KeyEvent.KEYCODE_BACK);
        assertSame(game.configScreen, game.getScreen());
    }

    @Test
    public void exitFinishesAndDestroyDisposesPlatform() throws Exception {
        GameDriver driver = GameDriver.atMenu();
        driver.touch("Exit");
        assertTrue(driver.activity.isFinishing());
        // Exit finishes the activity without writing the settings file, and destroying the
        // activity then uninstalls the purchase system.
        assertFalse(Gdx.files.local("data/fretboardLearn.txt").exists());
        driver.close();
        assertFalse(PurchaseSystem.installed());
    }
}
