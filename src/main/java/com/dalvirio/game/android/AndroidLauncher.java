/*
 * Android entry activity that hosts the fretboard game view beneath a banner ad and wires in the
 * in-app purchase platform. onCreate sets up the window, game, purchase platform and layout, then
 * requests an ad. The game reports ad visibility through onResult, which routes the change through
 * a handler. onDestroy releases the purchase platform.
 */
package com.dalvirio.game.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalvirio.trainer.BooleanCallback;
import com.dalvirio.trainer.FretboardGame;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication implements BooleanCallback {

    AdView adView;
    private FretboardGame game;

    /**
     * Must match the codes AdVisibilityHandler switches on: 1 shows the ad, 0 hides it.
     */
    private final int visibleFlag = 1;
    private final int hiddenFlag = 0;
    protected Handler adHandler;

    public AndroidLauncher(){
        super();
        // The handler's no-argument Handler constructor binds it to the Looper of the constructing
        // thread, so its messages are handled there.
        this.adHandler = new AdVisibilityHandler(this);
    }

    @Override
    public void onResult(boolean visible) {
        // Posts a message instead of touching adView directly, because Android views may only be
        // changed from the thread that owns them; true sends 1 (show), false sends 0 (hide).
        this.adHandler.sendEmptyMessage(visible? visibleFlag : hiddenFlag);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//Show full screen
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;

        game = new FretboardGame(this);
        View gameView = initializeForView(game, config);
        // The platform is stored statically on FretboardGame and read back through getPlatform, so
        // setPlatform must come before initialize here and before dispose in onDestroy.
        FretboardGame.setPlatform(new GooglePlayPurchaseSetup(game));
        game.getPlatform().initialize();
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The game view's BELOW rule refers to the ad by this id, and the id is read when that
        // rule is added, so it must be set first.
        adView.setId(12345);
        adView.setBackgroundColor(Color.BLACK);
        RelativeLayout layout = new RelativeLayout(this);


        final RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT );
        gameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        gameParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // With both the parent-bottom and BELOW rules, the game view spans from the ad's lower
        // edge to the bottom of the screen.
        gameParams.addRule(RelativeLayout.BELOW, adView.getId());


        gameView.setLayoutParams(gameParams);
        layout.addView(gameView);

        final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adView.setLayoutParams(adParams);
        layout.addView(adView);


        setContentView(layout);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        game.getPlatform().dispose();

    }

}
