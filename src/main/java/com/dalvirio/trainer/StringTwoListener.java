/*
 * Reacts to a change in the tuning screen's string 2 menu by marking the preset as Custom and
 * writing the chosen note to the quiz fretboard.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class StringTwoListener extends ChangeListener {
	final TuningScreen screen;
	private final FretboardGame game;

	StringTwoListener(TuningScreen tuningScreen, FretboardGame gam) {
		this.screen = tuningScreen;
		game = gam;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		screen.presetBox.setSelected(Tuning.Custom);
		// String 2 is index 1, because indexes are the string number minus one.
		game.quiz.getFretboard().setStringNote(1, screen.string2Box.getSelected());
	}
}
