/*
 * Handles changes to the seventh string box: it switches the preset box to Custom, then writes the
 * chosen note to zero-based board string 6, which PresetListener overrides by reselecting its
 * preset.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class StringSevenListener extends ChangeListener {

	final TuningScreen screen;
	private final FretboardGame game;

	StringSevenListener(final TuningScreen screen, final FretboardGame game) {

		this.screen = screen;
		this.game = game;

	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		screen.presetBox.setSelected(Tuning.Custom);
		game.quiz.getFretboard().setStringNote(6, screen.string7Box.getSelected());
	}
}
