/*
 * Runs the boost bar's two-phase intro one frame at a time. update adds each frame's delta to
 * elapsed. In the first half of duration it widens the clip of the given ClippedGroup over
 * hud.barFill. In the second half it moves barFill back to barGroup, puts barBackground inside the
 * clipped group and widens the clip again. When elapsed reaches duration it may pause the game and
 * open a purchase or popup. It moves actors owned by the given GameHud, so that HUD's buildBar
 * must have run first.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.asset.ClippedGroup;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.steering.Updatable;

class BarProgressAction implements Updatable {
    private final float duration;
    private final ClippedGroup bar;
    /**
     * Seconds accumulated by update; reset to 0 on the finishing frame.
     */
    float elapsed = 0f;
    final GameHud hud;

    BarProgressAction(GameHud hud, float duration, ClippedGroup bar) {
        this.hud = hud;
        this.duration = duration;
        this.bar = bar;
    }

    @Override
    public boolean update(float delta, Actor actor) {
        elapsed += delta;

        // First half reveals the fill image, second half reveals the background
        if (elapsed <= duration / 2f) {
            // The parent check makes this setup run only on the first frame of the first half;
            // later frames only widen the clip.
            if (hud.barFill.getParent() != bar) {
                hud.barIcon.setVisible(true);
                hud.barFill.setVisible(true);
                hud.barFill.setPosition(0f, 0f);
                GameHud.refreshIcons();
                bar.addActor(hud.barFill);
            }
            // With duration 2 and a bar width of 200, elapsed 0.5 gives 0.5 * 200 / 1 = 100, so
            // half the fill is revealed.
            float progress = elapsed * bar.getWidth() / (duration / 2f);
            bar.setClip(0f, 0f, progress, bar.getHeight());
        } else {
            if (hud.barFill.getParent() == bar) {
                hud.barFill.setPosition(66f, 47f);
                hud.barGroup.addActor(hud.barFill);
                bar.addActor(hud.barBackground);
                // barFill was just appended to barGroup, so swapping it with bar leaves bar later
                // in the child order.
                hud.barGroup.swapActor(hud.barFill, bar);
            }
            // The second half restarts from zero width, and Math.max keeps at least 1 pixel on the
            // first frames after the midpoint.
            float progress = Math.max((elapsed - duration / 2f) * bar.getWidth() / (duration / 2f), 1f);
            bar.setClip(0f, 0f, progress, bar.getHeight());
        }

        // This check runs after the clip update, so the last frame still draws a full bar.
        if (elapsed >= duration) {
            elapsed = 0f;
            // On stage 12 the finish starts purchase 15 instead of a popup. This happens only when
            // no popup or gift panel exists and the game is not already paused.
            if (GameLogic.getStage() == 12) {
                if (GameHud.popupGroup == null && !SceneManager.isPaused() && GameHud.giftPanel == null) {
                    SceneManager.setPaused(true);
                    SoundManager.pauseMusic();
                    ShopManager.purchase(15);
                }
            } else if (GameLogic.getShields() <= 0 && GameHud.popupGroup == null && !SceneManager.isPaused() && GameHud.giftPanel == null) {
                // skipPopup makes showPopup build its own panel rather than go straight to a
                // purchase; showPopup clears the flag again.
                GameHud.skipPopup = true;
                GameHud.showPopup(0);
                SceneManager.setPaused(true);
                SoundManager.pauseMusic();
            }
            // Returns true only on the finishing frame and false on every earlier one.
            return true;
        }
        return false;
    }
}
