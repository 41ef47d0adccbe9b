/*
 * Sends the to-fret box's selected index to the quiz as the upper fret bound whenever that box
 * changes. The zero-based index is passed unchanged.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ToFretListener extends ChangeListener
{

	private final FretboardGame game;

	final ConfigScreen owner;

	ToFretListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		game.quiz.setFretTo(owner.toFretBox.getSelectedIndex());
	}

}
