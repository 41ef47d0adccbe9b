/*
 * Makes the Show button a press-and-hold control: quiz.showGrid is true from touch down until
 * touch up.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HoldListener extends ClickListener {

    final PracticeScreen screen;

    private final FretboardGame game;

    HoldListener(PracticeScreen screen, FretboardGame game) {
        this.screen = screen;
        this.game = game;
    }
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
        this.game.quiz.showGrid = true;
        // Returning true is needed, because the listener only receives the matching touchUp for a
        // touchDown that returned true.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button){
        this.game.quiz.showGrid = false;
    }

}
