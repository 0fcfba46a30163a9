/*
 * Names the six drawing layers and binds each one to a PausableGroup, which attachToGroup names
 * and sets to childrenOnly touchability. Enum constants are single instances, so a bound group is
 * shared across the whole program. getGroup returns null until attachToGroup has run.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Comparator;

public enum LayerType {
	bottom("bottom",Touchable.childrenOnly),
	map("map",Touchable.childrenOnly),
	sprite("sprite",Touchable.childrenOnly),
	effect("effect",Touchable.childrenOnly),
	ui("ui",Touchable.childrenOnly),
	top("top",Touchable.childrenOnly);
	private String name;
	private Touchable touchable;
	private PausableGroup group;
	LayerType(String name,Touchable touchable){
		this.name=name;
		this.touchable=touchable;
	}
	private Comparator comparator;
	private void updateComparator(){
		Comparator c;
		// All six constants reach a case that yields null, so the comparator stays null for every
		// layer.
		switch (this) {
		case bottom:
		case map:
			c=null;
			break;
		case sprite:
		case effect:
			c=null;
			break;
		case ui:	
		case top:
			c=null;
			break;
		default:
			c=new LayerYComparator(this);
			break;
		}
		this.comparator=c;
	}
	public Comparator getComparator(){
		return comparator;
	}
	public void attachToGroup(PausableGroup group){
		this.group=group;
		group.setName(this.name);
		group.setTouchable(touchable);
		updateComparator();
	}
	public PausableGroup getGroup(){
		return group;
	}
}
