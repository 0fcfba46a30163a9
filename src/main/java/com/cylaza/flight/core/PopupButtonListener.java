/*
 * Handles clicks on the button that showPopup gives this listener, acting on GameHud.popupGroup by
 * type. Type 2 switches to the settings screen and calls GameSaveManager.loadGame(0, null). Type 3
 * replaces the popup with a type 2 popup when canRetry is set. Every other case scales the popup
 * to zero in 0.1 s and queues a 3 s delayed action on it.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.GameSaveManager;

class PopupButtonListener extends ClickListener {
    private final int type;

    PopupButtonListener(int type) {
        this.type = type;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (type == 2) {
            GameHud.screenCallback.setScreen(FlightGame.createSettings());
            GameSaveManager.loadGame(0, null);
        } else if (type == 3) {
            if (GameHud.canRetry) {
                // It is removed first because showPopup overwrites popupGroup with the new group.
                GameHud.popupGroup.remove();
                GameHud.showPopup(2);
            } else {
                GameHud.popupGroup.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
                GameHud.popupGroup.addAction(GameHud.delayedAction(3.0f, GameHud.popupGroup));
            }
        } else {
            GameHud.popupGroup.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
            GameHud.popupGroup.addAction(GameHud.delayedAction(3.0f, GameHud.popupGroup));
        }
        super.clicked(event, x, y);
    }
}
