/*
 * Opens the gift panel as a pause menu. Each click plays a sound and calls GameHud.showGiftPanel.
 * If the panel reached the stage, it grows to full size, the mask shows, the scene pauses and
 * sounds stop. The button tints grey on press and white on release.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;

class PauseButtonListener extends ClickListener {
    final GameHud screen;
    private final Button button;

    PauseButtonListener(GameHud screen, Button button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Played before the check below, so the sound plays even when the panel is refused.
        SoundManager.playSound("pause.mp3");
        GameHud.showGiftPanel();
        // Refused while paused or while the plane is down: nothing more happens.
        if (GameHud.giftPanel == null || GameHud.giftPanel.getStage() == null) return;
        // Grows to scale 1 over 0.3 s with an elastic ease, undoing the shrink to 0 that
        // OptionButtonListener option 0 applies.
        GameHud.giftPanel.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
        GameHud.mask.setVisible(true);
        SceneManager.setPaused(true);
        SoundManager.stopAll();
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
