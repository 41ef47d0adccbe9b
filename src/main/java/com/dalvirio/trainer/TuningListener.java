/*
 * Runs when the Tuning button is pressed on the settings menu. It keeps the settings screen
 * reference like the other listeners, but changed uses only the game.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Only switches to game.tuningScreen. Nothing is changed or saved here.
 */
class TuningListener extends ChangeListener {
    final ConfigScreen settingsScreen;
    private final FretboardGame game;

    TuningListener(ConfigScreen settingsScreen, FretboardGame game) {
        this.settingsScreen = settingsScreen;
        this.game = game;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        game.setScreen(game.tuningScreen);
    }
}
