/*
 * Switches the launcher's banner ad between hidden and shown on the handler's thread, reading
 * message code 0 as hide and 1 as show; any other code does nothing.
 */
package com.dalvirio.game.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdVisibilityHandler extends Handler {

    final AndroidLauncher launcher;

    AdVisibilityHandler(AndroidLauncher launcher){
        super();
        this.launcher = launcher;
    }
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
                launcher.adView.setVisibility(View.GONE);
                break;
            case 1:
                launcher.adView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
