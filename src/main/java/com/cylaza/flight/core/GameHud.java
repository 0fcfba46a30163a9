/*
 * Builds and refreshes the in-game HUD on the ui layer. It shows counters for score, crystals,
 * bombs and shields, a row of life icons, a boost bar, a shield bar and a bomb tip. It also opens
 * modal popups and a panel of option buttons. enter must run before update, because it creates
 * iconRow, mask, the labels and the bar actors that update and the static helpers use. update is
 * meant to run each frame and copies GameLogic values into labels and clip widths. Most state is
 * static and shared with the listeners and BarProgressAction, so popupGroup, giftPanel and
 * tipGroup always hold the group created last.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.ClippedGroup;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.entity.Boost;
import com.cylaza.flight.entity.Bomb;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.steering.BlinkAction;
import com.cylaza.flight.steering.UpdatableAction;
import com.cylaza.flight.engine.actor.FadeOverlay;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;

public class GameHud {
	/**
	 * Created once when the class loads; getInstance returns this same object.
	 */
	private static GameHud instance = new GameHud();
	public static FadeOverlay mask;
	public static NumberLabel bombCount;
	public static NumberLabel crystalCount;
	public static NumberLabel scoreCount;
	public static NumberLabel shieldCount;
	/**
	 * True while no boost is active. update uses it to reset the bar and queue the intro once, on
	 * the first frame a boost appears.
	 */
	boolean needsRebuild;
	/**
	 * Written by showPopup: true while a non-type-2 popup is built in place, false otherwise.
	 */
	public static boolean isAnimating;
	public static byte popupType;
	public static boolean canRetry;
	static boolean hasBoost;
	/**
	 * One-shot flag that makes showPopup build its own panel; showPopup clears it.
	 */
	static boolean skipPopup;
	static boolean hasShield;
	/**
	 * Replaced by enter and rebuilt by refreshIcons; holds one icon per remaining life.
	 */
	static Group iconRow;
	public static Group giftPanel;
	public static BaseScreen screenCallback;

	/** Switches the game to the given screen. */
	public static void show(BaseScreen screen) {
		screenCallback.setScreen(screen);
	}
	public static Group popupGroup;
	public static Group tipGroup;
	/**
	 * Indexed by popup type to choose the item image, so type must be 0 to 4 or the lookup throws.
	 * Types 3 and 4 share a region.
	 */
	static String[] popupRegions = new String[] {"001", "002", "020", "031", "031"};
	Group barGroup;
	Image barIcon;
	Image barFill;
	ClippedGroup boostBar;
	ClippedGroup shieldBar;
	Image shieldIcon;
	Image barBackground;

	/**
	 * Wraps a CountdownAction on target; PopupButtonListener queues this after scaling a popup
	 * away.
	 */
	public static UpdatableAction delayedAction(float delay, Group target) {
		return UpdatableAction.create(new CountdownAction(delay, target));
	}

	/**
	 * Does nothing while a bomb is already running, so repeated taps cannot spend two 必杀 bombs at
	 * once.
	 */
	public static void useBomb() {
		SoundManager.play("sure.ogg");
		if (!Bomb.isRunning()) {
			if (GameLogic.getBombs() > 0) {
				// Spending the last 必杀 bomb after stage 1 leaves none. That is the same
				// condition under which showTip starts the tip visible.
				if (GameLogic.getBombs() == 1 && GameLogic.getStage() > 1) {
					tipGroup.setVisible(true);
				}
				// The count is lowered and saved here, while Bomb.start runs the bomb itself.
				GameLogic.setBombs(GameLogic.getBombs() - 1);
				Bomb.start();
				GameLogic.save();
			} else {
				// With no bombs left, the game pauses and offers popup type 1 instead.
				showPopup(1);
				SceneManager.setPaused(true);
				SoundManager.pauseMusic();
			}
		}
	}

	/**
	 * If ShopManager.pendingFlag or skipPopup is set, builds a popup of the given type that scales
	 * in from zero. Otherwise it builds nothing visible beyond an empty group and sends a purchase
	 * code chosen from type to ShopManager. Either way mask is shown and popupGroup is replaced.
	 */
	public static void showPopup(int type) {
		int price;
		int pending = 2;
		isAnimating = false;
		mask.setVisible(true);
		popupGroup = new Group();
		popupGroup.setHeight(262.0F);
		popupGroup.setWidth(384.0F);
		// On the 480-wide layout the x position is 240 - 384 / 2 = 48, which centers the group
		// horizontally.
		popupGroup.setPosition(240.0F - popupGroup.getWidth() / 2.0F, FlightGame.scale / 2 - popupGroup.getHeight() / 2.0F);
		// Centering the origin makes the scale animations below grow and shrink the popup from its
		// middle.
		popupGroup.setOrigin(popupGroup.getWidth() / 2.0F, popupGroup.getHeight() / 2.0F);
		StageManager.addToLayer(LayerType.ui, popupGroup);
		if (ShopManager.pendingFlag || skipPopup) {
			skipPopup = false;
			isAnimating = true;
			popupGroup.setScale(0.0F);
			Image bg = new Image(Atlases.supplyAtlas.findRegion("027"));
			popupGroup.addActor(bg);
			Image arrowIcon = new Image(Atlases.supplyAtlas.findRegion("030"));
			popupGroup.addActor(arrowIcon);
			Image itemIcon = new Image(Atlases.supplyAtlas.findRegion("028"));
			itemIcon.setPosition(27.0F, 50.0F);
			arrowIcon.setPosition(itemIcon.getX() - 9.0F, itemIcon.getY());
			itemIcon.addListener(new ImageOffsetPressListener(arrowIcon, itemIcon));
			popupGroup.addActor(itemIcon);
			Image item = new Image(Atlases.supplyAtlas.findRegion(popupRegions[type]));
			item.setPosition(popupGroup.getWidth() / 2.0F - item.getWidth() / 2.0F, 5.0F);
			popupGroup.addActor(item);
			Image priceIcon = new Image(Atlases.supplyAtlas.findRegion("029"));
			Group priceGroup = new Group();
			priceGroup.setWidth(priceIcon.getWidth());
			priceGroup.setHeight(priceIcon.getHeight());
			priceGroup.setPosition(popupGroup.getWidth() - priceGroup.getWidth() - 37.0F, 70.0F);
			priceGroup.addListener(new ImageOffsetReleaseListener(arrowIcon, priceGroup));
			priceGroup.addActor(priceIcon);
			popupGroup.addActor(priceGroup);
			// The region name comes from type: type 0 gives "003" and type 4 gives "007".
			Image count = new Image(Atlases.supplyAtlas.findRegion("00" + (type + 3)));
			count.setPosition(priceGroup.getWidth() / 2.0F - count.getWidth() / 2.0F, 8.0F);
			priceGroup.addActor(count);
			Image gold = new Image(Atlases.supplyAtlas.findRegion("010"));
			gold.setPosition(22.0F, 71.0F);
			priceGroup.addActor(gold);
			// Type 2 shows a price of 2, and every other type shows 5.
			if (type == 2) {
				price = 2;
			} else {
				price = 5;
			}
			NumberLabel priceLabel = new NumberLabel(Atlases.publicAtlas.findRegion("002"), price, -5, (byte)0);
			priceLabel.setPosition(55.0F, 70.0F);
			priceGroup.addActor(priceLabel);
			Button leftBtn = ButtonFactory.createButton(Atlases.publicAtlas.findRegion("007"));
			leftBtn.setPosition(popupGroup.getWidth() - leftBtn.getWidth() - 10.0F, popupGroup.getHeight() - 5.0F - leftBtn.getHeight());
			leftBtn.addListener(new ActionButtonListener(type));
			Button rightBtn = ButtonFactory.createButton(Atlases.publicAtlas.findRegion("006"));
			rightBtn.setPosition(10.0F, popupGroup.getHeight() - 5.0F - rightBtn.getHeight());
			rightBtn.addListener(new PopupButtonListener(type));
			// Type 3 centers the item icon, hides the price and swaps the two buttons' positions,
			// so each listener ends up at the other's place.
			if (type == 3) {
				itemIcon.setPosition(popupGroup.getWidth() / 2.0F - itemIcon.getWidth() / 2.0F, 50.0F);
				arrowIcon.setPosition(itemIcon.getX() - 9.0F, itemIcon.getY());
				priceGroup.setVisible(false);
				float tmpX = leftBtn.getX();
				float tmpY = leftBtn.getY();
				leftBtn.setPosition(rightBtn.getX(), rightBtn.getY());
				rightBtn.setPosition(tmpX, tmpY);
			}
			// Type 2 centers the price group, hides the item icon and places the arrow beside the
			// price.
			if (type == 2) {
				isAnimating = false;
				priceGroup.setPosition(popupGroup.getWidth() / 2.0F - priceGroup.getWidth() / 2.0F, 70.0F);
				itemIcon.setVisible(false);
				arrowIcon.setPosition(priceGroup.getX() - 19.0F, priceGroup.getY() - 19.0F);
			}
			popupGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.swingOut));
			popupGroup.addActor(leftBtn);
			popupGroup.addActor(rightBtn);
		} else {
			if (type == 1) {
				pending = 2;
			} else if (type == 2) {
				pending = 4;
				popupType = 1;
			} else {
				// Purchase codes: type 1 sends 2, type 2 sends 4 and sets popupType to 1, type 3
				// sends 12, type 4 sends 13, and any other type, including 0, sends 3.
				pending = type == 3 ? 12 : type == 4 ? 13 : 3;
			}
			ShopManager.purchase(pending);
		}
	}

	/**
	 * Rebuilds iconRow from nothing, placing one icon per life side by side with a 2-unit gap.
	 * With a 40-wide icon and 3 lives, x is 0, 42 and 84. The row is raised by 30 while a boost
	 * exists. The region name is the selected plane + 22, so plane 0 gives "022-2".
	 */
	public static void refreshIcons() {
		int i = 0;
		if (iconRow.getChildren().size > 0) {
			iconRow.clear();
		}
		float offsetY = GameLogic.getBoost() != null ? 30 : 0;
		iconRow.setPosition(10.0F, offsetY + 50.0F);
		while (i < GameLogic.getLives()) {
			int index = GameLogic.getSelectedPlane() + 22;
			Image icon = new Image(Atlases.playAtlas.findRegion("0" + index + "-2"));
			icon.setPosition(i * (icon.getWidth() + 2.0F), 0.0F);
			icon.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
			iconRow.addActor(icon);
			i++;
		}
	}

	/**
	 * Replaces tipGroup on each call, and useBomb needs it to exist first. The tip starts visible
	 * only when no bombs remain after stage 1.
	 */
	static void showTip() {
		tipGroup = new Group();
		if (GameLogic.getBombs() == 0 && GameLogic.getStage() > 1) {
			tipGroup.setVisible(true);
		} else {
			tipGroup.setVisible(false);
		}
		Image tip = new Image(Atlases.playAtlas.findRegion("026"));
		tip.setPosition(3.0F, FlightGame.scale - 105);
		ParticleEffectActor tipLabel = SceneManager.findParticleTemplate("tishi").spawn(tipGroup, 33.0F, FlightGame.scale - 32);
		tipLabel.setLooping(true);
		tipGroup.addActor(tipLabel);
		tipGroup.addActor(tip);
		StageManager.addToLayer(LayerType.ui, tipGroup);
	}

	/**
	 * Sets FlightGame.level to 7 on every call before returning the shared instance.
	 */
	public static GameHud getInstance() {
		FlightGame.level = 7;
		return instance;
	}

	/**
	 * Opens only when the game is not paused and the player's hp is above 0. It builds a close
	 * button and five option buttons, scales the panel in with elasticOut, shows mask, and pauses
	 * the game and music. giftPanel then stays non-null, which blocks the finishing popups in
	 * BarProgressAction.
	 */
	public static void showGiftPanel() {
		if (!SceneManager.isPaused() && SceneManager.getPlayer().getHp() > 0) {
			giftPanel = new Group();
			if (giftPanel.getActions().size > 0) {
				giftPanel.remove();
				return;
			}
			giftPanel.setPosition(0.0F, 150.0F);
			giftPanel.setWidth(480.0F);
			giftPanel.setHeight(415.0F);
			giftPanel.setOrigin(giftPanel.getWidth() / 2.0F, giftPanel.getHeight() / 2.0F);
			giftPanel.setScale(0.0F);
			Button closeBtn = ButtonFactory.createButton(Atlases.pauseAtlas.findRegion("007"));
			closeBtn.setPosition(240.0F - closeBtn.getWidth() / 2.0F, 0.0F);
			closeBtn.addListener(new DialogButtonListener(closeBtn));
			giftPanel.addActor(closeBtn);
			HudEffects.attachEffect(closeBtn, "ui_libao", giftPanel);
			for (int i = 0; i < 5; i++) {
				Button btn;
				// Button index 2 has four regions. When sound is off, the "-3" and "-4" regions
				// are passed first, so the button starts in the other look.
				if (i == 2) {
					if (!GameLogic.isSoundOn()) {
						btn = ButtonFactory.createButton(Atlases.pauseAtlas.findRegion("00" + (i + 1) + "-3"),
								Atlases.pauseAtlas.findRegion("00" + (i + 1) + "-4"),
								Atlases.pauseAtlas.findRegion("00" + (i + 1)),
								Atlases.pauseAtlas.findRegion("00" + (i + 1) + "-2"));
					} else {
						btn = ButtonFactory.createButton(Atlases.pauseAtlas.findRegion("00" + (i + 1)),
								Atlases.pauseAtlas.findRegion("00" + (i + 1) + "-2"),
								Atlases.pauseAtlas.findRegion("00" + (i + 1) + "-3"),
								Atlases.pauseAtlas.findRegion("00" + (i + 1) + "-4"));
					}
				} else {
					btn = ButtonFactory.createButton(Atlases.pauseAtlas.findRegion("00" + (i + 1)));
				}
				// Buttons stack upward 80 units apart from y = 100; i = 4 sits at 420.
				btn.setPosition(240.0F - btn.getWidth() / 2.0F, i * 80 + 100);
				btn.addListener(new OptionButtonListener(i, btn));
				giftPanel.addActor(btn);
			}
			giftPanel.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.elasticOut));
			mask.setVisible(true);
			SceneManager.setPaused(true);
			SoundManager.pauseMusic();
			StageManager.addToLayer(LayerType.ui, giftPanel);
		}
	}

	/**
	 * Registers the "warning" and "libao2" particles; buildButtons looks up the libao2 template
	 * registered here.
	 */
	public static void loadResources() {
		Atlases.loadPlay();
		Atlases.loadSupply();
		SceneManager.registerParticle("warning", "p/warning.p",
				"p/warning.pack");
		SceneManager.registerParticle("libao2", "p/libao2.p", "p/libao2.pack");

	}

	/**
	 * Shows the stage number, or the challenge stage when the mode is not 0, under a "mission"
	 * particle. The label starts 150 units low, at scale 0.2 and fully transparent. After 0.1 s it
	 * rises 150 while fading in and scaling to 1 over 0.5 s. It then holds 1.1 s, slides 300 to
	 * the right in 0.5 s and removes itself, about 2.2 s in all.
	 */
	public static void showMissionStart() {
		int y = FlightGame.scale / 2 - 50;
		Group group = SceneManager.getEffectLayer();
		SceneManager.spawnParticle("mission", group, 240, y, false);
		int count = 0;
		if (com.cylaza.flight.core.StageManager.getMode() == 0) {
			count = GameLogic.getStage();
		} else {
			count = GameLogic.getChallengeStage();
		}
		NumberLabel label = new NumberLabel(Atlases.playAtlas
				.findRegion("14"), count, -15);
		label.setScale(0.2F);
		label.setAlign(4);
		label.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		label.setPosition(340F, y - 150);
		group.addActor(label);
		SequenceAction sequence = Actions.sequence();
		sequence.addAction(Actions.delay(0.1F));
		sequence.addAction(Actions.parallel(Actions.moveBy(0.0F, 150.0F, 0.5F,
				Interpolation.pow3Out), Actions.fadeIn(0.5F), Actions
				.scaleTo(1.0F, 1.0F, 0.5F)));
		sequence.addAction(Actions.delay(1.1F));
		sequence.addAction(Actions.moveBy(300.0F, 0.0F, 0.5F));
		sequence.addAction(Actions.removeActor());
		label.addAction(sequence);
	}

	/**
	 * With a shield in stock, it spends one, blinks the player, gives 1 s of invincibility,
	 * activates the shield and spawns a particle at the player. With none left, it pauses the game
	 * and music and offers popup type 0.
	 */
	public static void useShield() {
		SoundManager.play("shield.ogg");
		if (GameLogic.getShields() > 0) {
			GameLogic.consumeShield();
			BlinkAction blink = BlinkAction.create(0.5F,
					LayerType.sprite);
			PlayerPlane player = SceneManager.getPlayer();
			com.cylaza.flight.core.StageManager.setLayersVisible(false);
			player.addAction(blink);
			player.setInvincibleTime(1.0F);
			player.activateShield();
			SceneManager.spawnParticle("useshield", SceneManager.getPickupGroup(),
					player.getX(), player.getY(), false);
		} else {
			SceneManager.setPaused(true);
			SoundManager.pauseMusic();
			showPopup(0);
		}
	}

	/**
	 * Creates the four counter labels that update writes each frame, so it must run before update.
	 * The bomb and shield buttons are placed relative to FlightGame.scale, and the other buttons
	 * and labels are placed from the bottom.
	 */
	private void buildButtons() {
		Image pauseBg = new Image(Atlases.playAtlas.findRegion("01"));
		pauseBg.setPosition(0, 0);

		Image iconBg = new Image(Atlases.playAtlas.findRegion("10"));
		Image bigIconBg = new Image(Atlases.playAtlas.findRegion("9"));
		Button pauseBtn = ButtonFactory.createButton(Atlases.playAtlas
				.findRegion("13-2"), Atlases.playAtlas.findRegion("13-4"));

		Button bombBtn = ButtonFactory.createButton(Atlases.playAtlas
				.findRegion("5"));

		Button shieldBtn = ButtonFactory.createButton(Atlases.playAtlas
				.findRegion("7"));
		scoreCount = new NumberLabel(Atlases.playAtlas.findRegion("12"),
				GameLogic.getScore(), -3);
		crystalCount = new NumberLabel(Atlases.playAtlas.findRegion("12"),
				GameLogic.getCrystals(), -3);

		bombCount = new NumberLabel(Atlases.playAtlas.findRegion("11"),
				GameLogic.getBombs(), 0, (byte) 0);
		shieldCount = new NumberLabel(Atlases.playAtlas.findRegion("11"),
				GameLogic.getShields(), 0, (byte) 6);

		iconBg.setPosition(1, 0);
		scoreCount.setPosition(iconBg.getX() + 95, 13);

		bigIconBg.setPosition(215, 0);
		crystalCount.setPosition(bigIconBg.getX() + 95, 13);
		pauseBtn.setPosition(431, 3);
		bombBtn.setPosition(-10, FlightGame.scale - 78);
		shieldBtn.setPosition(402, FlightGame.scale - 78);

		bombCount.setPosition(bombBtn.getX() + 95, FlightGame.scale - 25);
		shieldCount.setPosition(shieldBtn.getX() - 5, FlightGame.scale - 25);

		StageManager.addToLayer(LayerType.ui, pauseBg);
		StageManager.addToLayer(LayerType.ui, iconBg);
		StageManager.addToLayer(LayerType.ui, bigIconBg);
		StageManager.addToLayer(LayerType.ui, scoreCount);
		StageManager.addToLayer(LayerType.ui, crystalCount);
		StageManager.addToLayer(LayerType.ui, pauseBtn);
		StageManager.addToLayer(LayerType.ui, bombBtn);
		StageManager.addToLayer(LayerType.ui, shieldBtn);
		StageManager.addToLayer(LayerType.ui, bombCount);
		StageManager.addToLayer(LayerType.ui, shieldCount);
		ParticleEffectActor p = SceneManager.findParticleTemplate("libao2")
				.spawn(35.0F, FlightGame.scale - 125);
		p.setLooping(true);
		// A bare Actor draws nothing. It only gives the looping particle a 50x50 area that
		// receives taps for ReturnToMenuListener.
		Actor clickbox = new Actor();
		clickbox.setPosition(35.0F, FlightGame.scale - 150);
		clickbox.setWidth(50.0F);
		clickbox.setHeight(50.0F);
		clickbox.addListener(new ReturnToMenuListener(this));
		StageManager.addToLayer(LayerType.ui, p);
		StageManager.addToLayer(LayerType.ui, clickbox);
		pauseBtn.addListener(new PauseButtonListener(this, pauseBtn));
		bombBtn.addListener(new BombButtonListener(this));
		shieldBtn.addListener(new ShieldButtonListener(this));

	}

	/**
	 * Binds a new BarProgressAction to this HUD so the action can move barFill, barIcon and
	 * barBackground.
	 */
	UpdatableAction createBarAction(float duration, ClippedGroup boostBar) {
		return UpdatableAction.create(new BarProgressAction(this, duration, boostBar));
	}

	public void enter(BaseScreen screen) {
		Atlases.loadPlay();
		Atlases.loadSupply();
		needsRebuild = true;
		// iconRow must exist before refreshIcons runs below.
		iconRow = new Group();
		SceneManager.setPaused(false);
		screenCallback = screen;
		buildButtons();
		mask = new FadeOverlay();
		mask.setArea(true, 0.0F, 0.0F, 480.0F, FlightGame.scale);
		mask.setColor(0.0F, 0.0F, 0.0F, 0.8F);
		mask.setVisible(false);
		buildBar();
		refreshIcons();
		StageManager.addToLayer(LayerType.ui, barGroup);
		StageManager.addToLayer(LayerType.ui, iconRow);
		showTip();
		// mask is added after the bar, icons and tip. Popups and the panel are added later, when
		// they are shown.
		StageManager.addToLayer(LayerType.ui, mask);
		HudEffects.showAchievementPanel();

	}

	public void exit() {
		StageManager.clearLayer(LayerType.ui);
		Atlases.unloadPlay();
		Atlases.unloadSupply();
		Assets.finishLoading();
		// Clearing the boost means the next enter starts with the boost bar hidden.
		GameLogic.setBoost(null);
		FlightGame.setLevel(-1);
	}

	/**
	 * boostBar is sized to barBackground but starts empty. barFill and barBackground are moved into
	 * it later by BarProgressAction and update.
	 */
	void buildBar() {
		barGroup = new Group();
		barIcon = new Image(Atlases.playAtlas.findRegion("1"));
		barIcon.setPosition(11.0F, 46.0F);
		barIcon.setVisible(false);
		barBackground = new Image(Atlases.playAtlas.findRegion("2-2"));
		barFill = new Image(Atlases.playAtlas.findRegion("2"));
		barFill.setPosition(66.0F, 47.0F);
		barFill.setVisible(false);
		boostBar = new ClippedGroup();
		boostBar.setPosition(66.0F, 47.0F);
		boostBar.setWidth(barBackground.getWidth());
		boostBar.setHeight(barBackground.getHeight());
		boostBar.setVisible(false);
		barGroup.addActor(barFill);
		barGroup.addActor(boostBar);
		// barIcon goes straight on the ui layer, not into barGroup; BarProgressAction makes it
		// visible.
		StageManager.addToLayer(LayerType.ui, barIcon);
		shieldIcon = new Image(Atlases.playAtlas.findRegion("3"));
		shieldIcon.setPosition(110.0F, FlightGame.scale - 30);
		Image sbar = new Image(Atlases.playAtlas.findRegion("4"));
		shieldBar = new ClippedGroup();
		shieldBar.setVisible(false);
		shieldBar.setPosition(163.0F, FlightGame.scale - 27);
		shieldBar.setWidth(sbar.getWidth());
		shieldBar.setHeight(sbar.getHeight());
		shieldBar.addActor(sbar);
		StageManager.addToLayer(LayerType.ui, shieldIcon);
		StageManager.addToLayer(LayerType.ui, shieldBar);

	}

	/**
	 * Called by update on the first frame of a new boost, before the intro action is queued.
	 */
	void resetBar() {
		barFill.setPosition(66.0F, 47.0F);
		barFill.setVisible(false);
		// addActor takes barFill out of boostBar and back to its fixed spot. Removing barBackground
		// then restores the pre-intro state.
		barGroup.addActor(barFill);
		boostBar.removeActor(barBackground);

	}

	public void update() {
		float width = 0.0F;
		float sclip = 0.0F;
		scoreCount.setValue(GameLogic.getScore());
		crystalCount.setValue(GameLogic.getCrystals());
		bombCount.setValue(GameLogic.getBombs());
		shieldCount.setValue(GameLogic.getShields());
		hasBoost = GameLogic.getBoost() != null;
		hasShield = GameLogic.getShieldTime() > 0;
		// With a shield time of 3, a duration of 6 and a bar width of 100, the clip is 50. Values
		// under 1 are raised to 1.
		sclip = GameLogic.getShieldTime() * shieldBar.getWidth()
				/ GameLogic.getShieldDuration();
		if (sclip < 1.0F) {
			sclip = 1.0F;
		}
		if (hasBoost) {
			float clip;
			// First frame of a boost: the bar is reset, the 2 s intro is queued after a 4 s delay,
			// icons are redrawn 30 units higher, and the flag is cleared so this runs once.
			if (needsRebuild) {
				this.resetBar();
				boostBar.addAction(Actions.sequence(Actions.delay(4.0f), createBarAction(2f, boostBar)));
				refreshIcons();
				needsRebuild = false;
			}
			boostBar.setVisible(true);
			Boost boost = GameLogic.getBoost();
			// Two ranges are used. Up to the threshold, the bar shows value / threshold; above it,
			// the bar shows (value - threshold) / (max - threshold). With threshold 50, max 100
			// and width 200, value 25 gives 100, and value 75 also gives 100.
			if (boost.getValue() > boost.getThreshold()) {
				width = (boost.getValue() - boost.getThreshold()) * boostBar.getWidth()
						/ (boost.getMax() - boost.getThreshold());
				if (width < 1.0F) {
					width = 1.0F;
				}
				clip = width;
			} else {
				width = boost.getValue() * boostBar.getWidth()
						/ boost.getThreshold();
				if (width < 1.0F) {
					width = 1.0F;
				}
				// Below the threshold barFill is moved into boostBar at its origin, so the clip
				// applies to the fill image.
				if (barFill.getParent() != boostBar) {
					barFill.setPosition(0.0F, 0.0F);
					boostBar.addActor(barFill);
				}
				clip = width;
			}
			boostBar.setClip(0.0F, 0.0F, clip, boostBar.getHeight());
		} else {
			// needsRebuild is still false only on the first frame after a boost ends, so the icons
			// drop back once.
			if (!needsRebuild) {
				refreshIcons();
			}
			barIcon.setVisible(false);
			boostBar.setVisible(false);
			needsRebuild = true;
		}
		if (hasShield) {
			shieldIcon.setVisible(true);
			shieldBar.setClip(0.0F, 0.0F, sclip, shieldBar.getHeight());
			shieldBar.setVisible(true);
		} else {
			shieldIcon.setVisible(false);
			shieldBar.setVisible(false);
		}

	}
}
