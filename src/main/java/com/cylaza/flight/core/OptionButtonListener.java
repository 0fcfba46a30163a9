/*
 * Handles the gift panel's option buttons, choosing by the option index given at construction. The
 * options close the panel, open the quit dialog, toggle sound, or open popup 0 or 1 over a paused
 * scene. Every click, including an unknown option, plays the confirm sound, and the button tints
 * grey on press and white on release.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;

class OptionButtonListener extends ClickListener {
    private final int option;
    private final Button button;

    OptionButtonListener(int option, Button button) {
        this.option = option;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (option) {
            case 0: // 继续
                // Shrinks the panel to zero scale with an elastic ease over 0.3 s, then runs
                // GameHud.delayedAction with 3 seconds and the panel; PauseButtonListener scales
                // it back to 1.
                GameHud.giftPanel.addAction(Actions.sequence(
                        Actions.scaleTo(0, 0, 0.3f, Interpolation.elasticOut),
                        GameHud.delayedAction(3f, GameHud.giftPanel)));
                break;
            case 1:
                HudEffects.showQuitDialog(1);
                break;

            case 2: // 声音
                // Flips the stored flag first and then reads it back, so music and effects both
                // get the new value before it is saved.
                GameLogic.setSoundOn(!GameLogic.isSoundOn());
                SoundManager.setMusicOn(GameLogic.isSoundOn());
                SoundManager.setEffectsOn(GameLogic.isSoundOn());
                GameLogic.save();
                break;
            case 3:
                GameHud.showPopup(0);
                // Here the scene is paused before the panel is removed, while case 4 pauses after
                // removing it; both end with the mask shown.
                SceneManager.setPaused(true);

                // 销毁礼包UI
                GameHud.giftPanel.remove();
                GameHud.mask.setVisible(true);
                break;
            case 4:
                GameHud.showPopup(1);
                GameHud.giftPanel.remove();
                SceneManager.setPaused(true);
                GameHud.mask.setVisible(true);
                break;
        }
        SoundManager.playSound("sure.ogg");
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
