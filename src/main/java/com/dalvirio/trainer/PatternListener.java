package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Copies the chosen quiz order into game.quiz. The file is only written later, by
 * saveSettings.
 */
class PatternListener extends ChangeListener 
{
	final ConfigScreen settingsScreen;
	private final FretboardGame game;
	
	PatternListener(ConfigScreen settingsScreen, FretboardGame game) 
	{
		this.settingsScreen = settingsScreen;
		this.game = game;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) 
	{
		game.quiz.setPattern(settingsScreen.patternBox.getSelected());
	}
}
