package com.cylaza.flight.bullet;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;

/** A tracking pool hands each object out once, also after freeAll. */
public class ClassPoolTest {
	public static class Shot {
	}

	@Test
	public void freeAllReturnsEachObjectOnce() {
		ClassPool pool = ClassPool.get(Shot.class, 2, true);
		pool.obtain();
		pool.obtain(); // none free: built for this call
		ClassPool.freeAll();
		assertNotSame(pool.obtain(), pool.obtain());
	}
}
