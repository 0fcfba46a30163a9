/*
 * Drives the first-launch boot sequence as a per-frame state machine. State -3 queues the loading
 * art and sounds, -2 and -1 play the logo sound and particle while that batch finishes, 0 fades
 * the overlay in, 1 shows progress of a second batch (font, menu music, scripts, database), and 2
 * fades out, initializes game systems and opens the first screen. update must be called every
 * frame with the frame time, and it returns false until the single frame that switches screens. It
 * publishes its actors through LoadingScreen's static fields, where LoadingFadeTask later reuses
 * the percent label and spinner.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.AssetReader;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.Updatable;
import com.cylaza.flight.bullet.BulletPattern;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.world.shop.GoodsProxy;

class AssetLoadTask implements Updatable {

    /**
     * Readers handed to Assets.loadGameData in state -1: the first turns eScript.json into an
     * ActionScriptLoader, and the second starts the database load when the local db path is read.
     */
    AssetReader scriptLoader;
    AssetReader databaseLoader;

    /**
     * Current step, from -3 up to 2, and it only moves forward through setState; elapsed holds the
     * seconds spent in the current step.
     */
    byte state;
    float elapsed;

    /**
     * Vertical centre used to place the logo, label, tips and spinner; LoadingScreen passes half
     * of FlightGame.scale.
     */
    private final int baseY;

    AssetLoadTask(int baseY) {
        this.baseY = baseY;
        this.scriptLoader = new ScriptLoadCallback(this);
        this.databaseLoader = new DatabaseLoadCallback(this);
        state = -3;
        elapsed = 0f;
    }

    /**
     * Resetting elapsed here makes every timed threshold below count from the start of its state.
     * Because update adds delta after the switch, a new state's first frame already sees elapsed
     * equal to one frame's delta.
     */
    private void setState(byte s) {
        state = s;
        elapsed = 0f;
    }

    @Override
    public boolean update(float delta) {
        switch (state) {
            case -3: {
                // Runs for one frame only: it loads the loading pack, builds the percent label and
                // a tips image, then queues every gameplay atlas and sound before moving to -2.
                SceneManager.loadLoadingPack();
                TextureAtlas numAtlas = Assets.getTextureAtlas("ui/load_num.pack");
                LoadingScreen.percentLabel = new NumberLabel(
                    numAtlas.findRegion("3"), "0%", "%", -5, 4);
                TextureAtlas tipsAtlas = Assets.getTextureAtlas("ui/tips.pack");
                // MathUtils.random(1, 6) includes both ends, so one of tips1 through tips6 is
                // picked.
                LoadingScreen.tipsImage = new Image(tipsAtlas.findRegion("tips" + MathUtils.random(1, 6)));
                SoundManager.prepare("sg.ogg");
                SceneManager.registerParticle("logox", "p/logox.p", "p/logox.pack");

                for (String atlas : LoadingScreen.atlasNames) {
                    Assets.loadTextureAtlas(atlas + ".pack");
                }
                for (String sound : LoadingScreen.soundFiles) {
                    Assets.loadSound(sound);
                }
                setState((byte) -2);
                LoadingScreen.overlay.setColor(LoadingScreen.blackColor);
                break;
            }
            case -2: {
                // Assets.update is pumped so the queued atlases and sounds keep loading during the
                // 0.1 second pause; at 60 frames per second that pause lasts about six frames.
                Assets.update();
                if (elapsed >= 0.1f) {
                    setState((byte) -1);
                    SoundManager.play("sg.ogg");
                    // The logo particle is kept in LoadingScreen.logoAnimation so state -1 can
                    // dispose it later; it sits 40 units below baseY.
                    LoadingScreen.logoAnimation = SceneManager.spawnParticle("logox", LoadingScreen.root, 240f, baseY - 40, false);
                    LoadingScreen.overlay.setColor(LoadingScreen.blackColor);
                }
                break;
            }
            case -1: {
                Assets.update();
                // Both conditions must hold: the logo stays for at least 2 seconds even if loading
                // is quick, and loading must be finished even if it takes longer.
                if (elapsed >= 2.0f && Assets.isReady()) {
                    LoadingScreen.logoAnimation.dispose();
                    LoadingScreen.logoAnimation = null;
                    // sg.ogg was prepared only for the logo, so it is unloaded once the logo is
                    // gone.
                    Assets.unloadSound("sg.ogg");
                    setState((byte) 0);
                    LoadingScreen.root.addActor(LoadingScreen.percentLabel);
                    LoadingScreen.percentLabel.setPosition(240f, baseY - 50);
                    LoadingScreen.root.addActor(LoadingScreen.tipsImage);
                    LoadingScreen.tipsImage.setPosition(240f - LoadingScreen.tipsImage.getWidth() / 2f, baseY + 150);
                    LoadingScreen.loadingIndicator = SceneManager.spawnParticle("loading", LoadingScreen.root, 240f, baseY - 50, false);
                    LoadingScreen.loadingIndicator.setLooping(true);
                    // A second batch is queued here; state 1 waits on it and state 2 consumes it,
                    // so these calls must stay ahead of state 1.
                    Assets.loadBitmapFont("zx.fnt");
                    Assets.loadMusic("bgm_menu.ogg");
                    Assets.loadGameData(AssetPaths.resolve("eScript.json"), scriptLoader);
                    SceneManager.preloadPacks();
                    // registerRoot runs before the db load and registerUser runs after
                    // com.cylaza.flight.bullet.Assets.loadAssets. loadUser and loadRoot follow in state 2, once
                    // everything is ready.
                    BulletPattern.registerRoot();
                    Assets.loadGameData(AssetPaths.resolveLocal("db"), databaseLoader);
                    com.cylaza.flight.bullet.Assets.loadAssets(com.cylaza.flight.bullet.Assets.assetNames);
                    BulletPattern.registerUser();
                }
                break;
            }
            case 0: {
                // Fades the overlay to black over 1 second, then sets it opaque and starts state 1.
                if (elapsed >= 1.0f) {
                    setState((byte) 1);
                    LoadingScreen.overlay.setColor(LoadingScreen.blackColor);
                    break;
                }
                float alpha = elapsed / 1.0f;
                LoadingScreen.overlay.setColor(0f, 0f, 0f, alpha);
                break;
            }
            case 1: {
                Assets.update();
                // The cast truncates toward zero, so a progress of 99.9 is shown as 99%.
                int progress = (int) Assets.getProgress();
                LoadingScreen.percentLabel.setValue(progress + "%");
                if (Assets.isReady()) {
                    setState((byte) 2);
                    // The label lingers for 0.8 seconds and then removes itself through the
                    // action, while the tips image disappears at once.
                    SequenceAction seq = Actions.sequence();
                    seq.addAction(Actions.delay(0.8f));
                    seq.addAction(Actions.removeActor());
                    LoadingScreen.percentLabel.addAction(seq);
                    LoadingScreen.tipsImage.remove();
                }
                break;
            }
            case 2: {
                // For the first 1.2 seconds of state 2 only the fade below runs; on the frame
                // elapsed reaches 1.2 the game systems are set up, a screen is chosen, and update
                // returns true without adding delta.
                if (elapsed >= 1.2f) {
                    BulletPattern.loadUser();
                    SceneManager.registerPacks();
                    com.cylaza.flight.bullet.Assets.loadActionScripts("eScript.json");
                    SceneManager.createPlayer();
                    HudEffects.font = Assets.getBitmapFont("zx.fnt");
                    // The save is loaded after the database and scripts have been consumed and
                    // before GameLogic.init runs.
                    GameSaveManager.loadGame(0, null);
                    GameLogic.init();
                    // each start offers the day's check-in again (statics outlive a restart in a live process)
                    MainMenu.newPlayer = false;
                    LoadingScreen.prepareSounds();
                    BulletPattern.loadRoot();
                    LoadingScreen.loadingIndicator.stop();
                    // MainMenu.firstStart decides between the dialog screen and the main menu.
                    if (MainMenu.firstStart) {
                        LoadingScreen.instance.setScreen(FlightGame.createDialog());
                    } else {
                        LoadingScreen.instance.setScreen(FlightGame.createSettings());
                    }
                    // touches the goods list so its class is initialized
                    GoodsProxy.goods.getClass();
                    return true;
                }
                // Alpha falls from 1 by one unit per second of elapsed time, so the overlay clears
                // over roughly the first second of this state.
                float alpha = 1.0f - elapsed / 1.0f;
                LoadingScreen.overlay.setColor(0f, 0f, 0f, alpha);
                break;
            }
        }
        // Reached by every path except the finishing branch of state 2, so elapsed accumulates
        // only while the task keeps running.
        elapsed += delta;
        return false;
    }
}
