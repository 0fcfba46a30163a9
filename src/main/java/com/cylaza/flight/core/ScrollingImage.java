package com.cylaza.flight.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ScrollingImage extends Image {
	final StageManager owner;
	int scrollSpeed = 100;
	public ScrollingImage(StageManager owner,TextureRegion region){
		super(region);
		this.owner=owner;
		this.tileHeight=region.getRegionHeight();
	}
	
	int scrollOffset;
	int tileHeight;

	public void act(float delta) {
		super.act(delta);
		// Keeps the offset in 0 to tileHeight. The int cast drops fractions each frame: at 60 fps,
		// 100 px/s adds 1.66, so it moves about 1 px per frame.
		scrollOffset = (int) ((scrollOffset + scrollSpeed * delta) % tileHeight);
	}

	@Override
    public void draw(SpriteBatch batch, float parentAlpha) {
		float oldY = getY();		
		// Starts one tile below and stacks copies upward until they pass y 848. Y is restored
		// afterwards so the actor's position is unchanged.
		float y = oldY - tileHeight + scrollOffset;
		while (y < 848.0F) {
			setY(y);
			super.draw(batch, parentAlpha);
			y += tileHeight;
		}
		setY(oldY);
	}
}
