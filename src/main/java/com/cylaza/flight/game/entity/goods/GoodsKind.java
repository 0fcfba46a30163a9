/*
 * Names the one pooled kind of goods, GoodsActor, with a pool of 60 units for ClassPool to build.
 */
package com.cylaza.flight.game.entity.goods;

import com.cylaza.flight.game.data.common.PoolSpec;

public enum GoodsKind implements PoolSpec {
	goods(GoodsActor.class, 60);

	private final Class type;
	private final int size;

	GoodsKind(Class type, int size) {
		this.type = type;
		this.size = size;
	}

	public Class getType() {
		return type;
	}

	public int getSize() {
		return size;
	}
}
