/*
 * Drives one button. clicked runs the action code fixed at construction, while touchDown and
 * touchUp tint that same button as press feedback.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.core.GameHud;

/**
 * Action 1 opens settings and loads save slot 0. Any other action exits the app.
 */
class QuitConfirmListener extends ClickListener {

    private final Button button;
    private final int action;

    QuitConfirmListener(int action, Button button) {
        this.action = action;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (action == 1) {
            GameHud.show(FlightGame.createSettings());
            GameSaveManager.loadGame(0, null);
        } else {
            Gdx.app.exit();
        }
        super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {
        // The button turns grey while pressed, and touchUp sets it back to white.
        this.button.setColor(Color.GRAY);
        // Calling super keeps ClickListener's press tracking, which clicked relies on to fire, and
        // its return value decides whether touchUp is delivered.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {
        // This does not check whether the touch ended over the button, so the tint goes back to
        // white even when the release is outside it.
        this.button.setColor(Color.WHITE);
        super.touchUp(event, x, y, pointer, button);
    }
}
