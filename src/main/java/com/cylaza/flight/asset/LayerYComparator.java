/*
 * Orders scene actors by ascending y, so lower actors sort first; equal y, or a NaN y, compares as
 * 0.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

class LayerYComparator implements Comparator{
	final LayerType layer;
	LayerYComparator(LayerType layer){
		this.layer=layer;
	}
	public int compareY(Actor object1,Actor object2){
		return object1.getY()<object2.getY()?-1:(object1.getY()>object2.getY()?1:0);
	}
	@Override
	public int compare(Object object1, Object object2)
	{
		// A non-Actor argument throws ClassCastException.
		return compareY((Actor)object1,(Actor)object2);
	}
}
