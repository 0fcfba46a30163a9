package com.cylaza.flight.steering;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;
import com.cylaza.flight.bullet.ClassPool;

/**
 * Runs an Updatable on its actor each frame until it returns true. obtain() takes the action
 * from a pool; create() and of() build a new one.
 */
public class UpdatableAction extends Action {
	private static final ClassPool POOL = ClassPool.get(UpdatableAction.class, 100);

	private Updatable updatable;

	public static UpdatableAction create(Updatable updatable) {
		UpdatableAction action = new UpdatableAction();
		action.updatable = updatable;
		return action;
	}

	public static UpdatableAction of(Updatable updatable) {
		return create(updatable);
	}

	public static UpdatableAction obtain(Updatable updatable) {
		UpdatableAction action = (UpdatableAction) POOL.obtain();
		action.updatable = updatable;
		action.setPool(POOL);
		return action;
	}

	@Override
	public boolean act(float delta) {
		// as RunnableAction: not freed while running, should the callback clear the actor's actions
		Pool pool = getPool();
		setPool(null);
		try {
			return updatable.update(delta, actor);
		} finally {
			setPool(pool);
		}
	}

	@Override
	public void reset() {
		super.reset();
		updatable = null;
	}
}
