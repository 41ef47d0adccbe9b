/*
 * Shows a static help page: a title, a small board with three strings and three frets plus string
 * and fret labels, text on game types and patterns, and a stage holding Remove Ads and OK buttons.
 * The constructor builds the stage, skin, button table and sample board. Each frame, render draws
 * text through the sprite batch, then the stage, then the board's highlight through the shape
 * renderer. Input passes through a multiplexer with the stage ahead of this screen. The OK button
 * and the back or delete key both return to game.configScreen.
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
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class HelpScreen implements InputProcessor, Screen {
    private SpriteBatch batch = new SpriteBatch();
    private GlyphLayout glyphLayout = new GlyphLayout();
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    private Texture background;
    private FretboardGame game;
    private Stage stage;
    private InputMultiplexer inputMultiplexer;
    private final OrthographicCamera camera;
    private Skin skin;
    private TextureAtlas atlas;
    TextButton removeAdsButton;
    private Fretboard board;
    public HelpScreen(FretboardGame game) {
        this.game = game;
        this.stage = new Stage(new StretchViewport(FretboardGame.screenWidth, FretboardGame.screenHeight));
        this.inputMultiplexer = new InputMultiplexer();
        // The stage is added before this screen, so a touch that the stage consumes on a button
        // stops there, while keys the stage leaves unhandled still reach keyDown below.
        this.inputMultiplexer.addProcessor(this.stage);
        this.inputMultiplexer.addProcessor(this);

        this.camera = new OrthographicCamera(FretboardGame.screenWidth, FretboardGame.screenHeight);
        // Centring the camera on half the screen size puts world coordinate zero at the
        // bottom-left, so all the fractional positions in render map directly onto the screen.
        this.camera.position.set(FretboardGame.screenWidth / 2, FretboardGame.screenHeight / 2, 0);
        this.camera.update();

        this.skin = new Skin();
        // The font has to be registered before load, because the JSON styles refer to it by the
        // name "default-font" and are resolved while loading.
        this.skin.add("default-font", game.bodyFontLarge, BitmapFont.class);
        this.atlas = new TextureAtlas(Gdx.files.internal("data/uiskin.atlas"));
        this.skin.addRegions(this.atlas);
        this.skin.load(Gdx.files.internal("data/uiskin.json"));

        TextButton okButton = new TextButton("OK", this.skin);
        okButton.addListener(new OkListener(this, game));

        removeAdsButton = new TextButton("Remove Ads", this.skin);
        // Visibility is decided only here, at construction, so the button stays as it was built
        // for the life of this screen.
        removeAdsButton.setVisible(!game.adsRemoved);
        removeAdsButton.addListener(new RemoveAdsListener(this, game));

        Table table = new Table();
        table.setFillParent(true);
        // Every cell gets a third of the width, an eleventh of the height and a hundredth of the
        // height as padding; a 1920 by 1100 screen gives 640 by 100 cells with 11 units of
        // padding.
        table.defaults().width(FretboardGame.screenWidth / 3).height(FretboardGame.screenHeight / 11).pad(FretboardGame.screenHeight / 100);
        table.add(this.removeAdsButton);
        table.row();
        // OK goes on a second row under Remove Ads, and bottom() anchors both rows to the bottom
        // edge of the stage.
        table.add(okButton).colspan(2);
        table.bottom();
        this.stage.addActor(table);

        // The sample board covers 35% to 80% of the width and 75% to 90% of the height; render
        // places every string and fret label relative to these edges and to the board's spacing
        // fields.
        this.board = new Fretboard();
        board.leftX = FretboardGame.screenWidth * 0.35f;
        board.rightX = FretboardGame.screenWidth * 0.8f;
        board.bottomY = FretboardGame.screenHeight * 0.75f;
        board.topY = FretboardGame.screenHeight * 0.9f;
        board.fretCount = 3;
        board.stringCount = 3;
        board.handedness = Handedness.RIGHT;
    }

    @Override
    public void dispose() {
        // background is disposed only when it has been set.
        if (this.background != null) {
            this.background.dispose();
        }
        this.stage.dispose();
        this.batch.dispose();
        this.shapeRenderer.dispose();
        // The skin itself is left undisposed: it would also dispose the game's shared font.
        this.atlas.dispose();
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning false leaves the key unmarked as handled after switching screens.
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
        // A 3% left margin is shared by every line of descriptive text.
        float margin = FretboardGame.screenWidth * 0.03f;
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        this.batch.begin();
        batch.setProjectionMatrix(camera.combined);
        this.game.titleFont.setColor(Color.WHITE);
        this.glyphLayout.setText(this.game.titleFont, "Help");
        // Subtracting half the measured width centres the title. In BitmapFont.draw, y marks the
        // top of the text, so 99% keeps it just under the upper edge.
        this.game.titleFont.draw(batch, "Help", FretboardGame.screenWidth / 2 - this.glyphLayout.width / 2, (float)(FretboardGame.screenHeight * 0.99));

        //Strings
        this.game.bodyFontMedium.setColor(Color.CYAN);
        this.glyphLayout.setText(this.game.bodyFontMedium, "String1");
        // Each label sits to the left of the board's left edge, offset by 2.25 fret spacings and
        // shifted right by the measured width. Adding half the text height centres it on its
        // string, whose y is topY for string 1, one stringSpacing lower for string 2 and bottomY
        // for string 3.
        this.game.bodyFontMedium.draw(batch, "String 1" , board.leftX - (board.fretSpacing * 2.25f) + this.glyphLayout.width, board.topY + this.glyphLayout.height / 2);
        this.game.bodyFontMedium.draw(batch, "String 2" , board.leftX - (board.fretSpacing * 2.25f) + this.glyphLayout.width, board.topY - board.stringSpacing + this.glyphLayout.height / 2);
        this.game.bodyFontMedium.draw(batch, "String 3" , board.leftX - (board.fretSpacing * 2.25f) + this.glyphLayout.width, board.bottomY + this.glyphLayout.height / 2);

        //Frets
        this.game.bodyFontMedium.setColor(Color.CYAN);
        this.glyphLayout.setText(this.game.bodyFontMedium, "Open");
        // The Open label sits one fret spacing left of the board, moved right by half its width.
        // All the fret labels sit at 73% of the height, just under the board's bottom edge at 75%.
        this.game.bodyFontMedium.draw(batch, "Open" , board.leftX - board.fretSpacing + (this.glyphLayout.width / 2), (float)(FretboardGame.screenHeight * 0.73));
        this.game.bodyFontMedium.draw(batch, "Fret 1" , board.leftX, (float)(FretboardGame.screenHeight * 0.73));
        this.game.bodyFontMedium.draw(batch, "Fret 2" , board.leftX + board.fretSpacing, (float)(FretboardGame.screenHeight * 0.73));
        this.game.bodyFontMedium.draw(batch, "Fret 3" , board.leftX + (board.fretSpacing * 2), (float)(FretboardGame.screenHeight * 0.73));


        this.game.buttonFont.setColor(Color.YELLOW);
        this.game.buttonFont.draw(batch, "Game Type", margin, (float)(FretboardGame.screenHeight * 0.67));

        this.game.bodyFontSmall.setColor(Color.WHITE);
        this.game.bodyFontSmall.draw(batch, "Identify: Press the pushbuttons to identify the note indicated on the fretboard", margin, (float)(FretboardGame.screenHeight * 0.6));
        this.game.bodyFontSmall.draw(batch, "Locate: Use the fretboard to locate the desired note on the given string", margin, (float)(FretboardGame.screenHeight * 0.55));
        this.game.bodyFontSmall.draw(batch, "Locate All: Find all instances of a note on the fretboard", margin, (float)(FretboardGame.screenHeight * 0.5));
        this.game.bodyFontSmall.draw(batch, "Explore: Select a position on the fretboard to reveal its note", margin, (float)(FretboardGame.screenHeight * 0.45));
        this.game.bodyFontSmall.draw(batch, "Pace: Answer is revealed after X seconds", margin, (float)(FretboardGame.screenHeight * 0.4));

        this.game.buttonFont.draw(batch, "Pattern", margin, (float)(FretboardGame.screenHeight * 0.34));
        this.game.bodyFontSmall.draw(batch, "Randomly Generated, String Order (Low to High), String Order (High to Low)", margin, (float)(FretboardGame.screenHeight * 0.27));

        this.batch.end();
        // Capping the delta at 1/30 s stops one slow frame from advancing stage actions by a large
        // step.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        // The stage has its own batch, so it draws only after this batch has ended.
        this.stage.draw();

        this.shapeRenderer.setProjectionMatrix(camera.combined);
        // The shape renderer shares the text camera so the board lines up with its labels. Drawing
        // last puts the board over the stage.
        this.board.drawHighlight(this.shapeRenderer, 0, 0, 0, 0, PracticeMode.Explore, 0);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the stage camera, and the StretchViewport stretches the fixed
        // world size to the new window.
        this.stage.getViewport().update(width, height, true);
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
        // The processor is reinstalled on every show because other screens install their own.
        // Catching the back key routes it to keyDown instead of letting the system handle it.
        Gdx.input.setInputProcessor(this.inputMultiplexer);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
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
