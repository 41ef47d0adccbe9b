package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class HelpListener extends ChangeListener
{

	final ConfigScreen owner;

	HelpListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// Any change on the bound widget switches to the help screen. The event and
		// actor are not used.
		game.setScreen(game.helpScreen);
	}

	private final FretboardGame game;
}
