package com.cylaza.flight.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;

public class ScrollingImage extends Image {
	final StageManager owner;
	int scrollSpeed = 100;
	public ScrollingImage(StageManager owner,TextureRegion region){
		super(region);
		this.owner=owner;
		this.tileHeight=region.getRegionHeight();
	}
	
	float scrollOffset;
	int tileHeight;

	public void act(float delta) {
		super.act(delta);
		// Keeps the offset in 0 to tileHeight, moving scrollSpeed px per second at any frame rate.
		scrollOffset = (scrollOffset + scrollSpeed * delta) % tileHeight;
	}

	@Override
    public void draw(Batch batch, float parentAlpha) {
		float oldY = getY();		
		// Starts one tile below and stacks copies upward until they pass the screen height. Y is restored
		// afterwards so the actor's position is unchanged.
		float y = oldY - tileHeight + scrollOffset;
		while (y < FlightGame.scale) {
			setY(y);
			super.draw(batch, parentAlpha);
			y += tileHeight;
		}
		setY(oldY);
	}
}
