/*
 * Draws decoration sprites, read from a JSON list, as a repeating strip that scrolls down the
 * screen. loadSprites fills the sprite array. setAtlas and loadRegions then resolve each sprite's
 * region, and draw may run only after that, since it reads every region's size. act advances a
 * scroll position that wraps at wrapHeight, and draw repeats the whole sprite set once per
 * wrapHeight, from just below the screen up to its top.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.cylaza.flight.FlightGame;

public class DecorLayer extends Actor {
	MapSprite[] sprites;
	int scrollSpeed = 200;
	int scrollPos;
	int wrapHeight = 800;
	TextureAtlas atlas;

	/**
	 * Each record under the root "data" needs id, x, y, transMode, rotation and exDat, and the
	 * array is sized to the record count.
	 */
	void loadSprites(FileHandle fileHandle) {
		JsonReader reader = new JsonReader();
		JsonValue root = reader.parse(fileHandle);
		JsonValue arr = root.get("data");
		MapSprite[] dat = new MapSprite[arr.size];
		sprites = dat;
		for (int i = 0; i < arr.size; i++) {
			dat[i] = new MapSprite();
			JsonValue record = arr.get(i);
			dat[i].setId(record.getInt("id"));
			dat[i].setX(record.getInt("x"));
			dat[i].setY(record.getInt("y"));
			dat[i].setTransMode(record.getInt("transMode"));
			dat[i].setRotation(record.getInt("rotation"));
			dat[i].setExtraData(record.getString("exDat"));
		}
	}

	public void loadRegions() {
		for (MapSprite sprite : sprites) {
			sprite.loadRegion(atlas);
		}
	}

	public void setWrapHeight(int height) {
		wrapHeight = height;
	}

	public void setAtlas(TextureAtlas tex) {
		atlas = tex;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Wraps into 0 to wrapHeight - 1; e.g. 790 plus 200 × 0.1 s is 810, which is stored as 10.
		scrollPos = (int) ((scrollPos + scrollSpeed * delta) % wrapHeight);
	}

	@Override
    public void draw(Batch batch, float parentAlpha) {
		// scrollPos - wrapHeight lies between -wrapHeight and -1, so the first copy starts below
		// the screen; with wrapHeight 800 and scrollPos 300, copies begin at -500, then 300, then
		// 1100 and so on.
		int y = scrollPos - wrapHeight;
		while (y < FlightGame.scale) {
			for (int i = 0; i < sprites.length; i++) {
				TextureAtlas.AtlasRegion region = sprites[i].getRegion();
				int x = sprites[i].getX();
				int drawY = y + sprites[i].getY();
				int halfW = region.getRegionWidth() / 2;
				int halfH = region.getRegionHeight() / 2;
				int width = region.getRegionWidth();
				int height = region.getRegionHeight();
				int angle = sprites[i].getRotation();
				// bit 0 flips horizontally, bit 1 flips vertically
				int scaleX = (sprites[i].getTransMode() & 1) != 0 ? -1 : 1;
				int scaleY = (sprites[i].getTransMode() & 2) != 0 ? -1 : 1;
				// Skips sprites that lie wholly below 0 or start above the screen top.
				if (drawY + height < 0 || drawY > FlightGame.scale) continue;
				// The origin is the region's centre, so the flips and the rotation in degrees turn
				// the sprite in place.
				batch.draw(region, x, drawY,
					halfW, halfH, width, height, scaleX, scaleY, angle);
			}
			y += wrapHeight;
		}
		super.draw(batch, parentAlpha);
	}
}
