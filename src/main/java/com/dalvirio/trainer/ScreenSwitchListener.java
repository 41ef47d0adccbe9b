/*
 * Switches the game to the configuration screen whenever the actor it is attached to fires a
 * change event, whatever the event holds.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ScreenSwitchListener extends ChangeListener {

	final TuningScreen screen;
	private final FretboardGame game;

	ScreenSwitchListener(final TuningScreen screen, final FretboardGame game) {

		this.screen = screen;
		this.game = game;

	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		game.setScreen(game.configScreen);
	}
}
