/*
 * Applies the handedness selected in the owner's handedness box to the quiz's fretboard whenever
 * that box changes, passing the selected item unchanged.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class HandedListener extends ChangeListener
{

	final ConfigScreen owner;

	HandedListener(ConfigScreen owner, FretboardGame game)
	{
		this.owner = owner;
		this.game = game;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		game.quiz.getFretboard().setHandedness(owner.handedBox.getSelected());
	}

	private final FretboardGame game;
}
