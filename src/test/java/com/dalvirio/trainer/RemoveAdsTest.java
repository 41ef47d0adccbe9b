package com.dalvirio.trainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.android.IAP;
import com.dalvirio.game.android.GameDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /**
     * owned is static, so clearing it after each test keeps one test's entitlement out of the
     * next.
     */
    @After
    public void ownNothing() {
        IAP.owned.clear();
    }

    private static int banner(GameDriver driver) {
        return driver.activity.findViewById(12345).getVisibility();
    }

    @Test
    public void removeAdsBuysThroughThePlatformOnlyOnceOwned() throws Exception {
        GameDriver driver = GameDriver.atMenu();
        driver.touch("Help");
        // Nothing is owned yet, so the purchase is cancelled: the banner and button stay, and no
        // flag file is written.
        driver.touch("Remove Ads");
        assertEquals(View.VISIBLE, banner(driver));
        assertTrue(driver.game.helpScreen.removeAdsButton.isVisible());
        assertFalse(Gdx.files.local("data/iap.txt").exists());

        IAP.owned.add("remove_ads");
        driver.touch("Remove Ads");
        assertEquals(View.GONE, banner(driver));
        assertFalse(driver.game.helpScreen.removeAdsButton.isVisible());
        assertEquals("1", Gdx.files.local("data/iap.txt").readString());
    }

    @Test
    public void restoreAfterInstallBringsBackAnOwnedEntitlement() throws Exception {
        // Owned before the game starts, so the restore at startup removes the ads and writes the
        // flag.
        IAP.owned.add("remove_ads");
        GameDriver driver = GameDriver.atMenu();
        assertTrue(driver.game.adsRemoved);
        assertEquals(View.GONE, banner(driver));
        assertFalse(driver.game.helpScreen.removeAdsButton.isVisible());
        assertEquals("1", Gdx.files.local("data/iap.txt").readString());
    }

    @Test
    public void onlyASavedFlagOfExactlyOneSkipsThePlatform() throws Exception {
        GameDriver.local("data/iap.txt", "1");
        GameDriver driver = new GameDriver();
        assertTrue(driver.game.adsRemoved);
        assertFalse(PurchaseSystem.installed());
        // The banner is checked after one frame has run.
        driver.frame();
        assertEquals(View.GONE, banner(driver));

        // A trailing newline makes the content differ from "1", so the platform is installed and
        // ads show.
        GameDriver.local("data/iap.txt", "1\n");
        driver = new GameDriver();
        assertFalse(driver.game.adsRemoved);
        assertTrue(PurchaseSystem.installed());
        driver.frame();
        assertEquals(View.VISIBLE, banner(driver));
    }
}
