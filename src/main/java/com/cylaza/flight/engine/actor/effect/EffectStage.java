package com.cylaza.flight.engine.actor.effect;

import com.cylaza.flight.engine.actor.particle.ParticleTemplate;

/**
 * Frees the particle effects of every template before a level's memory is measured.
 */
public class EffectStage {
	public static void releaseAll() {
		ParticleTemplate.releaseAll();
	}
}
