/*
 * Starts the Android launcher under Robolectric and checks the screen layout and the purchase
 * setup. The first test checks that the ad banner sits above the game view, that the platform is
 * the Google Play setup, and that closing the activity uninstalls the purchase system. The second
 * test checks that banner visibility changes only after the main looper runs.
 */
package com.dalvirio.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.pay.PurchaseSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void startPinsBannerAboveGameViewAndSetsUpPlatform() throws Exception {
        GameDriver driver = new GameDriver();
        ViewGroup content = driver.activity.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        View banner = layout.findViewById(12345);
        assertSame(driver.activity.adView, banner);
        assertSame(driver.gameView(), layout.getChildAt(0));
        // The banner is pinned to the top of the RelativeLayout, and the game view is laid out
        // below the view whose id is the banner's, 12345.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(12345, ((RelativeLayout.LayoutParams) driver.gameView().getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        assertTrue(driver.game.getPlatform() instanceof GooglePlayPurchaseSetup);
        assertEquals("GooglePlay", PurchaseSystem.storeName());
        assertTrue(PurchaseSystem.installed());

        // One second of frames runs before closing, so the game is drawn at least once before the
        // activity is torn down.
        driver.frames(1);
        driver.close();
        assertTrue(driver.activity.isDestroyed());
        // Destroying the activity disposes the purchase manager, so the purchase system no longer
        // reports itself installed.
        assertFalse(PurchaseSystem.installed());
    }

    @Test
    public void bannerFollowsOnResultOnTheUiThread() throws Exception {
        GameDriver driver = new GameDriver();
        // onResult posts its change to the UI thread, so the banner is still visible until the
        // main looper is idled; false then hides it with GONE and true shows it again.
        driver.activity.onResult(false);
        assertEquals(View.VISIBLE, driver.activity.adView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, driver.activity.adView.getVisibility());
        driver.activity.onResult(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, driver.activity.adView.getVisibility());
    }
}
