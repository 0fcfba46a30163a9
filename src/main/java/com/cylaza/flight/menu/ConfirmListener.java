/*
 * Click listener for a button on the upgrade screen: a press tints the button gray, any release
 * restores white, and a completed click plays the confirm sound and calls ShopManager.purchase(5).
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;

class ConfirmListener extends ClickListener {
	final UpgradeScreen screen;
	private final Button button;
	
	ConfirmListener(UpgradeScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		ShopManager.purchase(5);
		super.clicked(event, x, y);
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// White is restored before super.touchUp, where ClickListener decides whether to call
		// clicked, so the tint clears even when the release lands off the button.
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
