/*
 * On touch-up over the lock, explains why the shared currentPlane cannot be used when
 * isRankUnlocked fails. For planes other than 3 whose unlocked flag is true, it fades in the lock
 * image and toasts that plane's rank name. For plane 3 whose rank is not available, it opens the
 * rank dialog when the rank level is above 1, and otherwise toasts the rank name.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;

class LockTouchListener extends ClickListener{
	final PlaneSelectScreen screen;

	LockTouchListener(PlaneSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {

		if (!this.screen.isRankUnlocked(PlaneSelectScreen.currentPlane)) {
			if (PlaneSelectScreen.unlocked[PlaneSelectScreen.currentPlane]) {
				if (PlaneSelectScreen.currentPlane != 3) {
					this.screen.lockImage.addAction(Actions.fadeIn(0.3f));
					HudEffects.showShortToast(this.screen.rankNames[PlaneSelectScreen.currentPlane]);
				}
			}
			if ((PlaneSelectScreen.currentPlane == 3) && (!this.screen.isRankAvailable(PlaneSelectScreen.currentPlane))) {
				if (GameLogic.getRankLevel() > 1) {
					this.screen.showRankDialog();
				} else {
					HudEffects.showShortToast(this.screen.rankNames[PlaneSelectScreen.currentPlane]);
				}
			}

		}

		super.touchUp(event, x, y, pointer, button);
	}
}
