/*
 * Listener for the close button of the main menu's help panel. A click removes owner.helpGroup and
 * the shared MainMenu.overlay and sets both to null. touchDown and touchUp tint the button grey
 * and back to white.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HelpCloseListener extends ClickListener {
    final MainMenu owner;
    private final Button button;

    HelpCloseListener(MainMenu owner, Button button) {
	this.owner = owner;
	this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
	// clicked needs helpGroup and overlay to be non-null, since both are dereferenced before being
	// cleared.
	owner.helpGroup.remove();
	owner.helpGroup = null;
	MainMenu.overlay.remove();
	MainMenu.overlay = null;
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
