/*
 * Shows a splash image with centered title words and a growing loading label while the game's
 * asset manager loads, then hands control to the configuration screen. Each render frame draws,
 * advances two timers and polls the asset manager. The same update call both loads a step and
 * tests for completion, so loading only moves forward while this screen renders. The texture and
 * batch made here belong to this screen and are freed in dispose.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SplashScreen implements Screen{

	private Texture splashTexture;
	private Sprite splashSprite;
	private SpriteBatch batch;
	/**
	 * Reused every frame to measure text width for centering, instead of allocating a layout per
	 * draw.
	 */
	private GlyphLayout glyphLayout = new GlyphLayout();
	private OrthographicCamera camera;
	private FretboardGame game;
	private String titleText;
	private String learnText;
	private String loadingText;
	/**
	 * Seconds between added dots; dotTimer counts toward it and is reset to zero, not reduced, so
	 * leftover time is dropped.
	 */
	private float dotInterval;
	private float dotTimer;
	/**
	 * Seconds since the first render, compared with minDuration for instruments without a
	 * sound-based exit.
	 */
	private float elapsed;
	private float minDuration;
	
	public SplashScreen(FretboardGame gam){
		batch = new SpriteBatch();
		
		splashTexture = new Texture(Gdx.files.internal("data/fretboard_featured_splash2.png"));
		splashSprite = new Sprite(splashTexture);
		titleText = "FRETBOARD";
		learnText = "LEARN";
		loadingText = "LOADING";
		dotInterval = 1.0f;	//seconds
		dotTimer = 0;
		elapsed = 0;
		minDuration = 5;
		
		game = gam;
		
		// The viewport has the game's logical size and is centered on it, so drawing coordinates
		// run from 0 to screenWidth and 0 to screenHeight.
		camera = new OrthographicCamera(FretboardGame.screenWidth, FretboardGame.screenHeight);
    	camera.position.set(FretboardGame.screenWidth/2, FretboardGame.screenHeight/2, 0);
    	camera.update();
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		splashTexture.dispose();
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	

    	batch.begin();
    		batch.setProjectionMatrix(camera.combined);
    		splashSprite.draw(batch);
    		game.displayFont.setColor(Color.WHITE);
    		glyphLayout.setText(game.displayFont, titleText);
    		// The x position is half the screen width minus half the measured text width; the
    		// title sits at 75% of the height and the second word at 50%.
    		game.displayFont.draw(batch, titleText, FretboardGame.screenWidth/2 - glyphLayout.width/2, (float)(FretboardGame.screenHeight*0.75));
    		glyphLayout.setText(game.displayFont, learnText);
    		game.displayFont.draw(batch, learnText, FretboardGame.screenWidth/2 - glyphLayout.width/2, (float)(FretboardGame.screenHeight*0.5));
    		game.labelFont.setColor(Color.WHITE);
    		game.labelFont.draw(batch, loadingText, FretboardGame.screenWidth*0.05f, FretboardGame.screenHeight*0.1f);
    	batch.end();
    	
    	dotTimer += delta;
    	elapsed += delta;
    	// With dotInterval 1, a frame that pushes dotTimer to 1.02 appends one dot, giving
    	// LOADING., then LOADING.. about a second later.
    	if(dotTimer > dotInterval){
    		loadingText += ".";
    		dotTimer = 0;
    	}
    	// update() loads one step and returns true only when every queued asset is done. Guitar (0)
    	// and bass (1) may leave earlier, once one named sound is loaded. Other instruments wait for
    	// minDuration (5 s) however fast the loading. loadSounds runs before the screen switch.
    	if((game.assetManager.update() && game.instrumentIndex < 2)
    			|| (game.instrumentIndex == 0 && game.assetManager.isLoaded("data/sound/guitar/G"+game.sounds.guitarMaxNote+".mp3"))	
    			|| (game.instrumentIndex == 1 && game.assetManager.isLoaded("data/sound/bass/B"+game.sounds.bassMaxNote+".mp3"))
    			|| (game.instrumentIndex > 1 && elapsed > minDuration)){
    		game.sounds.loadSounds();
    		game.setScreen(game.configScreen);
    	}
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void resume() {}

	@Override
	public void show() {}
}
