/*
 * Closes the application when its bound widget changes, first disposing the owning config screen
 * and then asking libGDX to exit.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ExitListener extends ChangeListener
{

	final ConfigScreen owner;

	ExitListener(ConfigScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		owner.dispose();
		Gdx.app.exit();
	}

}
