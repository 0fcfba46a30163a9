/*
 * Builds and runs the plane selection screen. show() first works out which of the four planes stay
 * marked in the static unlocked array. It then calls initGroups to load atlases and particles, and
 * only after that builds the background, gem bar, plane model, plane frame, buttons, swipe area
 * and arrows. currentPlane and lastPlane are static so listeners can change them. refreshPlanes
 * then rebuilds the frame and slides it in, and updateTimer drives preview effects each frame.
 * dispose clears the UI layer, unloads the atlases and releases the static instance.
 */
package com.cylaza.flight.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.steering.UpdatableAction;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.ClippedGroup;
import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.engine.actor.FadeOverlay;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.bullet.Upgrade;
import com.cylaza.flight.core.SceneManager;

import java.util.Comparator;

public class PlaneSelectScreen extends BaseScreen {
    /**
     * Set by initComparator to a ScaleComparator bound to this screen.
     */
    static Comparator comparator;
    static boolean refreshing;
    /**
     * Reached by the static startSelectedPlane to reset elapsed, so a screen must be constructed
     * before that call.
     */
    public static PlaneSelectScreen instance;
    /**
     * Index 0..3 into unlocked, rankNames and the "p1".."p4" atlas regions.
     */
    public static int currentPlane;
    /**
     * Compared with currentPlane to choose the slide direction and to gate updateTimer. It is -1
     * right after initGroups.
     */
    public static int lastPlane;
    static float[] tweenTimes = new float[3];
    /**
     * A true entry makes isRankUnlocked and isRankAvailable return false for that plane. show()
     * clears entries as levels are reached.
     */
    public static boolean[] unlocked = new boolean[]{
            false, true, true, true
    };
    private Group planeGroup;
    private Group gemGroup;
    private NumberLabel gemBar;
    private Group planeFrame;
    private Group lockGroup;
    private Group buttonGroup;
    private ParticleEffectActor leftArrow;
    private ParticleEffectActor rightArrow;
    Group topGroup;
    ClippedGroup previewPanel;
    FadeOverlay dimmer;
    Group mainGroup;
    Image lockImage;
    Group dialogGroup;
    Group pageGroup;
    Group indicatorGroup;
    ParticleTemplate selectorSprite;
    Group bottomGroup;
    String backNames[] = {
            "p12", "p22", "p32", "p42"
    };
    String frontNames[] = {
            "p11", "p21", "p31", "p41"
    };
    /**
     * Indexed by currentPlane in the lock toasts in refreshPlanes.
     */
    String rankNames[] = {
            Message.rank1.getText(),
            Message.rank2.getText(),
            Message.rank6.getText(),
            Message.rank10.getText(),
    };
    int rankCosts[] = new int[]{
            0, 50000, 10000, 200000
    };
    /**
     * Seconds since the preview effects were last replayed. updateTimer resets it at 0.8.
     */
    float elapsed;

    public PlaneSelectScreen() {
        elapsed = 0.0F;
        instance = this;
    }

    /**
     * Resets the shared game state to preview the chosen plane. It stores the selection, sets
     * phase 0 and scene 6, and reconfigures the player with score 100. It also clears flying items
     * so bullets from the previous plane do not linger in the preview.
     */
    public static void startSelectedPlane() {
        GameLogic.setSelectedPlane(currentPlane);
        PlayerPlane stageHud = SceneManager.getPlayer();
        GameLogic.setPhase(0);
        instance.elapsed = 0.0F;
        GameLogic.setScene(6);
        stageHud.setPlane(currentPlane);
        stageHud.setInteractive(true);
        stageHud.setScore(100);
        stageHud.refresh();
        SceneManager.clearFlyingItems();
    }

    /**
     * Removes any earlier model first so repeated calls do not stack. FlightGame.scale serves as
     * screen height here, since the dimmer covers 480 by scale.
     */
    private void addPlaneModel() {
        if (planeGroup != null) planeGroup.remove();
        planeGroup = new Group();
        Image baseImage = new Image(Atlases.planeAtlas.findRegion("ui03"));
        baseImage.setPosition(52F, FlightGame.scale - 408);
        planeGroup.addActor(baseImage);
        ParticleTemplate particle = SceneManager.findParticleTemplate("plane1");
        particle.addTo(planeGroup, 240F, FlightGame.scale - 345);

        // Bobs the model up 5 and back down over 0.7 s each, a 1.4 s loop.
        RepeatAction action =
                forever(sequence(moveBy(0.0F, 5F, 0.7F),
                        moveBy(0.0F, -5F, 0.7F)));
        planeGroup.addAction(action);
        StageManager.addToLayer(LayerType.ui, planeGroup);
    }

    /**
     * bottomGroup starts 168 below the screen and rises 168 to rest at 0. topGroup starts at the
     * top edge and drops 279, matching the 0.9 s slide of the buttons.
     */
    private void addBackgroundImages() {
        Image bkgImage = new Image(Atlases.publicBgAtlas.findRegion("001"));
        bkgImage.setPosition(0.0F, 0.0F);
        StageManager.addToLayer(LayerType.ui, bkgImage);
        Image face = new Image(Atlases.publicAtlas.findRegion("a1"));
        face.setPosition(0.0F, - 168F);
        bottomGroup.addActor(face);
        topGroup.setPosition(0.0F, FlightGame.scale);
        Image topImage = new Image(Atlases.planeAtlas.findRegion("4"));
        topGroup.addActor(topImage);
        Image bottomImage = new Image(Atlases.planeAtlas.findRegion("11"));
        bottomImage.setPosition(35F, -155F);
        bottomGroup.addActor(bottomImage);
        bottomGroup.addAction(moveBy(0.0F, 168F, 0.899999F));
        topGroup.addAction(moveBy(0.0F, -279F, 0.899999F));
        StageManager.addToLayer(LayerType.ui, topGroup);
        StageManager.addToLayer(LayerType.ui, bottomGroup);
    }

    Action createTimedAction(float time) {
        // Used by refreshPlanes, which runs it 0.3 s after the lock group appears.
        return UpdatableAction.create(new SelectAction(this, time));
    }

    /**
     * Entry 0 is cleared whenever level 2 is reached, so at least plane 0 is always free past the
     * first level.
     */
    @Override
    public void show() {
        // Reaching level 2, 7 or 11 clears entries up to 1, 2 or 3. For example, 8 clears entries
        // 0..2, and 1 leaves the array untouched.
        int unlockUpTo = -1;
        // 按已解锁的关卡解锁战机
        if (GameLogic.getUnlockedLevel() >= 2)
            unlockUpTo = 1;
        if (GameLogic.getUnlockedLevel() >= 7)
            unlockUpTo = 2;
        if (GameLogic.getUnlockedLevel() >= 11)
            unlockUpTo = 3;
        // With unlockUpTo at -1, no index passes the test.
        for (int j = 0; j < unlocked.length; j++)
            if (unlockUpTo >= j)
                unlocked[j] = false;
        // a bought ultimate plane stays unlocked after a restart
        if (ShopManager.unlocked[1])
            unlocked[3] = false;
        // Achievement 8 completes once the last plane is cleared, either by level 11 or by the
        // shop purchase.
        if (!unlocked[3])
            Achievement.get(8).setDone(true);
        FlightGame.setLevel(2);
        // Must come first. It creates topGroup and bottomGroup, loads the plane and supply
        // atlases, registers the particles and creates lockImage, all of which the later steps
        // use.
        initGroups();
        initComparator();
        addBackgroundImages();
        showGemBar(1.2F, 0.3F);
        addPlaneModel();
        // lastPlane is -1 here, so direction is 1 and the first frame slides in from the right.
        refreshPlanes();
        addNavButtons();
        addSwipeArea();
        addArrows();
        HudEffects.showAchievementPanel();
        GameSaveManager.saveGame(0, null);
        // Each tutorial dialog shows once, because its flag is set right after. The second appears
        // only when plane 1 is free.
        if (!GameLogic.isFlagSet(1)) {
            MainMenu.showStoryDialog(this, 1, new String[]{Message.teach3.getText()}, null);
            GameLogic.setFlag(1, true);
        }
        if (!unlocked[1] && !GameLogic.isFlagSet(6)) {
            MainMenu.showStoryDialog(this, 6, new String[]{Message.teach1.getText()}, null);
            GameLogic.setFlag(6, true);
        }
        refreshing = false;
    }

    @Override
    public void update() {
        // Advances the shared scene so the preview animates, then pins the plane actor to the
        // player's coordinates.
        SceneManager.updateItems();
        PlayerPlane stagehud = SceneManager.getPlayer();
        stagehud.getPlaneActor().setPosition(stagehud.getX(), stagehud.getY());
        updateTimer();
    }

    void showPreviewPanel(float startDelay) {
        // Rebuilt on each call. The old panel is detached first.
        if (previewPanel != null) previewPanel.remove();
        previewPanel = new ClippedGroup();
        previewPanel.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        previewPanel.setPosition(45F, 158F);
        previewPanel.setWidth(380F);
        previewPanel.setHeight(298F);
        // Clips 2 units inside the panel's left and bottom edges, so the scene never draws over
        // the frame art.
        previewPanel.setClip(2.0F, 2.0F, 370F, 294F);
        // lockGroup is re-added on top at each plane change: the preview must not take the arrows' and swipe's touches
        previewPanel.setTouchable(Touchable.disabled);
        // Reparents the shared scene groups into this panel, so the live game scene renders inside
        // the clipped preview.
        previewPanel.addActor(SceneManager.getFlyingItemGroup());
        previewPanel.addActor(SceneManager.getOverlay());
        previewPanel.addActor(SceneManager.getMapGroup());
        previewPanel.addActor(SceneManager.getAirGroup());
        SceneManager.getPlayer().setPosition(190F, 192F);
        // Starts fully transparent and fades in over 0.5 s after startDelay.
        previewPanel.addAction(sequence(delay(startDelay), fadeIn(0.5F)));
        startSelectedPlane();
        // The panel is a child of lockGroup, so it leaves the stage whenever refreshPlanes removes
        // lockGroup.
        lockGroup.addActor(previewPanel);
    }

    /**
     * The number pops from scale 1.5 to 1 around its centre. The whole group stays invisible until
     * startDelay, then fades in, and fadeTime sets both the pop and the fade.
     */
    public void showGemBar(float startDelay, float fadeTime) {
        if (gemGroup != null) gemGroup.remove();
        gemGroup = new Group();
        int gems = GameLogic.getGems();
        gemBar = new NumberLabel(Atlases.planeAtlas.findRegion("13"), gems, -8, (byte) 6);
        gemBar.setPosition(437F, 10F);
        gemBar.setOrigin(gemBar.getWidth() / 2.0F, gemBar.getHeight() / 2.0F);
        gemBar.setScale(1.5F);
        gemBar.addAction(scaleTo(1.0F, 1.0F, fadeTime, Interpolation.elasticOut));
        gemGroup.addActor(gemBar);
        Image gemIcon = new Image(Atlases.planeAtlas.findRegion("12"));
        // Places the icon directly left of the number. Its x is 437 minus the bar's width minus
        // its own width.
        gemIcon.setPosition(437F - gemBar.getWidth() - gemIcon.getWidth(), 3F);
        ParticleTemplate particle = SceneManager.findParticleTemplate("ui_baoshi");
        particle.setLoop(true);
        // Attaches a looping gem particle centred on the icon.
        UpdatableAction gemEffect = HudEffects.spawnDelayedDefault(particle, gemIcon.getX() + gemIcon.getWidth() / 2.0F, gemIcon.getY() + gemIcon.getHeight() / 2.0F, gemGroup, 0.0F);
        gemGroup.addAction(gemEffect);
        gemGroup.addActor(gemIcon);
        gemGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        gemGroup.addAction(sequence(delay(startDelay), alpha(1.0F, fadeTime)));
        StageManager.addToLayer(LayerType.ui, gemGroup);
    }

    boolean shouldShowTeach() {
        // True only for planes 1 and 2, while shop item 0 is not owned and more than the first
        // level is unlocked.
        return !ShopManager.unlocked[0] && currentPlane != 0 && currentPlane != 3 && GameLogic.getUnlockedLevel() > 1;
    }

    /**
     * Plane 0 is always true, and plane 3 is true once shop item 1 is owned. Otherwise a marked
     * entry gives false. Planes 2 and 3 also need Upgrade.minLevel() to be at least the plane
     * index, so plane 2 with min level 1 gives false.
     */
    boolean isRankUnlocked(int plane) {
        if ((plane == 3 && ShopManager.unlocked[1]) || plane == 0)
            return true;
        if (unlocked[plane] )
            return false;
        if (Upgrade.minLevel() < plane && plane > 1)
            return false;
        return true;
    }

    @Override
    public void dispose() {
        // Undoes show(): stops effects, clears the UI layer, unloads the atlases loaded in
        // initGroups and resets the level to -1.
        SceneManager.getPlayer().stopEffects();
        StageManager.clearLayer(LayerType.ui);
        Atlases.unloadPlane();
        Atlases.unloadSupply();
        FlightGame.setLevel(-1);
        selectorSprite = null;
        // Only clears instance if it still points here, so a newer screen keeps its reference.
        if (PlaneSelectScreen.instance == this) PlaneSelectScreen.instance = null;
    }

    void refreshPlanes() {
        // Moving to a higher index slides the new frame in from the right (direction 1, start x
        // 480). Moving lower slides it from the left. The 0 and 3 pair is treated as neighbours,
        // so 0 to 3 comes from the left and 3 to 0 from the right, wrapping around.
        int direction = -1;
        if (lastPlane < currentPlane)
            direction = 1;
        if (lastPlane == 0 && currentPlane == 3) {
            direction = -1;
        } else if (lastPlane == 3 && currentPlane == 0) {
            direction = 1;
        }
        if (planeFrame != null) planeFrame.remove();
        planeFrame = new Group();
        planeFrame.setPosition(direction * 480, FlightGame.scale - 279);
        Image backImage = new Image(Atlases.planeAtlas.findRegion("p" + (currentPlane + 1) + "2"));
        backImage.setPosition(129F, 40F);
        planeFrame.addActor(backImage);
        Image frontImage = new Image(Atlases.planeAtlas.findRegion("p" + (currentPlane + 1) + "1"));
        frontImage.setPosition(26F, 35F);
        planeFrame.addActor(frontImage);
        Image topImage = new Image(Atlases.planeAtlas.findRegion("p" + (currentPlane + 1) + "3"));
        topImage.setPosition(127F, 88F);
        planeFrame.addActor(topImage);
        planeFrame.addAction(moveBy(-direction * 480, 0.0F, 0.9F));
        // scene2d lets an actor have only one parent, so this moves the single lockImage off the
        // old frame onto the new one.
        planeFrame.addActor(lockImage);
        StageManager.addToLayer(LayerType.ui, planeFrame);
        if (lockGroup != null) lockGroup.remove();
        lockGroup = new Group();
        Image frameImage = new Image(Atlases.planeAtlas.findRegion("p0"));
        frameImage.setPosition(18F, 69F);
        lockGroup.addActor(frameImage);
        Image nameImage = new Image(Atlases.planeAtlas.findRegion("p" + (currentPlane + 1)));
        nameImage.setPosition(31F, 92F);
        lockGroup.addActor(nameImage);
        lockGroup.addAction(sequence(delay(0.3F), createTimedAction(0.0F)));
        StageManager.addToLayer(LayerType.ui, lockGroup);
        // Available planes stop here, so lock art and toasts only run for marked planes.
        boolean flag = isRankUnlocked(currentPlane);
        if (flag) return;
        // For plane 1 or 2 still marked, the lock fades in and the plane's rank name is shown.
        if (unlocked[currentPlane] && currentPlane != 3) {
            lockImage.addAction(fadeIn(0.3F));
            HudEffects.showShortToast(rankNames[currentPlane]);
        }
        // Plane 3 not yet available opens the rank dialog once past the first level, and otherwise
        // only shows a toast.
        if (currentPlane == 3 && !isRankAvailable(currentPlane))
            if (GameLogic.getUnlockedLevel() > 1)
                showRankDialog();
            else
                HudEffects.showShortToast(rankNames[currentPlane]);
    }

    boolean isRankAvailable(int plane) {
        // Owning shop item 1 makes any plane available, ahead of every other check.
        if (ShopManager.unlocked[1])        {
            return true;
        }
        if (unlocked[plane])
            return false;
        if (!isRankUnlocked(plane))
            return false;
        return true;
    }

    void addNavButtons() {
        if (buttonGroup != null)  buttonGroup.remove();
        buttonGroup = new Group();
        // The buttons start at the top edge and drop 279 over 0.9 s, arriving with topGroup.
        buttonGroup.setPosition(0.0F, FlightGame.scale);
        Button back = ButtonFactory.createButton(Atlases.planeAtlas.findRegion("421"), Atlases.planeAtlas.findRegion("422"));
        back.setPosition(5F, 198F);
        back.addListener(new PlaneSelectBackListener(this, back));
        buttonGroup.addActor(back);
        Button startButton = ButtonFactory.createButton(Atlases.planeAtlas.findRegion("411"), Atlases.planeAtlas.findRegion("412"));
        startButton.setPosition(342F, 198F);
        startButton.addListener(new StartButtonListener(this, startButton));
        buttonGroup.addActor(startButton);
        buttonGroup.addAction(moveBy(0.0F, -279F, 0.9F));
        StageManager.addToLayer(LayerType.ui, buttonGroup);
        HudEffects.addTuhaojinBadge(240, 207, buttonGroup);
    }

    void addSwipeArea() {
        // An invisible 405 by 450 actor over the plane area. It catches swipes because the preview
        // panel ignores touches.
        Actor swipeArea = new Actor();
        swipeArea.setPosition(40F, 132F);
        swipeArea.setWidth(405F);
        swipeArea.setHeight(450F);
        swipeArea.addListener(new SwipeListener(this));
        StageManager.addToLayer(LayerType.ui, swipeArea);
    }

    void addArrows() {
        ParticleTemplate leftTemplate = SceneManager.findParticleTemplate("leftarrow");
        ParticleTemplate rightTemplate = SceneManager.findParticleTemplate("rightarrow");
        // The arrows are looping particle effects for show only. Touches go to separate tap areas.
        leftArrow = leftTemplate.obtain(78F, 258F);
        leftArrow.setLooping(true);
        rightArrow = rightTemplate.obtain(402F, 258F);
        rightArrow.setLooping(true);
        StageManager.addToLayer(LayerType.ui, leftArrow);
        StageManager.addToLayer(LayerType.ui, rightArrow);
        addTapAreas();
    }

    void addTapAreas() {
        // 70 by 80 hit boxes around each arrow. The left one spans x 20..90 and covers the arrow
        // at 78. The right one spans 390..460 and covers the arrow at 402.
        Actor leftArea = new Actor();
        leftArea.setPosition(20F, 245F);
        leftArea.setWidth(70F);
        leftArea.setHeight(80F);
        leftArea.addListener(new PrevPlaneListener(this));
        StageManager.addToLayer(LayerType.ui, leftArea);
        Actor rightArea = new Actor();
        rightArea.setPosition(390F, 245F);
        rightArea.setWidth(70F);
        rightArea.setHeight(80F);
        rightArea.addListener(new NextPlaneListener(this));
        StageManager.addToLayer(LayerType.ui, rightArea);
    }

    public void initComparator() {
        comparator = new ScaleComparator(this);
    }

    void showRankDialog() {
        if (dialogGroup != null) dialogGroup.remove();
        dialogGroup = new Group();
        // The dimmer is added to the layer on its own, so removing dialogGroup leaves it on
        // screen. The dimmer field keeps it reachable.
        dimmer = new FadeOverlay();
        dimmer.setArea(true, 0.0F, 0.0F, 480F, FlightGame.scale);
        dimmer.setColor(0.0F, 0.0F, 0.0F, 0.8F);
        StageManager.addToLayer(LayerType.ui, dimmer);
        dialogGroup = new Group();
        dialogGroup.setHeight(262F);
        dialogGroup.setWidth(384F);
        // Centred on the 480-wide screen: x is 240 - 192 = 48 and y is scale/2 - 131. The centred
        // origin lets the 0-to-1 scale grow from the middle.
        dialogGroup.setPosition(240F - dialogGroup.getWidth() / 2.0F, FlightGame.scale / 2 - dialogGroup.getHeight() / 2.0F);
        dialogGroup.setOrigin(dialogGroup.getWidth() / 2.0F, dialogGroup.getHeight() / 2.0F);
        dialogGroup.setScale(0.0F);
        Image dialogBg = new Image(Atlases.supplyAtlas.findRegion("027"));
        dialogGroup.addActor(dialogBg);
        Image titleImage = new Image(Atlases.supplyAtlas.findRegion("057"));
        titleImage.setPosition(dialogGroup.getWidth() / 2.0F - titleImage.getWidth() / 2.0F, 5F);
        dialogGroup.addActor(titleImage);
        Image contentImage = new Image(Atlases.planeAtlas.findRegion("018"));
        contentImage.setPosition(dialogGroup.getWidth() / 2.0F - contentImage.getWidth() / 2.0F, 50F);
        dialogGroup.addActor(contentImage);
        dialogGroup.addActor(titleImage);
        Button p41 = ButtonFactory.createButton(Atlases.publicAtlas.findRegion("007"));
        // The right button sits 10 units in from the right edge and the left button 10 in from the
        // left, both 5 below the top edge.
        p41.setPosition(dialogGroup.getWidth() - p41.getWidth() - 10F, dialogGroup.getHeight() - 5F - p41.getHeight());
        p41.addListener(new StrengthenListener(this, p41));
        dialogGroup.addActor(p41);
        Button p52 = ButtonFactory.createButton(Atlases.publicAtlas.findRegion("006"));
        p52.setPosition(10F, dialogGroup.getHeight() - 5F - p52.getHeight());
        p52.addListener(new RankListener(this));
        dialogGroup.addActor(p52);
        dialogGroup.addAction(scaleTo(1.0F, 1.0F, 0.2F, Interpolation.exp10Out));
        StageManager.addToLayer(LayerType.ui, dialogGroup);
    }

    void initGroups() {
        mainGroup = new Group();
        bottomGroup = new Group();
        topGroup = new Group();
        indicatorGroup = new Group();
        pageGroup = new Group();
        // Starts from the saved selection. lastPlane -1 makes the first refreshPlanes treat it as
        // a fresh entry, and updateTimer stays idle until lastPlane is set equal to currentPlane.
        currentPlane = GameLogic.getSelectedPlane();
        lastPlane = -1;
        // Loaded before any findRegion call on these atlases. dispose unloads them.
        Atlases.loadPlane();
        Atlases.loadSupply();
        SceneManager.registerParticle("plane1", "p/plane1.p", "p/plane1.pack");
        SceneManager.registerParticle("leftarrow", "p/leftarrow.p", "p/arrow.pack");
        SceneManager.registerParticle("rightarrow", "p/rightarrow.p", "p/arrow.pack");
        // Created once and reused. refreshPlanes moves it into each new frame.
        lockImage = new Image(Atlases.planeAtlas.findRegion("lock"));
        lockImage.setOrigin(lockImage.getWidth() / 2.0F, lockImage.getHeight() / 2.0F);
        lockImage.setPosition(37F, 47F);
        lockImage.addListener(new LockTouchListener(this));
    }

    public void updateTimer() {
        // Runs only while the shown plane matches lastPlane, so effects pause during a switch.
        if (lastPlane != currentPlane) return;
        elapsed = elapsed + Gdx.graphics.getDeltaTime();
        // Delta time adds up until it reaches 0.8 s. At 60 frames per second that is about 48
        // frames, after which effects replay and elapsed returns to 0.
        if (elapsed >= 0.8F) {
            PlayerPlane stagehud = SceneManager.getPlayer();
            // Phase 4 is consumed here and reset to 0. Plane 3 never gets either effect pair.
            if (GameLogic.getPhase() != 4) {
                if (GameLogic.getScene() == 4 && currentPlane != 3) {
                    stagehud.playEffect("g_13");
                    stagehud.addEffect("g_8");
                }
            } else {
                GameLogic.setPhase(0);
                if (currentPlane != 3) {
                    stagehud.playEffect("g_13", (byte) 3);
                    stagehud.addEffect("g_3");
                }
            }
            stagehud.stopEffects();
            stagehud.refresh();
            elapsed = 0.0F;
        }
    }

    void updateLockColor() {
        // A plane that is not available shows the lock at full alpha. Otherwise the lock stays in
        // place at alpha 0.
        if (!isRankUnlocked(currentPlane))
            lockImage.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        else
            lockImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
    }

    /**
     * Jumps straight to plane 0. lastPlane is untouched, so the slide direction still comes from
     * the previous plane.
     */
    public void resetPlane() {
        currentPlane = 0;
        refreshPlanes();
    }

}
