/*
 * A scene2d group whose act step, and so its children's actions, is skipped while paused.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PausableGroup extends Group{
	private boolean paused;
	public PausableGroup(){
	}
	public void setPaused(boolean paused){
		this.paused=paused;
	}
	@Override
	public void act(float delta){
		if(!paused)
			super.act(delta);
	}
}
