/*
 * Handles clicks on the main menu's upgrade button. A click plays the confirm sound, then either
 * fades to the upgrade screen or shows a short locked toast, depending on the unlocked level.
 * touchDown and touchUp tint the button grey and back to white.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.FadeTransition;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;

class UpgradeButtonListener extends ClickListener {
    final MainMenu owner;
    private final Button button;

    UpgradeButtonListener(MainMenu owner, Button button) {
	this.owner = owner;
	this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
	SoundManager.playSound("sure.ogg");
	// Needs an unlocked level of at least 2. With getUnlockedLevel() equal to 1, the toast shows
	// and the menu stays. With 2, the upgrade screen opens.
	if (GameLogic.getUnlockedLevel() > 1) {
	    FadeTransition transition = FadeTransition.create(0.5F, 0);
	    // Slot 0 and fromMenu=false are set before the upgrade screen is created.
	    UpgradeScreen.selectedSlot = 0;
	    UpgradeScreen.fromMenu = false;
	    owner.setScreenWithTransition(FlightGame.createUpgrade(), transition);
	} else {
	    // No transition starts in this branch, so the main menu remains the current screen.
	    HudEffects.showShortToast(Message.locked.getText());
	}
	// super.clicked runs in both branches.
	super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

	this.button.setColor(Color.GRAY);

	return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	this.button.setColor(Color.WHITE);
	super.touchUp(event, x, y, pointer, button);
    }
}
