package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ChordSelectListener extends ChangeListener
{

	final ConfigScreen owner;

	ChordSelectListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		game.settings.getBoard().setStringCount(owner.tuningBox.getSelected().getStringCount());

		// The tuning comes from the instrument for the newly selected string set.
		game.settings.getBoard().setTuning(owner.instrumentBox.getSelected().getTuning(owner.tuningBox.getSelected()));

		owner.stringFromBox.setItems(owner.tuningBox.getSelected().getNotes());
		owner.stringToBox.setItems(owner.tuningBox.getSelected().getNotes());

		// Resets the range to cover every note of the new set, from index 0 to the last.
		owner.stringFromBox.setSelectedIndex(0);
		owner.stringToBox.setSelectedIndex(owner.tuningBox.getSelected().getNotes().length - 1);

	}

	private final FretboardGame game;
}
