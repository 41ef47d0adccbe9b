/*
 * Reacts to a change in the tuning screen's preset box by making the chosen tuning the fretboard's
 * tuning. For any preset other than Custom, it also fills the seven per-string note boxes from
 * that tuning.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class PresetListener extends ChangeListener {

	final TuningScreen screen;
	private final FretboardGame game;

	PresetListener(final TuningScreen screen, final FretboardGame game) {

		this.screen = screen;
		this.game = game;

	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The selection is applied to the fretboard before the Custom check, so choosing Custom
		// also replaces the fretboard's tuning.
		final Tuning selected = screen.presetBox.getSelected();
		game.quiz.getFretboard().tuning = selected;
		if (!(screen.presetBox.getSelected()).equals(Tuning.Custom)) {
			// Indices 0 to 6 map to string boxes 1 to 7, so getNote is called with all seven
			// indices whatever the tuning.
			screen.string1Box.setSelected(selected.getNote(0));
			screen.string2Box.setSelected(selected.getNote(1));
			screen.string3Box.setSelected(selected.getNote(2));
			screen.string4Box.setSelected(selected.getNote(3));
			screen.string5Box.setSelected(selected.getNote(4));
			screen.string6Box.setSelected(selected.getNote(5));
			screen.string7Box.setSelected(selected.getNote(6));

			screen.presetBox.setSelected(selected);
		}
	}
}
