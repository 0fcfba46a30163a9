/*
 * Click handler for the menu help button: it tints the button gray while pressed and restores
 * white on release, and on a click it plays the button sound, shows the owner's overlay and then
 * its help content.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;

class HelpButtonListener extends ClickListener {
    final MainMenu owner;
    private final Button button;

    HelpButtonListener(MainMenu owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.play("button.ogg");
        owner.showOverlay();
        owner.showHelp();
        super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.button.setColor(Color.GRAY);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // White is restored before super.touchUp, which is where ClickListener decides whether to
        // fire clicked.
        this.button.setColor(Color.WHITE);
        super.touchUp(event, x, y, pointer, button);
    }
}
