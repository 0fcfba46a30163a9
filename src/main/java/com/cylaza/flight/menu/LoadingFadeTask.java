/*
 * Handles screen changes after boot as a three-state per-frame task. State 0 fades the overlay to
 * black, swaps to a fresh LoadingScreen and shows a new tips image with the reused percent label.
 * State 1 pumps asset loading and, once ready, opens the target screen chosen by mode. State 2
 * fades back out and detaches the shared root. LoadingScreen.start creates it after queuing that
 * target's assets, and it relies on the percent label and overlay created during the first boot.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.asset.Updatable;

class LoadingFadeTask implements Updatable {

    byte state;
    float elapsed;

    private final int centerY;
    private final BaseScreen screen;
    /**
     * Target code passed to LoadingScreen.switchScreen: 0 gameplay, 1 level select, 2 rank scene.
     */
    private final int mode;

    LoadingFadeTask(int centerY, BaseScreen screen, int mode) {
        this.centerY = centerY;
        this.screen = screen;
        this.mode = mode;
        state = 0;
        elapsed = 0f;
    }

    private void setState(byte s) {
        state = s;
        elapsed = 0f;
    }

    @Override
    public boolean update(float delta) {
        switch (state) {
            case 0: {
                if (elapsed >= 1.0f) {
                    setState((byte) 1);
                    TextureAtlas tipsAtlas = Assets.getTextureAtlas("ui/tips.pack");
                    // A new random tips image replaces the one the previous load removed; it is
                    // centred on x 240, so a 300-wide image starts at x 90.
                    LoadingScreen.tipsImage = new Image(tipsAtlas.findRegion("tips" + MathUtils.random(1, 6)));
                    LoadingScreen.tipsImage.setPosition(240f - LoadingScreen.tipsImage.getWidth() / 2f, centerY + 150);
                    // root is detached before the screen change and put back on the top layer
                    // after the new LoadingScreen is set.
                    LoadingScreen.root.remove();
                    LoadingScreen.overlay.setColor(Color.BLACK);
                    screen.setScreen(FlightGame.createLoading());
                    // The label must be re-added because the previous load's removeActor action
                    // took it out of root; its text is reset so stale progress is not shown.
                    LoadingScreen.root.addActor(LoadingScreen.percentLabel);
                    LoadingScreen.percentLabel.setValue("0%");
                    LoadingScreen.root.addActor(LoadingScreen.tipsImage);
                    StageManager.addToLayer(LayerType.top, LoadingScreen.root);
                    break;
                }
                float alpha = elapsed / 1.0f;
                LoadingScreen.overlay.setColor(0f, 0f, 0f, alpha);
                break;
            }
            case 1: {
                Assets.update();
                int progress = (int) Assets.getProgress();
                LoadingScreen.percentLabel.setValue(progress + "%");
                if (Assets.isReady()) {
                    setState((byte) 2);
                    SequenceAction seq = Actions.sequence();
                    seq.addAction(Actions.delay(0.8f));
                    seq.addAction(Actions.removeActor());
                    LoadingScreen.percentLabel.addAction(seq);
                    // root goes back on the ui layer only after the target screen is set, and
                    // state 2 then fades the overlay out there.
                    LoadingScreen.loadingIndicator.stop();
                    LoadingScreen.tipsImage.remove();
                    LoadingScreen.root.remove();
                    LoadingScreen.switchScreen(mode);
                    StageManager.addToLayer(LayerType.ui, LoadingScreen.root);
                }
                break;
            }
            case 2: {
                // The comparison is strict, so the task ends on the first frame past 1.2 seconds,
                // detaching root and returning true.
                if (elapsed > 1.2f) {
                    LoadingScreen.root.remove();
                    return true;
                }
                float alpha = 1.0f - elapsed / 1.0f;
                LoadingScreen.overlay.setColor(0f, 0f, 0f, alpha);
                break;
            }
        }
        elapsed += delta;
        return false;
    }
}
