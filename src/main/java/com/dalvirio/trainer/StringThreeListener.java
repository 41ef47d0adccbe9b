/*
 * Reacts to a change in the tuning screen's string 3 menu by marking the preset as Custom and
 * writing the chosen note to the quiz fretboard.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class StringThreeListener extends ChangeListener {
	final TuningScreen screen;
	private final FretboardGame game;

	StringThreeListener(TuningScreen tuningScreen, FretboardGame gam) {
		this.screen = tuningScreen;
		game = gam;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		screen.presetBox.setSelected(Tuning.Custom);
		// String 3 is index 2, because string indexes are the string number minus one.
		game.quiz.getFretboard().setStringNote(2, screen.string3Box.getSelected());
	}
}
