/*
 * Handles the start button on the plane select screen, checking the shared currentPlane in a fixed
 * order and stopping at the first case that applies. Plane 3 with an unavailable rank opens the
 * rank dialog or toasts its rank name. A true unlocked flag shows the locked message. A failed
 * rank unlock shows locked2 followed by the plane index, e.g. plane 2 appends "2". When
 * shouldShowTeach is true, the pay dialog opens. Only after all of these does the loading screen
 * start, with argument 2 in mode 0 and 0 in any other mode.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.core.StageManager;

class StartButtonListener extends ClickListener {
	final PlaneSelectScreen screen;
	private final Button button;

	StartButtonListener(PlaneSelectScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		if ((PlaneSelectScreen.currentPlane == 3) && (!this.screen.isRankAvailable(PlaneSelectScreen.currentPlane))) {
			if (GameLogic.getRankLevel() > 1) {
				this.screen.showRankDialog();
			} else {
				HudEffects.showShortToast(this.screen.rankNames[PlaneSelectScreen.currentPlane]);
			}

		} else if (PlaneSelectScreen.unlocked[PlaneSelectScreen.currentPlane]) {
			HudEffects.showShortToast(Message.locked.getText());
		} else if (!this.screen.isRankUnlocked(PlaneSelectScreen.currentPlane)) {
			HudEffects.showShortToast(Message.locked2.getText() + PlaneSelectScreen.currentPlane);
		} else if (this.screen.shouldShowTeach()) {
			HudEffects.showPayScanDialog(0, 3);
		} else {
			if (StageManager.getMode() == 0) {
				LoadingScreen.start(2, this.screen);
			} else {
				LoadingScreen.start(0, this.screen);
			}
			// Only the branch that starts loading forwards the click to ClickListener.
			super.clicked(event, x, y);
		}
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
