/*
 * Runs the launched game under Robolectric and fires pooled bullets at enemies and at the player
 * plane. shoot launches a bullet with speed 0 and steps it one frame, so a hit is decided where it
 * is placed and isAlive afterwards tells whether it struck. Player bullets wear an enemy down
 * while its score and crystal drops are counted; enemy bullets and an enemy body then test the
 * plane's invincibility, shield and lives, with the HUD lives row swapped for a plain Group so its
 * icons can be counted.
 */
package com.cylaza.flight.game.actor.ship;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.BulletPattern;
import com.cylaza.flight.bullet.Enemy;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.entity.plane.EnemyActor;
import com.cylaza.flight.game.entity.plane.SpawnKind;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.menu.LoadingScreen;

import device.Start;

/** Bullets hit the other side: the player's damage enemies until they are destroyed, and they drop crystals and now and then an item; the enemies' (and the enemies themselves) cost the plane a life unless it is invincible or shielded. */
@RunWith(RobolectricTestRunner.class)
public class BulletActorTest {
	@Test
	public void bulletsAndBodiesHitTheOtherSide() throws Exception {
		Start.launch();
		assertTrue(Start.until(() -> Start.current() != null && !(Start.current() instanceof LoadingScreen), 300));
		File f = File.createTempFile("shots", ".pt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), "[shot]\nmodel=0\n- end -\n[through]\nmodel=0\ncanThrough=true\n- end -\n");
		BulletPattern[] p = BulletPattern.parse(new FileHandle(f));
		Atlases.loadPlay();
		Field row = GameHud.class.getDeclaredField("iconRow"); // the level HUD's row of lives
		row.setAccessible(true);
		row.set(null, new Group());
		PlayerPlane plane = SceneManager.getPlayer();
		plane.setLevel(1);
		plane.setPosition(300, 600);
		Field goods = SceneManager.class.getDeclaredField("particleGroup");
		goods.setAccessible(true);
		Group crystals = (Group) goods.get(null);

		EnemyActor enemy = enemy(100, 100);
		float ex = 100 + enemy.getWidth() / 2, ey = 100 + enemy.getHeight() / 2;
		BulletActor through = shoot(p[1], false, ex, ey);
		assertTrue(through.isAlive()); // goes on through
		assertTrue(enemy.checkHp(99)); // damaged
		BulletActor shot = shoot(p[0], false, ex, ey);
		assertFalse(shot.isAlive());
		assertTrue(shoot(p[0], false, ex + 200, ey).isAlive()); // a miss flies on
		// hits starts at 2 for the piercing shot and the stopped one; the miss is not counted.
		int score = GameLogic.getScore(), hits = 2;
		while (enemy.isAlive()) {
			shoot(p[0], false, ex, ey);
			hits++;
		}
		// A ceiling division: with health 100 and damage 30, (100 + 29) / 30 gives 4 hits. It
		// holds as long as every shot, the piercing one included, does shot.getDamage().
		assertEquals((Enemy.get(0).getHealth() + shot.getDamage() - 1) / shot.getDamage(), hits);
		assertEquals(score + Enemy.get(0).getHealth(), GameLogic.getScore());
		assertEquals(0, SceneManager.getGroundGroup().getChildren().size);
		// One crystal plus one per 40 health, at most 5: health 100 drops 3, health 200 or more
		// drops 5.
		assertEquals(Math.min(1 + Enemy.get(0).getHealth() / 40, 5), crystals.getChildren().size);
		// A fixed seed makes the random drops of the 24 kills the same on each run.
		MathUtils.random.setSeed(1);
		for (int i = 0; i < 24; i++) enemy(0, 0).damage(Enemy.get(0).getHealth());
		assertTrue(SceneManager.getItemGroup().getChildren().size + SceneManager.getFlyingItemGroup().getChildren().size > 0); // now and then an item

		// Two pixels inside the corner of the first hit rectangle, offset from the plane's
		// position (300, 600).
		float px = 300 + plane.getHitRects()[0][0] + 2, py = 600 + plane.getHitRects()[0][1] + 2;
		assertTrue(shoot(p[0], true, px - 30, py - 30).isAlive()); // beside the cockpit: no hit
		plane.setInvincible(true);
		assertFalse(shoot(p[0], true, px, py).isAlive());
		assertTrue(plane.isAlive());
		plane.setInvincible(false);
		GameLogic.consumeShield();
		shoot(p[0], true, px, py);
		assertTrue(plane.isAlive());
		// Ticking the whole shield duration lets the shield run out, so the next hit costs a life.
		GameLogic.tick(GameLogic.getShieldDuration());
		shoot(p[0], true, px, py);
		assertFalse(plane.isAlive());
		assertEquals(2, GameLogic.getLives());
		assertEquals(2, ((Group) row.get(null)).getChildren().size);

		plane.revive();
		enemy(px - 10, py - 10); // flies into the plane
		plane.update();
		assertFalse(plane.isAlive());
		assertEquals(1, GameLogic.getLives());
	}

	static EnemyActor enemy(float x, float y) {
		EnemyActor e = (EnemyActor) PooledUnit.obtain(SpawnKind.enemy);
		e.setEnemyId(0);
		e.setPosition(x, y);
		SceneManager.addEnemy(e);
		return e;
	}

	/** One bullet of pattern centred on (x, y), standing still, after one step. */
	static BulletActor shoot(BulletPattern pattern, boolean enemy, float x, float y) {
		BulletActor s = (BulletActor) PooledUnit.obtain(SpawnKind.ship);
		s.launch(pattern, enemy, x, y, 90, 0, null);
		s.act(1 / 60f);
		return s;
	}
}
