/*
 * Acts at press time: a touch down unpauses the scene and removes MainMenu.popup, without waiting
 * for a release.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.core.SceneManager;

class PauseCloseListener extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	SceneManager.setPaused(false);
	MainMenu.popup.remove();
	return super.touchDown(event, x, y, pointer, button);
    }
}
