/*
 * Reconfigures the quiz fretboard and the config controls that depend on it when a new instrument
 * is picked. It sets the instrument, its default tuning and its string count on the fretboard. It
 * then refills the string-type box and both string-range boxes from the instrument's default
 * string type. Finally it enables or disables the type and sound controls.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class InstrumentChangeListener extends ChangeListener
{

	final ConfigScreen owner;

	InstrumentChangeListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		game.quiz.getFretboard().setInstrument(owner.instrumentBox.getSelected());
		// Tuning and string count both come from the instrument's default string type, so the
		// fretboard matches the item that typeBox selects just below.
		game.quiz.getFretboard().setTuning(owner.instrumentBox.getSelected().getTuning(owner.instrumentBox.getSelected().getDefaultString()));
		game.quiz.getFretboard().setStringCount(owner.instrumentBox.getSelected().getDefaultString().getStringCount());

		owner.typeBox.setItems(owner.instrumentBox.getSelected().getStrings());
		owner.typeBox.setSelected(owner.instrumentBox.getSelected().getDefaultString());

		// The string lists are refilled from the new string type before anything is selected, so
		// the indices below refer to its strings.
		owner.fromStringBox.setItems(owner.typeBox.getSelected().getStringNumbers());
		owner.toStringBox.setItems(owner.typeBox.getSelected().getStringNumbers());

		owner.fromStringBox.setSelectedIndex(0);
		// Selecting the first and last strings restores the full string range.
		owner.toStringBox.setSelectedIndex(owner.typeBox.getSelected().getStringNumbers().length - 1);

		// The type box is enabled only when the instrument offers more than one string type.
		if(game.quiz.getFretboard().instrument.getStrings().length > 1)
			owner.setTypeEnabled(true);
		else
			owner.setTypeEnabled(false);
		// Sound is enabled only for guitar and bass, the two instruments GuitarSounds has samples
		// for.
		if(game.quiz.getFretboard().instrument == Instrument.GUITAR || game.quiz.getFretboard().instrument == Instrument.BASS)
			owner.setSoundEnabled(true);
		else
			owner.setSoundEnabled(false);

	}

	private final FretboardGame game;
}
