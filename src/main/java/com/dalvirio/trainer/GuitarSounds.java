/*
 * Keeps one Sound per MIDI note for a guitar sample set and a bass sample set, loaded through the
 * game's asset manager, and plays the note found at a fretboard position. preloadSounds queues
 * every sample file, and loadSounds is then called again and again to move finished assets into
 * the sounds table until allLoaded turns true. playNote uses a slot only once it has been filled.
 * playingId and lastPlayedNote carry over between playNote calls, so each new note turns down the
 * one before it.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.audio.Sound;

public class GuitarSounds
{
	long playingId;
	public Sound[][] sounds;
	public int guitarMinNote;
	public int guitarMaxNote;
	public int bassMinNote;
	public int bassMaxNote;
	public Note[] guitar6Tuning;
	public int[] guitar6Midi;
	public Note[] guitar7Tuning;
	public int[] guitar7Midi;
	public Note[] bass4Tuning;
	public int[] bass4Midi;
	public Note[] bass5Tuning;
	public int[] bass5Midi;
	public Note[] bass6Tuning;
	public int[] bass6Midi;
	int lastPlayedNote;
	boolean allLoaded;
	int totalSounds;
	int loadedCount;
	public FretboardGame game;

	public GuitarSounds(FretboardGame game)
	{
		// Row 0 holds guitar samples and row 1 holds bass samples, each indexed directly by MIDI
		// note number from 0 to 127. Only the min-to-max ranges below are ever filled.
		sounds = new Sound[2][128];
		guitarMinNote = 28;
		guitarMaxNote = 90;
		bassMinNote = 16;
		bassMaxNote = 83;
		// Each tuning lists its strings from the highest (row 0) to the lowest. The parallel Midi
		// array gives the MIDI number of that open string, so 64 and 40 are the top and bottom E
		// of a standard six-string.
		guitar6Tuning = new Note[] { Note.E, Note.B, Note.G, Note.D, Note.A, Note.E };
		guitar6Midi = new int[] { 64, 59, 55, 50, 45, 40 };
		guitar7Tuning = new Note[] { Note.E, Note.B, Note.G, Note.D, Note.A, Note.E, Note.B };
		guitar7Midi = new int[] { 64, 59, 55, 50, 45, 40, 35 };
		bass4Tuning = new Note[] { Note.G, Note.D, Note.A, Note.E };
		bass4Midi = new int[] { 43, 38, 33, 28 };
		bass5Tuning = new Note[] { Note.G, Note.D, Note.A, Note.E, Note.B };
		bass5Midi = new int[] { 43, 38, 33, 28, 23 };
		bass6Tuning = new Note[] { Note.C, Note.G, Note.D, Note.A, Note.E, Note.B };
		bass6Midi = new int[] { 48, 43, 38, 33, 28, 23 };
		lastPlayedNote = 0;
		allLoaded = false;
		// Counts the sample files across both ranges: (90 - 28 + 1) + (83 - 16 + 1) = 63 + 68 =
		// 131, which loadSounds compares against its running count.
		totalSounds = ((guitarMaxNote - guitarMinNote) + 1) + ((bassMaxNote - bassMinNote) + 1);
		loadedCount = 0;
		this.game = game;
	}

	public void loadSounds()
	{
		for(int i = guitarMinNote; i <= guitarMaxNote; i++)
		{
			// The null check makes repeated calls skip slots that are already filled, so each file
			// adds to loadedCount once and the count can reach totalSounds exactly.
			if(sounds[0][i] == null && game.assetManager.isLoaded("data/sound/guitar/G" + i + ".mp3"))
			{
				sounds[0][i] = game.assetManager.get("data/sound/guitar/G" + i + ".mp3", Sound.class);
				loadedCount++;
			}
		}
		for(int i = bassMinNote; i <= bassMaxNote; i++)
		{
			if(sounds[1][i] == null && game.assetManager.isLoaded("data/sound/bass/B" + i + ".mp3"))
			{
				sounds[1][i] = game.assetManager.get("data/sound/bass/B" + i + ".mp3", Sound.class);
				loadedCount++;
			}
		}
		// allLoaded is only ever set to true here, and it stays false while any file is still
		// missing.
		if(loadedCount == totalSounds)
			allLoaded = true;
	}

	/**
	 * Queues every sample with the asset manager without waiting for it to load. An order of 0
	 * queues the guitar files first, and any other value queues the bass files first.
	 */
	public void preloadSounds(int order)
	{
		if(order == 0)
		{
			for(int i = guitarMinNote; i <= guitarMaxNote; i++)
			{
				game.assetManager.load("data/sound/guitar/G" + i + ".mp3", Sound.class);
			}
			for(int i = bassMinNote; i <= bassMaxNote; i++)
			{
				game.assetManager.load("data/sound/bass/B" + i + ".mp3", Sound.class);
			}
		}
		else
		{
			for(int i = bassMinNote; i <= bassMaxNote; i++)
			{
				game.assetManager.load("data/sound/bass/B" + i + ".mp3", Sound.class);
			}
			for(int i = guitarMinNote; i <= guitarMaxNote; i++)
			{
				game.assetManager.load("data/sound/guitar/G" + i + ".mp3", Sound.class);
			}
		}
	}

	// Plays the note at the given string and fret, lowering the volume of the previous note
	public void playNote(Fretboard board, int row, int column)
	{
		if(board.instrument == Instrument.GUITAR && board.stringCount == 6)
		{
			// Takes the open-string MIDI number of this row in standard tuning, shifts it by the
			// semitones from the standard note to the board's actual open note, then adds the
			// fret. Example: row 5 tuned to D at fret 3 gives 40 + E.semitonesTo(D) = 40 - 2 = 38,
			// plus 3 gives 41.
			int midi = guitar6Midi[row] + guitar6Tuning[row].semitonesTo(board.getString(row).noteAt(0)) + column;
			// A note outside the sample range, or one not loaded yet, plays nothing and leaves
			// lastPlayedNote as it was.
			if(midi >= guitarMinNote && midi <= guitarMaxNote && sounds[0][midi] != null)
			{
				// At this point playingId still belongs to the previous play call, so that sound
				// instance drops to a quarter of full volume instead of stopping, and the notes
				// overlap.
				if(lastPlayedNote >= guitarMinNote && lastPlayedNote <= guitarMaxNote && sounds[0][lastPlayedNote] != null)
				{
					sounds[0][lastPlayedNote].setVolume(playingId, 0.25f);
				}
				playingId = sounds[0][midi].play(1.0f);
				lastPlayedNote = midi;
			}
		}
		else if(board.instrument == Instrument.GUITAR && board.stringCount == 7)
		{
			// Works the same way as the six-string branch, using the seven-string table, whose
			// extra row 6 starts at MIDI 35.
			int midi = guitar7Midi[row] + guitar7Tuning[row].semitonesTo(board.getString(row).noteAt(0)) + column;
			if(midi >= guitarMinNote && midi <= guitarMaxNote && sounds[0][midi] != null)
			{
				if(lastPlayedNote >= guitarMinNote && lastPlayedNote <= guitarMaxNote && sounds[0][lastPlayedNote] != null)
				{
					sounds[0][lastPlayedNote].setVolume(playingId, 0.25f);
				}
				playingId = sounds[0][midi].play(1.0f);
				lastPlayedNote = midi;
			}
		}
		else if(board.instrument == Instrument.BASS && board.stringCount == 4)
		{
			// The bass branches use row 1 of sounds and the bass range 16 to 83. Any instrument
			// and string count that matches no branch plays nothing.
			int midi = bass4Midi[row] + bass4Tuning[row].semitonesTo(board.getString(row).noteAt(0)) + column;
			if(midi >= bassMinNote && midi <= bassMaxNote && sounds[1][midi] != null)
			{
				if(lastPlayedNote >= bassMinNote && lastPlayedNote <= bassMaxNote && sounds[1][lastPlayedNote] != null)
				{
					sounds[1][lastPlayedNote].setVolume(playingId, 0.25f);
				}
				playingId = sounds[1][midi].play(1.0f);
				lastPlayedNote = midi;
			}
		}
		else if(board.instrument == Instrument.BASS && board.stringCount == 5)
		{
			int midi = bass5Midi[row] + bass5Tuning[row].semitonesTo(board.getString(row).noteAt(0)) + column;
			if(midi >= bassMinNote && midi <= bassMaxNote && sounds[1][midi] != null)
			{
				if(lastPlayedNote >= bassMinNote && lastPlayedNote <= bassMaxNote && sounds[1][lastPlayedNote] != null)
				{
					sounds[1][lastPlayedNote].setVolume(playingId, 0.25f);
				}
				playingId = sounds[1][midi].play(1.0f);
				lastPlayedNote = midi;
			}
		}
		else if(board.instrument == Instrument.BASS && board.stringCount == 6)
		{
			int midi = bass6Midi[row] + bass6Tuning[row].semitonesTo(board.getString(row).noteAt(0)) + column;
			if(midi >= bassMinNote && midi <= bassMaxNote && sounds[1][midi] != null)
			{
				if(lastPlayedNote >= bassMinNote && lastPlayedNote <= bassMaxNote && sounds[1][lastPlayedNote] != null)
				{
					sounds[1][lastPlayedNote].setVolume(playingId, 0.25f);
				}
				playingId = sounds[1][midi].play(1.0f);
				lastPlayedNote = midi;
			}
		}
	}
}
