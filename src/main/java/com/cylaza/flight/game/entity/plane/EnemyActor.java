package com.cylaza.flight.game.entity.plane;

import com.badlogic.gdx.math.MathUtils;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Enemy;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.core.StageManager;
import com.cylaza.flight.entity.Boost;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.entity.goods.GoodsActor;
import com.cylaza.flight.game.entity.goods.GoodsKind;
import com.cylaza.flight.game.entity.item.ItemActor;

/**
 * An enemy of the map, made from its db record (bullet.Enemy): health, size and image, the
 * animation of that name in "dijiall". Its shooters are the sections of pattern file "e", fired
 * by its script. Destroyed, it drops crystals and now and then an item; leaving the field after
 * having been on it, it is gone.
 */
public class EnemyActor extends PooledUnit {
	public static final String PATTERNS = "e";
	/** Item dropped, by a random 0..9; a drop comes with one kill in eight. */
	private static final int[] DROPS = { 0, 0, 0, 0, 0, 1, 2, 3, 4, 4 };
	protected Enemy data;
	private boolean entered;

	public EnemyActor() {
		// scripts scale, turn and set the origin of their unit
		setTransform(true);
	}

	public void setEnemyId(int id) {
		data = Enemy.get(id);
		hp = maxHp = data.getHealth();
		entered = false;
		if (data.getImage() != null) showModel();
		hitRects = new int[][] { { 0, 0, data.getWidth(), data.getHeight() } };
		loadShooters(PATTERNS);
	}

	protected void showModel() {
		setAnimation("dijiall", data.getImage(), (byte) 2);
	}

	/** Hostile units all live in the ground group; only the player's side flies in the air group. */
	public boolean isAir() {
		return false;
	}

	@Override
	public void update() {
		if (!alive) return;
		boolean inside = getX() > -100 && getX() < 780 && getY() > -100 && getY() < FlightGame.scale + 100;
		if (inside) {
			entered = true;
		} else if (entered) {
			kill();
		}
	}

	public void damage(int damage) {
		if (!alive) return;
		hp -= damage;
		if (hp <= 0) die();
	}

	protected void die() {
		boolean big = maxHp >= 100;
		SceneManager.spawnParticle(big ? "boom_m" : "boom_s", SceneManager.getMapGroup(), getX() + getWidth() / 2,
				getY() + getHeight() / 2, false, true);
		SoundManager.playSound(big ? "boom_m.ogg" : "boom_s.ogg");
		StageManager.countKill();
		Achievement.complete(10);
		GameLogic.addScore(maxHp);
		Boost boost = GameLogic.getBoost();
		if (boost != null) boost.add(2);
		dropCrystals(Math.min(1 + maxHp / 40, 5));
		if (MathUtils.random(7) == 0) {
			ItemActor item = (ItemActor) PooledUnit.obtain(SpawnKind.item);
			item.setType(DROPS[MathUtils.random(9)]);
			item.setPosition(getX() + getWidth() / 2 - item.getWidth() / 2, getY() + getHeight() / 2);
			SceneManager.addItem(item);
		}
		kill();
	}

	/** Crystals that shake a moment, then fly to the crystal counter. */
	protected void dropCrystals(int count) {
		for (int i = 0; i < count; i++) {
			GoodsActor crystal = (GoodsActor) PooledUnit.obtain(GoodsKind.goods);
			crystal.setType(6);
			crystal.setPosition(getX() + MathUtils.random(getWidth()), getY() + MathUtils.random(getHeight()));
			crystal.setShake(0.3F, 20);
			crystal.setFlight(0.5F, -1, 1200);
			SceneManager.addParticle(crystal);
		}
	}
}
