/*
 * Registers the Google Play store key in the game's shared purchase config, then installs a
 * purchase manager with the game's observer and that config, all during construction.
 */
package com.dalvirio.game.android;

import com.dalvirio.trainer.FretboardGame;
import com.dalvirio.trainer.PurchaseManagerBase;
import com.badlogic.gdx.pay.PurchaseManagerConfig;

public class GooglePlayPurchaseSetup extends PurchaseManagerBase {


    public GooglePlayPurchaseSetup(FretboardGame game) {

        super(game);
        final PurchaseManagerConfig purchaseConfig = game.purchaseConfig;
        String base64EncodedPublicKey =".......MII...........Ttu.............Fctj......0A6W.........y.";
        purchaseConfig.addStoreParam("GooglePlay", base64EncodedPublicKey);

        installPurchaseManager(null, game.purchaseObserver, purchaseConfig);

    }


}
