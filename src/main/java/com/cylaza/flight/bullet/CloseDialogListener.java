/*
 * Tints its button grey from touch down to touch up. On a full click it removes the shared
 * HudEffects.quitGroup before ClickListener finishes its own click handling.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Closes the current dialog by removing HudEffects.quitGroup. The button turns grey while
 * pressed, like the menu buttons.
 */
class CloseDialogListener extends ClickListener {

    private final Button button;

    CloseDialogListener(Button button) {
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Removed before super.clicked, so the dialog is already gone when the base listener's
        // click handling runs.
        HudEffects.quitGroup.remove();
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
        // scene2d delivers touchUp to the listener that took touchDown even when the release falls
        // outside the button, so the tint is always restored.
        this.button.setColor(Color.WHITE);
        super.touchUp(event, x, y, pointer, button);
    }
}
