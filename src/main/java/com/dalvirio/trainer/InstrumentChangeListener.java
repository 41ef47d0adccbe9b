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
		// The board gets the instrument first, then the tuning and string count from that
		// instrument's default string set.
		game.settings.getBoard().setInstrument(owner.instrumentBox.getSelected());
		game.settings.getBoard().setTuning(owner.instrumentBox.getSelected().getTuning(owner.instrumentBox.getSelected().getDefaultString()));
		game.settings.getBoard().setStringCount(owner.instrumentBox.getSelected().getDefaultString().getStringCount());

		owner.tuningBox.setItems(owner.instrumentBox.getSelected().getStrings());
		owner.tuningBox.setSelected(owner.instrumentBox.getSelected().getDefaultString());

		// The string lists are refilled from the new tuning before anything is selected, so the
		// indices below refer to its notes.
		owner.stringFromBox.setItems(owner.tuningBox.getSelected().getNotes());
		owner.stringToBox.setItems(owner.tuningBox.getSelected().getNotes());

		owner.stringFromBox.setSelectedIndex(0);
		// Selecting the first and last notes restores the full string range.
		owner.stringToBox.setSelectedIndex(owner.tuningBox.getSelected().getNotes().length - 1);

		// The range controls are disabled when the instrument offers only one string set.
		if(game.settings.getBoard().instrument.getStrings().length > 1)
			owner.setStringRangeEnabled(true);
		else
			owner.setStringRangeEnabled(false);
		if(game.settings.getBoard().instrument == Instrument.GUITAR || game.settings.getBoard().instrument == Instrument.BASS)
			owner.setHandednessEnabled(true);
		else
			owner.setHandednessEnabled(false);

	}

	private final FretboardGame game;
}
