package com.cylaza.flight.bullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.game.data.bullet.BulletType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** How a pattern file (data/e.pt, data/user/p.pt) is split into sections and read into fields. */
public class BulletPatternTest {

	@Test
	public void sectionsAreReadInOrderAndABrokenOneIsDropped() throws Exception {
		File f = File.createTempFile("pattern", ".pt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), "offX=5\n[fan]\nbulletType=1\nmodel=4\nnum=3\n\ndegree=270\ndegreeDelta=15\n"
				+ "speed=fast\ncanThrough=TRUE\ndeltaSpeedChange=no\nshooterPath=null\ncolour=red\n- end -\n- end -\n"
				+ "[ring]\n  group=3 \nshooterPath=a/b\n- end -\n"
				+ "[broken]\nnum=2\nno equals sign\n");
		BulletPattern[] p = BulletPattern.parse(new FileHandle(f));

		assertEquals(2, p.length); // a stray line between sections starts none
		assertEquals("fan", p[0].getName());
		assertEquals(BulletType.values()[1], p[0].getBulletType());
		assertEquals(4, p[0].getModel());
		assertEquals(3, p[0].num);
		assertEquals(270, p[0].getDegree(), 0);
		assertEquals(15, p[0].degreeDelta, 0);
		assertEquals(0, p[0].getSpeed(), 0); // a value that does not parse leaves the field as it was
		assertEquals(0, p[0].getOffsetX(), 0); // key=value outside a section belongs to no pattern
		assertTrue(p[0].isCanThrough());
		assertFalse(p[0].isDeltaSpeedChange());
		assertNull(p[0].getShooterPath());
		assertEquals("ring", p[1].getName());
		assertEquals(3, p[1].group);
		assertEquals("a/b", p[1].getShooterPath());
		assertTrue(p[1].isDeltaSpeedChange());
	}
}
