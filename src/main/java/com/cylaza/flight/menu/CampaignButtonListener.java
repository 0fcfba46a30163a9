/*
 * Handles clicks on the main menu's campaign button. A click plays the confirm sound, stores stage
 * mode 0 and fades over half a second to plane select. touchDown and touchUp tint the button grey
 * and back. There is no unlock-level check here, unlike UpgradeButtonListener.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.FadeTransition;
import com.cylaza.flight.core.StageManager;

class CampaignButtonListener extends ClickListener {
    final MainMenu owner;
    private final Button button;

    CampaignButtonListener(MainMenu owner, Button button) {
	this.owner = owner;
	this.button = button;
    }

    /**
     * Plays the confirm sound, selects mode 0 and switches to the plane select screen.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
	SoundManager.playSound("sure.ogg");
	// The mode is set before createPlaneSelect() runs.
	StageManager.setMode((byte) 0);
	FadeTransition transition = FadeTransition.create(0.5F, 0);
	owner.setScreenWithTransition(FlightGame.createPlaneSelect(), transition);
	super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

	// Grey marks the pressed state until touchUp resets it.
	this.button.setColor(Color.GRAY);

	return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	// Restores white on every release of a tracked press, whether or not it ended in a click.
	this.button.setColor(Color.WHITE);
	super.touchUp(event, x, y, pointer, button);
    }
}
