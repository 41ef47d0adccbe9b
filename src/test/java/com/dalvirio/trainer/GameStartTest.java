/*
 * Checks the game's start-up under the Android driver: create shows the splash screen, installs
 * purchases, loads the title font and queues the assets. The splash screen gives way to the menu
 * once the guitar samples are loaded, or after five seconds when the saved instrument is something
 * else.
 */
package com.dalvirio.trainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.pay.PurchaseSystem;
import com.dalvirio.game.android.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void createShowsSplashAndMovesToMenuOnceGuitarSamplesAreIn() throws Exception {
        GameDriver driver = new GameDriver();
        FretboardGame game = driver.game;
        assertSame(game.splashScreen, game.getScreen());
        assertTrue(PurchaseSystem.installed());
        assertNotNull(game.titleFont);
        // Queued plus loaded assets must total 131, so the count holds however far loading has
        // got.
        assertEquals(131, game.assetManager.getQueuedAssets() + game.assetManager.getLoadedAssets());
        driver.until(game.configScreen);
        assertSame(game.configScreen, game.getScreen());
        // Row 0 of the sound table must hold a sample for every note from the guitar's lowest to
        // its highest.
        for (int n = game.sounds.guitarMinNote; n <= game.sounds.guitarMaxNote; n++) {
            assertNotNull("G" + n, game.sounds.sounds[0][n]);
        }
    }

    @Test
    public void splashWaitsFiveSecondsForOtherInstruments() throws Exception {
        // The local file is written before the driver starts, so the game reads it during create.
        GameDriver.local("data/fretboardLearn.txt", "Banjo");
        GameDriver driver = new GameDriver();
        assertEquals(Instrument.BANJO.ordinal(), driver.game.instrumentIndex);
        // 4.8 s of frames is 300 frames, which leaves the splash screen still shown; 25 more
        // frames bring the total to 5.2 s, past the five-second wait, and the menu appears.
        driver.frames(4.8f);
        assertSame(driver.game.splashScreen, driver.game.getScreen());
        driver.frames(0.4f);
        assertSame(driver.game.configScreen, driver.game.getScreen());
    }
}
