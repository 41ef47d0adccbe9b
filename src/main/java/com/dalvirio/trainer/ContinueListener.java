package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ContinueListener extends ChangeListener {

    final PracticeScreen screen;

    private final FretboardGame game;

    ContinueListener(PracticeScreen screen, FretboardGame game) {
        this.screen = screen;
        this.game = game;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // Hides the button at once; render() also keeps it hidden while not paused.
        this.screen.continueButton.setVisible(false);
        // Resumes first, then asks the quiz for the next question, closing the session summary.
        this.game.quiz.setPaused(false);
        this.game.quiz.nextQuestion();
    }
}
