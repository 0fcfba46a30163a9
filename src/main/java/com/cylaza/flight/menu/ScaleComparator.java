/*
 * Orders actors by ascending horizontal scale, with equal scales comparing as 0. The raw
 * Comparator casts both arguments to Actor, so any other element type throws ClassCastException.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

class ScaleComparator implements Comparator {
	final PlaneSelectScreen screen;

	ScaleComparator(PlaneSelectScreen screen) {
		this.screen = screen;
	}

	public int compareScale(Actor a1, Actor a2) {
		if (a1.getScaleX() < a2.getScaleX())
			return -1;
		if (a1.getScaleX() > a2.getScaleX())
			return 1;
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareScale((Actor) o1, (Actor) o2);
	}
}
