/*
 * Builds the tuning editor: a preset menu and seven note menus, one per string, laid out in a
 * scene2d table, with a marker image drawn beside each visible string row. Each string menu's
 * listener writes its note to the quiz fretboard and switches the preset menu to Custom; the
 * preset menu and the OK button have their own listeners. The constructor builds the widgets once,
 * and show() reloads them from the fretboard each time the screen appears, hiding rows the
 * instrument lacks. Input reaches this class first and the stage second, through a multiplexer.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class TuningScreen implements InputProcessor, Screen{
	private FretboardGame game;
	private Stage stage;
	private final OrthographicCamera camera;
	private SpriteBatch batch;
    private InputMultiplexer inputMux;

    private Skin skin;
    private TextureAtlas atlas;
    /**
     * Public so the string listeners can select Custom in it and read the string menus below.
     */
    public SelectBox<Tuning> presetBox;
    private Label string1Label;
    public SelectBox<Note> string1Box;
    private Label string2Label;
    public SelectBox<Note> string2Box;
    private Label string3Label;
    public SelectBox<Note> string3Box;
    private Label string4Label;
    public SelectBox<Note> string4Box;
    private Label string5Label;
    public SelectBox<Note> string5Box;
    private Label string6Label;
    public SelectBox<Note> string6Box;
    private Label string7Label;
    public SelectBox<Note> string7Box;
    private Texture tuningTexture;
    private Sprite tuningSprite;
    
    private Texture backgroundTexture;
    
	public TuningScreen(FretboardGame gam){
		batch = new SpriteBatch();
		
		game = gam;
		
		stage = new Stage(new StretchViewport(FretboardGame.screenWidth, FretboardGame.screenHeight));
		
		camera = new OrthographicCamera(FretboardGame.screenWidth, FretboardGame.screenHeight);
    	camera.position.set(FretboardGame.screenWidth/2, FretboardGame.screenHeight/2, 0);
    	camera.update();
		
    	// This screen is first in the chain and the stage second.
    	inputMux = new InputMultiplexer();
    	inputMux.addProcessor(this);
    	inputMux.addProcessor(stage);

    	// The shared font and the atlas regions are added before load, so the JSON styles can
    	// refer to them by name.
    	skin = new Skin();
    	skin.add("default-font", game.bodyFontLarge, BitmapFont.class);
   		atlas = new TextureAtlas(Gdx.files.internal("data/uiskin.atlas"));
   		skin.addRegions(atlas);
    	skin.load(Gdx.files.internal("data/uiskin.json"));
    	
    	Label presetLabel = new Label("Preset Tunings:", skin);
    	presetBox = new SelectBox(skin);
    	presetBox.setItems(Tuning.presetsFor(game.quiz.getFretboard().instrument, game.quiz.getFretboard().stringCount));
    	presetBox.setSelected(game.quiz.getFretboard().getTuning());
    	
    	string1Label = new Label("String 1:", skin);
    	string1Box = new SelectBox(skin);
    	string1Box.setItems(Note.allNotes());
    	string1Box.setSelected(game.quiz.getFretboard().noteAt(0));
    	// Each listener is attached after the initial setSelected, so building the screen neither
    	// marks the preset as Custom nor writes notes back.
    	string1Box.addListener(new StringOneListener(this, game));

    	string2Label = new Label("String 2:", skin);
    	string2Box = new SelectBox(skin);
    	string2Box.setItems(Note.allNotes());
    	string2Box.setSelected(game.quiz.getFretboard().noteAt(1));
    	string2Box.addListener(new StringTwoListener(this, game));
    	
    	string3Label = new Label("String 3:", skin);
    	string3Box = new SelectBox(skin);
    	string3Box.setItems(Note.allNotes());
    	string3Box.setSelected(game.quiz.getFretboard().noteAt(2));
    	string3Box.addListener(new StringThreeListener(this, game));
    	
		string4Label = new Label("String 4:", skin);
    	string4Box = new SelectBox(skin);
    	string4Box.setItems(Note.allNotes());
    	string4Box.setSelected(game.quiz.getFretboard().noteAt(3));
    	string4Box.addListener(new StringFourListener(this, game));
    	
		string5Label = new Label("String 5:", skin);
    	string5Box = new SelectBox(skin);
    	string5Box.setItems(Note.allNotes());
    	string5Box.setSelected(game.quiz.getFretboard().noteAt(4));
    	string5Box.addListener(new StringFiveListener(this, game));
    	
		string6Label = new Label("String 6:", skin);
    	string6Box = new SelectBox(skin);
    	string6Box.setItems(Note.allNotes());
    	string6Box.setSelected(game.quiz.getFretboard().noteAt(5));
    	string6Box.addListener(new StringSixListener(this, game));
    	
		string7Label = new Label("String 7:", skin);
    	string7Box = new SelectBox(skin);
    	string7Box.setItems(Note.allNotes());
    	string7Box.setSelected(game.quiz.getFretboard().noteAt(6));
    	string7Box.addListener(new StringSevenListener(this, game));
    	
    	// Added after every string menu is set, for the same reason.
    	presetBox.addListener(new PresetListener(this, game));
    	
    	TextButton okButton = new TextButton("OK", skin);
    	okButton.addListener(new ScreenSwitchListener(this, game));
    	
    	Table layout = new Table();
    	layout.setFillParent(true);
    	// Every cell defaults to a third of the width and an eleventh of the height, for example
    	// 100 units tall with 11 units of padding if the height were 1100.
    	layout.defaults().width(FretboardGame.screenWidth/3).height(FretboardGame.screenHeight/11).pad(FretboardGame.screenHeight/100);
    	layout.add(presetLabel); layout.add(presetBox); layout.row();
    	layout.add(string1Label); layout.add(string1Box); layout.row();
    	layout.add(string2Label); layout.add(string2Box); layout.row();
    	layout.add(string3Label); layout.add(string3Box); layout.row();
    	layout.add(string4Label); layout.add(string4Box); layout.row();
    	layout.add(string5Label); layout.add(string5Box); layout.row();
    	layout.add(string6Label); layout.add(string6Box); layout.row();
    	layout.add(string7Label); layout.add(string7Box); layout.row();
    	// The OK button spans both columns of the table.
    	layout.add(okButton).colspan(2);
    	
    	stage.addActor(layout);

		tuningTexture = new Texture(Gdx.files.internal("data/tuning.png"));
		tuningSprite = new Sprite(tuningTexture);
	}

	@Override
	public void dispose() {
		if(backgroundTexture != null){
			backgroundTexture.dispose();
		}
		stage.dispose();
		batch.dispose();
		tuningTexture.dispose();
		// The skin itself is left undisposed: it would also dispose the game's shared font.
		atlas.dispose();
	}

	@Override
	public void hide() {}
	
	@Override
	public boolean keyDown(int keycode) {
		// BACK and BACKSPACE both return to the settings menu.
		if(keycode == Keys.BACK || keycode == Keys.BACKSPACE){
			game.setScreen(game.configScreen);
		}
		// Returning false passes every key on to the stage as well.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {return false;}

	@Override
	public boolean keyUp(int keycode) {return false;}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {return false;}

	@Override
	public void pause() {}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
    	
		// Frame time is capped at 1/30 s, so a long stall does not make stage actions jump.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
    	stage.draw();
    	
    	// Markers are drawn after the stage, so they appear on top of it; the camera has the same
    	// logical size as the stage viewport.
    	batch.begin();
    	batch.setProjectionMatrix(camera.combined);

		// Each marker sits 100 units left of its label. Rows 1 to 4 always get one, and rows 5 to
		// 7 get one only when stringCount reaches that row.
		tuningSprite.setPosition(string1Label.getX()-100, string1Label.getY());
		tuningSprite.draw(batch);
		tuningSprite.setPosition(string2Label.getX()-100, string2Label.getY());
		tuningSprite.draw(batch);
		tuningSprite.setPosition(string3Label.getX()-100, string3Label.getY());
		tuningSprite.draw(batch);
		tuningSprite.setPosition(string4Label.getX()-100, string4Label.getY());
		tuningSprite.draw(batch);
		if(game.quiz.getFretboard().stringCount > 4){
			tuningSprite.setPosition(string5Label.getX()-100, string5Label.getY());
			tuningSprite.draw(batch);
		}
		if(game.quiz.getFretboard().stringCount > 5){
			tuningSprite.setPosition(string6Label.getX()-100, string6Label.getY());
			tuningSprite.draw(batch);
		}
		if(game.quiz.getFretboard().stringCount > 6){
			tuningSprite.setPosition(string7Label.getX()-100, string7Label.getY());
			tuningSprite.draw(batch);
		}
		
    	batch.end();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the stage's logical area after the window size
		// changes.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {}

	@Override
	public boolean scrolled(float amountX, float amountY) {return false;}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(inputMux);
		// Catching the back key stops Android from handling it, so keyDown can switch to
		// configScreen instead.
		Gdx.input.setCatchBackKey(true);
		
		// Saved before the string menus are updated, because their listeners can fire on
		// setSelected and select Custom in the preset menu; this value is selected again
		// afterwards.
		Tuning presetTuning = game.quiz.getFretboard().tuning;
		// Reads all seven strings whatever stringCount is, so the fretboard's strings array must
		// hold seven entries.
		string1Box.setSelected(game.quiz.getFretboard().strings[0].getNote());
		string2Box.setSelected(game.quiz.getFretboard().strings[1].getNote());
		string3Box.setSelected(game.quiz.getFretboard().strings[2].getNote());
		string4Box.setSelected(game.quiz.getFretboard().strings[3].getNote());
		string5Box.setSelected(game.quiz.getFretboard().strings[4].getNote());
		string6Box.setSelected(game.quiz.getFretboard().strings[5].getNote());
		string7Box.setSelected(game.quiz.getFretboard().strings[6].getNote());

		// Items are reset because the instrument or string count may have changed since the last
		// visit.
		presetBox.setItems(Tuning.presetsFor(game.quiz.getFretboard().instrument, game.quiz.getFretboard().stringCount));
		presetBox.setSelected(presetTuning);
		
		// Rows 5 to 7 are shown only when the fretboard has that many strings; for example, a
		// four-string bass hides all three.
		if (game.quiz.getFretboard().stringCount > 4) {
	        string5Label.setVisible(true);
	        string5Box.setVisible(true);
		}
		else {
	        string5Label.setVisible(false);
	        string5Box.setVisible(false);
		}

		if (game.quiz.getFretboard().stringCount > 5) {
	        string6Label.setVisible(true);
	        string6Box.setVisible(true);
		}
		else {
	        string6Label.setVisible(false);
	        string6Box.setVisible(false);
		}

		if (game.quiz.getFretboard().stringCount > 6) {
	        string7Label.setVisible(true);
	        string7Box.setVisible(true);
		}
		else {
	        string7Label.setVisible(false);
	        string7Box.setVisible(false);
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {return false;}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {return false;}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {return false;}
}
