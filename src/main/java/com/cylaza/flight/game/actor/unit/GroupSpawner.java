package com.cylaza.flight.game.actor.unit;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylaza.flight.bullet.Assets;
import com.cylaza.flight.bullet.MapEvent;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.entity.plane.EnemyActor;
import com.cylaza.flight.game.entity.plane.SpawnKind;

/**
 * Spawns a map event of several enemies: all at the event's place, each starting the script one
 * delay after the one before (the first after one delay), so they fly it in a line.
 */
public class GroupSpawner {
	public void spawn(SpawnKind kind, MapEvent event) {
		for (int i = 0; i < event.getCount(); i++) {
			EnemyActor e = (EnemyActor) PooledUnit.obtain(kind);
			e.setEnemyId(event.getEnemyId());
			e.setX(event.getX() * 1.3076922F);
			e.setY(event.getY());
			e.addAction(Actions.sequence(Actions.delay(event.getDelay() * (i + 1)), Assets.getAction(event.getActionId())));
			SceneManager.addEnemy(e);
		}
	}
}
