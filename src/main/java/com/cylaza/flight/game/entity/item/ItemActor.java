/*
 * A dropped pickup moves by its speeds each frame and is taken when it overlaps a living player
 * plane, or is killed once past the bottom of the field. The type index picks its model, hit box,
 * speeds, effect and achievement; pickUp applies the reward, then the particle and the sound.
 */
package com.cylaza.flight.game.entity.item;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.entity.plane.PlayerPlane;

/**
 * A pickup dropped by an enemy. It drifts down the field (a power-up flies, bouncing off the
 * sides); the player touching it takes it: power raises the plane's power level (at the top, 200
 * points), the others add a 必杀 bomb, a shield, a life or 10 crystals.
 */
public class ItemActor extends PooledUnit {
	public static final int POWER = 0, BOMB = 1, SHIELD = 2, LIFE = 3, GEM = 4;
	/**
	 * MODELS and EFFECTS are indexed by the type constants above, so their order must stay POWER
	 * to GEM.
	 */
	private static final String[] MODELS = { "huoli02", "baoxian01", "zhuanhuan05", "jiaxie04", "baoshi06" };
	private static final String[] EFFECTS = { "powerup", "bombup", "shieldup", "lifeup", "getcrystal" };
	private int type;
	private float speedX, speedY;

	public void setType(int type) {
		this.type = type;
		setAnimation(MODELS[type], "g_0", (byte) 2);
		hitRects = new int[][] { { 0, 0, (int) getWidth(), (int) getHeight() } };
		// Only a power-up gets a sideways speed, random in -120..120 px/s, and it falls slower, 60
		// px/s against 100.
		speedX = isFlying() ? MathUtils.random(-120, 120) : 0;
		speedY = isFlying() ? 60 : 100;
	}

	public int getType() {
		return type;
	}

	public boolean isFlying() {
		return type == POWER;
	}

	@Override
	public void update() {
		float delta = Gdx.graphics.getDeltaTime();
		moveBy(speedX * delta, speedY * delta);
		// Flips the sideways speed only while it moves outward, so an item past an edge is not
		// flipped back each frame; 680 is the right edge the player is clamped to.
		if (getX() < 0 && speedX < 0 || getX() > 680 - getWidth() && speedX > 0) speedX = -speedX;
		PlayerPlane player = SceneManager.getPlayer();
		if (player.isAlive() && overlaps(player)) {
			pickUp(player);
			kill();
		} else if (getY() > FlightGame.scale) {
			kill();
		}
	}

	public void pickUp(PlayerPlane player) {
		String effect = EFFECTS[type];
		// Achievement ids follow the type: shield, type 2, completes 13 + 2 = 15.
		Achievement.complete(13 + type);
		switch (type) {
		case POWER:
			// The power level caps at 4; reaching it shows powermax, and a pickup at the cap gives
			// 200 points instead.
			if (GameLogic.getPlaneLevel() < 4) {
				GameLogic.setPlaneLevel(GameLogic.getPlaneLevel() + 1);
				player.refresh();
				if (GameLogic.getPlaneLevel() == 4) {
					effect = "powermax";
					Achievement.complete(12);
				}
			} else {
				GameLogic.addScore(200);
			}
			break;
		case BOMB:
			GameLogic.setBombs(GameLogic.getBombs() + 1);
			break;
		case SHIELD:
			GameLogic.setShields(GameLogic.getShields() + 1);
			break;
		case LIFE:
			GameLogic.setLives(GameLogic.getLives() + 1);
			GameHud.refreshIcons();
			break;
		default:
			GameLogic.addStageCrystals(10);
		}
		SceneManager.spawnParticle(effect, SceneManager.getPickupGroup(), player.getX() + player.getWidth() / 2,
				player.getY() + player.getHeight() / 2, false, true);
		SoundManager.playSound(type == LIFE ? "life.ogg" : type == GEM ? "crystal.ogg" : "powerup.ogg");
	}
}
