/*
 * Runs a fretboard note-training quiz: it picks target positions or notes inside a chosen fret and
 * string range, judges answers given as note buttons or as touches on the board, and draws
 * markers, fret numbers and an optional note grid. startQuiz must run after the range, mode, order
 * and set-size setters, because it turns the 1-based string bounds into 0-based indices and builds
 * the queues that nextQuestion draws from. answer and handleTouch record a result and set waiting.
 * render then counts a feedback delay and either pauses at the end of a set or calls nextQuestion.
 * Header, counter and center text are written straight into the game's practice screen fields.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class FretboardQuiz {
	private Random random = new Random();
	private PracticeMode mode = PracticeMode.Identify;
	private QuizOrder order = QuizOrder.Random;
	private int fretFrom = 0;
	private int fretTo = 3;
	private int stringFrom = 1;
	private int stringTo = 6;
	/**
	 * Sorted 0-based bounds of the practice area, filled by startQuiz from the raw from/to
	 * settings; touches and queues are limited to them.
	 */
	private int maxStringIndex = 0;
	private int minStringIndex = 0;
	private int minFretIndex = 0;
	private int maxFretIndex = 0;
	private int targetString = 0;
	private int targetFret = 0;
	/**
	 * Marker dots on the board. Only the first cellIndex + extraCells are drawn, and a row/column
	 * of -1 marks a slot as holding no guessed position.
	 */
	private Dot[] cells = new Dot[13];
	private int cellIndex = 0;
	private Note answerNote = Note.N;
	private Note nextNote = Note.N;
	/**
	 * True while a result is shown; answers and touches are ignored until render's feedback delay
	 * runs out.
	 */
	private boolean waiting = false;
	private float feedbackTimer = 0;
	private float feedbackDelay = 1;
	private float paceTimer = 0;
	public float paceInterval = 3;
	/**
	 * In LocateAll this holds the number of positions of the current note rather than the number
	 * of answers given.
	 */
	public int attempts = 0;
	private int correctCount = 0;
	/**
	 * Set to 1 while a wrong LocateAll guess is shown in the slot just after the correct ones, so
	 * render draws that one extra dot.
	 */
	private int extraCells = 0;
	public double elapsed = 0; // time elapsed for the current question
	public boolean answered = false;
	public double totalElapsed = 0;
	public boolean showGrid = false;
	public Color highlightColor = new Color(0.941f, 0.902f, 0.549f, 1);
	private ShapeRenderer shapes = new ShapeRenderer();
	private SpriteBatch batch = new SpriteBatch();
	private GlyphLayout glyphLayout = new GlyphLayout();
	public boolean correct = false;
	public boolean wrong = false;
	public boolean paused = false;
	private SetSize setSize = SetSize.S10;
	public Toggle hintMode = Toggle.On;
	public ArrayList<Note> noteQueue = new ArrayList<>();
	public ArrayList<FretPosition> positionQueue = new ArrayList<>();
	private FretboardGame game;
	private Fretboard fretboard;

	public FretboardQuiz(FretboardGame game) {
		this.game = game;
		fretboard = new Fretboard();
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new Dot();
			cells[i].x = fretboard.fretX(1);
			cells[i].y = fretboard.stringY(1);
		}

	}

	public void startQuiz() {
		game.practiceScreen.headerText = mode.getLabel();
		game.practiceScreen.topLeftText = "";
		game.practiceScreen.centerText = "";
		if (mode == PracticeMode.Identify || mode == PracticeMode.Locate
				|| mode == PracticeMode.LocateAll) {
			game.practiceScreen.topRightText = "0/0";
		} else {
			game.practiceScreen.topRightText = "";
		}
		minFretIndex = Math.min(fretFrom, fretTo);
		maxFretIndex = Math.max(fretFrom, fretTo);
		// String settings are 1-based, so from 1 to 6 gives indices 0 to 5; either order works
		// because min and max are taken.
		maxStringIndex = Math.max(stringFrom - 1, stringTo - 1);
		minStringIndex = Math.min(stringFrom - 1, stringTo - 1);
		targetFret = minFretIndex;
		// Placed one past the range until nextQuestion or an Explore touch sets a real target.
		targetString = maxStringIndex + 1;
		cellIndex = 0;
		correctCount = 0;
		attempts = 0;
		extraCells = 0;
		totalElapsed = 0;
		paused = false;
		waiting = false;
		feedbackTimer = 0;
		paceTimer = 0;
		correct = false;
		wrong = false;
		resetCells();
		buildQueues();
		cells[0].color = Color.GREEN;
		game.practiceScreen.centerColor = Color.GREEN;
		if (mode != PracticeMode.Explore)
			nextQuestion();
	}

	public void setFretFrom(int fretFrom) {
		this.fretFrom = fretFrom;
	}

	public void setCellPosition(int row, int column, Dot cell) {
		cell.x = fretboard.fretX(column);
		cell.y = fretboard.stringY(row);
	}

	public void answer(Note note) {
		if (paused)
			return;
		// Only Identify is judged here, only while a question is set (Note.N is stored once a
		// LocateAll round ends) and only when no feedback is pending.
		if (mode == PracticeMode.Identify && answerNote != Note.N && !waiting) {
			if (note == answerNote) {
				game.practiceScreen.centerColor = Color.GREEN;
				game.practiceScreen.centerText = note.getNoteName() + " is Correct!";
				cells[0].color = Color.GREEN;
				correct = true;
				wrong = false;
				correctCount++;
				showHint(targetString, targetFret);
			} else {
				game.practiceScreen.centerColor = Color.RED;
				game.practiceScreen.centerText = "Incorrect! It was " + answerNote.getNoteName();
				cells[0].color = Color.RED;
				correct = false;
				wrong = true;
				// On a wrong answer the hint plays the guessed note on the target string, at the
				// fret nearestFret returns for that note and the target fret.
				showHint(targetString, fretboard.getString(targetString).nearestFret(note, targetFret));
			}
			attempts++;
			game.practiceScreen.topRightText = correctCount + "/" + attempts;
			waiting = true;
			answered = true;
		}
	}

	public void setSession(SetSize setSize) {
		this.setSize = setSize;
	}

	public void setSound(Toggle hintMode) {
		this.hintMode = hintMode;
	}

	public void setMode(PracticeMode mode) {
		this.mode = mode;
	}

	public void setPattern(QuizOrder order) {
		this.order = order;
	}

	public void render(OrthographicCamera camera, float deltaTime) {
		// Response time stops counting once the question is answered; nextQuestion resets it to
		// zero.
		if (!answered)
			elapsed += deltaTime;
		shapes.setProjectionMatrix(camera.combined);
		fretboard.drawHighlight(shapes, Math.min(stringFrom, stringTo), Math.max(
				stringFrom, stringTo), Math.min(fretFrom, fretTo), Math.max(
				fretFrom, fretTo), mode, targetString);
		shapes.begin(ShapeType.Filled);
		// For example, after a wrong Locate touch cellIndex is 2, so both the red guess and the
		// green target are drawn.
		for (int i = 0; i < cellIndex + extraCells; i++) {
			cells[i].draw(shapes);
		}
		shapes.end();

		batch.begin();
		batch.setProjectionMatrix(camera.combined);
		game.noteFont.setColor(Color.WHITE);

		for (int f = 0; f < fretboard.fretCount + 1; f++) {
			glyphLayout.setText(game.noteFont, String.valueOf(f));
			game.noteFont.draw(batch, String.valueOf(f), fretboard.fretX(f)
					- glyphLayout.width / 2,
					fretboard.topY + 50);
		}
		batch.end();

		if (showGrid) {
			shapes.begin(ShapeType.Filled);
			shapes.setColor(highlightColor);
			for (int f = 0; f <= fretboard.fretCount; f++) {
				for (int s = 0; s < fretboard.stringCount; s++) {
					// Frets 0 to 4 of the last string index are skipped when a five-string banjo
					// is loaded, and the label pass below skips the same cells.
					if (fretboard.instrument == Instrument.BANJO
							&& fretboard.stringCount == 5
							&& s == fretboard.stringCount - 1 && f < 5)
						continue;
					shapes.rect(fretboard.fretX(f) - 30, fretboard.stringY(s)
							- 20, 60, 40);
				}
			}
			shapes.end();
			batch.begin();
			batch.setProjectionMatrix(camera.combined);
			game.noteFont.setColor(Color.BLACK);
			for (int f = 0; f <= fretboard.fretCount; f++) {
				for (int s = 0; s < fretboard.stringCount; s++) {
					if (fretboard.instrument == Instrument.BANJO
							&& fretboard.stringCount == 5
							&& s == fretboard.stringCount - 1
							&& f < 5)
						continue;
					String note = fretboard.getString(s).noteAt(f)
							.getSharpName();
					glyphLayout.setText(game.noteFont, note);
					game.noteFont.draw(batch, note,
							fretboard.fretX(f)
									- glyphLayout.width / 2,
							fretboard.stringY(s)
									+ glyphLayout.height / 2);
				}
			}

			batch.end();
		}
		if (waiting) {
			feedbackTimer += deltaTime;
			if (feedbackTimer > feedbackDelay) {
				feedbackTimer = 0;
				paceTimer = 0;
				totalElapsed += elapsed;
				// Identify and Locate pause after every setSize.getValue() attempts. With a value
				// of 10 this happens at the 10th answer, and setPaused then resets attempts for
				// the next set.
				if ((mode == PracticeMode.Locate || mode == PracticeMode.Identify)
						&& attempts % setSize.getValue() == 0 && attempts != 0) {
					paused = true;
				} else {
					nextQuestion();
				}
				waiting = false;
			} else {
				// In Pace the note name is shown only during the feedback delay, as the answer to
				// the question that just timed out.
				if (mode == PracticeMode.Pace)
					game.practiceScreen.centerText = answerNote.getNoteName();
			}
		} else {
			// Pace needs no input: after paceInterval seconds waiting is set, the name is shown
			// for feedbackDelay, and then the next question follows.
			if (mode == PracticeMode.Pace) {
				paceTimer += deltaTime;
				if (paceTimer > paceInterval) {
					waiting = true;
					paceTimer = 0;
				}
			}
		}
	}

	public void handleTouch(Vector3 vector) {
		if (paused)
			return;
		// Touches whose y is beyond topY plus half a string spacing are ignored in every mode.
		if (vector.y > fretboard.topY + fretboard.stringSpacing / 2)
			return;

		if (mode == PracticeMode.Explore) {
			targetFret = fretboard.fretAt(vector.x);
			targetString = fretboard.stringIndexAt(vector.y);
			answerNote = fretboard.getString(targetString).noteAt(targetFret);
			setCellPosition(targetString, targetFret, cells[0]);
			cells[0].color = Color.GREEN;
			cellIndex = 1;
			correct = false;
			wrong = false;

			game.practiceScreen.centerColor = Color.GREEN;
			game.practiceScreen.centerText = answerNote.getNoteName();
			showHint(targetString, targetFret);
		} else if (!waiting && mode == PracticeMode.Locate) {
			int f = fretboard.fretAt(vector.x);
			int s = fretboard.stringIndexAt(vector.y);
			if (f < minFretIndex || f > maxFretIndex || s < minStringIndex
					|| s > maxStringIndex) {
				// The player clicked outside the practice area
			} else {

				// A touch counts if it is on the target string and either on the target fret or on
				// any in-range fret with the same note.
				if (mode == PracticeMode.Locate
						&& (targetFret == f || answerNote == fretboard
								.getString(s).noteAt(f))
						&& targetString == s) {
					game.practiceScreen.centerColor = Color.GREEN;
					game.practiceScreen.centerText = "Correct!";
					setCellPosition(s, f, cells[cellIndex]);
					cells[cellIndex].color = Color.GREEN;
					cells[cellIndex].row = s;
					cells[cellIndex].column = f;
					correctCount++;
					correct = true;
					wrong = false;
					showHint(targetString, targetFret);
				} else {
					game.practiceScreen.centerColor = Color.RED;
					game.practiceScreen.centerText = "Incorrect!";
					setCellPosition(s, f, cells[cellIndex]);
					cells[cellIndex].color = Color.RED;
					correct = false;
					wrong = true;
					// The red guess uses one slot and the green target the next; the shared
					// increment below then makes cellIndex 2.
					cellIndex++;
					setCellPosition(targetString, targetFret,
							cells[cellIndex]);
					cells[cellIndex].color = Color.GREEN;
					showHint(s, f);
				}

				answered = true;
				cellIndex++;
				attempts++;
				game.practiceScreen.topRightText = correctCount + "/"
						+ attempts;
				waiting = true;
			}
		} else if (!waiting && mode == PracticeMode.LocateAll) {
			int f = fretboard.fretAt(vector.x);
			int s = fretboard.stringIndexAt(vector.y);
			if (f < minFretIndex || f > maxFretIndex || s < minStringIndex
					|| s > maxStringIndex) {
				// The player clicked outside the practice area
			} else if (isCellMarked(s, f)) {
				// The note has already been guessed
			} else {
				// LocateAll never advances on a wrong guess. cellIndex stays, so the next guess
				// overwrites the red dot, and its row and column are never set, so that spot can
				// be tried again.
				if (fretboard.getString(s).noteAt(f) == answerNote) {
					correctCount++;
					game.practiceScreen.topRightText = correctCount + " of "
							+ attempts;
					correct = true;
					wrong = false;
					game.practiceScreen.centerColor = Color.GREEN;
					game.practiceScreen.centerText = "Correct!";
					setCellPosition(s, f, cells[cellIndex]);
					cells[cellIndex].color = Color.GREEN;
					cells[cellIndex].row = s;
					cells[cellIndex].column = f;
					cellIndex++;
					extraCells = 0;
					// The round ends once the number of found positions reaches attempts, the
					// total for the note computed in nextQuestion.
					if (cellIndex >= attempts) {
						waiting = true;
						answered = true;
						answerNote = Note.N;
					}
					showHint(s, f);
				} else {
					extraCells = 1;
					game.practiceScreen.centerColor = Color.RED;
					game.practiceScreen.centerText = "Incorrect!";
					setCellPosition(s, f, cells[cellIndex]);
					cells[cellIndex].color = Color.RED;
					correct = false;
					wrong = true;
					showHint(s, f);
				}
			}
		}

	}

	/**
	 * Resets the counters as well as the pause flag, so resuming starts a fresh set with a 0/0
	 * score.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
		attempts = 0;
		correctCount = 0;
		extraCells = 0;
		elapsed = 0;
		totalElapsed = 0;
		game.practiceScreen.topRightText = "0/0";
	}

	/**
	 * Scans all 13 slots, drawn or not, so it depends on resetCells having cleared old positions
	 * to -1.
	 */
	public boolean isCellMarked(int row, int column) {
		boolean marked = false;
		for (int i = 0; i < cells.length; i++) {
			if (cells[i].row == row && cells[i].column == column) {
				marked = true;
				break;
			}
		}
		return marked;
	}

	/**
	 * noteQueue gets every Note value in shuffled order. positionQueue holds each in-range
	 * position whose note is not Note.N, walked fret by fret from the lowest fret up.
	 */
	public void buildQueues() {
		noteQueue.clear();
		noteQueue.addAll(Arrays.asList(Note.values()));
		positionQueue.clear();
		// ReverseStrings walks each fret from the lowest string index up; the other orders walk
		// from the highest down, and Random then shuffles the result.
		if (order == QuizOrder.ReverseStrings) {
			for (int f = minFretIndex; f <= maxFretIndex; f++) {
				for (int s = minStringIndex; s <= maxStringIndex; s++) {
					if (fretboard.getString(s).noteAt(f) != Note.N)
						positionQueue.add(new FretPosition(s, f));
				}
			}
		} else {
			for (int f = minFretIndex; f <= maxFretIndex; f++) {
				for (int s = maxStringIndex; s >= minStringIndex; s--) {
					if (fretboard.getString(s).noteAt(f) != Note.N)
						positionQueue.add(new FretPosition(s, f));
				}
			}
		}
		Collections.shuffle(noteQueue);
		if (order == QuizOrder.Random)
			Collections.shuffle(positionQueue);
	}

	public void setFretTo(int fretTo) {
		this.fretTo = fretTo;
	}

	public void showHint(int stringIndex, int fret) {
		if (hintMode == Toggle.On)
			game.sounds.playNote(fretboard, stringIndex, fret);
	}

	/**
	 * Refills an empty queue before each draw, so questions keep coming after a queue is used up.
	 */
	public void nextQuestion() {
		elapsed = 0;
		answered = false;
		correct = false;
		wrong = false;
		cellIndex = 0;
		extraCells = 0;
		resetCells();
		game.practiceScreen.centerText = "";
		game.practiceScreen.topLeftText = "";
		if (mode == PracticeMode.LocateAll) {
			if (noteQueue.size() == 0)
				buildQueues();
			nextNote = noteQueue.remove(0);
			// Notes with no position inside the range are skipped. attempts holds the count of the
			// chosen note, and a random one of its positions becomes the target whose sound is
			// played.
			while ((attempts = fretboard.findPositions(nextNote, minStringIndex,
					maxStringIndex, minFretIndex, maxFretIndex)) == 0) {
				if (noteQueue.size() == 0)
					buildQueues();
				nextNote = noteQueue.remove(0);
			}
			int r = random.nextInt(attempts);
			targetString = fretboard.positions[r].string;
			targetFret = fretboard.positions[r].fret;
		} else {
			if (positionQueue.size() == 0)
				buildQueues();
			FretPosition p = positionQueue.remove(0);
			targetString = p.string;
			targetFret = p.fret;
		}
		answerNote = fretboard.getString(targetString).noteAt(targetFret);
		System.out.println(targetString + " " + targetFret + " "
				+ answerNote.getNoteName());

		if (mode != PracticeMode.LocateAll) {
			setCellPosition(targetString, targetFret, cells[0]);
			// Gold marks the position being asked about. It is moved here even in Locate, where
			// cellIndex stays 0 so it is not drawn.
			cells[0].color = new Color(1, 0.843f, 0, 1);
		}
		// Identify and Pace show the marker at once, while Locate and LocateAll only name the note
		// in the top-left text.
		if (mode == PracticeMode.Identify || mode == PracticeMode.Pace)
			cellIndex = 1;
		else if (mode == PracticeMode.Locate) {
			game.practiceScreen.topLeftText = answerNote.getNoteName()
					+ " on String " + (targetString + 1);
		} else if (mode == PracticeMode.LocateAll) {
			game.practiceScreen.topLeftText = answerNote.getNoteName()
					+ " Notes";
			attempts = fretboard.findPositions(answerNote, minStringIndex, maxStringIndex,
					minFretIndex, maxFretIndex);
			correctCount = 0;
			game.practiceScreen.topRightText = "0 of " + attempts;
		}
		showHint(targetString, targetFret);
	}

	public void setStringFrom(int stringFrom) {
		this.stringFrom = stringFrom;
	}

	/**
	 * -1 matches no real position, so isCellMarked reports nothing until a correct LocateAll guess
	 * stores a row and column.
	 */
	public void resetCells() {
		for (int i = 0; i < cells.length; i++) {
			cells[i].column = -1;
			cells[i].row = -1;
		}
	}

	public void setStringTo(int string) {
		stringTo = string;
	}

	public Fretboard getFretboard() {
		return fretboard;
	}

	public int getFromFret() {
		return fretFrom;
	}

	public int getToFret() {
		return fretTo;
	}

	public int getFromString() {
		return stringFrom;
	}

	public int getToString() {
		return stringTo;
	}

	public PracticeMode getMode() {
		return mode;
	}

	public QuizOrder getPattern() {
		return order;
	}

	public SetSize getSession() {
		return setSize;
	}

	public Toggle getSound() {
		return hintMode;
	}
}
