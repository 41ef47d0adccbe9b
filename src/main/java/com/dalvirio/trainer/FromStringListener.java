package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class FromStringListener extends ChangeListener
{

	final ConfigScreen owner;

	FromStringListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// The selected index is zero-based, but the quiz takes a one-based string number, so the
		// first item becomes string 1.
		game.quiz.setStringFrom(owner.fromStringBox.getSelectedIndex() + 1);
	}

	private final FretboardGame game;
}
