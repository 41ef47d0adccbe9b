/*
 * Applies a newly chosen string type. It sets the fretboard's string count and the tuning for that
 * type, then refills both string-range boxes with the type's string numbers.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class TypeListener extends ChangeListener
{

	final ConfigScreen owner;

	TypeListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		game.quiz.getFretboard().setStringCount(owner.typeBox.getSelected().getStringCount());

		// Tuning depends on both the instrument and the type, so it is read from the instrument
		// box together with the new type.
		game.quiz.getFretboard().setTuning(owner.instrumentBox.getSelected().getTuning(owner.typeBox.getSelected()));

		owner.fromStringBox.setItems(owner.typeBox.getSelected().getStringNumbers());
		owner.toStringBox.setItems(owner.typeBox.getSelected().getStringNumbers());

		// Resets the range to cover every string of the new set, from index 0 to the last.
		owner.fromStringBox.setSelectedIndex(0);
		owner.toStringBox.setSelectedIndex(owner.typeBox.getSelected().getStringNumbers().length - 1);

	}

	private final FretboardGame game;
}
