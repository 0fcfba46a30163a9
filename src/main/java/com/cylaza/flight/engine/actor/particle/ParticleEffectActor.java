package com.cylaza.flight.engine.actor.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runs one pooled effect of a ParticleTemplate at the actor's position (in parent coordinates).
 * The effect advances in act, so a paused layer freezes it. A finished effect that does not loop
 * removes the actor and goes back to its pool.
 */
public class ParticleEffectActor extends Actor {
	private static final Matrix4 saved = new Matrix4(), transformMatrix = new Matrix4();

	private PooledEffect effect;
	private boolean looping;
	private final boolean autoRemove;
	private boolean transform = true;
	private boolean follow = true;
	private float offsetX, offsetY;
	private float effectX, effectY;

	ParticleEffectActor(ParticleTemplate template, PooledEffect effect) {
		this.effect = effect;
		looping = template.looping;
		autoRemove = template.autoRemove;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setLoop(boolean loop) {
		setLooping(loop);
	}

	public void setPersistent(boolean persistent) {
		setLooping(persistent);
	}

	/** false: scale and rotation are not applied. */
	public void setTransform(boolean transform) {
		this.transform = transform;
	}

	/** false: the emitter stays at the offset instead of following the actor. */
	public void setEmitting(boolean emitting) {
		follow = emitting;
	}

	public void setFixed(boolean fixed) {
		follow = !fixed;
	}

	public void setOffset(float x, float y) {
		offsetX = x;
		offsetY = y;
	}

	/** Lets the running particles finish, then the actor removes itself. */
	public void stop() {
		looping = false;
		if (effect != null) effect.allowCompletion();
	}

	/** Removes the actor now and frees its effect; safe to call twice. */
	public void dispose() {
		remove();
		if (effect != null) {
			effect.free();
			effect = null;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null) return;
		effectX = follow ? getX() : offsetX;
		effectY = follow ? getY() : offsetY;
		effect.setPosition(effectX, effectY);
		effect.update(delta);
		if (effect.isComplete()) {
			if (looping) effect.reset();
			else if (autoRemove) dispose();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (effect == null) return;
		if (!transform || getScaleX() == 1 && getScaleY() == 1 && getRotation() == 0) {
			effect.draw(batch);
			return;
		}
		saved.set(batch.getTransformMatrix());
		transformMatrix.set(saved).translate(effectX, effectY, 0).rotate(0, 0, 1, getRotation())
				.scale(getScaleX(), getScaleY(), 1).translate(-effectX, -effectY, 0);
		batch.setTransformMatrix(transformMatrix);
		effect.draw(batch);
		batch.setTransformMatrix(saved);
	}
}
