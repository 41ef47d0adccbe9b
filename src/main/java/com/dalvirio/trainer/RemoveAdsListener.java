/*
 * Asks the platform to buy "remove_ads" when the button changes, unless ads are already removed.
 * Any exception from purchase is printed to standard output and otherwise ignored.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RemoveAdsListener extends ChangeListener {

    final HelpScreen screen;
    private final FretboardGame game;
    RemoveAdsListener(HelpScreen screen, FretboardGame game) {
        this.screen = screen;
        this.game = game;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        if (!game.adsRemoved) {
            try {
                this.game.getPlatform().purchase("remove_ads");
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
