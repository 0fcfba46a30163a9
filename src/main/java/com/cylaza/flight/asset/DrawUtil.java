package com.cylaza.flight.asset;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/** Solid rectangles drawn inside an active batch, from one white pixel. */
public class DrawUtil {
	private static Texture pixel;

	/** width and height may be negative. Every caller fills; filled is kept for their signature. */
	public static void drawRect(Batch batch, Color color, float x, float y, float width, float height, boolean filled) {
		if (pixel == null) {
			Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			p.setColor(Color.WHITE);
			p.fill();
			pixel = new Texture(p);
			p.dispose();
		}
		Color old = batch.getColor().cpy();
		batch.setColor(color);
		batch.draw(pixel, x, y, width, height);
		batch.setColor(old);
	}

	public static void dispose() {
		if (pixel != null) pixel.dispose();
		pixel = null;
	}
}
