package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Returns to the settings menu, the same target as the back key.
 */
class OkListener extends ChangeListener {

    final HelpScreen screen;

    private final FretboardGame game;

    OkListener(HelpScreen screen, FretboardGame game) {
        this.screen = screen;
        this.game = game;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        this.game.setScreen(game.configScreen);
    }
}
