package com.cylaza.flight.engine.action.custom;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Script command "finish true": waits until the actor runs no action besides the one holding this
 * (the script).
 */
public class FinishAction extends Action {
	public static FinishAction obtain() {
		return Actions.action(FinishAction.class);
	}

	@Override
	public boolean act(float delta) {
		return actor.getActions().size <= 1;
	}
}
