package com.dalvirio.trainer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * A dot drawn on the fretboard at a given row and column, with its own size and color.
 */
public class Dot
{
	// Dot coordinates
	public float x, y;
	// the row of this dot on the fretboard
	public int row;
	// the column of this dot on the fretboard
	public int column;
	// Dot radius
	public float radius;
	// Dot color
	public Color color;

	public Dot()
	{
		radius = FretboardGame.screenWidth / 70;
		color = Color.GREEN;

	}

	public void draw(ShapeRenderer renderer)
	{
		renderer.setColor(color);
		// Reference comparison: only a dot holding the shared Color.GREEN instance is drawn 1.5
		// times larger, truncated to whole units.
		if(color == Color.GREEN)
			renderer.circle(x, y, (int)(radius * 1.5));
		else
			renderer.circle(x, y, radius);
	}
}
