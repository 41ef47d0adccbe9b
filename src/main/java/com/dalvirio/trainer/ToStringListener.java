/*
 * Forwards the to-string box's selection to the quiz as the upper string bound on each change.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ToStringListener extends ChangeListener
{

	private final FretboardGame game;

	final ConfigScreen owner;

	ToStringListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// Adds one because the quiz counts strings from 1: the sixth item, at index 5, becomes
		// string 6.
		game.quiz.setStringTo(owner.toStringBox.getSelectedIndex() + 1);
	}

}
