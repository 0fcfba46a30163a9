package com.cylaza.flight.game.entity.plane;

import com.badlogic.gdx.Gdx;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.entity.Boost;
import com.cylaza.flight.entity.Bomb;

/**
 * The level's timers that no unit owns: the shield time, the bomb and the rampage gauge.
 */
public class LevelTimers {
	public static void reset() {
		Bomb.reset();
	}

	public static void update() {
		float delta = Gdx.graphics.getDeltaTime();
		GameLogic.tick(delta);
		Bomb.update(delta);
		Boost boost = GameLogic.getBoost();
		if (boost != null) boost.update(delta);
	}
}
