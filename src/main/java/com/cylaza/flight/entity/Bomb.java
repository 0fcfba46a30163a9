package com.cylaza.flight.entity;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Upgrade;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.entity.plane.EnemyActor;

/**
 * The 必杀 bomb: clears the enemy bullets, does its damage to every enemy on the screen and keeps
 * the player safe while it plays (2 s).
 */
public class Bomb {
	private static float time;

	public static boolean isRunning() {
		return time > 0;
	}

	/** 300 damage, plus 100 a 必杀攻击 upgrade level. */
	public static int getDamage() {
		return 300 + 100 * Upgrade.getUpgrade(5).getLevel();
	}

	public static void start() {
		time = 2;
		Achievement.complete(6);
		SceneManager.getPlayer().setInvincibleTime(time);
		SoundManager.playSound("bomb.ogg");
		SceneManager.spawnParticle("baoxian", SceneManager.getEffectLayer(), 240, FlightGame.scale / 2, false);
		SceneManager.killAll(SceneManager.getHudGroup());
		SnapshotArray<Actor> ground = SceneManager.getGroundGroup().getChildren();
		Object[] enemies = ground.begin();
		for (int i = ground.size - 1; i >= 0; i--) {
			EnemyActor e = (EnemyActor) enemies[i];
			if (SceneManager.isOnScreen(e)) e.damage(getDamage());
		}
		ground.end();
	}

	public static void update(float delta) {
		time = Math.max(0, time - delta);
	}

	public static void reset() {
		time = 0;
	}
}
