/*
 * Hosts the shared loading UI as static state: one root group holding the fade overlay, percent
 * label, tips image and spinner, reused across every load. startEmpty builds the overlay and runs
 * AssetLoadTask for the first boot, while start later runs LoadingFadeTask for a screen change
 * after queuing that target's assets. Both register their task with StageManager under the key
 * loadService. preloadForMode and switchScreen share the target codes 0 gameplay, 1 level select
 * and 2 rank scene.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.engine.actor.FadeOverlay;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.asset.Updatable;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;

/**
 * Loading screen displayed during asset preloading and scene transitions.
 */
public class LoadingScreen extends BaseScreen {

    /**
     * Active loading state machine; each call to start or startEmpty builds a new one.
     */
    static Updatable loadTask;

    static FadeOverlay overlay;

    static ParticleEffectActor loadingIndicator;
    static NumberLabel percentLabel;
    static Image tipsImage;
    static ParticleEffectActor logoAnimation;

    /**
     * Set by the constructor and used by switchScreen and the boot task to change screens; cleared
     * on dispose only if it still points at the disposing screen.
     */
    static LoadingScreen instance;
    static final Color blackColor = Color.BLACK;
    /**
     * Created once for the whole process and moved between layers by the tasks rather than rebuilt
     * per load.
     */
    static Group root = new Group();

    /**
     * AssetLoadTask loads every entry. prepareSounds() later passes each one to
     * SoundManager.prepare.
     */
    static final String[] soundFiles = {
        "bomb.ogg", "transform.ogg", "boom_l.ogg", "boom_m.ogg", "boom_s.ogg",
        "boom_user.ogg", "shield.ogg", "life.ogg", "powerup.ogg", "crystal.ogg",
        "laser.ogg", "warning.ogg", "rush.ogg", "boss_transform.ogg", "score.ogg",
        "entry.ogg", "mission_start.ogg", "mission_complete.ogg", "crash.mp3",
        "levelmax1.ogg", "levelmax2.ogg", "sg.ogg", "bullet1.ogg", "bullet2.ogg",
        "back.ogg", "sure.ogg", "planebigtosmall.ogg", "select.ogg", "logo.ogg",
        "button.ogg", "platrate.ogg", "pause.mp3", "word.ogg", "count.ogg", "unlockrank.ogg"
    };

    static final String[] atlasNames = {
        "air", "boss1", "boss10", "boss11", "boss12", "boss1-ef", "boss2", "boss3",
        "boss4", "boss5", "boss6", "boss7", "boss8", "boss9", "bossair1", "bossair10",
        "bossair2", "bossair4", "diji02", "liaoji2", "liaoji3", "p/particleAtlas0",
        "p/particleAtlas1", "player1", "player2", "player3", "sparks1", "sucai",
        "transform1", "transform2", "transform3", "wing1", "zuheji"
    };

    public LoadingScreen() {
        instance = this;
    }

    public static Group start(int target, BaseScreen source) {
        // Integer division: a scale of 800 gives 400, placing the spinner at y 350.
        int half = FlightGame.scale / 2;
        loadTask = new LoadingFadeTask(half, source, target);
        // overlay is created only in startEmpty, so start depends on startEmpty having run
        // earlier. Alpha starts at 0 because LoadingFadeTask state 0 fades it up.
        overlay.setColor(0f, 0f, 0f, 0f);
        root.addActor(overlay);
        StageManager.addToLayer(LayerType.top, root);
        // The target's assets are queued here, before the task's first update, so LoadingFadeTask
        // state 1 has something to wait on.
        LoadingScreen.preloadForMode(target);
        loadingIndicator = SceneManager.spawnParticle("loading", root, 240f, half - 50, false);
        loadingIndicator.setLooping(true);
        StageManager.putUpdatable("loadService", loadTask);
        return root;
    }

    public static Group startEmpty() {
        int half = FlightGame.scale / 2;
        // The null check keeps one overlay across calls; it covers the 480-wide area with height
        // FlightGame.scale.
        if (overlay == null) {
            overlay = new FadeOverlay();
            overlay.setArea(true, 0f, 0f, 480f, FlightGame.scale);
        }
        overlay.setColor(0f, 0f, 0f, 0f);
        root.addActor(overlay);
        loadTask = new AssetLoadTask(half);
        StageManager.putUpdatable("loadService", loadTask);
        return root;
    }

    /**
     * Values other than 0, 1 and 2 queue nothing.
     */
    private static void preloadForMode(int target) {
        switch (target) {
            case 0:
                com.cylaza.flight.core.StageManager.loadAssets();
                GameHud.loadResources();
                break;
            case 1:
                LevelSelectScreen.loadAssets();
                break;
            case 2:
                RankScene.loadBossAssets();
                break;
        }
    }

    static void switchScreen(int target) {
        switch (target) {
            case 0:
                instance.setScreen(FlightGame.createGameplay());
                break;
            case 1:
                instance.setScreen(FlightGame.createLevelSelect());
                break;
            case 2:
                instance.setScreen(FlightGame.createRankScene());
                break;
        }
        // gc runs after every call, including for unknown target codes, which change no screen.
        System.gc();
    }

    static void prepareSounds() {
        for (String sound : soundFiles) {
            SoundManager.prepare(sound);
        }
    }

    @Override
    public void show() {
        StageManager.addToLayer(LayerType.ui, root);
    }

    @Override
    public void update() {
    }

    @Override
    public void dispose() {
        StageManager.clearLayer(LayerType.ui);
        // A newer LoadingScreen may already have replaced instance, and this check leaves it in
        // place.
        if (instance == this) instance = null;
    }
}
