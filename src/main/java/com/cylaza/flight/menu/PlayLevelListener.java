/*
 * Handles the button that AboutScreen builds. A click sets the level to 1 and fades over 0.2
 * seconds to the plane select screen, using the AboutScreen owner for the switch. touchDown and
 * touchUp tint the button grey and back to white.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.transition.FadeTransition;
import com.cylaza.flight.bullet.GameLogic;

class PlayLevelListener extends ClickListener {
    final AboutScreen owner;
    private final Button button;

    PlayLevelListener(AboutScreen owner, Button button) {
	this.owner = owner;
	this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
	// A 0.2 second fade, shorter than the 0.5 seconds the main menu buttons use.
	FadeTransition transition = FadeTransition.create(0.2f, 0);
	// The story goes back to level 1 before the plane select screen is created.
	GameLogic.setLevel(1);
	owner.setScreenWithTransition(FlightGame.createPlaneSelect(), transition);
	super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

	// Grey shows the press until touchUp runs.
	this.button.setColor(Color.GRAY);

	return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	// Runs on any release of a tracked press, so the button returns to white even when no click
	// follows.
	this.button.setColor(Color.WHITE);
	super.touchUp(event, x, y, pointer, button);
    }
}
