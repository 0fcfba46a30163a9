package com.cylaza.flight.steering;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.core.StageManager;

/**
 * Blinks a layer (hidden, shown, ... every INTERVAL seconds) for the duration, then leaves it shown
 * and shows the map layers that the shield hid.
 */
public class BlinkAction extends TemporalAction {
	private static final float INTERVAL = 0.1f;
	private LayerType layer;

	public static BlinkAction create(float duration, LayerType layer) {
		BlinkAction action = Actions.action(BlinkAction.class);
		action.setDuration(duration);
		action.layer = layer;
		return action;
	}

	@Override
	protected void update(float percent) {
		layer.getGroup().setVisible(percent >= 1 || (int) (getTime() / INTERVAL) % 2 == 1);
	}

	/** Runs when the blink ends and also when it is dropped unfinished (leaving the level clears the player's actions). */
	@Override
	public void reset() {
		super.reset();
		layer.getGroup().setVisible(true);
		StageManager.setLayersVisible(true);
	}
}
