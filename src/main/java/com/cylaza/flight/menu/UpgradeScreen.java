/*
 * Builds the upgrade screen and applies upgrades. onEnter runs in a fixed order: loadAssets loads
 * atlases and creates the groups; buildIntro and buildNavButtons slide the header, slot layer and
 * buttons in over 0.9 seconds; showGemReward shows the gem total; buildSlots lays out six slots
 * and calls showDetailPanel, which builds the stars, level labels and buy panel for selectedSlot.
 * The selection lives in static fields shared with this package's listeners, so it outlasts a
 * screen instance. upgradeLevel buys one level and upgradeSlot maxes a slot; both animate stars,
 * unlock achievements and rebuild the labels and buy panel.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.steering.UpdatableAction;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.bullet.Upgrade;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;

public class UpgradeScreen extends BaseScreen {

    static Group rewardGroup;
    static NumberLabel gemCounter;
    static Image selectionHighlight;
    static Group rootGroup;
    /**
     * Top-left x,y of each slot group in slotLayer, indexed by slot; the selection highlight is
     * placed at the same point.
     */
    static int[][] slotPositions = {{22, 33}, {97, 33}, {169, 33}, {242, 33}, {314, 33}, {387, 33}};
    /**
     * Selected slot index, or -1 for none; because it is static, a later visit starts with the
     * previous choice unless loadAssets forces 0.
     */
    public static int selectedSlot = -1;
    static Group[] slotGroups = new Group[6];
    /**
     * Star i is shown when the selected slot's level exceeds i; buildStars refills the array for
     * each selection.
     */
    static Image[] starImages = new Image[5];
    Group slotLayer;
    Group starGroup;
    Group detailGroup;
    Group hintGroup;
    Group introGroup;
    private Group navGroup;
    private Image levelIcon;
    private Group strengthenGroup;
    private NumberLabel levelLabel = null;
    private NumberLabel nextLabel = null;
    Image[] slotIcons = new Image[6];
    /**
     * Read by UpgradeBackListener to choose which screen the back button opens.
     */
    static boolean fromMenu;
    /**
     * dispose clears this only while it still points here, so a newer screen's reference survives.
     */
    public static UpgradeScreen instance;

    public UpgradeScreen() {
        instance = this;
    }

    /**
     * Achievement 19 on every call, and 20 + slot once the slot reaches level 5 (slots 0..5 give
     * 20..25). 26 is completed once all six slots are at level 5.
     */
    static void unlockAchievements(int slot) {
        Achievement.complete(19);
        if (Upgrade.upgrades[slot].getLevel() >= 5) {
            Achievement.complete(slot + 20);
        }

        // The loop breaks at the first slot below level 5, so the i == 5 check passes only when
        // all six slots are at level 5.
        for (int i = 0; i < 6; i++) {
            if (Upgrade.upgrades[i].getLevel() < 5) break;
            if (i == 5) {
                Achievement.complete(26);
            }
        }
    }

    /**
     * The title sits at y -168 in introGroup and rises to 0 as the group moves up 168. slotLayer
     * starts at y = FlightGame.scale and drops 279 in 0.9 seconds, which is the same move navGroup
     * gets.
     */
    private void buildIntro() {
        Image introBg = new Image(Atlases.publicBgAtlas.findRegion("001"));
        introBg.setPosition(0, 0);
        StageManager.addToLayer(LayerType.ui, introBg);
        Image title = new Image(Atlases.publicAtlas.findRegion("a1"));
        title.setPosition(0, -168);
        introGroup.addActor(title);
        Image introActor = new Image(Atlases.upgradeAtlas.findRegion("11"));
        introActor.setPosition(35.0F, -155);
        introGroup.addActor(introActor);
        introGroup.addAction(Actions.moveBy(0.0F, 168.0F, 0.899999F));
        slotLayer.setPosition(0, FlightGame.scale);
        Image slotActor = new Image(Atlases.upgradeAtlas.findRegion("5")); 
        slotLayer.addActor(slotActor);
        slotLayer.addAction(Actions.moveBy(0, -279, 0.9F));
        StageManager.addToLayer(LayerType.ui, slotLayer);
        StageManager.addToLayer(LayerType.ui, introGroup);
    }

    /**
     * loadAssets must run first, because it creates the groups and loads the atlases that every
     * later step uses; buildHint must follow buildSlots because it reads slotIcons.
     */
    @Override
    public void onEnter() {
        FlightGame.setLevel(6);
        loadAssets();
        buildIntro();
        showGemReward(0.9F, 0.3F);
        buildNavButtons();
        buildSlots();
        if (!GameLogic.isFlagSet(8)) {
            buildHint();
            MainMenu.showStoryDialog(this, 8, Message.teach13.getText().split("\n"), hintGroup);
        }
        // Flag 8 is tested again rather than handled with else, so this check sees any change the
        // dialog call makes.
        if (GameLogic.isFlagSet(8)) {
            GameLogic.setFlag(12, true);
        }
        HudEffects.showAchievementPanel();
    }

    @Override
    public void update() {
        // Refreshing on each update shows gem changes made elsewhere; gemCounter is static and
        // holds the one showGemReward built last.
        gemCounter.setValue(GameLogic.getGems());
    }

    /**
     * Needs buildSlots to have run first; otherwise slotIcons[1] is null.
     */
    void buildHint() {
        hintGroup = new Group();
        hintGroup.setPosition(slotIcons[1].getX(), slotIcons[1].getY());
        hintGroup.setWidth(109);
        hintGroup.setHeight(144);
        hintGroup.setOrigin(240, 424);
    }

    /**
     * Rebuilds the gem group, removing any earlier one so repeated calls don't stack. The group
     * starts transparent, waits swayDuration, then fades in over glowDuration while the counter
     * springs from 1.5x back to normal scale. onEnter passes 0.9 and 0.3, so the group appears as
     * the slide-in ends; upgradeLevel passes zeros, so it shows at once.
     */
    public void showGemReward(float swayDuration, float glowDuration) {
        if (rewardGroup != null) {
            rewardGroup.remove();
        }
        rewardGroup = new Group();
        int gemAmount = GameLogic.getGems();
        gemCounter = new NumberLabel(Atlases.upgradeAtlas.findRegion("13"), gemAmount, -8, (byte) 6);
        gemCounter.setPosition(437.0F, 10.0F);
        gemCounter.setOrigin(gemCounter.getWidth() / 2.0F, gemCounter.getHeight() / 2.0F);
        gemCounter.setScale(1.5F);
        gemCounter.addAction(Actions.scaleTo(1.0F, 1.0F, glowDuration, Interpolation.elasticOut));
        rewardGroup.addActor(gemCounter);
        Image gemActor = new Image(Atlases.upgradeAtlas.findRegion("12"));
        gemActor.setPosition(437.0F - gemCounter.getWidth() - gemActor.getWidth(), 3.0F);
        ParticleTemplate glow = SceneManager.findParticleTemplate("ui_baoshi");
        glow.setLooping(true);
        UpdatableAction glowAction = HudEffects.spawnDelayedDefault(glow, gemActor.getX() + gemActor.getWidth() / 2.0F, gemActor.getY() + gemActor.getHeight() / 2.0F, rewardGroup, 0.0F);
        rewardGroup.addAction(glowAction);
        rewardGroup.addActor(gemActor);
        rewardGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        rewardGroup.addAction(Actions.sequence(Actions.delay(swayDuration), Actions.alpha(1.0F, glowDuration)));
        StageManager.addToLayer(LayerType.ui, rewardGroup);
    }

    /**
     * Any previous navGroup is removed so repeated calls leave one set of buttons; the group
     * slides down 279 in step with slotLayer.
     */
    void buildNavButtons() {
        if (navGroup != null) {
            navGroup.remove();
        }
        navGroup = new Group();
        navGroup.setPosition(0, FlightGame.scale);
        Button backBtn = ButtonFactory.createButton(Atlases.upgradeAtlas.findRegion("521"), Atlases.upgradeAtlas.findRegion("522"));
        backBtn.setPosition(3, 198);
        backBtn.addListener(new UpgradeBackListener(this, backBtn));
        navGroup.addActor(backBtn);
        Button confirmBtn = ButtonFactory.createButton(Atlases.upgradeAtlas.findRegion("511"), Atlases.upgradeAtlas.findRegion("512"));
        confirmBtn.setPosition(342, 198);
        confirmBtn.addListener(new ConfirmListener(this, confirmBtn));
        navGroup.addActor(confirmBtn);
        navGroup.addAction(Actions.moveBy(0, -279, 0.9F));
        StageManager.addToLayer(LayerType.ui, navGroup);
        HudEffects.addTuhaojinBadge(240, 207, slotLayer);
    }

    /**
     * Undoes onEnter: clears the UI layer, unloads the atlases loadAssets loaded, and resets the
     * level from 6 to -1.
     */
    @Override
    public void dispose() {
        StageManager.clearLayer(LayerType.ui);
        Atlases.unloadUpgrade();
        Atlases.unloadSupply();
        FlightGame.setLevel(-1);
        if (instance == this) instance = null;
    }

    /**
     * Replaces the level icon and number labels for selectedSlot, removing the old actors first;
     * it needs a selection to look up the upgrade.
     */
    void refreshLevelLabels() {
        if (levelIcon != null) {
            levelIcon.remove();
            levelIcon = null;
        }
        if (levelLabel != null) {
            levelLabel.remove();
            levelLabel = null;
        }
        if (nextLabel != null) {
            nextLabel.remove();
            nextLabel = null;
        }
        // One above the stored level, so a maxed slot at level 5 gives 6.
        int level = Upgrade.getUpgrade(selectedSlot).getLevel() + 1;
        // Slots 1 and 2 take the "-2" region on even levels below 6. For slot 1, stored level 1
        // gives level 2 and region "252-2", and stored level 2 gives level 3 and region "252".
        if (selectedSlot != 1 && selectedSlot != 2) {
            levelIcon = new Image(Atlases.upgradeAtlas.findRegion("25" + (selectedSlot + 1)));
        } else if (level % 2 != 0) {
            levelIcon = new Image(Atlases.upgradeAtlas.findRegion("25" + (selectedSlot + 1)));
        } else if (level == 6) {
            levelIcon = new Image(Atlases.upgradeAtlas.findRegion("25" + (selectedSlot + 1)));
        } else {
            levelIcon = new Image(Atlases.upgradeAtlas.findRegion("25" + (selectedSlot + 1) + "-2"));
        }
        levelIcon.setPosition(225.0F, 151.0F);
        detailGroup.addActor(levelIcon);
        // Slot 0 shows a bonus percent; slots 1 and 2 branch on odd levels, level 6 and other even
        // levels; slot 3 shows a fixed 1; slots 4 and 5 keep both labels null from the clearing
        // above.
        switch (selectedSlot) {
            case 0:
                levelLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("14"), GameLogic.getBonusPercent() + "%", "%", -5, 0);
                levelLabel.setPosition(272.0F, 178.0F);
                nextLabel = null;
                break;
            case 1:
                if (level % 2 != 0) {
                    levelLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("14"), GameLogic.getSlotOneValue(level), "%", -5, 0);
                    levelLabel.setPosition(272.0F, 145.0F);
                    nextLabel = null;
                } else if (level == 6) {
                    nextLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("14"), GameLogic.getSlotOneValue(level), "%", -5, 0);
                    nextLabel.setPosition(272.0F, 145.0F);
                } else {
                    nextLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("14"), GameLogic.getSlotOnePercent(level) + "%", "%", -5, 0);
                    nextLabel.setPosition(349.0F, 145.0F);
                }
                break;
            case 2:
                if (level % 2 != 0) {
                    levelLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("14"), GameLogic.getSlotTwoValue(level) + 1, "%", -5, 0);
                    levelLabel.setPosition(405.0F, 145.0F);
                    nextLabel = null;
                } else if (level == 6) {
                    nextLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("14"), 4, "%", -5, 0);
                    nextLabel.setPosition(405.0F, 145.0F);
                } else {
                    nextLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("14"), GameLogic.getSlotTwoPercent(level) + "%", "%", -8, 0);
                    nextLabel.setPosition(392.0F, 145.0F);
                }
                break;
            case 3:
                levelLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("14"), 1, "%", -5, 0);
                levelLabel.setPosition(388.0F, 145.0F);
                nextLabel = null;
                break;
            case 4:
                nextLabel = null;
        }
        if (levelLabel != null) {
            detailGroup.addActor(levelLabel);
        }
        if (nextLabel != null) {
            detailGroup.addActor(nextLabel);
        }
    }

    /**
     * Maxes the selected slot in one step. It does nothing without a selection or at level 5;
     * achievements are checked for the tappedSlot argument.
     */
    public void upgradeSlot(int tappedSlot) {
        if (selectedSlot == -1) {
            return;
        }
        Upgrade upgrade = Upgrade.getUpgrade(selectedSlot);
        int currentLevel = upgrade.getLevel();
        if (currentLevel < 5) {
            // Missing stars appear 0.5 seconds apart: from level 2, stars 2, 3 and 4 start at 0.5,
            // 1.0 and 1.5 seconds, and each becomes visible 0.3 seconds after its effect.
            for (int i = currentLevel; i < 5; i++) {
                starImages[i].addAction(Actions.sequence(Actions.delay((i - currentLevel + 1) * 0.5F), createUpgradeAction(i), Actions.delay(0.3F), Actions.visible(true)));
            }
            // The level is maxed at once, so the panels rebuilt below already show the maxed state
            // while the stars are still animating.
            upgrade.maxOut();
            unlockAchievements(tappedSlot);
            refreshLevelLabels();
            refreshStrengthenPanel();
        }
    }

    /**
     * Callers pass a star index, not a slot.
     */
    Action createUpgradeAction(int slot) {
        return UpdatableAction.create(new UpgradeEffectCallback(this, slot));
    }

    void refreshStrengthenPanel() {
        if (strengthenGroup != null) {
            strengthenGroup.remove();
        }
        strengthenGroup = new Group();
        // Capping at 4 keeps the value lookup within levels 0..4 even for a maxed slot, whose cost
        // then goes unused.
        int level = Math.min(4, Upgrade.getUpgrade(selectedSlot).getLevel());
        int cost = Upgrade.getUpgrade(selectedSlot).getValue(level);
        if (Upgrade.getUpgrade(selectedSlot).getLevel() >= 5) {
            Image maxImage = new Image(Atlases.upgradeAtlas.findRegion("max"));
            maxImage.setPosition(194.0F, 236.0F);
            strengthenGroup.addActor(maxImage);
        } else {
            Image gemIcon = new Image(Atlases.upgradeAtlas.findRegion("12"));
            gemIcon.setPosition(220.0F, 230.0F);
            strengthenGroup.addActor(gemIcon);
            NumberLabel costLabel = new NumberLabel(Atlases.upgradeAtlas.findRegion("13"), cost, -5, (byte) 0);
            costLabel.setPosition(gemIcon.getWidth() + 220.0F - 5.0F, 235.0F);
            strengthenGroup.addActor(costLabel);
            Button buyBtn = ButtonFactory.createButton(Atlases.upgradeAtlas.findRegion("2511"), Atlases.upgradeAtlas.findRegion("2512"));
            buyBtn.setPosition(216.0F, 289.0F);
            // The buy listener holds the cost computed here, so this panel is rebuilt after every
            // level change.
            buyBtn.addListener(new UpgradeBuyListener(this, cost, buyBtn));
            strengthenGroup.addActor(buyBtn);
            HudEffects.attachEffect(buyBtn, "ui_strengthen", strengthenGroup);
            Button maxBtn = ButtonFactory.createButton(Atlases.upgradeAtlas.findRegion("2521"), Atlases.upgradeAtlas.findRegion("2522"));
            maxBtn.setPosition(343.0F, 289.0F);
            maxBtn.addListener(new MaxUpgradeListener(this, maxBtn));
            strengthenGroup.addActor(maxBtn);
            HudEffects.attachEffectScaled(maxBtn, "ui_strengthen", strengthenGroup, 1.3F, 1.1F);
        }
        strengthenGroup.addAction(Actions.fadeIn(0.3F));
        detailGroup.addActor(strengthenGroup);
    }

    /**
     * The filled stars use the same x = 50 + 24i and y = 294 as the outlines in showDetailPanel,
     * so they cover them.
     */
    void buildStars() {
        starGroup = new Group();
        int level = Upgrade.getUpgrade(selectedSlot).getLevel();
        for (int i = 0; i < 5; i++) {
            starImages[i] = new Image(Atlases.upgradeAtlas.findRegion("23"));
            starImages[i].setPosition(i * 24 + 50, 294.0F);
            // With level 3, stars 0, 1 and 2 show and stars 3 and 4 stay hidden.
            if (i > level - 1) {
                starImages[i].setVisible(false);
            }
            starGroup.addActor(starImages[i]);
        }
        detailGroup.addActor(starGroup);
    }

    /**
     * Buys one level; it needs buildStars to have filled starImages. At level 5, only achievement
     * 19 is completed.
     */
    void upgradeLevel(int slot) {
        Achievement.complete(19);
        Upgrade upgrade = Upgrade.getUpgrade(slot);
        int currentLevel = upgrade.getLevel();
        if (currentLevel < 5) {
            starImages[currentLevel].addAction(Actions.sequence(Actions.delay(0.1F), createUpgradeAction(currentLevel), Actions.delay(0.3F), Actions.visible(true)));
            // Gems are charged at the current level's price before upgrade() raises the level, so
            // a level 2 slot pays getValue(2); the gem group is then rebuilt with no delay.
            GameLogic.spendGems(upgrade.getValue(upgrade.getLevel()));
            rewardGroup.remove();
            showGemReward(0.0F, 0.0F);
            upgrade.upgrade();
            unlockAchievements(slot);
            refreshLevelLabels();
            refreshStrengthenPanel();
        }
    }

    /**
     * Each slot gets a 76x106 group with a centred origin holding one icon, and each icon has a
     * SlotListener.
     */
    void buildSlots() {
        selectionHighlight = new Image(Atlases.upgradeAtlas.findRegion("57"));
        for (int i = 0; i < slotPositions.length; i++) {
            float posX = slotPositions[i][0];
            float posY = slotPositions[i][1];
            slotGroups[i] = new Group();
            slotIcons[i] = new Image(Atlases.upgradeAtlas.findRegion("5" + (i + 1)));
            slotIcons[i].setOrigin(slotIcons[i].getWidth() / 2.0F, slotIcons[i].getHeight() / 2.0F);
            slotIcons[i].setPosition(0, 0);
            slotGroups[i].setPosition(posX, posY);
            slotGroups[i].setWidth(76.0F);
            slotGroups[i].setHeight(106.0F);
            slotGroups[i].setOrigin(slotGroups[i].getWidth() / 2.0F, slotGroups[i].getHeight() / 2.0F);
            slotIcons[i].addListener(new SlotListener(this, i));
            slotGroups[i].addActor(slotIcons[i]);
            if (i != selectedSlot) {
                slotLayer.addActor(slotGroups[i]);
            }
        }
        if (selectedSlot != -1) {
            selectionHighlight.setPosition(slotPositions[selectedSlot][0], slotPositions[selectedSlot][1]);
            selectionHighlight.setScale(0.8F);
            selectionHighlight.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.swingOut));
        } else {
            selectionHighlight.setVisible(false);
        }
        if (selectedSlot != -1) {
            // the selected slot is added last so it is drawn above the highlight
            slotLayer.addActor(selectionHighlight);
            slotLayer.addActor(slotGroups[selectedSlot]);
        }
        showDetailPanel();
        StageManager.addToLayer(LayerType.ui, rootGroup);
    }

    public void selectSlot(int slot) {
        selectionHighlight.setVisible(false);
        SoundManager.playSound("button.ogg");
        if (selectedSlot != slot) {
            selectedSlot = slot;
        }
        showDetailPanel();
    }

    /**
     * Rebuilds the whole panel for selectedSlot and zooms it from scale 0 to 1 over 0.3 seconds
     * about (240, 319); with no selection, the panel is left empty.
     */
    void showDetailPanel() {
        if (detailGroup != null) {
            // Clearing removes the stars, labels and buy panel of the previous selection.
            detailGroup.clear();
        }
        if (selectedSlot == -1) {
            return;
        }
        detailGroup.setPosition(0.0F, 98.0F);
        detailGroup.setOrigin(240.0F, 319.0F);
        detailGroup.setScale(0.0F);
        Image topDecor = new Image(Atlases.upgradeAtlas.findRegion("2u"));
        topDecor.setPosition(0, 0);
        detailGroup.addActor(topDecor);
        Image bottomDecor = new Image(Atlases.upgradeAtlas.findRegion("2d"));
        // Subtracts the group's own y of 98 and the 279 slide used by slotLayer and navGroup, then
        // 65 more.
        bottomDecor.setPosition(0, FlightGame.scale - 98 - 279 - 65);
        detailGroup.addActor(bottomDecor);
        Image nameImage = new Image(Atlases.upgradeAtlas.findRegion("24" + (selectedSlot + 1)));
        nameImage.setPosition(240.0F - nameImage.getWidth() / 2.0F, 48.0F);
        detailGroup.addActor(nameImage);
        Image statsPanel = new Image(Atlases.upgradeAtlas.findRegion("21"));
        statsPanel.setPosition(21.0F, 123.0F);
        detailGroup.addActor(statsPanel);
        Image planeIcon = new Image(Atlases.upgradeAtlas.findRegion("21" + (selectedSlot + 1)));
        planeIcon.setPosition(61.0F, 168.0F);
        detailGroup.addActor(planeIcon);
        SceneManager.spawnParticle("upgrade1", detailGroup, 113.0F, 222.0F, true);
        // Outlines are added before buildStars, so the filled stars draw over them.
        for (int i = 0; i < 5; i++) {
            Image starOutline = new Image(Atlases.upgradeAtlas.findRegion("231"));
            starOutline.setPosition(i * 24 + 50, 294.0F);
            detailGroup.addActor(starOutline);
        }
        buildStars();
        refreshLevelLabels();
        refreshStrengthenPanel();
        detailGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.swingOut));
        StageManager.addToLayer(LayerType.ui, detailGroup);
    }

    /**
     * Must run before anything that adds to introGroup, slotLayer, rootGroup or detailGroup, since
     * it replaces them with fresh groups.
     */
    void loadAssets() {
        Atlases.loadUpgrade();
        Atlases.loadSupply();
        SceneManager.registerParticle("upgrade1", "p/upgrade1.p", "p/upgrade1.pack");
        SceneManager.registerParticle("upgrade2", "p/upgrade2.p", "p/upgrade2.pack");
        introGroup = new Group();
        slotLayer = new Group();
        rootGroup = new Group();
        detailGroup = new Group();
        // Otherwise selectedSlot keeps what the last visit left, which is -1 before any selection.
        if (GameLogic.isFlagSet(12) || GameLogic.isFlagSet(8)) {
            selectedSlot = 0;
        }
    }
}
