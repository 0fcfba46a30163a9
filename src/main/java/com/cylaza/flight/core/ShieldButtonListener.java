/*
 * Uses a shield through GameHud.useShield as soon as the button is pressed; clicked only forwards
 * to ClickListener.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShieldButtonListener extends ClickListener {
    final GameHud screen;

    ShieldButtonListener(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GameHud.useShield();
        // Returning true without calling super makes this listener take the touch.
        return true;
    }
}
