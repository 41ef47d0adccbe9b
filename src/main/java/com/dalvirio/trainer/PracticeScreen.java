/*
 * Each frame, render lets game.quiz draw first with this camera, then overlays the text fields,
 * the correct or error sprite and, while the quiz is paused, a summary panel with a Continue
 * button. It then shows the answer table or the pace table by mode, runs the stage and polls sound
 * loading. Input passes through a multiplexer with the stage first. Touches the stage does not
 * consume reach touchDown, which converts them to world coordinates for quiz.handleTouch. show
 * installs that input and restarts the quiz, so the quiz state belongs to game.quiz and this class
 * only reads it.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Practice screen. game.quiz owns the board, timing and quiz state. This class draws the
 * header texts and the pause summary, and shows the answer buttons and pace selector for the
 * current mode.
 */
public class PracticeScreen implements InputProcessor, Screen {
    /**
     * A single vector is reused for every touch, so touchDown allocates nothing.
     */
    private final Vector3 touchPoint = new Vector3();
    /**
     * The screen size is copied once at construction and used for all layout afterwards.
     */
    public int width = FretboardGame.screenWidth;
    public int height = FretboardGame.screenHeight;
    /**
     * Holds every TextButton made by createAnswerButton, in creation order.
     */
    private ArrayList<TextButton> answerButtons = new ArrayList<>();
    /**
     * render draws these texts every frame. Within this class only tuningName, elapsedText and
     * averageTimeText are assigned; the rest stay at these values until set from outside.
     */
    String headerText = "";
    String topLeftText = "";
    String centerText = "";
    String topRightText = "";
    String tuningName = "";
    String elapsedText = "";
    String averageTimeText = "";
    String summaryTitle = "Session Summary";
    String scoreLabel = "Score";
    String avgTimeLabel = "Avg Time (s)";
    Color headerColor = Color.WHITE;
    Color topLeftColor = Color.YELLOW;
    Color centerColor = Color.WHITE;
    Color topRightColor = Color.YELLOW;
    Color tuningColor = Color.WHITE;
    Color elapsedColor = Color.WHITE;
    /**
     * "#.00" always prints two decimals and drops a zero integer part: 3.456 becomes "3.46" and
     * 0.5 becomes ".50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.00");
    private SpriteBatch batch = new SpriteBatch();
    private GlyphLayout glyphLayout = new GlyphLayout();
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    FretboardGame game;
    private final OrthographicCamera camera;
    public Stage stage;
    private InputMultiplexer inputMultiplexer;
    private Skin skin;
    private TextureAtlas atlas;
    private Table answerTable;
    private TextButton showButton;
    private Table paceTable;
    private Skin paceSkin;
    TextButton continueButton;
    private Texture correctTexture;
    private Sprite correctSprite;
    private Texture errorTexture;
    private Sprite errorSprite;

    public PracticeScreen(FretboardGame game) {
        this.game = game;
        // The camera spans width by height and is centred on its middle, so world coordinates
        // start at the bottom-left corner.
        this.camera = new OrthographicCamera((float) this.width, (float) this.height);
        this.camera.position.set((float) (this.width / 2), (float) (this.height / 2), 0.0F);
        this.camera.update();
        this.stage = new Stage(new StretchViewport((float) this.width, (float) this.height));
        this.inputMultiplexer = new InputMultiplexer();
        this.inputMultiplexer.addProcessor(this.stage);
        this.inputMultiplexer.addProcessor(this);
        skin = new Skin();
        skin.add("default-font", game.bodyFontMedium, BitmapFont.class);
        atlas = new TextureAtlas(Gdx.files.internal("data/uiskin.atlas"));
        skin.addRegions(atlas);
        skin.load(Gdx.files.internal("data/uiskin.json"));

        this.answerTable = new Table();
        this.answerTable.setFillParent(true);
        this.answerTable.bottom();
        // The loop stops one short, so the last declared Note constant gets no button. With N
        // constants, N-1 buttons each take width/(N-1), which fills one row across the bottom.
        for (int i = 0; i < Note.values().length - 1; i++) {
            this.answerTable.add(this.createAnswerButton(Note.values()[i])).width((float) (this.width / (Note.values().length - 1))).height((float) (this.height / 8));
        }

        showButton = new TextButton("Show", skin);
        // The fixed 200 by 50 button has its right edge at 99% of the width and its top at 90% of
        // the height.
        showButton.setBounds((float) (this.width * 0.99) - 200, (float) (this.height * 0.9) - 50, 200, 50);
        showButton.setChecked(true);
        // While this button is held, HoldListener keeps quiz.showGrid true.
        showButton.addListener(new HoldListener(this, game));

        this.paceTable = new Table();
        this.paceTable.setFillParent(true);
        this.paceTable.bottom();
        this.paceTable.left();
        // The 30-unit bottom padding lifts the pace row off the lower edge.
        this.paceTable.pad(0, 0, 30, 0);
        this.paceTable.setVisible(true);

        this.paceSkin = new Skin();
        // A second skin gives the pace controls buttonFont instead of the answer buttons' font. It
        // shares this.atlas with the first skin, so the atlas has to outlive both skins.
        this.paceSkin.add("default-font", game.buttonFont, BitmapFont.class);
        this.paceSkin.addRegions(this.atlas);
        this.paceSkin.load(Gdx.files.internal("data/uiskin.json"));

        Label paceLabel = new Label("   Pace Interval (s)   :   ", paceSkin);
        SelectBox<Integer> paceBox = new SelectBox<Integer>(paceSkin);
        paceBox.setItems(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        // The items run from 1 to 10, so index 2 is 3 seconds. The listener is attached
        // afterwards, so this initial selection never reaches quiz.paceInterval.
        paceBox.setSelectedIndex(2);
        paceBox.addListener(new PaceIntervalListener(this, game, paceBox));
        this.paceTable.add(paceLabel);
        this.paceTable.add(paceBox);

        this.continueButton = new TextButton("Continue", this.skin);
        this.continueButton.setVisible(false);
        // Continue sits at a quarter of the width and a third of the height, half the width wide,
        // which places it inside the black summary rectangle that render fills while the quiz is
        // paused.
        this.continueButton.setBounds((float)(width / 4), (float)(height / 3), (float)(width / 2), height * 0.1F);
        this.continueButton.addListener(new ContinueListener(this, game));

        // Actors draw in the order they are added, and touches are hit-tested from the last actor
        // back. The Show button therefore draws on top and is tested first.
        this.stage.addActor(this.continueButton);
        this.stage.addActor(this.answerTable);
        this.stage.addActor(this.paceTable);
        this.stage.addActor(showButton);

        this.correctTexture = new Texture(Gdx.files.internal("data/correct.png"));
        this.correctSprite = new Sprite(this.correctTexture);

        this.errorTexture = new Texture(Gdx.files.internal("data/error.png"));
        this.errorSprite = new Sprite(this.errorTexture);
    }

    /**
     * The note is kept as the button's user object so refreshAnswerLabels can rebuild the text
     * later. The listener is bound to the same note. The button is also recorded in answerButtons.
     */
    public TextButton createAnswerButton(Note note) {
        TextButton button = new TextButton(note.toString(), skin);
        button.setUserObject(note);
        button.addListener(new AnswerListener(this, note));
        answerButtons.add(button);
        return button;
    }

    /**
     * Rebuilds each label from its stored note, so the text follows what Note.toString returns
     * when this is called, not what it returned at construction.
     */
    public void refreshAnswerLabels() {
        for (int i = 0; i < answerButtons.size(); i++) {
            answerButtons.get(i).setText(answerButtons.get(i).getUserObject().toString());
        }
    }

    @Override
    public void dispose() {
        this.stage.dispose();
        this.batch.dispose();
        this.correctTexture.dispose();
        this.errorTexture.dispose();
        this.shapeRenderer.dispose();
        // The skins themselves are left undisposed: they would also dispose the game's shared fonts.
        this.atlas.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // This works the same way as on the help screen: back or delete returns to
        // game.configScreen without marking the key handled.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
            this.game.setScreen(game.configScreen);
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        this.camera.update();
        // The quiz draws its board before the batch begins, so every text and sprite below lands
        // on top of it.
        this.game.quiz.render(this.camera, delta);
        // The tuning name is re-read every frame, so a change of fretboard or tuning shows up at
        // once.
        this.tuningName = this.game.quiz.getFretboard().getTuning().toString();
        this.batch.begin();
        this.batch.setProjectionMatrix(this.camera.combined);
        this.game.titleFont.setColor(this.headerColor);
        this.glyphLayout.setText(this.game.titleFont, this.headerText);
        this.game.titleFont.draw(this.batch, this.headerText, (float) (this.width / 2) - this.glyphLayout.width / 2.0F, (float) (this.height * 0.97));
        this.game.buttonFont.setColor(this.topLeftColor);
        this.game.buttonFont.draw(this.batch, this.topLeftText, (float) (this.width * 0.01), (float) (this.height * 0.9));
        this.game.titleFont.setColor(this.centerColor);
        this.glyphLayout.setText(this.game.titleFont, this.centerText);
        this.game.titleFont.draw(this.batch, this.centerText, (float) (this.width / 2) - this.glyphLayout.width / 2.0F, (float) (this.height * 0.88));
        this.game.buttonFont.setColor(this.topRightColor);
        this.glyphLayout.setText(this.game.buttonFont, this.topRightText);
        // Subtracting the measured width right-aligns the text at 99% of the width.
        this.game.buttonFont.draw(this.batch, this.topRightText, (float) (this.width * 0.99) - this.glyphLayout.width, (float) (this.height * 0.97));
        this.game.labelFont.setColor(this.tuningColor);
        this.game.labelFont.draw(this.batch, this.tuningName, (float) (this.width * 0.01), (float) (this.height * 0.97));

        // Elapsed time is hidden in Explore and Pace and shown with two decimals in every other
        // mode.
        if (this.game.quiz.getMode() != PracticeMode.Explore && this.game.quiz.getMode() != PracticeMode.Pace) {
            this.elapsedText = this.decimalFormat.format((double) this.game.quiz.elapsed);
        } else {
            this.elapsedText = "";
        }

        this.game.labelFont.setColor(this.elapsedColor);
        this.glyphLayout.setText(this.game.labelFont, this.elapsedText);
        this.game.labelFont.draw(this.batch, this.elapsedText, (float) (this.width * 0.85 - this.glyphLayout.width), (float) (this.height * 0.97));
        // glyphLayout still holds the measurement of elapsedText, so centerText is measured again
        // to place the sprite 70 units left of that text's left edge. The y of 580 is fixed and
        // does not scale with the height. If both flags are set, both sprites are drawn.
        if (this.game.quiz.correct) {
            this.glyphLayout.setText(this.game.titleFont, this.centerText);
            this.correctSprite.setPosition((float) (this.width / 2) - this.glyphLayout.width / 2.0F - 70.0F, 580.0F);
            this.correctSprite.draw(this.batch);
        }

        if (this.game.quiz.wrong) {
            this.glyphLayout.setText(this.game.titleFont, this.centerText);
            this.errorSprite.setPosition((float) (this.width / 2) - this.glyphLayout.width / 2.0F - 70.0F, 575.0F);
            this.errorSprite.draw(this.batch);
        }

        this.batch.end();
        // The summary panel is drawn after the batch ends and before the stage. The stage then
        // draws Continue on top of the black rectangle, and the summary text is drawn over both.
        if (this.game.quiz.paused) {
            this.continueButton.setVisible(true);
            this.shapeRenderer.setProjectionMatrix(this.camera.combined);
            this.shapeRenderer.setColor(Color.BLACK);
            this.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            this.shapeRenderer.rect((float) (FretboardGame.screenWidth / 4), (float) (FretboardGame.screenHeight / 3), (float) (FretboardGame.screenWidth / 2), (float) (FretboardGame.screenHeight / 3));
            this.shapeRenderer.end();
            // The average is totalElapsed divided by attempts; 12.3 s over 5 attempts gives
            // "2.46". With zero attempts it skips the float division by zero, which would give NaN
            // or infinity, and shows "0.00".
            if (this.game.quiz.attempts > 0) {
                this.averageTimeText = "" + this.decimalFormat.format((double) (this.game.quiz.totalElapsed / (float) this.game.quiz.attempts));
            } else {
                this.averageTimeText = "0.00";
            }

            this.batch.begin();
            this.batch.setProjectionMatrix(this.camera.combined);
            this.game.headingFont.setColor(Color.YELLOW);
            this.glyphLayout.setText(this.game.headingFont, "Session Summary");
            this.game.headingFont.draw(this.batch, "Session Summary", (float) (this.width / 2) - this.glyphLayout.width / 2.0F, (float) (this.height * 0.65));
            this.game.buttonFont.setColor(Color.WHITE);
            this.game.buttonFont.draw(this.batch, this.scoreLabel, (float) (this.width * 0.4), (float) (this.height * 0.57));
            this.game.buttonFont.draw(this.batch, ":", (float) (this.width * 0.5), (float) (this.height * 0.57));
            // The score shown here is the same topRightText drawn in the header.
            this.game.buttonFont.draw(this.batch, this.topRightText, (float) (this.width * 0.53), (float) (this.height * 0.57));
            this.game.buttonFont.draw(this.batch, this.avgTimeLabel, (float) (this.width * 0.3), (float) (this.height * 0.5));
            this.game.buttonFont.draw(this.batch, ":", (float) (this.width * 0.5), (float) (this.height * 0.5));
            this.game.buttonFont.draw(this.batch, this.averageTimeText, (float) (this.width * 0.53), (float) (this.height * 0.5));
            this.batch.end();
        } else {
            this.continueButton.setVisible(false);
        }

        // The answer buttons show only in Identify and the pace selector only in Pace; every other
        // mode hides both.
        if (this.game.quiz.getMode() == PracticeMode.Identify) {
            this.answerTable.setVisible(true);
            this.paceTable.setVisible(false);
        } else if (this.game.quiz.getMode() == PracticeMode.Pace) {
            this.answerTable.setVisible(false);
            this.paceTable.setVisible(true);
        } else {
            this.answerTable.setVisible(false);
            this.paceTable.setVisible(false);
        }

        // The delta is capped at 1/30 s, the same cap HelpScreen uses.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        this.stage.draw();
        // Until every sample is in, each frame polls the asset manager and takes them in the first
        // time update() returns true.
        if (!this.game.sounds.allLoaded && this.game.assetManager.update()) {
            this.game.sounds.loadSounds();
        }
    }

    @Override
    public void resize(int screenWidth, int screenHeight) {
        this.stage.getViewport().update(screenWidth, screenHeight, true);
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void show() {
        // The processor is reinstalled on every show because other screens replace it, and the
        // back key is caught so keyDown receives it.
        Gdx.input.setInputProcessor(this.inputMultiplexer);
        Gdx.input.setCatchBackKey(true);
        // Every show starts a fresh quiz.
        this.game.quiz.startQuiz();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // unproject turns window coordinates, which have a top-left origin, into this camera's
        // world coordinates with a bottom-left origin, matching what the quiz draws.
        this.touchPoint.set((float) x, (float) y, 0.0F);
        this.camera.unproject(this.touchPoint);
        this.game.quiz.handleTouch(this.touchPoint);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
