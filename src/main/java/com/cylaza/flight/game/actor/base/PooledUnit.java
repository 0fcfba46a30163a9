package com.cylaza.flight.game.actor.base;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.cylaza.flight.animation.AnimatedActor;
import com.cylaza.flight.bullet.BulletPattern;
import com.cylaza.flight.bullet.ClassPool;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.game.data.common.PoolSpec;
import com.cylaza.flight.game.data.common.Shooter;

/**
 * A pooled unit: obtained by kind, drawn by an animation, firing through its shooters (one per
 * section of its pattern file) and driven by the enemy scripts (action/).
 */
public class PooledUnit extends BaseActor implements Poolable {
	private ClassPool pool;
	protected int hp, maxHp;
	protected AnimatedActor anim;
	private String animPath;
	protected final Array<Shooter> shooters = new Array<Shooter>();
	private ParticleEffectActor followEffect;
	private float followX, followY;

	public static PooledUnit obtain(PoolSpec kind) {
		ClassPool pool = ClassPool.get(kind);
		PooledUnit unit = (PooledUnit) pool.obtain();
		unit.pool = pool;
		unit.alive = true;
		return unit;
	}

	/** Takes the unit off the field and gives it back to its pool. */
	public void kill() {
		alive = false;
		stopAll();
		removeFollowEffect();
		remove();
		if (pool != null) {
			ClassPool p = pool;
			pool = null;
			p.free(this);
		}
	}

	@Override
	public void reset() {
		shooters.clear();
		hp = maxHp = 0;
		hitRects = null;
		setPosition(0, 0);
		setRotation(0);
		setScale(1);
		setOrigin(0, 0);
		setColor(1, 1, 1, 1);
		setVisible(true);
		setTouchable(Touchable.disabled);
		if (anim != null) anim.setRotation(0);
	}

	/** Per-frame step of the level, run by SceneManager. */
	public void update() {
	}

	/** Plays animation name of file path (mode: a FrameCycler play mode); the unit takes its size. */
	protected void setAnimation(String path, String name, byte mode) {
		if (anim == null || !path.equals(animPath)) {
			if (anim != null) anim.remove();
			anim = new AnimatedActor(path, name);
			animPath = path;
			addActor(anim);
			if (mode != 2) anim.play(name, mode);
		} else {
			anim.play(name, mode);
		}
		setSize(anim.getWidth(), anim.getHeight());
	}

	public void changeAnimation(String name, byte mode) {
		setAnimation(animPath, name, mode);
	}

	/** Goes on with animation name, looping. */
	public void nextAnimation(String name) {
		setAnimation(animPath, name, (byte) 2);
	}

	/** Builds one shooter per section of the pattern file key; none start. */
	protected void loadShooters(String key) {
		stopAll();
		shooters.clear();
		BulletPattern[] patterns = BulletPattern.get(key);
		if (patterns == null) return;
		for (BulletPattern p : patterns) {
			shooters.add(new Shooter(this, p));
		}
	}

	public Shooter getShooter(int i) {
		return shooters.get(i);
	}

	/** Whether shooters may fire now. */
	public boolean canFire() {
		return alive && SceneManager.isOnScreen(this);
	}

	/** The enemies' side; the player's plane answers false. */
	public boolean isHostile() {
		return true;
	}

	public void shoot(int[] indices) {
		for (int i : indices) {
			if (i < shooters.size) shooters.get(i).start();
		}
	}

	public void shootAll() {
		for (Shooter s : shooters) s.start();
	}

	public void stop(int[] indices) {
		for (int i : indices) {
			if (i < shooters.size) shooters.get(i).stop();
		}
	}

	public void stopAll() {
		for (Shooter s : shooters) s.stop();
	}

	/** True once the HP is down to percent of the full HP (a script waits on it). */
	public boolean checkHp(int percent) {
		return hp * 100 <= percent * maxHp;
	}

	/** Plays a muzzle effect at each of those shooters. */
	public void fireEffect(String name, int[] indices) {
		for (int i : indices) {
			if (i < shooters.size) {
				Shooter s = shooters.get(i);
				SceneManager.spawnParticle(name, SceneManager.getPickupGroup(), s.getX(), s.getY(), false, true);
			}
		}
	}

	public void setFollowEffect(String name) {
		removeFollowEffect();
		followEffect = SceneManager.spawnParticle(name, SceneManager.getPickupGroup(), getX() + followX, getY() + followY, true);
	}

	public void setFollowOffset(int x, int y) {
		followX = x;
		followY = y;
	}

	public void removeFollowEffect() {
		if (followEffect != null) {
			followEffect.stop();
			followEffect = null;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (followEffect != null) followEffect.setOffset(getX() + followX, getY() + followY);
	}
}
