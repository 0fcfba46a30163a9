package com.cylaza.flight.engine.action.custom;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Script commands "originTo x,y" and "originToAnchor n". The anchor n picks a point of the actor's
 * box: column n / 3 (0 left, 1 centre, 2 right), row n % 3 (0 top, 1 middle, 2 bottom; y is down).
 */
public class OriginAction extends Action {
	private float x, y;
	private int anchor = -1;

	public static OriginAction obtain(float x, float y) {
		OriginAction action = Actions.action(OriginAction.class);
		action.x = x;
		action.y = y;
		action.anchor = -1;
		return action;
	}

	public static OriginAction obtain(int anchor) {
		OriginAction action = Actions.action(OriginAction.class);
		action.anchor = anchor;
		return action;
	}

	@Override
	public boolean act(float delta) {
		if (anchor < 0) actor.setOrigin(x, y);
		else actor.setOrigin(anchor / 3 * actor.getWidth() / 2, anchor % 3 * actor.getHeight() / 2);
		return true;
	}
}
