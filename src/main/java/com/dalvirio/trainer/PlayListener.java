/*
 * Handles the Play button. The board gets 12 frets when both quiz fret limits are at most 12, and
 * 22 otherwise. The listener then shows the practice screen and saves the current settings.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PlayListener extends ChangeListener 
{
	final ConfigScreen settingsScreen;
    private final FretboardGame game;
	
	PlayListener(ConfigScreen settingsScreen, FretboardGame game) 
	{
		this.settingsScreen = settingsScreen;
		this.game = game;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) 
	{
        // For example, frets 3 to 12 give 12 frets, while frets 5 to 13 give 22.
        if(game.quiz.getFromFret() <= 12 && game.quiz.getToFret() <= 12) 
		{
            game.quiz.getFretboard().setFretCount(12);
        } 
		else 
		{
            game.quiz.getFretboard().setFretCount(22);
        }
        
        game.setScreen(game.practiceScreen);
        settingsScreen.saveSettings();
	}
}
