/*
 * One decoration record, filled by DecorLayer from JSON: an atlas region id, a position, flip
 * bits, a rotation and an extra string, with the atlas region resolved later by loadRegion.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MapSprite {
	int id;
	int x;
	int y;
	int transMode;
	int rotation;

	String extraData;
	TextureAtlas.AtlasRegion region;

	public TextureAtlas.AtlasRegion getRegion() {
		return region;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The id written as decimal text names the region; e.g. id 7 finds region "7".
	 */
	public void loadRegion(TextureAtlas atlas) {
		this.region = atlas.findRegion(String.valueOf(this.id));
	}

	public void setExtraData(String dat) {
		extraData = dat;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getTransMode() {
		return transMode;
	}

	public void setTransMode(int mode) {
		this.transMode = mode;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
