/*
 * Handles the back key by reading FlightGame.level as the code of the current screen and choosing
 * what follows. Most codes switch screens through a screen's static instance. Others open the quit
 * dialog or the gift panel. The menu key does nothing.
 */
package com.cylaza.flight;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylaza.flight.asset.KeyHandler;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.menu.ItemListScreen;
import com.cylaza.flight.menu.LevelSelectScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.RankScene;
import com.cylaza.flight.menu.UpgradeScreen;
import com.cylaza.flight.transition.StripTransition;

class BackKeyHandler extends KeyHandler {
	final FlightGame game;

	BackKeyHandler(FlightGame game, boolean catchBack,
			boolean catchMenu) {
		super(catchBack, catchMenu);
		this.game = game;
	}

	@Override
	public void onMenu() {
	}

	@Override
	public void onBack() {
		// Sets the strip transition before any branch changes screen.
		StripTransition.configure(0.3F, 2, 240, Interpolation.circleOut);
		// Code 5 and any code not listed do nothing.
		switch (FlightGame.level) {
		case 0:
			ItemListScreen.instance.setScreen(FlightGame.createLevelSelect());
			break;
		case 1:
			HudEffects.showQuitDialog(0);
			break;
		case 2:
			PlaneSelectScreen.instance.setScreen(FlightGame.createLevelSelect());
			break;
		case 3:
			RankScene.instance.setScreen(FlightGame.createPlaneSelect());
			break;
		case 4:
			LevelSelectScreen.instance.setScreen(FlightGame.createLevelSelect());
			break;
		case 6:
			// Codes 6 and 8 act only once GameLogic flag 7 is set.
			if (GameLogic.isFlagSet(7))
				UpgradeScreen.instance.setScreen(FlightGame.createLevelSelect());
			break;
		case 7:
			GameHud.showGiftPanel();
			// If showGiftPanel leaves no panel on a stage, nothing else happens. Otherwise the
			// panel springs to full scale over 0.3 s, the mask shows and the scene pauses.
			if (GameHud.giftPanel == null || GameHud.giftPanel.getStage() == null) break;
			GameHud.giftPanel.addAction(Actions.scaleTo(1, 1, 0.3f,Interpolation.elasticOut));
			GameHud.mask.setVisible(true);
			SceneManager.setPaused(true);
			break;
		case 8:
			if (GameLogic.isFlagSet(7))
				HudEffects.showQuitDialog(1);
			break;
		}
	}
}
