/*
 * Reacts to a change in the tuning screen's string 4 menu by marking the preset as Custom and
 * writing the chosen note to the quiz fretboard.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class StringFourListener extends ChangeListener {
	final TuningScreen screen;
	private final FretboardGame game;

	StringFourListener(TuningScreen tuningScreen, FretboardGame gam) {
		this.screen = tuningScreen;
		game = gam;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		screen.presetBox.setSelected(Tuning.Custom);
		// String 4 is index 3, because string indexes are the string number minus one.
		game.quiz.getFretboard().setStringNote(3, screen.string4Box.getSelected());
	}
}
