package com.cylaza.flight.game.entity.goods;

import com.cylaza.flight.game.data.common.PoolSpec;

public enum ParticleKind implements PoolSpec {
	goods(ParticleActor.class, 60);

	private final Class type;
	private final int size;

	ParticleKind(Class type, int size) {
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
