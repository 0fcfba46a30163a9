/*
 * Updatable that spawns one particle effect from a template on its first update. It then reports
 * itself unfinished until duration seconds have built up in elapsed, so a sequence holding it
 * waits that long before its next step. HudEffects.spawnDelayed wraps it in an UpdatableAction.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.StageManager;

class DelayedSpawnAction implements Updatable {
  float elapsed;
  private final Group group;
  private final ParticleTemplate target;
  private final float x;
  private final float y;
  private final float scaleX;
  private final float scaleY;
  private final float duration;

  DelayedSpawnAction(Group group, ParticleTemplate target, float x, float y, float scaleX, float scaleY, float duration) {
  	this.group = group;
  	this.target = target;
    this.x = x;
    this.y = y;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.duration = duration;
  }

  @Override
  public boolean update(float perUpdate, Actor actor) {
    // Spawn once on the first update, then wait out the duration
    if (elapsed == 0) {
    	ParticleEffectActor newEffect;
    	// A null group puts the effect on the stage's ui layer.
    	if (group == null) {
        newEffect = target.spawn(StageManager.getLayer(LayerType.ui), x, y);
      } else {
        newEffect = target.spawn(group, x, y);
      }
      if (scaleX == 1 && scaleY == 1) {
        newEffect.setScale(1, 1);
      } else {
        newEffect.setScale(scaleX, scaleY);
      }
    }

    // Example: with duration 0.5 and updates of 0.2 s, elapsed reads 0, 0.2, 0.4 and 0.6, so the
    // fourth update returns true. With duration 0, the first update spawns the effect and finishes
    // at once.
    if (elapsed >= duration) {
      return true;
    }

    elapsed += perUpdate;

    return false;
  }
}
