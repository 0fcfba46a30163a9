/*
 * On click, pauses the scene and stops all sounds, then calls ShopManager.purchase(18).
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;

class ReturnToMenuListener extends ClickListener {
    final GameHud screen;

    ReturnToMenuListener(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Pausing and silencing come before purchase(18), so that call starts with the scene
        // already stopped.
        SceneManager.setPaused(true);
        SoundManager.stopAll();
        ShopManager.purchase(18);
        super.clicked(event, x, y);
    }
}
