/*
 * Runs when the notation box changes. It stores the chosen Language in the static Note.language,
 * which all notes share, and then refreshes the practice screen's answer labels to use it.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class NotationListener extends ChangeListener 
{
	final ConfigScreen settingsScreen;
	private final FretboardGame game;
	
	NotationListener(ConfigScreen settingsScreen, FretboardGame game) 
	{
		this.settingsScreen = settingsScreen;
		this.game = game;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) 
	{
		Note.language = settingsScreen.notationBox.getSelected();
		game.practiceScreen.refreshAnswerLabels();
	}
}
