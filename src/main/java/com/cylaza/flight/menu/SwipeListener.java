/*
 * Turns horizontal flings into plane changes but defers the redraw. A fling's x is the horizontal
 * velocity: zero or rightward steps currentPlane back with wrap to 3, and leftward steps it
 * forward with wrap to 0. touchUp refreshes the planes only when lastPlane differs from
 * currentPlane, so a plain tap without a change does not trigger a refresh.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SwipeListener extends ActorGestureListener {
	final PlaneSelectScreen screen;

	SwipeListener(PlaneSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void fling(InputEvent event, float x, float y, int i) {
		if (x >= 0.0f) {
			PlaneSelectScreen.currentPlane -= 1;
			if (PlaneSelectScreen.currentPlane < 0) {
				PlaneSelectScreen.currentPlane = 3;
			}
		} else {
			PlaneSelectScreen.currentPlane += 1;
			if (PlaneSelectScreen.currentPlane > 3) {
				PlaneSelectScreen.currentPlane = 0;
			}
		}

		super.fling(event, x, y, i);
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {
		super.pan(event, x, y, deltaX, deltaY);
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (PlaneSelectScreen.lastPlane != PlaneSelectScreen.currentPlane) {
			this.screen.refreshPlanes();
		}

		super.touchUp(event, x, y, pointer, button);
	}
}
