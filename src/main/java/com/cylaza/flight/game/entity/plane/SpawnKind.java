/*
 * Lists every pooled unit kind with the class ClassPool builds and its pool size;
 * PooledUnit.obtain takes one of these constants.
 */
package com.cylaza.flight.game.entity.plane;

import com.cylaza.flight.game.actor.plane.Boss;
import com.cylaza.flight.game.actor.ship.BulletActor;
import com.cylaza.flight.game.data.common.PoolSpec;
import com.cylaza.flight.game.entity.item.ItemActor;

/**
 * The pooled units: the player's plane, enemies, bosses, bullets and pickups.
 */
public enum SpawnKind implements PoolSpec {
	/**
	 * The user pool holds one plane, kept for the whole run; bullets, at 200, have the largest
	 * pool.
	 */
	user(PlayerPlane.class, 1), enemy(EnemyActor.class, 40), boss(Boss.class, 2), ship(BulletActor.class, 200), item(ItemActor.class, 20);

	private final Class type;
	private final int size;

	SpawnKind(Class type, int size) {
		this.type = type;
		this.size = size;
	}

	public Class getType() {
		return type;
	}

	public int getSize() {
		return size;
	}
}
