package com.cylaza.flight.game.entity.goods;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.entity.plane.PlayerPlane;

/**
 * A crystal (goods): it shakes a moment, then flies to the crystal counter at the top of the screen
 * and adds its worth to the level's crystals. Types 6, 7, 8 are the coins jinbi06..08 (worth 1, 2,
 * 5), 5 and 3 the gem baoshi06 (worth 10, 20).
 */
public class GoodsActor extends PooledUnit {
	private static final int[] WORTH = { 0, 0, 0, 20, 0, 10, 1, 2, 5 };
	private int type;
	private float shakeTime;
	private int shake;
	private float delay, radius, speed;
	private boolean flying;

	public void setType(int type) {
		this.type = type;
		setAnimation(type >= 6 ? "jinbi0" + type : "baoshi06", "g_0", (byte) 2);
	}

	public int getType() {
		return type;
	}

	/** Wobbles by up to amount degrees for time seconds. */
	public void setShake(float time, int amount) {
		shakeTime = time;
		shake = amount;
	}

	/**
	 * After delay, flies to the counter at speed px/s: at once when radius is negative, else once
	 * the player's plane comes within radius.
	 */
	public void setFlight(float delay, int radius, int speed) {
		this.delay = delay;
		this.radius = radius;
		this.speed = speed;
		flying = false;
	}

	public void runAction(Action action) {
		addAction(action);
	}

	@Override
	public void update() {
		float delta = Gdx.graphics.getDeltaTime();
		shakeTime -= delta;
		anim.setRotation(shakeTime > 0 ? MathUtils.random(-shake, shake) : 0);
		if (!flying) {
			delay -= delta;
			PlayerPlane player = SceneManager.getPlayer();
			if (delay <= 0 && (radius < 0 || player.isAlive()
					&& Math.abs(player.getX() - getX()) < radius && Math.abs(player.getY() - getY()) < radius)) {
				flying = true;
				clearActions();
			} else if (getActions().size == 0 && getY() > FlightGame.scale) {
				kill();
			}
			return;
		}
		// the counter, at (300, 20) on the screen, in the field's coordinates
		float dx = 300 - LayerType.sprite.getGroup().getX() - getX();
		float dy = 20 - LayerType.sprite.getGroup().getY() - getY();
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		float step = speed * delta;
		if (distance <= step) {
			GameLogic.addStageCrystals(WORTH[type]);
			SoundManager.playSound("crystal.ogg");
			kill();
		} else {
			moveBy(dx * step / distance, dy * step / distance);
		}
	}
}
