/*
 * Spawns one scan particle effect from a template into a fixed group at a fixed point each time
 * update is called, and returns true. createScanAction wraps it as the rank panel's last animation
 * step.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;
import com.cylaza.flight.steering.Updatable;

class ScanSpawnCallback implements Updatable
{
	private final ParticleTemplate scan;

	private final Group group;

	private final float posX;

	private final float posY;

	ScanSpawnCallback(ParticleTemplate scan, Group group, float posX, float posY) {
		this.scan = scan;
		this.group = group;
		this.posX = posX;
		this.posY = posY;
	}

	@Override
	public boolean update(float delta, Actor actor) {
		scan.spawnIn(group, posX, posY);
		return true;
	}
}
