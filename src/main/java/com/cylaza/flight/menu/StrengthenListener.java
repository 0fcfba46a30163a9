/*
 * Handles the strengthen button in the rank dialog. A click plays its sound, removes the dialog
 * group, hides the dimmer and takes it off the ui layer, then calls ShopManager.purchase(1).
 * touchDown and touchUp tint the button gray while it is pressed and white again on release.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.StageManager;

class StrengthenListener extends ClickListener {
	final PlaneSelectScreen screen;
	private final Button button;

	StrengthenListener(PlaneSelectScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("strengthen.ogg");
		this.screen.dialogGroup.remove();
		this.screen.dimmer.setVisible(false);
		StageManager.removeFromLayer(LayerType.ui, this.screen.dimmer);
		// The dialog is dismissed before the purchase call, so it is already gone whatever the
		// purchase does.
		ShopManager.purchase(1);
		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
