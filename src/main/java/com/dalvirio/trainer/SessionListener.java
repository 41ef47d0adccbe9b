package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Copies the chosen set size into game.quiz. The file is only written later, by saveSettings.
 */
class SessionListener extends ChangeListener 
{
	final ConfigScreen settingsScreen;
	private final FretboardGame game;
	
	SessionListener(ConfigScreen settingsScreen, FretboardGame game) 
	{
		this.settingsScreen = settingsScreen;
		this.game = game;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) 
	{
		game.quiz.setSession(settingsScreen.sessionBox.getSelected());
	}
}
