/*
 * ScreenEffect that fills letterbox bars with one colour using DrawUtil.drawRect. drawVertical
 * draws two full-length bars, one at x = offset and one from x = 480, each -offset wide;
 * drawHorizontal does the same along y at offset and at 848. A negative offset therefore gives
 * bars of positive size, and the 480 and 848 edges match the fallback stage in FlightGame.
 */
package com.cylaza.flight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cylaza.flight.asset.DrawUtil;
import com.cylaza.flight.asset.ScreenEffect;

class LetterboxRenderer implements ScreenEffect {
	final FlightGame game;
	private final Color color;

	LetterboxRenderer(FlightGame game, Color color) {
		this.game = game;
		this.color = color;
	}

	@Override
	public void drawVertical(SpriteBatch batch, float length,
			float offset) {
		DrawUtil.drawRect(batch, this.color,
				offset, 0.0F,
				-offset, length, true);
		DrawUtil.drawRect(batch, this.color, 480.0F,
				0.0F, -offset,
				length, true);
	}

	@Override
	public void drawHorizontal(SpriteBatch batch, float length,
			float offset) {
		DrawUtil.drawRect(batch, this.color, 0.0F,
				offset,
				length, -offset, true);
		DrawUtil.drawRect(batch, this.color, 0.0F,
				848.0F,
				length, -offset,
				true);
	}
}
