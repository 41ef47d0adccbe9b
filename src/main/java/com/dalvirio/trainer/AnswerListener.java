package com.dalvirio.trainer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Each answer button is bound to one fixed note and passes it to the quiz when pressed.
 */
class AnswerListener extends ChangeListener {

    final PracticeScreen screen;

    private final Note answer;

    AnswerListener(PracticeScreen screen, Note answer) {
        this.screen = screen;
        this.answer = answer;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        this.screen.game.quiz.answer(this.answer);
    }
}
