package com.cylaza.flight.game.entity.plane;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.animation.AnimatedActor;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.BulletType;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.Upgrade;
import com.cylaza.flight.bullet.UserSettings;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.entity.Boost;
import com.cylaza.flight.game.data.common.Shooter;

/**
 * The player's plane: one for the whole run, created at start-up and shown again by plane select
 * and every level. It flies where the player drags, inside the field, and fires by itself: the
 * sections of pattern file "p" that its plane's settings (UserSettings, by power level) name, each
 * again after its bullet's delay. A hit costs a life (GameLogic's 生命) unless it is invincible or
 * shielded; with none left, the continue offers open.
 */
public class PlayerPlane extends EnemyActor {
	public static final String PATTERNS = "p";
	private static final String[] MODELS = { "airplane", "airplane2", "airplane3", "zuheji" };
	private int plane, rank, score;
	private int[] params = {};
	private boolean firing, userBullet = true, controllable = true, invincible, locked;
	private float invincibleTime;
	private ParticleEffectActor shield;
	private final Array<AnimatedActor> effects = new Array<AnimatedActor>();

	public PlayerPlane() {
		hitRects = new int[1][];
	}

	@Override
	public boolean isAir() {
		return true;
	}

	@Override
	public boolean isHostile() {
		return false;
	}

	@Override
	public boolean canFire() {
		return alive && firing && userBullet && controllable;
	}

	public void setPlane(int plane) {
		this.plane = plane;
	}

	/** Shows the plane and applies its settings for the power level: hit box and shooters. */
	public void refresh() {
		setAnimation(MODELS[plane], "g_0", (byte) 2);
		UserSettings.applySettings();
		loadShooters(PATTERNS);
		for (Shooter s : shooters) {
			s.setRepeat(BulletType.get(s.getPattern().getModel()).getDelay() / 1000F);
		}
		shoot(params);
	}

	public void setBounds(int index, int[] rect) {
		hitRects[index] = rect;
	}

	public void setParams(int[] params) {
		this.params = params;
	}

	/** A level starts with this plane (stage: the story level). */
	public void setLevel(int stage) {
		rank = stage;
		plane = GameLogic.getSelectedPlane();
		refresh();
	}

	public void setRank(int stage) {
		rank = stage;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/** Plane select's preview fires while interactive. */
	public void setInteractive(boolean interactive) {
		firing = interactive;
	}

	public Actor getPlaneActor() {
		return this;
	}

	public void setAlpha(float alpha) {
		getColor().a = alpha;
	}

	/** Before the fly-in: alive, locked, not firing; the rampage gauge if it is upgraded. */
	public void onEnter() {
		alive = true;
		hp = 1;
		firing = false;
		userBullet = true;
		controllable = true;
		invincible = false;
		locked = true;
		setVisible(true);
		if (Upgrade.getUpgrade(3).getLevel() > 0) GameLogic.setBoost(new Boost(50, 100));
	}

	/** The fly-in from below: fades in, then the controls and the guns are on. */
	public void flyIn() {
		invincibleTime = 3;
		addAction(sequence(parallel(fadeIn(0.5F), moveTo(getX(), FlightGame.scale - 150, 1.5F, Interpolation.pow2Out)),
				run(() -> {
					locked = false;
					firing = true;
				})));
	}

	/** Leaves the level through the top. */
	public void startExit() {
		locked = true;
		firing = false;
		addAction(Actions.moveBy(0, -FlightGame.scale - 300, 1.5F, Interpolation.pow2In));
	}

	/** The level is won: no more hits, the enemy bullets are gone, items left turn into crystals. */
	public void onVictory() {
		invincible = true;
		SceneManager.killAll(SceneManager.getHudGroup());
		SceneManager.collectItems();
	}

	public void setFiring(boolean firing) {
		this.firing = firing;
	}

	public void setUserBullet(boolean userBullet) {
		this.userBullet = userBullet;
	}

	@Override
	public void shootAll() {
		firing = true;
		shoot(params);
	}

	public void setControllable(boolean controllable) {
		this.controllable = controllable;
	}

	public void setInvincible(boolean invincible) {
		this.invincible = invincible;
	}

	public void setInvincibleTime(float time) {
		invincibleTime = Math.max(invincibleTime, time);
	}

	/** Shows the shield for as long as GameLogic's shield time runs. */
	public void activateShield() {
		Achievement.complete(9);
		if (shield != null) shield.stop();
		shield = SceneManager.spawnParticle("shield", SceneManager.getPickupGroup(), getX(), getY(), true);
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isActive() {
		return alive && !locked;
	}

	public int getHp() {
		return hp;
	}

	/** Lives left, this one included. */
	public int getLives() {
		return GameLogic.getLives() + (alive ? 1 : 0);
	}

	public void setDragDelta(float dx, float dy) {
		if (!alive || locked) return;
		setPosition(MathUtils.clamp(getX() + dx, 0, 680 - getWidth()),
				MathUtils.clamp(getY() + dy, 0, FlightGame.scale - getHeight()));
	}

	@Override
	public void update() {
		invincibleTime -= Gdx.graphics.getDeltaTime();
		if (shield != null) {
			if (GameLogic.getShieldTime() > 0) {
				shield.setOffset(getX() + getWidth() / 2, getY() + getHeight() / 2);
			} else {
				shield.stop();
				shield = null;
			}
		}
		if (!alive) return;
		SnapshotArray<Actor> ground = SceneManager.getGroundGroup().getChildren();
		for (int i = ground.size - 1; i >= 0; i--) {
			EnemyActor e = (EnemyActor) ground.get(i);
			if (e.isAlive() && overlaps(e)) {
				hit();
				return;
			}
		}
	}

	/**
	 * Hit by an enemy or its bullet: unless invincible or shielded, the plane is destroyed; a life
	 * left brings it back, none opens the continue offers.
	 */
	public void hit() {
		if (!alive || locked || invincible || invincibleTime > 0 || GameLogic.getShieldTime() > 0) return;
		alive = false;
		hp = 0;
		setVisible(false);
		SceneManager.spawnParticle("user3boom", SceneManager.getMapGroup(), getX() + getWidth() / 2,
				getY() + getHeight() / 2, false);
		SoundManager.playSound("boom_user.ogg");
		GameLogic.setPlaneLevel(GameLogic.getPlaneLevel() - 1);
		if (GameLogic.getLives() > 0) {
			GameLogic.setLives(GameLogic.getLives() - 1);
			GameHud.refreshIcons();
			addAction(sequence(delay(1.5F), run(() -> {
				revive();
				respawn();
			})));
		} else {
			addAction(sequence(delay(1), run(() -> {
				SceneManager.setPaused(true);
				SoundManager.pauseMusic();
				GameHud.canRetry = true;
				GameHud.showPopup(3);
			})));
		}
	}

	public void revive() {
		alive = true;
		hp = 1;
		setVisible(true);
		refresh();
	}

	/** Flies in again from below, invincible for 3 s; play goes on (a bought continue ends the pause of a loss). */
	public void respawn() {
		SceneManager.setPaused(false);
		locked = true;
		invincibleTime = 3;
		setPosition(340, FlightGame.scale + 100);
		SceneManager.moveParallax(this, 1);
		addAction(sequence(moveTo(340, FlightGame.scale - 150, 1, Interpolation.pow2Out), run(() -> locked = false)));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// blinks while invincible for a time
		if (invincibleTime > 0 && (int) (invincibleTime * 10) % 2 == 1) return;
		super.draw(batch, parentAlpha);
	}

	public void playEffect(String name) {
		playEffect(name, (byte) 0);
	}

	public void playEffect(String name, byte mode) {
		changeAnimation(name, mode);
	}

	/** Shows animation name of the plane's file over the plane. */
	public void addEffect(String name) {
		AnimatedActor effect = new AnimatedActor(MODELS[plane], name);
		effect.setPosition(getWidth() / 2 - effect.getWidth() / 2, getHeight() / 2 - effect.getHeight() / 2);
		effects.add(effect);
		addActor(effect);
	}

	public void stopEffects() {
		for (AnimatedActor effect : effects) effect.remove();
		effects.clear();
		changeAnimation("g_0", (byte) 2);
	}

	/** The level is left: the shots and the level's state go, the plane stays for the next. */
	public void destroy() {
		stopAll();
		clearActions();
		removeFollowEffect();
		SceneManager.killAll(SceneManager.getOverlay());
		SceneManager.killAll(SceneManager.getHudGroup());
		firing = false;
		locked = false;
		alive = true;
		hp = 1;
		setVisible(true);
		getColor().a = 1;
	}

	public void clearState() {
		invincible = false;
		invincibleTime = 0;
		controllable = true;
		userBullet = true;
	}

	public void clearEffects() {
		if (shield != null) {
			shield.stop();
			shield = null;
		}
		stopEffects();
	}
}
