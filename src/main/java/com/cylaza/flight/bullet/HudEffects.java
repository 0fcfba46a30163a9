/*
 * Static helpers that build and animate HUD overlays with scene2d: an achievement notice panel, a
 * pay-scan dialog, a banner, a toast, a typed word list and a quit dialog, plus looping particle
 * effects centered on buttons. Small behaviours are wrapped as Updatable objects in
 * UpdatableAction, so they run as steps inside scene2d action sequences. Shared state lives in
 * static fields. Each dialog group is kept so that a later call can replace it or skip rebuilding
 * it. font, initAchievementPanel and loadImages must be set up or run before the methods that use
 * them.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.engine.actor.FadeOverlay;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;
import com.cylaza.flight.steering.UpdatableAction;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.core.SceneManager;

public class HudEffects {

  /**
   * The sequence currently running on achievementGroup; showAchievement appends to it while it is
   * still running.
   */
  static SequenceAction achievementSequence; 
  static Image secondDigitImage;
  static Group achievementGroup;
  static Label achievementLabel;
  static Image starImage; 

  public static BitmapFont font;
  static String[] rewardIconNames = {
    "002",
    "005",
    "008"
  };
  /**
   * The open quit dialog or null; showQuitDialog removes the previous one before it builds a new
   * one.
   */
  static Group quitGroup;
  static String[] altIconNames = {
    "001",
    "006",
    "007"
  };
  /**
   * Non-null while the pay-scan dialog exists; showPayScanDialog builds nothing while it is set.
   */
  static Group confirmGroup;
  /**
   * The last toast shown. showToast removes it before showing the next one, even if the toast has
   * already removed itself after fading out.
   */
  static Group toastGroup;

  /**
   * When its sequence reaches it, the label shows the description of achievement textId.
   */
  static Action labelTextAction(Label label, int textId) {
    return UpdatableAction.create(new LabelTextAction(label, textId));
  }

  public static Action playSoundAction(String soundName) {
    return UpdatableAction.create(new PlaySoundAction(soundName));
  }

  /**
   * The returned action holds its sequence until the whole text is typed into the label.
   */
  public static Action typewriterAction(String text, float interval, Label label) {
    return UpdatableAction.create(new TypewriterAction(text, interval, label));
  }

  /**
   * The label style is built from the shared font, so font must be assigned before any label is
   * made.
   */
  public static Label createLabel(String text, Color color, float scale) {
    Label label = new Label(text, new Label.LabelStyle(font, color));
    label.setFontScale(scale);
    return label;
  }

  /**
   * The effect appears as soon as the action starts, and the action then holds its sequence for
   * delay seconds. A null group places the effect on the ui layer.
   */
  public static UpdatableAction spawnDelayed(ParticleTemplate target, float x, float y, float scaleX, float scaleY, Group group, float delay) {
    return UpdatableAction.create(new DelayedSpawnAction(group, target, x, y, scaleX, scaleY, delay));
  }

  public static UpdatableAction spawnDelayedDefault(ParticleTemplate target, float x, float y, Group group, float delay) {
  	return spawnDelayed(target, x, y, 1.0f, 1.0f, group, delay);
  }

  /**
   * Must run before showAchievement; until then achievementGroup is null and achievement notices
   * are skipped. The panel starts at y -90 and is slid into view per achievement.
   */
  public static void initAchievementPanel() {
    achievementGroup = new Group();
    Image panelImage = new Image(Atlases.publicAtlas.findRegion("1"));
    secondDigitImage = new Image(Atlases.publicAtlas.findRegion("2"));
    secondDigitImage.setPosition(260, 24);
    achievementGroup.addActor(panelImage);
    achievementGroup.addActor(secondDigitImage);
    achievementGroup.setPosition(90, -90);

    achievementLabel = createLabel("", Color.WHITE, 1.0f);
    achievementLabel.setPosition(66, 30);
    achievementGroup.addActor(achievementLabel);
  }

  /**
   * initAchievementPanel must have run first so that achievementGroup exists.
   */
  public static void showAchievementPanel() {
    StageManager.addToLayer(LayerType.top, achievementGroup);
  }

  public static void showAchievement(int index) {
  	if (achievementGroup != null) {
  		// A fresh sequence is started only when the group is idle; otherwise steps are appended to
  		// the running achievementSequence.
  		if (achievementGroup.getActions().size == 0) {
        achievementSequence = Actions.sequence();
        achievementGroup.addAction(achievementSequence);
      }

      // Each call appends a sound and a show step: set the label text, slide up to y 5 in 0.5 s,
      // hold for 1 s, then slide back to y -90 in 0.5 s. Queued achievements therefore play one
      // after another, about 2 seconds each.
      achievementSequence.addAction(playSoundAction("planebigtosmall.ogg"));
      achievementSequence.addAction(
          Actions.sequence(
              HudEffects.labelTextAction(achievementLabel, index),
              Actions.moveTo(90f, 5, 0.5f),
              Actions.delay(1f),
              Actions.moveTo(90f, -90, 0.5f)));
	  }
  }

  /**
   * With real purchases enabled, this builds the dialog only while confirmGroup is null and grows
   * it in from scale 0 while fading it in over 0.3 s. Otherwise there is no dialog: the shop's
   * selected index is set to 0 and success is reported at once.
   */
  public static void showPayScanDialog(int index, int level) {
    if (ShopManager.realPurchaseEnabled) {
      if (confirmGroup == null) {
        // The dismiss and close listeners unload this pay atlas when the dialog goes away.
        Atlases.loadPay();

        confirmGroup = new Group();
        confirmGroup.setPosition(5f, 17f);
        // The dialog scales around x 240 and half of FlightGame.scale.
        confirmGroup.setOrigin(240f, FlightGame.scale / 2);

        FadeOverlay overlay = new FadeOverlay();
        overlay.setColor(0, 0, 0, 0.9f);
        overlay.setPosition(0, 0);
        overlay.setArea(true, -300f, -200f, 1000f, 1100f);
        confirmGroup.addActor(overlay);

        final Image confirmBackground = new Image(Atlases.payAtlas.findRegion("001"));
        confirmGroup.addActor(confirmBackground);

        final Button button = ButtonFactory.createButton(Atlases.payAtlas.findRegion("003"));
        button.setPosition(55, 690f);

        final ParticleEffectActor scanEffect = SceneManager.findParticleTemplate("ui_payscan")
            .spawn(confirmGroup, 240f, FlightGame.scale / 2 - 90);
        scanEffect.setLooping(true);
        button.addListener(new DismissClickListener(button));

        final Button closeButton = ButtonFactory.createButton(Atlases.payAtlas.findRegion("002"));
        closeButton.setPosition(confirmBackground.getWidth()/2, 690f);
        closeButton.addListener(new CloseClickListener(closeButton));
        confirmGroup.addActor(closeButton);

        // Children draw in the order they were added. Adding the main button and scan effect last
        // keeps them above the background and close button, and re-adding the spawned effect moves
        // it to the end.
        confirmGroup.addActor(button);
        confirmGroup.addActor(scanEffect);

        // The ui_bigbutton effect is centered on the main button, at full width and 90% height.
        attachBigButtonEffectScaled(button, confirmGroup, 1, 0.9f);

        // The group starts invisible at scale 0. The scale and fade actions are added separately,
        // so they run in parallel.
        confirmGroup.setScale(0);
        confirmGroup.setColor(1, 1, 1, 0);

        confirmGroup.addAction(Actions.scaleTo(1, 1, 0.3f));
        confirmGroup.addAction(Actions.fadeIn(0.3f));

        StageManager.addToLayer(LayerType.ui, confirmGroup);
      }

    } else {
      ShopManager.selectedIndex = 0;
      ShopManager.onPurchaseSuccess();
    }
  }

  /**
   * Places the tuhaojin effect at (x, y) with an invisible 120 by 80 actor centered on that point.
   * The actor takes clicks through BackClickListener.
   */
  public static void addTuhaojinBadge(int x, int y, Group group) {
    final Actor hitBox = new Actor();
    hitBox.setBounds(x - 60, y - 40, 120, 80);
    SceneManager.spawnParticle("tuhaojin", group, x, y, true);
    hitBox.addListener(new BackClickListener());
    group.addActor(hitBox);
  }

  public static void attachEffect(Actor baseActor, String effectName, Group group) {
    attachEffectScaled(baseActor, effectName, group, 1, 1);
  }

  /**
   * The effect loops and is centered on baseActor's bounds in group coordinates. Example: an actor
   * at (100, 50) sized 80 by 40 gets its effect at (140, 70).
   */
  public static void attachEffectScaled(Actor baseActor, String effectName, Group group, float scaleX, float scaleY) {
    ParticleEffectActor effect = SceneManager
        .findParticleTemplate(effectName)
        .spawn(group, baseActor.getX() + baseActor.getWidth() / 2,
            baseActor.getY() + baseActor.getHeight() / 2);
    effect.setLooping(true);
    effect.setScaleX(scaleX);
    effect.setScaleY(scaleY);
    group.addActor(effect);
  }

  public static void attachBigButtonEffect(Button baseButton, Group group) {
    attachBigButtonEffectScaled(baseButton, group, 1, 1);
  }

  /**
   * Same centering as attachEffectScaled, always using the ui_bigbutton effect.
   */
  public static void attachBigButtonEffectScaled(Button baseButton, Group group, float scaleX, float scaleY) {
    ParticleEffectActor bigButtonEffect = SceneManager
        .findParticleTemplate("ui_bigbutton")
        .spawn(group, baseButton.getX() + baseButton.getWidth() / 2,
            baseButton.getY() + baseButton.getHeight() / 2);
    bigButtonEffect.setLooping(true);
    bigButtonEffect.setScaleX(scaleX);
    bigButtonEffect.setScaleY(scaleY);
    group.addActor(bigButtonEffect);
  }

  /**
   * The banner images are single shared instances created by loadImages and reused by every
   * banner.
   */
  static Image ribbonImage; 

  /**
   * Must run before showBanner, which uses both images.
   */
  public static void loadImages() {
    ribbonImage = new Image(Atlases.publicAtlas.findRegion("003-2"));
    starImage = new Image(Atlases.publicAtlas.findRegion("014"));
  }

  /**
   * Null or empty text shows nothing. Otherwise the banner slides from x 480 to x 15 while
   * dropping 300 in 0.3 s. The star scales in after 0.1 s and the text fades in after 0.3 s.
   * Clicks on the group go to PopupOptionListener with option.
   */
  public static void showBanner(String text, byte option) {
    if (text != null && !text.equals("")) {
      Group bannerGroup = new Group();
      FadeOverlay fadeOverlay = new FadeOverlay();
      fadeOverlay.setArea(true, -480f, -400f, 1000f, 1500f);
      fadeOverlay.setColor(0, 0, 0, 0.8f);
      bannerGroup.addActor(fadeOverlay);

      // The empty actor gives the banner a touch target 480 wide and FlightGame.scale tall,
      // starting 200 below the group's origin.
      Actor hitBox = new Actor();
      hitBox.setWidth(480f);
      hitBox.setHeight(FlightGame.scale);
      hitBox.setPosition(0, -200f);
      bannerGroup.addActor(hitBox);

      bannerGroup.setPosition(480f, FlightGame.scale - 300);

      // The star grows from its top-right corner.
      starImage.setOrigin(starImage.getWidth(), starImage.getHeight());
      starImage.setScale(0f);
      starImage.addAction(
          Actions.sequence(
              Actions.delay(0.1f),
              Actions.scaleTo(1f, 1f, 0.2f)));

      // Adding the shared images to a new group takes them out of any earlier banner, so only the
      // latest banner shows them.
      ribbonImage.setPosition(170.0f, 0.0f);
      bannerGroup.addActor(ribbonImage);
      bannerGroup.addActor(starImage);
      Label descriptionLabel = createLabel(text, Color.WHITE, 1.0f);
      descriptionLabel.setPosition(25f, 44 + 4);
      descriptionLabel.setColor(1, 1, 1, 0);
      descriptionLabel.addAction(
          Actions.sequence(
              Actions.delay(0.3f),
              Actions.fadeIn(0.1f)));
      bannerGroup.addActor(descriptionLabel);

      bannerGroup.addAction(
          Actions.sequence(
              Actions.moveTo(15f, FlightGame.scale - 600, 0.3f)));

      StageManager.addToLayer(LayerType.ui, bannerGroup);

      PopupOptionListener clickListener = new PopupOptionListener(bannerGroup, option);
      bannerGroup.addListener(clickListener);
    }
  }

  public static void showShortToast(String text) {
    showToast(text, 2);
  }

  public static void showToast(String text, float duration) {
    // Only one toast is on screen at a time. Empty text simply clears the current toast.
    if (toastGroup != null) {
      toastGroup.remove();
    }

    if (text == null || text.equals("")) {
      return;
    }

    // Long texts stretch the background proportionally
    float scale;
    if (text.length() > 10) {
      scale = text.length() / 10.0f;
    } else {
      scale = 1.0f;
    }
    toastGroup = new Group();
    // The toast is centered horizontally at x 240, at five sixths of FlightGame.scale.
    toastGroup.setPosition(240, (FlightGame.scale * 5) / 6);

    final Image background = new Image(Atlases.publicAtlas.findRegion("7"));
    background.setScale(scale);
    // Shifting left by half the scaled width keeps the background centered on the group. Example:
    // a 25-character text gives scale 2.5.
    background.setX(scale * -background.getWidth() / 2);
    toastGroup.addActor(background);
    toastGroup.setColor(1, 1, 1, 0);

    Label descriptionLabel = createLabel(text, Color.WHITE, 1.0f);
    descriptionLabel.setPosition(-descriptionLabel.getWidth() / 2, 4 + 1);
    toastGroup.addActor(descriptionLabel);

    // The toast fades in over 0.2 s, holds for duration seconds, fades out over 0.2 s, then
    // removes itself from the stage.
    SequenceAction action = Actions.sequence(
        Actions.fadeIn(0.2f),
        Actions.delay(duration),
        Actions.fadeOut(0.2f),
        Actions.removeActor()
        );
    toastGroup.addAction(action);

    StageManager.addToLayer(LayerType.ui, toastGroup);
  }

  public static void showWordList(String[] texts, Color color, float interval, Group group, int x, int y, int interlineSpace, float scale) {
    SequenceAction action = Actions.sequence();
    for (int i = 0; i < texts.length; i++) {
      Label label = HudEffects.createLabel("", color, 1.2f);
      label.setPosition(x, y + i * interlineSpace);
      action.addAction(HudEffects.typewriterAction(texts[i], interval, label));
      group.addActor(label);
    }
    group.addAction(action);
  }

  public static void showQuitDialog(int kind) {
    // Only one quit dialog exists at a time; a new call replaces the old one.
    if (quitGroup != null) {
      quitGroup.remove();
    }

    quitGroup = new Group();
    quitGroup.setWidth(262);
    quitGroup.setHeight(122);
    quitGroup.setOrigin(quitGroup.getWidth() / 2, quitGroup.getHeight() / 2);
    // The dialog is centered on x 240 and half of FlightGame.scale. For example, if scale were
    // 800, the group would sit at (109, 339).
    quitGroup.setPosition(240 - quitGroup.getWidth() / 2, FlightGame.scale / 2 - quitGroup.getHeight() / 2);

    FadeOverlay overlay = new FadeOverlay();
    overlay.setColor(0, 0, 0, 0.8f);
    // Offsetting by the group's own position makes the 480 by 848 overlay start at the parent's
    // origin rather than at the dialog's corner.
    overlay.setArea(true,
        -quitGroup.getX(),
        -quitGroup.getY(),
        480f,
        848f);

    quitGroup.addActor(overlay);

    Image promptImage = new Image(Atlases.publicAtlas.findRegion("6"));
    quitGroup.addActor(promptImage);

    //show message image
    Image messageImage = new Image(Atlases.publicAtlas.findRegion("" + (kind + 4)));
    // The message region is named by kind + 4; for example, kind 1 loads region "5". The image is
    // centered horizontally 10 above the group's bottom.
    messageImage.setPosition((quitGroup.getWidth() - messageImage.getWidth()) / 2, 10);
    quitGroup.addActor(messageImage);

    Button okButton = ButtonFactory.createButton(Atlases.publicAtlas.findRegion("007"));
    // The ok button sits at the top-right corner and overhangs each edge by 10.
    okButton.setPosition(quitGroup.getWidth() + 10 - okButton.getWidth(), quitGroup.getHeight() + 10 - okButton.getHeight());
    okButton.addListener(new QuitConfirmListener(kind, okButton));
    quitGroup.addActor(okButton);

    Button backButton = ButtonFactory.createButton(Atlases.publicAtlas.findRegion("006"));
    // The back button sits at the left, level with the ok button.
    backButton.setPosition(10, quitGroup.getHeight() + 10 - okButton.getHeight());
    quitGroup.addActor(backButton);
    backButton.addListener(new CloseDialogListener(backButton));

    quitGroup.setScale(0);
    // The dialog pops in from scale 0 over 0.2 s with an elastic overshoot, around the center
    // origin set above.
    quitGroup.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.elasticOut));

    StageManager.addToLayer(LayerType.ui, quitGroup);
  }
}
