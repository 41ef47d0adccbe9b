package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ModeSelectListener extends ChangeListener
{

	final ConfigScreen owner;

	ModeSelectListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// Stores the selected mode in the quiz as is. No other controls are updated.
		game.quiz.setMode(owner.gameTypeBox.getSelected());
	}

	private final FretboardGame game;
}
