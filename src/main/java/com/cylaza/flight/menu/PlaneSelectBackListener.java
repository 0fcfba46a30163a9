/*
 * Handles the back button of the plane select screen. The click sound plays every time, but the
 * static refreshing flag lets only the first click start a transition, so repeated taps cannot
 * start a second screen change. If the current plane's unlocked flag is true, the selected plane
 * is reset to 0 before leaving. A strip transition then goes to level select in mode 1 and to
 * settings otherwise. touchDown and touchUp tint the button gray while it is pressed and white
 * again on release.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.StripTransition;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.StageManager;

/**
 * Back button of the plane select screen. It tints the button while pressed and leaves for the
 * level select or the settings screen.
 */
class PlaneSelectBackListener extends ClickListener {
	final PlaneSelectScreen screen;
	private final Button button;

	PlaneSelectBackListener(PlaneSelectScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("back.ogg");
		// The flag is set here and not cleared in this class, so any further back press does
		// nothing until other code resets it.
		if (!PlaneSelectScreen.refreshing) {
			PlaneSelectScreen.refreshing = true;

			if (PlaneSelectScreen.unlocked[PlaneSelectScreen.currentPlane]) {
				GameLogic.setSelectedPlane(0);
			}

			StripTransition tr = StripTransition.configure(0.3f, 2, 240,
					Interpolation.circleOut);

			// Mode 1 goes back to level select. Every other mode goes to settings.
			if (StageManager.getMode() == 1) {
				screen.setScreenWithTransition(FlightGame.createLevelSelect(), tr);
			} else {
				screen.setScreenWithTransition(FlightGame.createSettings(), tr);
			}

		}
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
