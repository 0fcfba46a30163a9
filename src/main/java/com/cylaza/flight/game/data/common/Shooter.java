package com.cylaza.flight.game.data.common;

import com.badlogic.gdx.math.MathUtils;
import com.cylaza.flight.bullet.BulletPattern;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.actor.ship.BulletActor;
import com.cylaza.flight.game.data.bullet.BulletType;
import com.cylaza.flight.game.entity.plane.SpawnKind;
import com.cylaza.flight.steering.BulletSpawner;

/**
 * One shooter of a unit: a bullet pattern fired from the unit's centre plus an offset. start()
 * runs the pattern: its BulletSpawner acts on the unit and calls fire() for each bullet.
 */
public class Shooter {
	private final PooledUnit owner;
	private final BulletPattern pattern;
	private float offsetX, offsetY;
	private BulletSpawner spawner;
	private float repeat;

	public Shooter(PooledUnit owner, BulletPattern pattern) {
		this.owner = owner;
		this.pattern = pattern;
		offsetX = pattern.getOffsetX();
		offsetY = pattern.getOffsetY();
	}

	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	public float getX() {
		return owner.getX() + owner.getWidth() / 2 + offsetX;
	}

	public float getY() {
		return owner.getY() + owner.getHeight() / 2 + offsetY;
	}

	public PooledUnit getOwner() {
		return owner;
	}

	public BulletPattern getPattern() {
		return pattern;
	}

	/** Seconds between two runs of the pattern; 0 runs it once per start(). */
	public void setRepeat(float repeat) {
		this.repeat = repeat;
	}

	public float getRepeat() {
		return repeat;
	}

	public void finished(BulletSpawner s) {
		if (spawner == s) spawner = null;
	}

	public boolean isRunning() {
		return spawner != null;
	}

	public void start() {
		if (spawner == null) {
			spawner = pattern.createSpawner(this);
			owner.addAction(spawner);
		}
	}

	public void stop() {
		if (spawner != null) {
			owner.removeAction(spawner);
			spawner = null;
		}
	}

	/**
	 * Fires one bullet at the pattern's degree plus angle (aimed and homing bullets: at the
	 * other side's unit plus angle), at the pattern's speed plus speed. Enemy bullets go to the
	 * hud group, the player's to the overlay.
	 */
	public void fire(float angle, float speed) {
		if (!owner.canFire()) return;
		boolean hostile = owner.isHostile();
		BulletType type = pattern.getBulletType();
		float x = getX(), y = getY();
		float heading = pattern.getDegree();
		PooledUnit target = null;
		if (type == BulletType.aimed || type == BulletType.homing) {
			target = SceneManager.pickEnemy(hostile);
			if (target != null) {
				float tx = target.getX() + target.getWidth() / 2, ty = target.getY() + target.getHeight() / 2;
				heading = MathUtils.atan2(y - ty, tx - x) * MathUtils.radiansToDegrees;
			}
		}
		BulletActor bullet = (BulletActor) PooledUnit.obtain(SpawnKind.ship);
		bullet.launch(pattern, hostile, x, y, heading + angle, pattern.getSpeed() + speed,
				type == BulletType.homing ? target : null);
		(hostile ? SceneManager.getHudGroup() : SceneManager.getOverlay()).addActor(bullet);
	}
}
