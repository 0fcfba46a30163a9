/*
 * Confirms on the gift panel: a click disables retry, opens popup 4, pauses the scene, removes the
 * gift panel and shows the mask. Pressing tints the button grey and releasing tints it white.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// 确认按钮监听器（销毁礼包）
class DialogButtonListener extends ClickListener {
    private final Button button;

    DialogButtonListener(Button button) {
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Cleared before the popup opens, so the flag is already false while showPopup(4) runs.
        GameHud.canRetry = false;
        GameHud.showPopup(4);
        SceneManager.setPaused(true);

        // 销毁礼包UI
        GameHud.giftPanel.remove();
        GameHud.mask.setVisible(true);
        super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Grey here and white again in touchUp gives visible press feedback.
        this.button.setColor(Color.GRAY);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.button.setColor(Color.WHITE);
        super.touchUp(event, x, y, pointer, button);
    }
}
