package com.cylaza.flight.game.actor.plane;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Assets;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.entity.Boost;
import com.cylaza.flight.game.entity.plane.EnemyActor;

/**
 * A level's boss: its record's image is its animation file (animation "g_0"). Its script runs its
 * phases (checkHp waits for an HP share, bossAI switches scripts); it stays until destroyed, and
 * its death, the last of the ground group, ends the level.
 */
public class Boss extends EnemyActor {
	@Override
	protected void showModel() {
		setAnimation(data.getImage(), "g_0", (byte) 2);
	}

	@Override
	public void update() {
	}

	/** Replaces the running script with script name of eScript.json. */
	public void changeAi(String name) {
		Action ai = Assets.getAction(name);
		if (ai == null) return;
		stopAll();
		clearActions();
		addAction(ai);
	}

	@Override
	protected void die() {
		SceneManager.spawnParticle("bossdeath", SceneManager.getMapGroup(), getX() + getWidth() / 2,
				getY() + getHeight() / 2, false);
		SoundManager.playSound("boom_l.ogg");
		Achievement.complete(11);
		SceneManager.killAll(SceneManager.getHudGroup());
		Boost boost = GameLogic.getBoost();
		if (boost != null) boost.add(20);
		dropCrystals(15);
		super.die();
	}
}
