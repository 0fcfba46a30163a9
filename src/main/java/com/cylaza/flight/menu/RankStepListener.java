/*
 * Moves a particle effect from one medal to the next, as an Updatable. On its first update it
 * spawns the effect in the screen's iconGroup at rankPositions[index] and gives it a moveTo toward
 * rankPositions[index + 1] over duration. After that it adds each frame's delta to progress and
 * reports done once progress reaches duration.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;
import com.cylaza.flight.steering.Updatable;

// 特效从 index 处的关卡勋章移动到下一个关卡勋章
class RankStepListener implements Updatable {
	final RankScene screen;
	private final ParticleTemplate effect;
	private final int index;
	private final float duration;
	float progress;
	ParticleEffectActor sprite;
	
	RankStepListener(RankScene screen, ParticleTemplate effect, int index, float duration) {
		this.screen = screen;
		this.effect = effect;
		this.index = index;
		this.duration = duration;
	}

	@Override
	public boolean update(float deltaTime, Actor actor) {
		// Spawning happens on a call where no time has been accumulated yet.
		if (progress == 0) {
			this.sprite = this.effect.spawn(this.screen.iconGroup, 
					this.screen.rankPositions[this.index][0],
					this.screen.rankPositions[this.index][1]);
			
			// index + 1 must be a valid row, so index can be at most 10.
			int targetX = this.screen.rankPositions[this.index+1][0];
			int targetY = this.screen.rankPositions[this.index+1][1];
			this.sprite.addAction(Actions.moveTo(targetX, targetY, this.duration));
			
			this.screen.iconGroup.addActor(this.sprite);
		}
		progress += deltaTime;
		// With duration 0.5 at 60 frames per second, this returns true after about 30 frames.
		if (progress >= this.duration) {
			return true;
		}else {
			return false;
		}
	}
}
