/*
 * Passes the from-fret box's selected index to the quiz as the lowest fret each time that box's
 * selection changes.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class FromFretListener extends ChangeListener
{

	final ConfigScreen owner;

	FromFretListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// No one is added here, unlike the string listeners, so the first item sets fret 0.
		game.quiz.setFretFrom(owner.fromFretBox.getSelectedIndex());
	}

	private final FretboardGame game;

}
