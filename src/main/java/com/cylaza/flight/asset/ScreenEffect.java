/*
 * Draws overlays after the stage each frame, given viewport size and camera offset.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ScreenEffect {
	void drawVertical(SpriteBatch batch, float height, float offset);
	void drawHorizontal(SpriteBatch batch, float width, float offset);
}
