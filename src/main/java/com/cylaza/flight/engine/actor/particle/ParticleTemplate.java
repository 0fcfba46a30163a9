package com.cylaza.flight.engine.actor.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectMap;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.Assets;

/**
 * One particle effect file with its pool, registered by path. The effect is loaded on first use
 * (or at once with setAutoLoad(true), which also fills the pool). looping and autoRemove are the
 * defaults given to actors spawned later.
 */
public class ParticleTemplate {
	private static final ObjectMap<String, ParticleTemplate> templates = new ObjectMap<String, ParticleTemplate>();

	private final String path;
	private final String pack;
	private final int initialCapacity;
	private final int max;
	private ParticleEffectPool pool;
	boolean looping;
	boolean autoRemove = true;

	public ParticleTemplate(String path, String pack, int initialCapacity, int max) {
		this.path = path;
		this.pack = pack;
		this.initialCapacity = initialCapacity;
		this.max = max;
		templates.put(path, this);
	}

	public static ParticleTemplate find(String path) {
		return templates.get(path);
	}

	/** Empties the registry; SceneManager registers the templates again. */
	public static void releaseAll() {
		for (ParticleTemplate template : templates.values())
			if (template.pool != null) template.pool.clear();
		templates.clear();
	}

	private ParticleEffectPool pool() {
		if (pool == null) {
			if (!Assets.isLoaded(AssetPaths.particleEffectPath(path))) {
				Assets.loadParticleEffect(path, pack);
				Assets.finishLoading();
			}
			ParticleEffect effect = Assets.getParticleEffect(path);
			Assets.fixEmitterSprites(effect);
			pool = new ParticleEffectPool(effect, initialCapacity, max);
		}
		return pool;
	}

	public void setAutoLoad(boolean autoLoad) {
		if (autoLoad) pool().fill(initialCapacity);
	}

	public void setCached(boolean cached) {
		setAutoLoad(cached);
	}

	public int getFree() {
		return pool().getFree();
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setLoop(boolean loop) {
		setLooping(loop);
	}

	public void setAutoRemove(boolean autoRemove) {
		this.autoRemove = autoRemove;
	}

	/** A new actor at (x, y), not added to any group. */
	public ParticleEffectActor spawn(float x, float y) {
		ParticleEffectActor actor = new ParticleEffectActor(this, pool().obtain());
		actor.setPosition(x, y);
		return actor;
	}

	public ParticleEffectActor obtain(float x, float y) {
		return spawn(x, y);
	}

	/** A new actor at (x, y), added to group. */
	public ParticleEffectActor spawn(Group group, float x, float y) {
		ParticleEffectActor actor = spawn(x, y);
		group.addActor(actor);
		return actor;
	}

	public ParticleEffectActor spawnIn(Group group, float x, float y) {
		return spawn(group, x, y);
	}

	public ParticleEffectActor addTo(Group group, float x, float y) {
		return spawn(group, x, y);
	}
}
