package com.cylaza.flight.engine.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A rectangle in the actor's colour (dimmer, mask). The white texture is made on the first draw,
 * so the constructor needs no GL.
 */
public class FadeOverlay extends Actor {
	private static Texture white;
	private boolean filled = true;

	/** Bounds in parent coordinates; filled false draws a 1-pixel outline. */
	public void setArea(boolean filled, float x, float y, float width, float height) {
		this.filled = filled;
		setBounds(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			// managed, so it is rebuilt after a lost GL context
			white = new Texture(new PixmapTextureData(pixmap, null, false, false, true));
		}
		Color c = getColor();
		float old = batch.getPackedColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float x = getX(), y = getY(), w = getWidth(), h = getHeight();
		if (filled) {
			batch.draw(white, x, y, w, h);
		} else {
			batch.draw(white, x, y, w, 1);
			batch.draw(white, x, y + h - 1, w, 1);
			batch.draw(white, x, y, 1, h);
			batch.draw(white, x + w - 1, y, 1, h);
		}
		batch.setPackedColor(old);
	}
}
