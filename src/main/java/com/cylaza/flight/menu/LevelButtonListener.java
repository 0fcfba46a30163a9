/*
 * Reacts to a tap on one of the level buttons by playing the button sound, then selecting that
 * level, moving the shared rank marker to the button's center and rebuilding the rank panel at
 * once.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.asset.SoundManager;

class LevelButtonListener extends ClickListener
{
	final LevelSelectScreen screen;
	private final int index;
	private final ParticleEffectActor rankMarker;
	LevelButtonListener(LevelSelectScreen screen, int index, ParticleEffectActor rankMarker)
	{
		this.screen = screen;
		this.index = index;
		this.rankMarker = rankMarker;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		SoundManager.play("button.ogg");
		// index is zero-based and currentLevel is one-based, so button 0 selects level 1; tapping
		// the level already selected only plays the sound.
		if (LevelSelectScreen.currentLevel != index + 1) {
			LevelSelectScreen.currentLevel = (index + 1);
			rankMarker.setPosition(screen.buttonPositions[index][0], screen.buttonPositions[index][1]);
			// Cleared first because buildRankPanel only adds actors to the existing group.
			screen.rankPanel.clear();
			screen.buildRankPanel(0.0F);
			super.clicked(event, x, y);
		}
	}
}
