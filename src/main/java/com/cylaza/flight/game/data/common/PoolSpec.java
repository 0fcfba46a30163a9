package com.cylaza.flight.game.data.common;

/**
 * A kind of pooled unit: the class ClassPool builds and the size of its pool.
 */
public interface PoolSpec {
	Class getType();

	int getSize();
}
