package com.cylaza.flight.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IntArray;

/**
 * A number drawn from a strip of equal cells "0123456789" followed by extraChars. Characters not
 * in the strip are skipped. Glyphs advance by cell width + spacing. The alignment places the text
 * against the actor's position: column align / 3 (0 left, 1 centre, 2 right), row align % 3 (0 top,
 * 1 middle, 2 bottom); the callers use 0, 4 and 6.
 */
public class NumberLabel extends Actor {
	private final TextureRegion[] cells;
	private final String extraChars;
	private final float cellWidth;
	private final int spacing;
	private int align;
	private final IntArray glyphs = new IntArray();

	public NumberLabel(TextureRegion region, int value, int spacing) {
		this(region, String.valueOf(value), "", spacing, 0);
	}

	public NumberLabel(TextureRegion region, int value, int spacing, byte align) {
		this(region, String.valueOf(value), "", spacing, align);
	}

	public NumberLabel(TextureRegion region, int value, String extraChars, int spacing, int align) {
		this(region, String.valueOf(value), extraChars, spacing, align);
	}

	public NumberLabel(TextureRegion region, String text, String extraChars, int spacing, int align) {
		this.extraChars = extraChars;
		this.spacing = spacing;
		this.align = align;
		int n = 10 + extraChars.length();
		cellWidth = region.getRegionWidth() / (float) n;
		// u/v arithmetic keeps the flip of the (y-flipped) atlas region
		float du = (region.getU2() - region.getU()) / n;
		cells = new TextureRegion[n];
		for (int i = 0; i < n; i++) {
			cells[i] = new TextureRegion(region);
			cells[i].setRegion(region.getU() + i * du, region.getV(), region.getU() + (i + 1) * du, region.getV2());
		}
		setHeight(region.getRegionHeight());
		setValue(text);
	}

	public void setValue(int value) {
		setValue(String.valueOf(value));
	}

	public void setValue(String text) {
		glyphs.clear();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') glyphs.add(c - '0');
			else if (extraChars.indexOf(c) >= 0) glyphs.add(10 + extraChars.indexOf(c));
		}
		int n = glyphs.size;
		setWidth(n == 0 ? 0 : n * cellWidth + (n - 1) * spacing);
	}

	public void setAlign(int align) {
		this.align = align;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		float old = batch.getPackedColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float dx = -(align / 3) * getWidth() / 2, dy = -(align % 3) * getHeight() / 2;
		for (int i = 0; i < glyphs.size; i++) {
			float ox = dx + i * (cellWidth + spacing);
			batch.draw(cells[glyphs.get(i)], getX() + ox, getY() + dy, getOriginX() - ox, getOriginY() - dy,
					cellWidth, getHeight(), getScaleX(), getScaleY(), getRotation());
		}
		batch.setPackedColor(old);
	}
}
