/*
 * Boots the fretboard trainer. create reads the saved ad-removal flag from a local file and either
 * applies it or asks the static purchase manager to install. It then builds ten bitmap fonts from
 * two bundled TrueType files, constructs the quiz, screens, asset manager and sounds, and shows
 * the splash screen. The remove_ads entitlement is offered to the store in the constructor and
 * granted through handleTransaction. removeAds saves the grant so that later launches skip the
 * store.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;

import java.util.StringTokenizer;

public class FretboardGame extends Game {

	/**
	 * Static, so one purchase manager is shared by every instance. create calls install on it
	 * unless the saved flag has already removed ads, so it must be set through setPlatform before
	 * create runs.
	 */
	static PurchaseManagerBase platform;
	/**
	 * Reference resolution; the font pixel sizes in create are fractions of screenHeight, for
	 * example 720/15 = 48.
	 */
	public static int screenWidth = 1280, screenHeight = 720;

	public SplashScreen splashScreen;
	public PracticeScreen practiceScreen;
	public ConfigScreen configScreen;
	public TuningScreen tuningScreen;
	public HelpScreen helpScreen;
	public GuitarSounds sounds;

	public FretboardQuiz quiz;

	public BitmapFont noteFont, labelFont, buttonFont, captionFont, titleFont, bodyFontLarge, bodyFontMedium, bodyFontSmall, headingFont, displayFont;
	public AssetManager assetManager;

	/**
	 * Ordinal of the instrument whose sounds are preloaded; loadInstrument overwrites it from the
	 * saved settings file.
	 */
	public int instrumentIndex = 0;

	/**
	 * Local iap.txt holding the ad-removal flag. It is assigned at the start of create and
	 * removeAds writes to it, so removeAds depends on create having begun.
	 */
	FileHandle dataFile;

	private int state = 0;
	boolean adsRemoved = false;
	public PurchaseObserver purchaseObserver = new PurchaseListener(this);
	public BooleanCallback adHandler;
	public PurchaseManagerConfig purchaseConfig;

	/**
	 * Keeps the callback used to switch ads off and registers a single entitlement offer whose
	 * identifier matches the one handleTransaction accepts.
	 */
	public FretboardGame (final BooleanCallback ads) {
		adHandler = ads;

		setState(1);

		purchaseConfig = new PurchaseManagerConfig();
		purchaseConfig.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier("remove_ads"));
	}

	// Sets the platform-specific purchase manager
	public static void setPlatform(PurchaseManagerBase base) {
		platform = base;
	}
	public PurchaseManagerBase getPlatform() {
		return platform;
	}

	public void setState(int appState) {
		state = appState;
	}

	/**
	 * Returns true and removes ads only when the identifier is exactly remove_ads; any other
	 * identifier, null included, is ignored and yields false.
	 */
	protected boolean handleTransaction (final String identifier, final boolean restore) {
		boolean returnBool = false;

		if ("remove_ads".equals(identifier)) {
			Gdx.app.log("checkTransaction", "No ads version found!");
			removeAds();
			returnBool = true;
		}

		return returnBool;
	}

	/**
	 * Passing false to the callback turns ads off. The flag file is then overwritten with "1", the
	 * value create checks on the next launch.
	 */
	public void removeAds() {
		adHandler.onResult(false);
		adsRemoved = true;
		if (helpScreen != null) {
			helpScreen.removeAdsButton.setVisible(false);
		} // may be null if purchase completed on startup from saved data
		dataFile.writeString("1", false);
	}

	/**
	 * Takes the first whitespace-separated token of the saved settings file as an instrument name
	 * and stores its ordinal; without the file the index stays 0.
	 */
	public void loadInstrument() {

		FileHandle data = Gdx.files.local("data/fretboardLearn.txt");
		int lastInstrument = 0;
		if (data.exists()) {
			StringTokenizer tokens = new StringTokenizer(data.readString());
			lastInstrument = Instrument.fromName(tokens.nextToken()).ordinal();
		}

		instrumentIndex = lastInstrument;
	}

	@Override
	public void create() {

		dataFile = Gdx.files.local("data/iap.txt");
		// Only the exact content "1" counts as purchased; any other content, like a missing file,
		// leads to installing the purchase manager.
		if (dataFile.exists()) {
			String contents = dataFile.readString();
			if (contents.equals("1")) {
				removeAds();
			} else getPlatform().install();
		} else {
			getPlatform().install();
		}

		// One parameter object is reused, with only its size changing between fonts; linear
		// filtering smooths glyphs when they are scaled.
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = screenHeight/15;
		parameter.minFilter = TextureFilter.Linear;
		parameter.magFilter = TextureFilter.Linear;
		// loading the custom font
		parameter.size = screenHeight/15;
		// Each font gets its own generator, disposed right after generating; the BitmapFont it
		// returns lives on until dispose.
		FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
		bodyFontLarge = generator1.generateFont(parameter);
		generator1.dispose();
		parameter.size = screenHeight/18;
		FreeTypeFontGenerator generator2 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
		bodyFontMedium = generator2.generateFont(parameter);
		generator2.dispose();
		// Integer division: at a height of 720 this gives 32, not 32.7.
		parameter.size = screenHeight/22;
		FreeTypeFontGenerator generator3 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
		bodyFontSmall = generator3.generateFont(parameter);
		generator3.dispose();
		parameter.size = screenHeight/18;
		FreeTypeFontGenerator generator4 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
		labelFont = generator4.generateFont(parameter);
		generator4.dispose();
		parameter.size = screenHeight/18;
		FreeTypeFontGenerator generator5 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
		buttonFont = generator5.generateFont(parameter);
		generator5.dispose();
		parameter.size = screenHeight/15;
		FreeTypeFontGenerator generator6 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
		captionFont = generator6.generateFont(parameter);
		generator6.dispose();
		// The Heavy weight is used for the heading, title, note and display fonts; at a height of
		// 720 their sizes are 55, 65, 28 and 180.
		parameter.size = screenHeight/13;
		FreeTypeFontGenerator generator7 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
		headingFont = generator7.generateFont(parameter);
		generator7.dispose();
		parameter.size = screenHeight/11;
		FreeTypeFontGenerator generator8 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
		titleFont = generator8.generateFont(parameter);
		generator8.dispose();
		parameter.size = screenHeight/25;
		FreeTypeFontGenerator generator9 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
		noteFont = generator9.generateFont(parameter);
		generator9.dispose();
		parameter.size = screenHeight/4;
		FreeTypeFontGenerator generator10 = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
		displayFont = generator10.generateFont(parameter);
		generator10.dispose();

		quiz = new FretboardQuiz(this);
		practiceScreen = new PracticeScreen(this);
		splashScreen = new SplashScreen(this);
		tuningScreen = new TuningScreen(this);
		configScreen = new ConfigScreen(this);
		helpScreen = new HelpScreen(this);
		assetManager = new AssetManager();
		sounds = new GuitarSounds(this);

		// Must run before preloadSounds, which takes instrumentIndex.
		loadInstrument();
		sounds.preloadSounds(instrumentIndex);

		// The splash screen is set only after the instrument is known and its sounds have been
		// queued for preloading.
		setScreen(splashScreen);
	}

	@Override
	public void dispose() {
		// Releases the asset manager and all ten fonts; the font generators were already disposed
		// in create.
		assetManager.dispose();
		bodyFontLarge.dispose();
		bodyFontMedium.dispose();
		bodyFontSmall.dispose();
		labelFont.dispose();
		buttonFont.dispose();
		captionFont.dispose();
		headingFont.dispose();
		titleFont.dispose();
		noteFont.dispose();
		displayFont.dispose();
	}
}
