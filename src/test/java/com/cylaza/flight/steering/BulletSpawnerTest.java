package com.cylaza.flight.steering;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.bullet.BulletPattern;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.data.common.Shooter;

/** When a pattern's bullets leave, and at which turn and extra speed: volleys of num, one after another. */
public class BulletSpawnerTest {
	static final float STEP = 1 / 64f;

	static class RecordingShooter extends Shooter {
		final List<String> shots = new ArrayList<>();
		float time;

		RecordingShooter(BulletPattern p) {
			super(new PooledUnit(), p);
		}

		@Override
		public void fire(float angle, float speed) {
			shots.add(time + ":" + angle + "/" + speed);
		}

		/** Runs the spawner for seconds; true when it ended. */
		boolean run(BulletSpawner s, float seconds) {
			for (int i = 0; i < seconds / STEP; i++) {
				time += STEP;
				if (s.act(STEP)) return true;
			}
			return false;
		}
	}

	@Test
	public void volleysAnglesSpeedsAndRepeats() throws Exception {
		File f = File.createTempFile("pattern", ".pt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), "[fan]\ngroup=2\nnum=3\ndelay=0.25\nwaitTime=0.125\ngroupWaitTime=0.5\n"
				+ "degreeDelta=10\ngroupDegreeDelta=5\nspeedDelta=20\n- end -\n[one]\ndelay=0.5\n- end -\n");
		BulletPattern[] p = BulletPattern.parse(new FileHandle(f));

		RecordingShooter fan = new RecordingShooter(p[0]);
		BulletSpawner s = p[0].createSpawner(fan);
		assertFalse(fan.run(s, 1.2f));
		assertTrue(fan.run(s, 0.1f));
		assertEquals(List.of("0.25:0.0/0.0", "0.375:10.0/20.0", "0.5:20.0/40.0",
				"1.0:5.0/0.0", "1.125:15.0/20.0", "1.25:25.0/40.0"), fan.shots);

		RecordingShooter again = new RecordingShooter(p[0]);
		again.setRepeat(0.75f); // fires the pattern again that long after its last volley, until stopped
		assertFalse(again.run(p[0].createSpawner(again), 4));
		assertEquals(fan.shots, again.shots.subList(0, 6));
		assertEquals("2.0:0.0/0.0", again.shots.get(6));
		assertEquals(15, again.shots.size()); // 3.75, 3.875, 4.0: the third run

		RecordingShooter one = new RecordingShooter(p[1]); // no group or num: one bullet
		assertTrue(one.run(p[1].createSpawner(one), 1));
		assertEquals(List.of("0.5:0.0/0.0"), one.shots);
	}
}
