package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TouchStartListener extends ClickListener {
    final GameHud screen;

    TouchStartListener(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }

    /**
     * Uses a life on press, not on release. Returns true without super, so this listener takes the
     * touch.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GameHud.useLife();

        return true;
    }
}
