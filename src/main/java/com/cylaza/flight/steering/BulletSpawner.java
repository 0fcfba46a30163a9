package com.cylaza.flight.steering;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.cylaza.flight.game.data.common.Shooter;

/**
 * Fires a shooter's pattern once: after delay, group volleys of num bullets. Bullet n of volley g
 * turns g*groupDegreeDelta + n*degreeDelta from the pattern's direction and flies n*speedDelta
 * faster; the bullets of a volley leave waitTime apart, the volleys groupWaitTime apart. A shooter
 * with a repeat time (the player's) fires the pattern again that long after the last volley, until
 * stopped.
 */
public class BulletSpawner extends Action {
	private Shooter ctx;
	private int group, num, volley, shot;
	private float groupWaitTime, groupDegreeDelta, waitTime, degreeDelta, speedDelta;
	private float time, next;

	public static BulletSpawner create(Shooter ctx, int group, float groupWaitTime, float groupDegreeDelta,
			int num, float waitTime, float degreeDelta, float speedDelta, float delay) {
		BulletSpawner s = new BulletSpawner();
		s.ctx = ctx;
		s.group = Math.max(group, 1);
		s.groupWaitTime = groupWaitTime;
		s.groupDegreeDelta = groupDegreeDelta;
		s.num = Math.max(num, 1);
		s.waitTime = waitTime;
		s.degreeDelta = degreeDelta;
		s.speedDelta = speedDelta;
		s.next = delay;
		return s;
	}

	@Override
	public boolean act(float delta) {
		time += delta;
		while (time >= next) {
			ctx.fire(volley * groupDegreeDelta + shot * degreeDelta, shot * speedDelta);
			if (++shot < num) {
				next += waitTime;
			} else {
				shot = 0;
				if (++volley < group) {
					next += groupWaitTime;
				} else if (ctx.getRepeat() > 0) {
					volley = 0;
					next += ctx.getRepeat();
				} else {
					ctx.finished(this);
					return true;
				}
			}
		}
		return false;
	}
}
