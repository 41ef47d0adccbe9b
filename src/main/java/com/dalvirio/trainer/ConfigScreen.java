/*
 * Builds and runs the settings screen on a libGDX Stage. The constructor first reads the saved
 * file into game.quiz through loadSettings, then builds each select box from game.quiz and gives
 * it its own listener class, which receives this screen and the game. Those listeners copy changes
 * back into game.quiz or the static Note.language while the screen is open. saveSettings writes
 * the boxes to the file in the fixed line order that loadSettings expects. This screen also sits
 * in front of the stage as an input processor, so that the back key can save and quit.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.StringTokenizer;

/**
 * Settings menu. It reads the saved settings into game.quiz, shows them in select boxes, and
 * writes the boxes back to a local text file.
 */
public class ConfigScreen implements InputProcessor, Screen
{
    private Texture texture;
	private FretboardGame game;
	private Stage stage;
	private InputMultiplexer inputMultiplexer;
    private Skin skin;
    private TextureAtlas atlas;
	/**
	 * The boxes are package-private rather than private so that the listener classes in this
	 * package can read their selections, as NotationListener does with notationBox.
	 */
	final SelectBox<String> fromStringBox;
    /**
     * Holds the normal tint of a select box, taken from fromStringBox when it is created, so that
     * setSoundEnabled and setTypeEnabled can undo the black tint they use to mark a disabled box.
     */
    private Color selectBoxColor; 
	final SelectBox<String> toStringBox;
	final SelectBox<Instrument> instrumentBox;
	final SelectBox<Handedness> handedBox;
	final SelectBox<StringCount> typeBox;
	final SelectBox<String> fromFretBox;
	final SelectBox<String> toFretBox;
	final SelectBox<PracticeMode> gameTypeBox;
	final SelectBox<QuizOrder> patternBox;
	final SelectBox<SetSize> sessionBox;
	final SelectBox<Toggle> soundBox;
	final SelectBox<Language> notationBox;
    
    /**
     * Builds the settings menu and loads the saved settings.
     * @param game the game controller
     */
@SuppressWarnings({ "unused", "unchecked" })
 public ConfigScreen(final FretboardGame game)
    {
        this.game = game;
		
        //Create the Stage. Viewports set the perceived size of the scene.
		stage = new Stage(new StretchViewport(FretboardGame.screenWidth, FretboardGame.screenHeight));


		// Implement InputMultiplexer. More than 1 input processors may be used for a Stage. (Multiple Stages can also exist.)
        inputMultiplexer = new InputMultiplexer();
		// An InputMultiplexer offers each event to its processors in the order they were added and
		// stops at the first one that returns true. keyDown here returns false, so key events
		// still reach the stage's widgets afterwards.
		inputMultiplexer.addProcessor(this); // main Screen(this setting)
		inputMultiplexer.addProcessor(stage); // Buttons
		
		//Create Skin (Skins can be configured using a .json file in the assets folder.)
		skin = new Skin();
		// The font is added before uiskin.json is loaded, so any style in that file that names
		// default-font can resolve to the game's large body font.
		skin.add("default-font", game.bodyFontLarge, BitmapFont.class);
		atlas = new TextureAtlas(Gdx.files.internal("data/uiskin.atlas"));
		// The atlas regions must also be in the skin before load, so that drawables named in the
		// JSON can be found.
		skin.addRegions(atlas);
		skin.load(Gdx.files.internal("data/uiskin.json"));
		
		// This must run before the boxes are built, because each box takes its starting selection
		// from game.quiz.
		loadSettings();

		// Create labels, boxes, and buttons. Buttons can have tasks to listen for inputs
		final TextButton playButton = new TextButton("PLAY", skin);
		playButton.addListener(new PlayListener(this, game));
		final Label fromStringLabel = new Label( "From String", skin );
		// Raw SelectBox constructors cause the unchecked warnings that the constructor's
		// annotation suppresses.
		fromStringBox = new SelectBox(skin);	
		fromStringBox.setItems(game.quiz.getFretboard().getStringType().getStringNumbers());
		// The quiz stores 1-based string numbers and the box uses 0-based indexes, so string 1 is
		// index 0. The items come from the fretboard's current string type.
		fromStringBox.setSelectedIndex(game.quiz.getFromString()-1);
		fromStringBox.addListener(new FromStringListener(this, game));
		selectBoxColor = fromStringBox.getColor();
		final Label toStringLabel = new Label( "To String", skin );
		toStringBox = new SelectBox(skin);
		toStringBox.setItems(game.quiz.getFretboard().getStringType().getStringNumbers());
		toStringBox.setSelectedIndex(game.quiz.getToString()-1);
		toStringBox.addListener(new ToStringListener(this, game));
		final Label instrumentLabel = new Label( "Instrument", skin );
		instrumentBox = new SelectBox(skin);
		instrumentBox.setItems(Instrument.values());
		instrumentBox.setSelected(game.quiz.getFretboard().instrument);
		instrumentBox.addListener(new InstrumentChangeListener(this, game));
		final Label handedLabel = new Label( "Handed", skin );
		handedBox = new SelectBox(skin);
		handedBox.setItems(Handedness.values());
		handedBox.setSelected(game.quiz.getFretboard().handedness);
		handedBox.addListener(new HandedListener(this, game));
		final Label typeLabel = new Label( "Type", skin );
		typeBox = new SelectBox(skin);
		// The Type box lists the string-count options of the current instrument. It is disabled
		// just below when the instrument has only one option.
		typeBox.setItems(game.quiz.getFretboard().instrument.getStrings());
		typeBox.setSelected(game.quiz.getFretboard().getStringType());
		this.setTypeEnabled(game.quiz.getFretboard().instrument.getStrings().length > 1);
		typeBox.addListener(new TypeListener(this, game));
		
		final Label fromFretLabel = new Label( "From Fret", skin );
		fromFretBox = new SelectBox(skin);
		// There are 23 items, "0" to "22", so an item's index equals its fret number. For example,
		// getFromFret() of 5 selects index 5, which reads "5".
		fromFretBox.setItems("0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22");
		fromFretBox.setSelectedIndex(game.quiz.getFromFret());
		fromFretBox.addListener(new FromFretListener(this, game));
		final Label toFretLabel = new Label( "To Fret", skin );
		toFretBox = new SelectBox(skin);
		toFretBox.setItems("0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22");
		toFretBox.setSelectedIndex(game.quiz.getToFret());
		toFretBox.addListener(new ToFretListener(this, game));
		final Label gameTypeLabel = new Label( "Game Type", skin );
		gameTypeBox = new SelectBox(skin);
		gameTypeBox.setItems(PracticeMode.values());
		gameTypeBox.setSelected(game.quiz.getMode());
		gameTypeBox.addListener(new ModeSelectListener(this, game));
		final Label patternLabel = new Label( "Pattern", skin );
		patternBox = new SelectBox(skin);
		patternBox.setItems(QuizOrder.values());
		patternBox.setSelected(game.quiz.getPattern());
		patternBox.addListener(new PatternListener(this, game));
		final Label sessionLabel = new Label( "Session", skin );
		sessionBox = new SelectBox(skin);
		sessionBox.setItems(SetSize.values());
		sessionBox.setSelected(game.quiz.getSession());
		sessionBox.addListener(new SessionListener(this, game));
		final Label soundLabel = new Label( "Sound", skin );
		soundBox = new SelectBox(skin);
		soundBox.setItems(Toggle.values());
		soundBox.setSelected(game.quiz.getSound());
		// Sound stays enabled only for GUITAR and BASS. For any other instrument,
		// setSoundEnabled(false) forces index 1 and locks the box.
		this.setSoundEnabled(game.quiz.getFretboard().instrument == Instrument.GUITAR || game.quiz.getFretboard().instrument == Instrument.BASS);
		soundBox.addListener(new SoundListener(this, game));
		final Label notationLabel = new Label( "Notation", skin );
		notationBox = new SelectBox(skin);
		notationBox.setItems(Language.values());
		notationBox.setSelected(Note.language);
		notationBox.addListener(new NotationListener(this, game));
		final TextButton tuningButton = new TextButton("Tuning", skin); //SET Strings
		tuningButton.addListener(new TuningListener(this, game));
		final TextButton helpButton = new TextButton("Help", skin);
		helpButton.addListener(new HelpListener(this, game));
		final TextButton exitButton = new TextButton("Exit", skin);
		exitButton.addListener(new ExitListener(this));
		
		//Lay out the play button, the settings rows and the bottom buttons in a four-column table.
		Table table = new Table();
		table.setFillParent(true);
		// Every cell defaults to a fifth of the screen width, an eleventh of its height and a pad
		// of 1/150 of its height. For example, a screen 1000 wide and 1500 high gives cells 200
		// wide and 136 high, with 10 units of padding.
		table.defaults().width(FretboardGame.screenWidth/5).height(FretboardGame.screenHeight/11).pad(FretboardGame.screenHeight/150);
		// Play spans all four columns at 90% of the screen width, as Exit does at the bottom.
		table.add(playButton).colspan(4).fill().width(FretboardGame.screenWidth*0.9f);
		table.row();
		table.add(instrumentLabel);
		table.add(instrumentBox);
		table.add(handedLabel);
		table.add(handedBox);
		table.row();
		table.add(typeLabel);
		table.add(typeBox);
		table.add(notationLabel);
		table.add(notationBox);
		table.row();
		table.add(fromStringLabel);
		table.add(fromStringBox);
		table.add(toStringLabel);
		table.add(toStringBox);
		table.row();
		table.add(fromFretLabel);
		table.add(fromFretBox);
		table.add(toFretLabel);
		table.add(toFretBox);
		table.row();
		table.add(gameTypeLabel);
		table.add(gameTypeBox);
		table.add(patternLabel);
		table.add(patternBox);
		table.row();
		table.add(sessionLabel);
		table.add(sessionBox);
		table.add(soundLabel);
		table.add(soundBox);
		table.row();
		// Tuning and Help share the row, with two columns each. Each is 45% of the width less half
		// a pad, so the pair spans about the same width as the full-width rows.
		table.add(tuningButton).colspan(2).fill().width(FretboardGame.screenWidth*0.45f- FretboardGame.screenHeight/150.0f/ 2f);
		table.add(helpButton).colspan(2).fill().width(FretboardGame.screenWidth*0.45f- FretboardGame.screenHeight/150.0f/ 2f);
		table.row();
		table.add(exitButton).colspan(4).fill().width(FretboardGame.screenWidth*0.9f);
		
		stage.addActor(table);
    }
	
	/**
	 * Writes 13 lines, overwriting the file because append is false. The first twelve hold one
	 * setting each, in the order loadSettings reads them. The last line holds the letters of
	 * string notes 0 to 6, separated by spaces. Any setting added here needs a matching read, and
	 * a new count, in loadSettings. Each box writes the form (toString, getKey or getName) that
	 * its type's fromName or parse reads back. Any exception is printed and swallowed.
	 */
	public void saveSettings() 
	{
		try
		{
			Gdx.files.local("data/fretboardLearn.txt").writeString(
				instrumentBox.getSelected().toString() + "\n" + 
				typeBox.getSelected().getKey() + "\n" + 
				handedBox.getSelected().toString() + "\n" + 
				notationBox.getSelected().getName() + "\n" + 
				fromStringBox.getSelected() + "\n" + 
				toStringBox.getSelected() + "\n" + 
				fromFretBox.getSelected() + "\n" + 
				toFretBox.getSelected() + "\n" + 
				gameTypeBox.getSelected().getKey() + "\n" + 
				patternBox.getSelected().getKey() + "\n" + 
				sessionBox.getSelected().getName() + "\n" + 
				soundBox.getSelected() + "\n" + 
				game.quiz.getFretboard().noteAt(0).getLetter()
				 + " " + game.quiz.getFretboard().noteAt(1).getLetter()
				 + " " + game.quiz.getFretboard().noteAt(2).getLetter()
				 + " " + game.quiz.getFretboard().noteAt(3).getLetter()
				 + " " + game.quiz.getFretboard().noteAt(4).getLetter() 
				 + " " + game.quiz.getFretboard().noteAt(5).getLetter()
				 + " " +  game.quiz.getFretboard().noteAt(6).getLetter(), false);
		}
		catch (Exception ex)
		{
			System.out.println(ex);
			ex.printStackTrace();
        }
	}
	/**
	 * When disabling, the box is first set to index 1, the second Toggle value, and is then locked
	 * and tinted black. Enabling restores the saved normal tint.
	 */
	public void setSoundEnabled(boolean b) 
	{
		if (b) 
		{ 
			soundBox.setDisabled(false);
			soundBox.setColor(selectBoxColor);
		} 
		else 
		{ 
			soundBox.setSelectedIndex(1);
			soundBox.setDisabled(true);
			soundBox.setColor(Color.BLACK);
		}
	}
	/**
	 * Does nothing when the file is missing or does not split into exactly 13 tokens.
	 * StringTokenizer skips empty lines, so blank lines do not count. If a parse or lookup throws
	 * part way through, the fields already set stay applied and the rest keep their previous
	 * values. game.practiceScreen must already exist. Otherwise the refresh at the end fails and
	 * is caught after every setting has been applied.
	 */
	public void loadSettings()
	{
        try
		{
			final FileHandle file = Gdx.files.local("data/fretboardLearn.txt");
			if (file.exists())
			{
				final StringTokenizer t = new StringTokenizer(file.readString(), "\n");
				// The 13 tokens are twelve single settings plus the one line of space-separated
				// string notes.
				if (t.countTokens() == 13)
				{
					game.quiz.getFretboard().setInstrument(Instrument.fromName(t.nextToken()));
					game.quiz.getFretboard().setStringType(StringCount.fromName(t.nextToken()));
					game.quiz.getFretboard().setHandedness(Handedness.parse(t.nextToken()));
					Note.language = Language.fromName(t.nextToken());
					game.quiz.setStringFrom(Integer.parseInt(t.nextToken()));
					game.quiz.setStringTo(Integer.parseInt(t.nextToken()));
					game.quiz.setFretFrom(Integer.parseInt(t.nextToken()));
					game.quiz.setFretTo(Integer.parseInt(t.nextToken()));
					game.quiz.setMode(PracticeMode.fromName(t.nextToken()));
					game.quiz.setPattern(QuizOrder.fromName(t.nextToken()));
					game.quiz.setSession(SetSize.fromName(t.nextToken()));
					game.quiz.setSound(Toggle.fromName(t.nextToken()));
					// The last line is split again on whitespace to give the seven string notes,
					// indexed 0 to 6. If there are fewer than seven, nextToken throws and the
					// remaining strings keep their old notes.
					final StringTokenizer ts = new StringTokenizer(t.nextToken());
					game.quiz.getFretboard().setStringNote(0, Note.fromName(ts.nextToken()));
					game.quiz.getFretboard().setStringNote(1, Note.fromName(ts.nextToken()));
					game.quiz.getFretboard().setStringNote(2, Note.fromName(ts.nextToken()));
					game.quiz.getFretboard().setStringNote(3, Note.fromName(ts.nextToken()));
					game.quiz.getFretboard().setStringNote(4, Note.fromName(ts.nextToken()));
					game.quiz.getFretboard().setStringNote(5, Note.fromName(ts.nextToken()));
					game.quiz.getFretboard().setStringNote(6, Note.fromName(ts.nextToken()));
					// The tuning is matched only after all seven notes, the instrument and the
					// string count are set, because matchTuning reads all of them from the
					// fretboard.
					game.quiz.getFretboard().setTuning(Tuning.matchTuning(game.quiz.getFretboard().instrument, game.quiz.getFretboard().stringCount, game.quiz.getFretboard().strings));
					game.practiceScreen.refreshAnswerLabels();
                }
            }
        }
		catch (Exception ex)
		{
			System.out.println(ex);
			ex.printStackTrace();
        }
	}
	/**
	 * Unlike setSoundEnabled, disabling leaves the current selection as it is and only locks the
	 * box and tints it black.
	 */
	public void setTypeEnabled(boolean b) 
	{
		if (b) 
		{ 
			typeBox.setDisabled(false);
			typeBox.setColor(selectBoxColor);
		} 
		else 
		{ 
			typeBox.setDisabled(true);
			typeBox.setColor(Color.BLACK);
		}
	}
	
	@Override
	public void dispose()
    {
        //Makes sure to remove anything that could lead to a memory leak.
        if (texture != null)
        {
            texture.dispose();
        }
        // Disposing the stage releases its batch and its actors.
        stage.dispose();
        // The skin itself is left undisposed: it would also dispose the game's shared font.
        atlas.dispose();
    }


    @Override
    public void hide()
    {
    }


    /**
     * Saves the settings and exits when Back or Delete is pressed.
     */
    @Override
    public boolean keyDown(int keycode)
    {
        // Either key saves the boxes to the file before the application exits. The result stays
        // false, so the stage still receives the key.
        if(keycode == Keys.BACK || keycode == Keys.DEL) 
        {
			saveSettings();
            Gdx.app.exit();
        }
        return false;
    }


    @Override
    public boolean keyTyped(char character)
    {
        return false;
    }


    @Override
    public boolean keyUp(int keycode)
    {
        return false;
    }


    @Override
    public boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }


    @Override
    public void pause()
    {
    }

	/**
     * Draws the menu and takes in the samples once the asset manager has loaded them all.
     */
    @Override
    public void render(float delta)
    {
        // The screen is cleared to opaque black before the stage draws over it.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Cap the frame delta at 1/30 of a second
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
        // The allLoaded flag keeps the samples from being taken in again on every later frame while
        // the asset manager reports done.
        if (!game.sounds.allLoaded && game.assetManager.update())
        {
            game.sounds.loadSounds();
        }
    }


    @Override
    public void resize(int width, int height)
    {
        // Passing true re-centres the camera on the new viewport.
        stage.getViewport().update(width, height, true);
    }


    @Override
    public void resume()
    {
    }


    @Override
    public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }


    @Override
    public void show()
    {
        // The multiplexer is installed here rather than in the constructor, so the input routes to
        // this screen only while it is shown.
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching the back key sends Android's Back press to keyDown instead of letting the
        // system close the app first.
        Gdx.input.setCatchBackKey(true);
     }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }


    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

}
