/*
 * Builds the main menu from layered groups. A backdrop slides up, a title banner and a button row
 * slide down, and a detail panel fades and scales in before its counters spawn. onEnter fixes the
 * order: initGroups loads the evaluation atlas and creates the groups that buildBanner fills, and
 * the tutorial button and story dialog appear only while GameLogic flag 7 is unset. The
 * constructor publishes the screen through the static instance, and dispose clears it only if it
 * still points here.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.steering.UpdatableAction;

public class MainMenuScreen extends BaseScreen {
   Group buttonGroup;
   Group bannerGroup;
   Group detailGroup;
   Group teachGroup;
   Group backdropGroup;
   public static boolean fastIntro;
   public static MainMenuScreen instance;

   public MainMenuScreen() {
     MainMenuScreen.instance = this;
   }

   /**
    * CounterTween takes the end value first, so the arguments are swapped here;
    * counterAction(label, 0, 40, 1.5f) counts the label from 0 to 40 over 1.5 s.
    */
   public static Action counterAction(final NumberLabel label,
                                      final int startVal, final int endVal,
                                      final float duration) {
     return UpdatableAction.create(new CounterTween(endVal, startVal,
						 duration, label));
   }

   public void onEnter() {
     this.initGroups();
     this.buildBanner();
     this.buildButtonGroup();
     this.buildDetailGroup(0.0f);
     if (!GameLogic.isFlagSet(7)) {
       // teachGroup is created only on this path, and it must exist before showStoryDialog
       // receives it.
       this.buildTeachButton();
       MainMenu.showStoryDialog(this, 7,
				new String[] {Message.teach2.getText()},
				this.teachGroup);
     }
     this.advanceTutorial();
     // Saving happens only once step 7 is done, after advanceTutorial has picked the new plane.
     if (GameLogic.isFlagSet(7)) {
       GameSaveManager.saveGame(0, null);
     }
     SoundManager.playMusic("bgm_menu.ogg");
     SoundManager.startMusic();
     FlightGame.setLevel(8);
   }

   /**
    * The panel starts at scale 0 and alpha 0. One parallel action fades it in over 0.1 s and
    * scales it to 1 over 0.3 s after delay, and it also spawns the counters after delay plus 1 s.
    * With delay 0 the scale-in ends at 0.3 s and the counters appear at 1 s.
    */
   void buildDetailGroup(final float delay) {
     this.detailGroup = new Group();
     this.detailGroup.setPosition(33.0f, 208.0f);
     this.detailGroup.setWidth(433.0f);
     this.detailGroup.setHeight(248.0f);
     // With the origin at the centre, 216.5 by 124, the scale-in grows from the middle of the
     // panel.
     this.detailGroup.setOrigin(this.detailGroup.getWidth() / 2.0f,
	 this.detailGroup.getHeight() / 2.0f);
     this.detailGroup.setScale(0.0f);
     this.detailGroup.setColor(1.0f, 1.0f, 1.0f, 0.0f);
     final Image bkg = new Image(Atlases.evaluationAtlas.findRegion("008"));
     final DelayAction initDelay = Actions.delay(delay);
     final SequenceAction scaleIn = Actions
	 .sequence(initDelay, Actions.scaleTo(1.0f, 1.0f, 0.3f,
					      Interpolation.swingOut));
     bkg.setOrigin(bkg.getWidth() / 2.0f, bkg.getHeight() / 2.0f);
     bkg.setPosition(0.0f, 0.0f);
     this.detailGroup.addActor(bkg);
     final Image headerImage = new Image(
         Atlases.evaluationAtlas.findRegion("002"));
     headerImage.setPosition(34.0f, -128.0f);
     this.detailGroup.addActor(headerImage);
     final Image crystalRow = new Image(Atlases.evaluationAtlas.findRegion("003"));
     crystalRow.setPosition(72.0f, 55.0f);
     this.detailGroup.addActor(crystalRow);
     final Image gemRow = new Image(Atlases.evaluationAtlas.findRegion("004"));
     gemRow.setPosition(72.0f, 110.0f);
     this.detailGroup.addActor(gemRow);
     final Image shieldRow = new Image(Atlases.evaluationAtlas.findRegion("005"));
     shieldRow.setPosition(72.0f, 165.0f);
     this.detailGroup.addActor(shieldRow);
     this.detailGroup.addActor(headerImage);
     // Spawn icons after scale animation + delay
     final float iconDelay = MainMenuScreen.fastIntro ? 1.5f : 0.0f;
     final SequenceAction spawnSeq = Actions.sequence(Actions.delay(delay),
						      Actions.delay(1.0f),
						      this.spawnIconsAction(iconDelay));
     final Action showPanel = Actions.sequence(Actions.parallel(
         Actions.fadeIn(0.1f), scaleIn, spawnSeq));
     this.detailGroup.addAction(showPanel);
     StageManager.addToLayer(LayerType.ui, this.detailGroup);
   }

   /**
    * Wrapping the callback in an action means the counters are created when the sequence reaches
    * it, not while the panel is being built.
    */
   public Action spawnIconsAction(final float delay) {
     final Action update = UpdatableAction.create(
         new IconSpawnCallback(this, delay));
     return update;
   }

   public void update() {

   }

   void buildTeachButton() {
     this.teachGroup = new Group();
     final Button teachBtn = ButtonFactory.createButton(
	 Atlases.evaluationAtlas.findRegion("006"));
     teachBtn.setPosition(20.0f, FlightGame.scale - 84);
     teachBtn.addListener(new ResultTeachListener(this));
     this.teachGroup.addActor(teachBtn);
     HudEffects.attachBigButtonEffect(teachBtn, this.teachGroup);
   }

   void buildBanner() {
     final Image backdrop = new Image(Atlases.publicAtlas.findRegion("a1"));
     // The backdrop starts 168 below and rises 168 over 0.5 s to y 0. The banner starts at
     // FlightGame.scale and drops 192 over 0.9 s, leaving the title bar at scale - 71.
     backdrop.setPosition(0.0f, -168.0f);
     this.backdropGroup.addActor(backdrop);
     final Image titleBar = new Image(Atlases.publicAtlas.findRegion("c6"));
     titleBar.setPosition(0.0f, 121.0f);
     this.bannerGroup.setPosition(0.0f, FlightGame.scale);
     this.bannerGroup.addActor(titleBar);
     final Image gemIcon = new Image(Atlases.evaluationAtlas.findRegion("001"));
     gemIcon.setPosition(21.0f, -158.0f);
     this.backdropGroup.addActor(gemIcon);
     this.backdropGroup.addAction(Actions.moveBy(0.0f, 168.0f, 0.5f));
     StageManager.addToLayer(LayerType.ui, this.backdropGroup);
     this.bannerGroup.addAction(Actions.moveBy(0.0f, -192.0f, 0.9f));
     StageManager.addToLayer(LayerType.ui, this.bannerGroup);
   }

   public void dispose() {
     StageManager.clearLayer(LayerType.ui);
     Atlases.unloadEvaluation();
     FlightGame.setLevel(-1);
     // A newer MainMenuScreen replaces instance in its constructor, so this check keeps dispose
     // from clearing a reference that is no longer this screen.
     if (MainMenuScreen.instance == this) MainMenuScreen.instance = null;
   }

   void buildButtonGroup() {
     this.buttonGroup = new Group();
     // The row starts 60 below FlightGame.scale and drops 192 in 0.5 s, so buttons placed at y 178
     // end at scale - 74: continue at x 336 and upgrade at x 0.
     this.buttonGroup.setPosition(0.0f, FlightGame.scale - 60);
     final Button continueBtn = ButtonFactory.createButton(
         Atlases.evaluationAtlas.findRegion("007"));
     continueBtn.setPosition(336.0f, 178.0f);
     continueBtn.addListener(new ResultContinueListener(this, continueBtn));
     this.buttonGroup.addActor(continueBtn);
     final Button upgradeBtn = ButtonFactory.createButton(
         Atlases.evaluationAtlas.findRegion("006"));
     upgradeBtn.setPosition(0.0f, 178.0f);
     upgradeBtn.addListener(new ResultUpgradeListener(this, upgradeBtn));
     this.buttonGroup.addActor(upgradeBtn);
     this.buttonGroup.addAction(Actions.moveBy(0.0f, -192.0f, 0.5f));
     StageManager.addToLayer(LayerType.ui, this.buttonGroup);
   }

   void initGroups() {
     Atlases.loadEvaluation();
     this.backdropGroup = new Group();
     this.bannerGroup = new Group();
     final Image background = new Image(Atlases.publicBgAtlas.findRegion("001"));
     StageManager.addToLayer(LayerType.ui, background);
   }

   /**
    * Reaching level 2, 7 or 11 unlocks plane 1, 2 or 3; plane select then opens on it.
    */
   void advanceTutorial() {
     // Each check stands alone and at most one can match; any other level leaves the selected
     // plane unchanged.
     if (GameLogic.getLevel() == 2) {
       GameLogic.setSelectedPlane(1);
     }
     if (GameLogic.getLevel() == 7) {
       GameLogic.setSelectedPlane(2);
     }
     if (GameLogic.getLevel() == 11) {
       GameLogic.setSelectedPlane(3);
     }
   }
 }
