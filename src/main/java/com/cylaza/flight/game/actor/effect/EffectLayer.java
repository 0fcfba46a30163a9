package com.cylaza.flight.game.actor.effect;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group of particle effects placed by their offsets (see SceneManager.spawnParticle).
 */
public class EffectLayer extends Group {
	public EffectLayer() {
		setTransform(false);
	}
}
