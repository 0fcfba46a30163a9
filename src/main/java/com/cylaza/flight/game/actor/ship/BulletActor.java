package com.cylaza.flight.game.actor.ship;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.bullet.BulletPattern;
import com.cylaza.flight.bullet.BulletType;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.entity.Boost;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.entity.plane.EnemyActor;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.steering.TrackTargetAction;

/**
 * A bullet: flies along its heading (or is steered by a TrackTargetAction while homing) and hits
 * the other side. An enemy bullet costs the player a life; a player's bullet does its damage to
 * the first enemy it touches and is gone, unless it goes through (canThrough).
 */
public class BulletActor extends PooledUnit {
	private boolean enemy, piercing;
	private float heading, speed;
	private int damage;

	/** Starts a bullet of the pattern's model (a db bullet) centred on (x, y). */
	public void launch(BulletPattern pattern, boolean enemy, float x, float y, float heading, float speed, PooledUnit target) {
		BulletType type = BulletType.get(pattern.getModel());
		this.enemy = enemy;
		this.speed = speed;
		piercing = pattern.isCanThrough();
		damage = type.getDamage();
		Boost boost = GameLogic.getBoost();
		if (!enemy && boost != null && boost.isActive()) damage *= 2;
		setAnimation(type.getName(), "g_0", (byte) 2);
		hitRects = new int[][] { { 0, 0, type.getWidth(), type.getHeight() } };
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
		setHeading(heading);
		applyHeading();
		if (target != null) {
			addAction(TrackTargetAction.obtain(target, speed, heading, pattern.getMaxDeltaDegree(), pattern.getDuration(), null));
		}
	}

	public boolean isEnemy() {
		return enemy;
	}

	public int getDamage() {
		return damage;
	}

	public void setHeading(float degrees) {
		heading = degrees;
	}

	/** Turns the picture (drawn pointing up, 90 degrees) to the heading. */
	public void applyHeading() {
		anim.setRotation(90 - heading);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!alive) return;
		if (getActions().size == 0) {
			moveBy(MathUtils.cosDeg(heading) * speed * delta, -MathUtils.sinDeg(heading) * speed * delta);
		}
		if (getX() < -100 || getX() > 780 || getY() < -100 || getY() > FlightGame.scale + 100) {
			kill();
			return;
		}
		if (enemy) {
			PlayerPlane player = SceneManager.getPlayer();
			if (player.isAlive() && overlaps(player)) {
				player.hit();
				kill();
			}
			return;
		}
		SnapshotArray<Actor> ground = SceneManager.getGroundGroup().getChildren();
		for (int i = ground.size - 1; i >= 0; i--) {
			EnemyActor e = (EnemyActor) ground.get(i);
			if (e.isAlive() && e.getY() + e.getHeight() > 0 && overlaps(e)) {
				SceneManager.spawnParticle("hited", SceneManager.getMapGroup(), getX() + getWidth() / 2, getY(), false, true);
				e.damage(damage);
				if (!piercing) {
					kill();
					return;
				}
			}
		}
	}
}
