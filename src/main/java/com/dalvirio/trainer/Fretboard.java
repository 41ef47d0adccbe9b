/*
 * Lays out and draws an instrument neck with a libGDX ShapeRenderer and maps screen points back to
 * strings and frets. The constructor derives the board edges from the screen size. Setters change
 * tuning, instrument, handedness and counts, and drawHighlight recomputes the spacings from those
 * edges before calling drawNeck, drawFrets, drawInlays, drawNut, drawStrings and drawDots in
 * back-to-front order. Each draw method opens and closes its own renderer batch, so none may run
 * inside another begin/end. String index 0 is the top row, while drawing loops count rows up from
 * bottomY; stringY, stringIndexAt and drawHighlight convert between them.
 */
package com.dalvirio.trainer;

import static com.dalvirio.trainer.FretboardGame.screenHeight;
import static com.dalvirio.trainer.FretboardGame.screenWidth;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Fretboard {
    
    /**
     * These are the counts actually drawn and hit-tested; stringCount may be below the 7 strings
     * the constructor allocates.
     */
    public int fretCount;
    public int stringCount;

    /**
     * Board geometry in screen pixels: the four edges bound the fret cells, the spacings are one
     * fret and one row, and margin is 0 until drawHighlight sets it to 4% of the board height.
     */
    float leftX, rightX, bottomY, topY, fretSpacing, stringSpacing, nutWidth,
                    dotRadius, margin;

    /**
     * Index 0 is drawn on the top row; only the first stringCount strings are shown, but setTuning
     * fills all seven.
     */
    public FretString strings[];

    /**
     * These are defaults only: the constructor sets the string notes directly to E B G D A E B and
     * never calls setTuning or setInstrument.
     */
    public Tuning tuning = Tuning.G6Standard;
    public Handedness handedness = Handedness.RIGHT;
    public Instrument instrument = Instrument.GUITAR;
    
    /**
     * Changed through setStringType, which also updates stringCount.
     */
    public StringCount stringType = StringCount.STRING6;


    /**
     * activeStringColor and stringColor are overwritten for each row by drawStrings, so their
     * initial values are not kept. lineColor and inlayColor refer to the shared Color.WHITE
     * object, so changing their components in place would change Color.WHITE everywhere.
     */
    Color
            woodLightColor =   new Color(0.804f, 0.522f, 0.247f, 1),
            woodDarkColor  =   new Color(0.545f, 0.271f, 0.075f, 1),
            unusedColor    =   new Color(0.753f, 0.753f, 0.753f, 1),
            lineColor      = Color.WHITE,
            inlayColor     = Color.WHITE,
            dotColor       =   new Color(0.555f, 0.555f, 0.555f, 1),
            stringColor    =   new Color(0.222f, 0.222f, 0.222f, 1),
            stringDimColor =   new Color(0.222f, 0.222f, 0.222f, 1),
            activeStringColor = new Color(0.666f, 0.666f, 0.666f, 1),
            fretColor      =   new Color(0.666f, 0.666f, 0.666f, 1),
            highlightColor =   new Color(1.0f, 1.0f, 0.0f, 1);

    /**
     * Reusable result slots for findPositions, allocated once; a search may yield at most 22
     * matches, since a 23rd write goes past the array and throws ArrayIndexOutOfBoundsException.
     */
    FretPosition []positions = new FretPosition[22];

    public Fretboard() {
        fretCount = 22;
        stringCount = 6;

        // Seven slots although six are shown, so setStringCount can show a seventh string without
        // reallocating; the order runs from the top row downwards.
        strings = new FretString[7];
        strings[0] = new FretString(Note.E);
        strings[1] = new FretString(Note.B);
        strings[2] = new FretString(Note.G);
        strings[3] = new FretString(Note.D);
        strings[4] = new FretString(Note.A);
        strings[5] = new FretString(Note.E);
        strings[6] = new FretString(Note.B);

        // Filled up front so findPositions only sets fields and never meets a null slot.
        for (int i = 0; i < positions.length; i++) {
            positions[i] = new FretPosition();
        }

        // Edges start as fractions of the screen; e.g. a 1000x600 screen gives leftX 50, rightX
        // 950, bottomY 108 and topY 438.
        leftX          = (float) (screenWidth * 0.05);
        bottomY        = (float) (screenHeight * 0.18);
        rightX         = screenWidth - leftX;
        topY           = (float) (screenHeight - screenHeight * 0.27);

        margin         = 0;
        nutWidth       = 0;

        // Spacing is taken before the shift below, so with the example above fretSpacing is 900 /
        // 22, about 40.9, and stringSpacing is 330 / 5 = 66. A string count of 1 would divide by
        // zero.
        fretSpacing    = (rightX - leftX) / fretCount;
        stringSpacing  = (topY - bottomY) / (stringCount - 1);
        dotRadius      = (float) (screenHeight * 0.02);


        // Moves both edges right by a quarter fret without changing the board width, e.g. 50 to
        // about 60.2 and 950 to about 960.2. This leaves room left of the nut for the open-string
        // column, which fretX(0) and drawDots place half a fret before leftX.
        leftX += fretSpacing / 4.0f;
        rightX += fretSpacing / 4.0f;

    }

    /**
     * Compares y with each row centre bottomY + i * stringSpacing and flips the matching row to a
     * string index. A later row wins, y below bottomY gives the last string, and y matching no row
     * gives 0. E.g. bottomY 108, spacing 66, six strings, y 180: row 1 is 6 away, so the result is
     * string 4.
     */
    public int stringIndexAt(float y) {
        int string = 0;
        for (int i=0; i<stringCount; i++) {
            if (Math.abs(y - (i*stringSpacing+bottomY)) < stringSpacing/2.0f) {
                string = stringCount - i - 1;
            }
        }
        if (y < bottomY)
            string = stringCount - 1;
        
        return string;
    }

    /* Find all the string positions that match note.
     * Search for matching positions within the given string and fret ranges.
     * Results stored in positions.
     */
    public int findPositions(Note note, int loString, int hiString, int loFret, int hiFret) {

        // Scans string-major, low to high, with both ranges inclusive, and packs matches from slot
        // 0. The return value is how many slots are valid; slots past it keep data from earlier
        // calls. Matching uses FretString.noteAt, so frets below a string's offset match only when
        // note is Note.N, and hiString must stay below 7.
        int numPositions = 0;
        for (int s=loString; s<=hiString; s++) {
            for (int f = loFret; f <= hiFret; f++) {
                if (getString(s).noteAt(f) == note) {

                    positions[numPositions].string = s;
                    positions[numPositions].fret = f;
                    numPositions++;
                }
            }
        }
        return numPositions;
    }

    /**
     * The new count is the number of strings the string type lists, and setStringCount also resets
     * stringSpacing.
     */
    public void setStringType(StringCount stringType) {
        this.stringType = stringType;
        setStringCount(stringType.getStringNumbers().length);
    }
    
    public Tuning getTuning() {
        return tuning;
    }
    
    /**
     * Only stringSpacing is recomputed. strings keeps its 7 slots, and toString reads strings[0 ..
     * stringCount - 1], so the count must stay at most 7; a count of 1 divides by zero.
     */
    public void setStringCount(int stringCount) {
        this.stringCount = stringCount;
        stringSpacing  = (topY - bottomY) / (stringCount - 1);
    }

    /**
     * Changes a string's open note by index, 0 being the top row; the tuning field is left as it
     * is.
     */
    public void setStringNote(int string, Note note) {
        strings[string].setNote(note);
    }
    
    /**
     * Custom leaves the current string notes in place, so notes set one by one through
     * setStringNote survive. Any other tuning copies seven notes, including those of strings not
     * shown.
     */
    public void setTuning(Tuning tuning) {
        this.tuning = tuning;
        if (tuning != Tuning.Custom) {
            setStringNote(0, tuning.getNote(0));
            setStringNote(1, tuning.getNote(1));
            setStringNote(2, tuning.getNote(2));
            setStringNote(3, tuning.getNote(3));
            setStringNote(4, tuning.getNote(4));
            setStringNote(5, tuning.getNote(5));
            setStringNote(6, tuning.getNote(6));
        }
    }

    /**
     * Rebuilds the edges with a 6% screen margin, not the constructor's 5%, and moves them a
     * quarter fret left for LEFT or right for RIGHT. This uses the current fretSpacing, which is
     * not recomputed here; drawHighlight recomputes it. E.g. width 1000 and spacing 40: RIGHT
     * gives 70 and 950, LEFT gives 50 and 930.
     */
    public void setHandedness(Handedness handedness) {
        this.handedness = handedness;

        if (this.handedness == Handedness.LEFT) {
            leftX = (float) (screenWidth * 0.06) - fretSpacing / 4.0f;
            rightX = (float) (screenWidth - screenWidth * 0.06) - fretSpacing / 4.0f;
        }
        else {
            leftX = (float) (screenWidth * 0.06) + fretSpacing / 4.0f;
            rightX = (float) (screenWidth - screenWidth * 0.06) + fretSpacing / 4.0f;
        }
    }
    
    /**
     * Only strings[4], drawn on the bottom row of a five-string board, gets an offset. For BANJO
     * it is 5, so its frets 0 to 4 read Note.N and fret 5 gives its open note; every other
     * instrument resets it to 0. stringCount is not changed, and the banjo drawing branches also
     * need stringCount == 5.
     */
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
        
        if (instrument == Instrument.BANJO)
            strings[4].setOffset(5);
        else
            strings[4].setOffset(0);
    }

    public void drawNeck(ShapeRenderer renderer) {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        // The four colors go to the corners in libGDX order (bottom-left, bottom-right, top-right,
        // top-left), so the wood shades from light at the bottom to dark at the top; the width is
        // fretCount cells from leftX.
        renderer.rect(leftX, bottomY - margin,
                    fretSpacing * fretCount, topY - bottomY + margin * 2,
                    woodLightColor, woodLightColor, woodDarkColor, woodDarkColor
        );
        
        // On a five-string banjo, black covers the bottom row's first five fret cells on the nut
        // side, where strings[4] reads Note.N. The cover is stringSpacing / 4 + 2 * margin tall
        // from below the board, placed from leftX for RIGHT and ending at rightX for LEFT.
        if (instrument == Instrument.BANJO && stringCount == 5) {
            renderer.setColor(Color.BLACK);
            if (handedness == Handedness.RIGHT) {
                renderer.rect(leftX, bottomY - margin,
                    fretSpacing*5, bottomY + stringSpacing/4 - bottomY + margin * 2
                );
            } else {
                renderer.rect(rightX - fretSpacing*5, bottomY - margin,
                    fretSpacing*5, bottomY + stringSpacing/4 - bottomY + margin * 2
                );
            }
        }
        
        renderer.end();
    }
    
    public void drawHighlight(ShapeRenderer renderer, int low_string, int high_string,
                                int low_fret, int high_fret, PracticeMode mode, int activeString) {

        // Spacings and margin are recomputed from the current edges and counts on every call,
        // which is where changes from setHandedness, setStringCount and setFretCount reach the
        // drawing; e.g. edges 70 and 950 with 22 frets give fretSpacing 40.
        fretSpacing   = (rightX - leftX) / fretCount;
        stringSpacing = (topY - bottomY) / (stringCount - 1);
        margin         = 0.04f * (topY - bottomY);
        
        // Later shapes cover earlier ones, so strings lie over frets and dots over strings.
        // activeString is a string index converted to a drawing row, e.g. string 0 of 6 becomes
        // row 5.
        drawNeck(renderer);
        drawFrets(renderer);
        drawInlays(renderer);
        drawNut(renderer);
        drawStrings(renderer, mode, stringCount - activeString - 1);
        drawDots(renderer, mode, stringCount - activeString - 1);
        
        // Explore shows the board only, with no outline; the Locate highlighting in drawStrings
        // and drawDots is also off.
        if (mode == PracticeMode.Explore) {
            return;
        }

        renderer.begin(ShapeRenderer.ShapeType.Line);
            renderer.setColor(Color.CYAN);
            // glLineWidth sets global GL state that persists after this batch; drawFrets sets the
            // same width.
            Gdx.gl.glLineWidth(screenWidth / 300f);

            // The outline spans fret cells low_fret to high_fret, where cell f lies between fret
            // lines f - 1 and f; a low_fret of 0 starts at the open-string column centre instead.
            // Vertically it runs from row stringCount - high_string up to row stringCount -
            // low_string. E.g. leftX 60, spacing 40, frets 1 to 3 give x 60 and width 120; with
            // six strings, strings 1 to 6 span rows 0 to 5.
            if (handedness == Handedness.RIGHT) {
                renderer.rect(
                    leftX - fretSpacing + low_fret * fretSpacing + (low_fret == 0 ? fretSpacing / 2.0f : 0),
                    bottomY + (stringCount - high_string) * stringSpacing,
                    (high_fret - low_fret + 1) * fretSpacing - (low_fret == 0 ? fretSpacing / 2.0f : 0),
                    (high_string - low_string) * stringSpacing
                );
            } else {
                // Mirrored: x works out to rightX - high_fret * spacing, and with low_fret 0 the
                // right edge lands on the open column centre at rightX + spacing / 2.
                renderer.rect(rightX + (fretSpacing - low_fret * fretSpacing) - (high_fret - low_fret + 1) * fretSpacing,
                        bottomY + (stringCount - high_string) * stringSpacing,
                        (high_fret - low_fret + 1) * fretSpacing - (low_fret == 0 ? fretSpacing / 2.0f : 0),
                        (high_string - low_string) * stringSpacing
                );
            }

        renderer.end();
    }

    /**
     * Here activeRow is a drawing row (0 = bottom), not a string index.
     */
    public void drawStrings(ShapeRenderer renderer,  PracticeMode mode, int activeRow) {


        renderer.begin(ShapeRenderer.ShapeType.Filled);

        float stringWidth;
        // Bass strings are twice as thick: 2% of screen height against 1%.
        if (instrument == Instrument.BASS)
            stringWidth = screenHeight / 50f;
        else
            stringWidth = screenHeight / 100f;
        
        // Both color fields are reassigned for every row. Only the row matching activeRow in
        // Locate mode is drawn in highlightColor; the rest shade from fretColor at the bottom edge
        // to stringDimColor at the top.
        for (int i = 0; i < stringCount; i++) {
            if ((mode != PracticeMode.Locate) || (i != activeRow)) {
                activeStringColor = fretColor;
                stringColor = stringDimColor;
            } else {
                activeStringColor = highlightColor;
                stringColor = highlightColor;
            }
            
            // Mandolin rows are drawn as pairs a fixed number of pixels apart. The bottom pair
            // rises from row 0, the top pair drops from the last row, and inner pairs straddle
            // their row. These rects span leftX to rightX for both hands and are not centred on
            // stringWidth.
            if (instrument == Instrument.MANDOLIN) {
                if (i == 0) {
                    renderer.rect(leftX, bottomY + i * stringSpacing, (rightX - leftX), stringWidth,
                                    activeStringColor, activeStringColor, stringColor, stringColor
                    );
                    renderer.rect(leftX, bottomY + i * stringSpacing + 20, (rightX - leftX), stringWidth,
                                    activeStringColor, activeStringColor, stringColor, stringColor
                    );
                } else if (i == stringCount - 1) {
                    renderer.rect(leftX, bottomY + i * stringSpacing, (rightX - leftX), stringWidth,
                                    activeStringColor, activeStringColor, stringColor, stringColor
                    );
                    renderer.rect(leftX, bottomY + i * stringSpacing - 20, (rightX - leftX), stringWidth,
                                    activeStringColor, activeStringColor, stringColor, stringColor
                    );
                } else {
                    renderer.rect(leftX, bottomY + i * stringSpacing + 10, (rightX - leftX), stringWidth,
                                    activeStringColor, activeStringColor, stringColor, stringColor
                    );
                    renderer.rect(leftX, bottomY + i * stringSpacing - 10, (rightX - leftX), stringWidth,
                                    activeStringColor, activeStringColor, stringColor, stringColor
                    );
                }
            } else {
                // Right-handed strings start at the open-string column centre, half a fret before
                // leftX, and run to rightX. On a five-string banjo, row 0 starts at the fret-5
                // column centre instead, e.g. leftX 60 and spacing 40 give x 240.
                if (handedness == Handedness.RIGHT) {
                    if (instrument == Instrument.BANJO && i == 0 && stringCount == 5) {
                        renderer.rect(leftX + fretSpacing*5 - fretSpacing/2, bottomY + i*stringSpacing - stringWidth/2,
                                (rightX - leftX) + fretSpacing/2 - fretSpacing*5, stringWidth,
                                activeStringColor, activeStringColor, stringColor, stringColor
                        );
                    } else {
                        renderer.rect(leftX - fretSpacing/2, bottomY + i*stringSpacing - stringWidth / 2,
                                (rightX - leftX) + fretSpacing/2, stringWidth,
                                activeStringColor, activeStringColor, stringColor, stringColor
                        );
                    }
                } else {
                    // Left-handed strings run from leftX to the open column centre half a fret
                    // past rightX; the banjo's row 0 stops five frets sooner, at the fret-5 column
                    // centre.
                    if (instrument == Instrument.BANJO && i == 0 && stringCount == 5) {
                        renderer.rect(leftX, bottomY + i*stringSpacing - stringWidth/2,
                                (rightX - leftX) + fretSpacing/2 - fretSpacing*5, stringWidth,
                                activeStringColor, activeStringColor, stringColor, stringColor
                        );
                    } else {
                        renderer.rect(leftX, bottomY + i*stringSpacing - stringWidth / 2,
                                (rightX - leftX) + fretSpacing/2, stringWidth,
                                activeStringColor, activeStringColor, stringColor, stringColor
                        );
                    }
                }
            }
        }
        renderer.end();
    }

    /**
     * Returns the index of the first fret line past x, so x between lines f - 1 and f gives fret f
     * and x before the first line gives 0. E.g. leftX 60, spacing 40, x 130: lines sit at 60, 100
     * and 140, so the result is fret 2.
     */
    public int fretAt(float x) {

        int fret;
        if (handedness == Handedness.RIGHT) {
            for (fret = 0 ; fret < fretCount + 1; fret++) {
                if (x < leftX + fret * fretSpacing) {
                    break;
                }
            }
            // No fret boundary found.
            if (fret >= fretCount + 1)
                fret = 0;
            // x past rightX is reported as fretCount, overriding the 0 set when no line was found.
            if (x > rightX)
                fret = fretCount;
        } else {
            // Mirror image: lines are counted leftwards from rightX, so x between rightX - (f - 1)
            // * spacing and rightX - f * spacing gives f, and x left of leftX gives fretCount.
            for (fret = 0 ; fret < fretCount + 1; fret++) {
                if (x > rightX - (fret * fretSpacing))
                    break;
            }
            // No fret boundary found.
            if (fret >= fretCount + 1)
                fret = 0;
            if (x < leftX)
                fret = fretCount;
        }
        return fret;
    }
    
    /**
     * Returns the string's stored open note and ignores its offset, unlike FretString.noteAt(0),
     * which gives Note.N for the banjo's offset string.
     */
    public Note noteAt(int string) {
        return strings[string].getNote();
    }
    
    public StringCount getStringType() {
        return stringType;
    }

    public void drawFrets(ShapeRenderer renderer) {
        renderer.begin(ShapeRenderer.ShapeType.Line);
            renderer.setColor(lineColor);
            Gdx.gl.glLineWidth(screenWidth / 300f);
            
            // Draws fretCount + 1 vertical lines at leftX + i * spacing, covering both board ends;
            // normally each runs from margin below the board to margin above it.
            for (int i = 0; i < fretCount + 1; i++) {
                // Too darned special for the Banjo.
                if (instrument == Instrument.BANJO && stringCount == 5) {
                    // On a five-string banjo, the five lines nearest the nut start at bottomY +
                    // stringSpacing / 2 - margin / 2, so they stay off the bottom row where the
                    // short string has no frets. These are i 0 to 4 for RIGHT and fretCount - 4 to
                    // fretCount for LEFT.
                    if (handedness ==Handedness.RIGHT && i < 5) {
                        renderer.line(leftX + i * fretSpacing, bottomY + stringSpacing / 2 - margin/2,
                                      leftX + i * fretSpacing, topY + margin
                        );
                    } else if (handedness == Handedness.LEFT && i > fretCount - 5) {
                        renderer.line(leftX + i * fretSpacing, bottomY + stringSpacing / 2 - margin/2,
                                leftX + i * fretSpacing, topY + margin
                        );
                    } else {
                        renderer.line(leftX + i * fretSpacing, bottomY - margin,
                                      leftX + i * fretSpacing, topY     + margin
                        );
                    }
                } else {
                    renderer.line(leftX + i * fretSpacing, bottomY - margin,
                            leftX + i * fretSpacing, topY     + margin
                    );
                }
            }
        renderer.end();
    }
    
    /**
     * Draws one dot per string in the open-string column, except the short banjo string, whose dot
     * sits at its fret-5 column. As in drawStrings, activeRow is a drawing row.
     */
    public void drawDots(ShapeRenderer renderer, PracticeMode mode, int activeRow) {
        renderer.begin(ShapeRenderer.ShapeType.Filled);
            
            // Uses the same Locate rule as drawStrings, so the dot and the string of the active
            // row are highlighted together.
            for (int i = 0; i < stringCount; i++) {
                // If this is the string we want the user to locate, hi-light it.
                if (mode == PracticeMode.Locate && i == activeRow)
                    renderer.setColor(highlightColor);
                else
                    renderer.setColor(dotColor);

                // Dot x equals fretX(0), or fretX(5) for the banjo's row 0. For RIGHT that is
                // leftX - spacing / 2 or leftX + 4.5 * spacing; for LEFT it is rightX + spacing /
                // 2 or rightX - 4.5 * spacing.
                if (handedness == Handedness.RIGHT) {
                    if (instrument == Instrument.BANJO && i == 0 && stringCount == 5) {
                        renderer.circle(leftX + fretSpacing * 5 - fretSpacing / 2,
                                        bottomY + stringSpacing * i, dotRadius);
                    } else {
                        renderer.circle(leftX - fretSpacing / 2, bottomY + stringSpacing * i, dotRadius);
                    }
                } else {
                    if (instrument == Instrument.BANJO && i == 0 && stringCount == 5) {
                        renderer.circle(rightX - fretSpacing * 5 + fretSpacing / 2,
                                        bottomY + stringSpacing * i, dotRadius);
                    } else {
                        renderer.circle(rightX + fretSpacing / 2, bottomY + stringSpacing * i, dotRadius);
                    }
                }
            }
        renderer.end();
    }

    /**
     * Recomputes fretSpacing from the current edges at once, and drawHighlight does it again; a
     * count of 0 divides by zero. drawNut checks the count for its width, and drawFrets and
     * drawNeck use it for their extent.
     */
    public void setFretCount(int count) {
        fretCount = count;
        fretSpacing = (rightX - leftX) / count;
    }

    public void drawNut(ShapeRenderer renderer) {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        renderer.setColor(lineColor);

        // A 12-fret board gets a nut twice as wide: 1% of screen width instead of 0.5%.
        if (fretCount == 12)
            nutWidth = screenWidth / 100.0f;
        else
            nutWidth = screenWidth / 200.0f;
        
        if (handedness == Handedness.RIGHT) {
            
            if (instrument == Instrument.BANJO && stringCount == 5) {

                // Straight edge of banjo neck starts at nut and goes out the 5th fret.
                renderer.rect(leftX + fretSpacing * 0 - 2, bottomY + stringSpacing/2 - 10,
                        nutWidth, bottomY + (stringSpacing * (stringCount - 2) - stringSpacing/2));

                // At 5th fret we drop to the bottom of the neck.
                 renderer.rect(leftX + fretSpacing * 5 - 2, bottomY - margin,
                                 nutWidth, stringSpacing/2 + margin/2);
                
            } else {
                // For all other instruments just draw a single nut at the left of fretboard.
                renderer.rect(leftX + fretSpacing * 0, bottomY - margin,
                            nutWidth, topY - bottomY + (margin * 2));
            }
            
        } else {
            // Draw the nut for lefties.
            if (instrument == Instrument.BANJO && stringCount == 5) {

                // Straight edge of banjo neck starts at nut and goes out the 5th fret.
                renderer.rect(leftX + fretSpacing * fretCount - 2, bottomY + stringSpacing/2 - 10,
                        nutWidth, bottomY + (stringSpacing * (stringCount - 2) - stringSpacing/2));

                // At 5th fret we drop to the bottom of the neck.
                renderer.rect(leftX + fretSpacing * (fretCount - 5) - 2, bottomY - margin,
                                nutWidth, stringSpacing/2 + margin/2);
                
            } else {
                // Left-handed boards put the single nut at the right end, on fret line fretCount.
                renderer.rect(leftX + fretSpacing * (fretCount), bottomY - margin,
                                nutWidth, topY - bottomY + (margin * 2));
            }
        }
        
        renderer.end();
    }

    /**
     * The index runs 0 to 6 over the allocated strings, whatever stringCount is; higher values
     * throw.
     */
    public FretString getString(int i) {
        return strings[i];
    }

    public void drawInlays(ShapeRenderer renderer) {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        renderer.setColor(inlayColor);

        if (handedness == Handedness.RIGHT) {
            // Five-string boards get rectangles, half a fret wide and one row tall, centred on the
            // middle row. Other counts get circles of dotRadius at the board's vertical centre,
            // (stringCount - 1) / 2 rows up, which equals stringCount / 2.0f - 0.5f.
            if (stringCount == 5) {
                // mid-long inlays
                renderer.rect(leftX + fretSpacing * 2.5f - fretSpacing / 4,
                               bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                // Markers sit at cell centres, leftX + (k - 0.5) * spacing, so 2.5, 4.5 and 6.5
                // mark frets 3, 5 and 7.
                renderer.rect(leftX + fretSpacing * 4.5f - fretSpacing / 4,
                               bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                renderer.rect(leftX + fretSpacing * 6.5f - fretSpacing / 4,
                                bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                // Guitar and bass mark frets 9 and 21 here; other instruments mark 10 and 22.
                if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
                    renderer.rect(leftX + fretSpacing * 8.5f - fretSpacing / 4,
                                    bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                } else {
                    renderer.rect(leftX + fretSpacing * 9.5f - fretSpacing / 4,
                                bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                }

                // double inlays
                renderer.rect(leftX + fretSpacing*(11.5f) - fretSpacing/4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 1.5f), fretSpacing/2, stringSpacing);
                // The fret-12 pair sits one row below and one row above the single markers, e.g.
                // rows 0.5 to 1.5 and 2.5 to 3.5 on five strings.
                renderer.rect(leftX + fretSpacing*(11.5f) - fretSpacing/4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f + 0.5f), fretSpacing/2, stringSpacing);

                renderer.rect(leftX + fretSpacing * 14.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                renderer.rect(leftX + fretSpacing * 16.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                renderer.rect(leftX + fretSpacing * 18.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
                    renderer.rect(leftX + fretSpacing * 20.5f - fretSpacing / 4,
                            bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                } else {
                    renderer.rect(leftX + fretSpacing * 21.5f - fretSpacing / 4,
                            bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                }
            } else {
                // mid-long inlays for circle for other string counts.
                renderer.circle(leftX + fretSpacing * 2.5f,
                        bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                renderer.circle(leftX + fretSpacing * 4.5f,
                        bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                // The fret-7 circle here is drawn only when fretCount is at least 7.
                if (fretCount >= 7) {
                    renderer.circle(leftX + fretSpacing * 6.5f,
                            bottomY + stringSpacing * (stringCount / 2.0f - 0.5f), dotRadius);
                }
                if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
                    renderer.circle(leftX + fretSpacing * 8.5f,
                            bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                } else {
                    renderer.circle(leftX + fretSpacing * 9.5f,
                            bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                }

                // double inlays
                renderer.circle(leftX + fretSpacing*(11.5f),
                                bottomY + stringSpacing*(stringCount/2.0f - 1.5f), dotRadius);
                // Fret-12 circles sit one row below and above the board centre, e.g. 1.5 and 3.5
                // rows up on six strings.
                renderer.circle(leftX + fretSpacing*(11.5f),
                                bottomY + stringSpacing*(stringCount/2.0f + 0.5f), dotRadius);

                renderer.circle(leftX + fretSpacing * 14.5f,
                        bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                renderer.circle(leftX + fretSpacing * 16.5f,
                        bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                renderer.circle(leftX + fretSpacing * 18.5f,
                        bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
                    renderer.circle(leftX + fretSpacing * 20.5f,
                            bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                } else {
                    renderer.circle(leftX + fretSpacing * 21.5f,
                            bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                }
            }
        } else {
            // Draw inlays on the left hand side.
            if (stringCount == 5) {
                // mid-long inlays
                renderer.rect(rightX - fretSpacing * 2.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                // Mirrored from rightX: centres at rightX - (k - 0.5) * spacing give the same fret
                // numbers as the right-handed side.
                renderer.rect(rightX - fretSpacing * 4.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                renderer.rect(rightX - fretSpacing * 6.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);

                if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
                    renderer.rect(rightX - fretSpacing * 8.5f - fretSpacing / 4,
                            bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                } else {
                    renderer.rect(rightX - fretSpacing * 9.5f - fretSpacing / 4,
                            bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                }

                // double inlays
                renderer.rect(rightX - fretSpacing*(11.5f) - fretSpacing/4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 1.5f), fretSpacing/2, stringSpacing);
                renderer.rect(rightX - fretSpacing*(11.5f) - fretSpacing/4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f + 0.5f), fretSpacing/2, stringSpacing);

                renderer.rect(rightX - fretSpacing * 14.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                renderer.rect(rightX - fretSpacing * 16.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                renderer.rect(rightX - fretSpacing * 18.5f - fretSpacing / 4,
                        bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
                    renderer.rect(rightX - fretSpacing * 20.5f - fretSpacing / 4,
                            bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                } else {
                    renderer.rect(rightX - fretSpacing * 21.5f - fretSpacing / 4,
                            bottomY + stringSpacing*((stringCount - 1)/2.0f - 0.5f), fretSpacing/2, stringSpacing);
                }

            } else {

                // Standard mid-long inlays circle for most instruments.
                renderer.circle(rightX - fretSpacing * 2.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                renderer.circle(rightX - fretSpacing * 4.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                renderer.circle(rightX - fretSpacing * 6.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);

                if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
                    renderer.circle(rightX - fretSpacing * 8.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                } else {
                    renderer.circle(rightX - fretSpacing * 9.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                }

                // double inlays
                renderer.circle(rightX - fretSpacing*(11.5f), bottomY + stringSpacing*(stringCount/2.0f - 1.5f), dotRadius);
                renderer.circle(rightX - fretSpacing*(11.5f), bottomY + stringSpacing*(stringCount/2.0f + 0.5f), dotRadius);

                renderer.circle(rightX - fretSpacing * 14.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                renderer.circle(rightX - fretSpacing * 16.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                renderer.circle(rightX - fretSpacing * 18.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
                    renderer.circle(rightX - fretSpacing * 20.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                } else {
                    renderer.circle(rightX - fretSpacing * 21.5f, bottomY + stringSpacing*(stringCount/2.0f - 0.5f), dotRadius);
                }
            }
        }

        renderer.end();
    }

    /**
     * Centre of fret cell f, so fret 0 is half a fret outside the nut; e.g. RIGHT with leftX 60
     * and spacing 40 puts fret 3 at 160 and fret 0 at 40.
     */
    public float fretX(int fret) {
        if (handedness == Handedness.RIGHT) {
            return fret * fretSpacing + leftX - (fretSpacing / 2);
        } else {
            return rightX - fret * fretSpacing + (fretSpacing / 2);
        }
    }

    /**
     * String 0 maps to the top row. E.g. six strings, spacing 66, bottomY 108: string 0 sits at
     * 438 and string 5 at 108.
     */
    public float stringY(int string) {
        return (stringCount - string - 1) * stringSpacing + bottomY;
    }

    @Override
    public String toString() {
        // Lists each shown string's fret-0 note, top row first, each followed by a space; the
        // banjo's offset string prints Note.N's text.
        String str = "";
        for (int i = 0; i < stringCount; i++) {
            str += strings[i].noteAt(0).toString() + " ";
        }
        return str;
    }
}
