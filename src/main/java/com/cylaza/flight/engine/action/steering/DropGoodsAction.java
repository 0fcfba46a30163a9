package com.cylaza.flight.engine.action.steering;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.entity.goods.GoodsActor;
import com.cylaza.flight.game.entity.goods.GoodsKind;

/**
 * The delayed effect of SceneManager.addDelayedEffect: drops one goods item of the given type at
 * (x, y), as the map points do.
 */
public class DropGoodsAction extends Action {
	private float x, y;
	private int type;

	public static DropGoodsAction create(float x, float y, int type) {
		DropGoodsAction action = Actions.action(DropGoodsAction.class);
		action.x = x;
		action.y = y;
		action.type = type;
		return action;
	}

	@Override
	public boolean act(float delta) {
		GoodsActor goods = (GoodsActor) PooledUnit.obtain(GoodsKind.goods);
		goods.setType(type);
		goods.setPosition(x, y);
		SceneManager.addParticle(goods);
		return true;
	}
}
