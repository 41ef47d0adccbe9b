/*
 * Copies the pace box selection into quiz.paceInterval, in seconds. The items run 1 to 10 in
 * order, so the selected index plus one equals the chosen value; index 4 gives 5 seconds.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PaceIntervalListener extends ChangeListener {

    final PracticeScreen screen;

    private final FretboardGame game;

    private final SelectBox<Integer> paceBox;

    PaceIntervalListener(PracticeScreen screen, FretboardGame game, SelectBox<Integer> paceBox) {
        this.screen = screen;
        this.game = game;
        this.paceBox = paceBox;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        this.game.quiz.paceInterval = this.paceBox.getSelectedIndex() + 1f;
    }
}
