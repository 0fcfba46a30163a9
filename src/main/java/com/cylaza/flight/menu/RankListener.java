/*
 * Closes the rank dialog on the plane select screen. It removes the dialog group, hides the dimmer
 * and also takes it off the ui layer, then toasts the rank10 message. It uses the same dismissal
 * steps as the strengthen button, which buys instead of toasting.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;

class RankListener extends ClickListener {
	final PlaneSelectScreen screen;

	RankListener(PlaneSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.ogg");
		this.screen.dialogGroup.remove();
		this.screen.dimmer.setVisible(false);
		StageManager.removeFromLayer(LayerType.ui, this.screen.dimmer);
		HudEffects.showShortToast(Message.rank10.getText());
		super.clicked(event, x, y);
	}
}
