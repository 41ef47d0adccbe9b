package com.dalvirio.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void startBuildsBannerAboveGameView() throws Exception {
        GameDriver driver = new GameDriver();
        ViewGroup content = driver.activity.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        View banner = layout.findViewById(12345);
        assertSame(driver.activity.adView, banner);
        assertSame(driver.gameView(), layout.getChildAt(0));
        int[] rules = ((RelativeLayout.LayoutParams) driver.gameView().getLayoutParams()).getRules();
        assertEquals(12345, rules[RelativeLayout.BELOW]);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertNotNull(driver.game.getPlatform());
        driver.frames(1);
        driver.close();
        assertTrue(driver.activity.isDestroyed());
    }
}
